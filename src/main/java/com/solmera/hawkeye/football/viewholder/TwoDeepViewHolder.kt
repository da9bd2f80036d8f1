/*
 * Caches seven TextViews of a player row, from number through high school, using the same ids as
 * RosterViewHolder, so one layout with those ids suits both.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class TwoDeepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The fields are var, so a caller may replace a view, but each starts as its construction-time
     * lookup.
     */
    var tvNumber: TextView = itemView.findViewById(R.id.list_item_number_textview)
    var tvName: TextView = itemView.findViewById(R.id.list_item_name_textview)
    var tvPosition: TextView = itemView.findViewById(R.id.list_item_position_textview)
    var tvYear: TextView = itemView.findViewById(R.id.list_item_year_textview)
    var tvMeasurements: TextView = itemView.findViewById(R.id.list_item_measurements_textview)
    var tvHometown: TextView = itemView.findViewById(R.id.list_item_hometown_textview)
    var tvHighschool: TextView = itemView.findViewById(R.id.list_item_highschool_textview)
}
