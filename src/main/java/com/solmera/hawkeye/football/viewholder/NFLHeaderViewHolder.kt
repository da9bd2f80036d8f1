/*
 * Keeps one header row's last-update TextView, looked up once at construction.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class NFLHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Construction throws if this id is absent.
     */
    var tvLastUpdate: TextView = itemView.findViewById(R.id.nfl_lastUpdate)
}
