package com.solmera.hawkeye.football

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmera.hawkeye.football.viewholder.RssViewHolder

/**
 * The news rows: title, date and author. Tapping a row opens the article's link.
 */
class RssAdapter(articles: List<Article>) : RecyclerView.Adapter<RssViewHolder>() {
    // The refresh handlers clear this list while the next fetch runs.
    val articles: MutableList<Article> = articles.toMutableList()
    private var iColors = 1

    // 2 selects white and black; any other value selects yellow and black.
    fun setIColors(colors: Int) {
        iColors = colors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RssViewHolder(inflater.inflate(R.layout.list_item_rss, parent, false))
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: RssViewHolder, position: Int) {
        val article = articles[position]
        holder.tvTitle.text = article.title
        holder.tvDate.text = article.pubDate
        holder.tvAuthor.text = article.author

        // Odd rows are dark, as in the other lists.
        val resources = holder.itemView.resources
        val light = if (iColors == 2) R.color.white else R.color.yellow
        val dark = position % 2 == 1
        holder.itemView.setBackgroundColor(resources.getColor(if (dark) R.color.black else light))
        for (tv in listOf(holder.tvTitle, holder.tvDate, holder.tvAuthor)) {
            tv.setTextColor(resources.getColor(if (dark) light else R.color.black))
        }

        holder.itemView.setOnClickListener { view ->
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.link)))
        }
    }
}
