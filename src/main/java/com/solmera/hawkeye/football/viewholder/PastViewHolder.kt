/*
 * Caches a row's date, home, opponent, TV and record TextViews, and the first three ids match
 * FutureViewHolder's.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class PastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvDate: TextView = itemView.findViewById(R.id.list_item_date_textview)
    var tvHome: TextView = itemView.findViewById(R.id.list_item_home_textview)
    var tvOpp: TextView = itemView.findViewById(R.id.list_item_opponent_textview)
    /**
     * Construction throws if this id or the record id is missing from the inflated layout.
     */
    var tvTV: TextView = itemView.findViewById(R.id.list_item_tv_textview)
    var tvRecord: TextView = itemView.findViewById(R.id.list_item_record_textview)

}
