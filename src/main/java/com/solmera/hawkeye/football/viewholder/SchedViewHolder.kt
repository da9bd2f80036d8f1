package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

/**
 * Holds FutureViewHolder's three views plus time, result, TV and radio. Each lookup is cast
 * without a null check, so every id must exist in the inflated row.
 */
class SchedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvDate: TextView = itemView.findViewById<View>(R.id.list_item_date_textview) as TextView
    var tvHome: TextView = itemView.findViewById<View>(R.id.list_item_home_textview) as TextView
    var tvOpp: TextView = itemView.findViewById<View>(R.id.list_item_opponent_textview) as TextView
    var tvTime: TextView = itemView.findViewById<View>(R.id.list_item_time_textview) as TextView
    var tvResult: TextView = itemView.findViewById<View>(R.id.list_item_result_textview) as TextView
    var tvTV: TextView = itemView.findViewById<View>(R.id.list_item_tv_textview) as TextView
    var tvRadio: TextView = itemView.findViewById<View>(R.id.list_item_radio_textview) as TextView

}
