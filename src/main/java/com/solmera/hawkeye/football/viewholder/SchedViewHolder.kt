package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

/**
 * Holds FutureViewHolder's three views plus time, result, TV and radio. Every id must exist in the
 * inflated row as a TextView, or the lookup throws.
 */
class SchedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvDate: TextView = itemView.findViewById(R.id.list_item_date_textview)
    var tvHome: TextView = itemView.findViewById(R.id.list_item_home_textview)
    var tvOpp: TextView = itemView.findViewById(R.id.list_item_opponent_textview)
    var tvTime: TextView = itemView.findViewById(R.id.list_item_time_textview)
    var tvResult: TextView = itemView.findViewById(R.id.list_item_result_textview)
    var tvTV: TextView = itemView.findViewById(R.id.list_item_tv_textview)
    var tvRadio: TextView = itemView.findViewById(R.id.list_item_radio_textview)

}
