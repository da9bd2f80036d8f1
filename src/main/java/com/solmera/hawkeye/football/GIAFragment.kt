/*
 * Shows one RSS feed as a scrolling list with pull-to-refresh. onCreateView binds the views and
 * subscribes to two LiveData values of RssViewModel. Each non-null article list replaces the
 * adapter and ends the loading indicators. Each non-null snackbar message is shown once and then
 * reported back to the view model. Both the first load and every swipe call fetchFeed with the
 * same address, and results return only through the articleList observer. If no connected network
 * is found at creation, a dialog that cannot be dismissed appears instead of the fetch, and its
 * button closes the activity.
 */
package com.solmera.hawkeye.football

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

class GIAFragment : Fragment() {
    private lateinit var viewModel: RssViewModel
    private lateinit var mswipe_layout: SwipeRefreshLayout
    private lateinit var mRecycler: RecyclerView
    private lateinit var adapter: RssAdapter
    private lateinit var progressbar: ProgressBar
    private lateinit var mroot_layout: RelativeLayout

    /**
     * Reads connectivity again on every access. It returns true only when an active network exists
     * and reports itself connected, so a network that is still connecting counts as unavailable.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feeds_list, container, false)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = resources.getString(R.string.menu_gia)
        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1
        // ViewModelProviders scopes the view model to this fragment, so it outlives a view that a
        // configuration change recreates, and the observers below receive its latest values again.
        viewModel = ViewModelProviders.of(this).get(RssViewModel::class.java)
        mRecycler = view.findViewById(R.id.recycler_view)
        mswipe_layout = view.findViewById(R.id.swipe_layout)
        mroot_layout = view.findViewById(R.id.root_layout)
        mRecycler.layoutManager = LinearLayoutManager(activity)
        mRecycler.itemAnimator = DefaultItemAnimator()
        // Tells RecyclerView that changes to its content do not change its own size, so it can
        // skip a full relayout on updates.
        mRecycler.setHasFixedSize(true)
        // Each non-null list builds a new adapter instead of updating the old one, so the adapter
        // field always holds the last delivered list. Hiding the progress bar and stopping the
        // spinner here ends both the first load and every refresh. A null value is ignored and
        // leaves the spinner running.
        viewModel.articleList.observe(this, Observer { articles: List<Article>? ->
            if (articles != null) {
                adapter = RssAdapter(articles)
                mRecycler.adapter = adapter
                adapter.notifyDataSetChanged()
                progressbar.visibility = View.GONE
                mswipe_layout.isRefreshing = false
            }
        })
        // A non-null message is shown for the long duration and then passed back through
        // onSnackbarShowed. A null value shows nothing.
        viewModel.snackbar.observe(this, Observer { s: String? ->
            if (s != null) {
                Snackbar.make(mroot_layout, s, Snackbar.LENGTH_LONG).show()
                viewModel.onSnackbarShowed()
            }
        })
        mswipe_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        mswipe_layout.canChildScrollUp()
        // Empties the rows on screen before refetching. This acts on the adapter from the last
        // list delivered, which is assigned only inside the articleList observer, so before the
        // first list there is nothing to empty.
        mswipe_layout.setOnRefreshListener {
            if (::adapter.isInitialized) {
                adapter.articles.clear()
                adapter.notifyDataSetChanged()
            }
            // Turns the spinner on explicitly, and only the articleList observer turns it off.
            mswipe_layout.isRefreshing = true
            viewModel.fetchFeed("http://www.goiowaawesome.com/rss.xml")
        }
        // Connectivity is checked once, when the view is created. The dialog cannot be cancelled,
        // so its button, which closes the hosting activity (cast to MainActivity), is the only way
        // out. In this case no fetch starts and the progress bar stays visible.
        if (!isNetworkAvailable) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.alert_message)
                    .setTitle(R.string.alert_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.alert_positive) { dialog: DialogInterface, id: Int -> (activity as MainActivity).finish() }
            val dialog = builder.create()
            dialog.show()
        } else if (isNetworkAvailable) {
            viewModel.fetchFeed("http://www.goiowaawesome.com/rss.xml")
        }
        return view
    }
}
