package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

/**
 * All seven lookups run once when the holder is built; they throw at once if the row layout lacks
 * an id or uses another view type.
 */
class RosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvNumber: TextView = itemView.findViewById(R.id.list_item_number_textview)
    var tvName: TextView = itemView.findViewById(R.id.list_item_name_textview)
    var tvPosition: TextView = itemView.findViewById(R.id.list_item_position_textview)
    var tvYear: TextView = itemView.findViewById(R.id.list_item_year_textview)
    var tvMeasurements: TextView = itemView.findViewById(R.id.list_item_measurements_textview)
    var tvHometown: TextView = itemView.findViewById(R.id.list_item_hometown_textview)
    var tvHighschool: TextView = itemView.findViewById(R.id.list_item_highschool_textview)
}
