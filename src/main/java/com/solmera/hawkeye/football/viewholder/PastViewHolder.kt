package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

/**
 * Date, home and opponent ids match FutureViewHolder; this row adds TV and record views, each
 * looked up once per holder.
 */
class PastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvDate: TextView = itemView.findViewById<View>(R.id.list_item_date_textview) as TextView
    var tvHome: TextView = itemView.findViewById<View>(R.id.list_item_home_textview) as TextView
    var tvOpp: TextView = itemView.findViewById<View>(R.id.list_item_opponent_textview) as TextView
    var tvTV: TextView = itemView.findViewById<View>(R.id.list_item_tv_textview) as TextView
    var tvRecord: TextView = itemView.findViewById<View>(R.id.list_item_record_textview) as TextView

}
