/*
 * Caches the date, home and opponent TextViews of one list row, so each bind avoids repeated
 * findViewById calls.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class FutureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A missing id yields null, which throws here because the property type is non-null.
     */
    var tvDate: TextView = itemView.findViewById(R.id.list_item_date_textview)
    var tvHome: TextView = itemView.findViewById(R.id.list_item_home_textview)
    var tvOpp: TextView = itemView.findViewById(R.id.list_item_opponent_textview)

}
