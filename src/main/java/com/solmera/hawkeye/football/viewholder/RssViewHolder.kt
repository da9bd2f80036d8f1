/*
 * Holds one news row's title, date and author TextViews. They are looked up once, when the row
 * view is made, and RssAdapter reuses them on every bind.
 */
package com.solmera.hawkeye.football.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmera.hawkeye.football.R

class RssViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.list_item_title_textview)
    var tvDate: TextView = itemView.findViewById(R.id.list_item_date_textview)
    var tvAuthor: TextView = itemView.findViewById(R.id.list_item_author_textview)
}
