/*
 * Keeps a header row's last-update TextView, found once at construction, which throws if
 * twodeep_lastUpdate is missing.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class TwoDeepHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvLastUpdate: TextView = itemView.findViewById(R.id.twodeep_lastUpdate)
}
