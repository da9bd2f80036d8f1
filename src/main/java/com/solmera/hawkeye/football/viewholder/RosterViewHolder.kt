package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

/**
 * All seven lookups run once when the holder is built; the unchecked casts throw at once if the
 * row layout lacks an id or uses another view type.
 */
class RosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvNumber: TextView = itemView.findViewById<View>(R.id.list_item_number_textview) as TextView
    var tvName: TextView = itemView.findViewById<View>(R.id.list_item_name_textview) as TextView
    var tvPosition: TextView = itemView.findViewById<View>(R.id.list_item_position_textview) as TextView
    var tvYear: TextView = itemView.findViewById<View>(R.id.list_item_year_textview) as TextView
    var tvMeasurements: TextView = itemView.findViewById<View>(R.id.list_item_measurements_textview) as TextView
    var tvHometown: TextView = itemView.findViewById<View>(R.id.list_item_hometown_textview) as TextView
    var tvHighschool: TextView = itemView.findViewById<View>(R.id.list_item_highschool_textview) as TextView
}
