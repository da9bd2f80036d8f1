package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class RosterHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Throws if roster_lastUpdate is absent or not a TextView.
     */
    var tvLastUpdate: TextView = itemView.findViewById(R.id.roster_lastUpdate)
}
