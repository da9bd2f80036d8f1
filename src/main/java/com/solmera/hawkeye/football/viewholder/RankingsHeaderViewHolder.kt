/*
 * Keeps the last-update TextView of a rankings header row, looked up once when the holder is
 * built.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class RankingsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvLastUpdate: TextView = itemView.findViewById(R.id.rankings_lastUpdate)
}
