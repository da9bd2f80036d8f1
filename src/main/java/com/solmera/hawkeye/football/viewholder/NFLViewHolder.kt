/*
 * Caches five TextViews of a player row (number, name, position, team, draft) for the adapter to
 * fill on each bind.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class NFLViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * All five lookups run in field order during construction, and any missing id or non-TextView
     * stops it.
     */
    var tvNumber: TextView = itemView.findViewById(R.id.list_item_number_textview)
    var tvName: TextView = itemView.findViewById(R.id.list_item_name_textview)
    var tvPosition: TextView = itemView.findViewById(R.id.list_item_position_textview)
    var tvTeam: TextView = itemView.findViewById(R.id.list_item_team_textview)
    var tvDraft: TextView = itemView.findViewById(R.id.list_item_draft_textview)
}
