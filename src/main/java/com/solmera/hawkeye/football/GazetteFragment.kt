/*
 * Shows a list that RssViewModel builds from two RSS addresses, with pull-to-refresh. Both the
 * first load and every swipe pass the same two addresses, in the same order, to fetchFeed2. Each
 * non-null list from articleList replaces the adapter, receives a color setting read from the
 * hosting MainActivity, and ends the loading indicators. Snackbar messages are shown and then
 * reported back through onSnackbarShowed. Without a connected network at creation, a dialog that
 * cannot be dismissed replaces the fetch, and its button closes the activity.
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

class GazetteFragment : Fragment() {
    private lateinit var viewModel: RssViewModel
    private lateinit var mswipe_layout: SwipeRefreshLayout
    private lateinit var mRecycler: RecyclerView
    private lateinit var adapter: RssAdapter
    private lateinit var progressbar: ProgressBar
    private lateinit var mroot_layout: RelativeLayout

    /**
     * Computed again on every read. It is true only when the active network exists and is
     * connected.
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
        actionBar?.title = resources.getString(R.string.menu_gazette)
        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1
        viewModel = ViewModelProviders.of(this).get(RssViewModel::class.java)
        mRecycler = view.findViewById(R.id.recycler_view)
        mswipe_layout = view.findViewById(R.id.swipe_layout)
        mroot_layout = view.findViewById(R.id.root_layout)
        mRecycler.layoutManager = LinearLayoutManager(activity)
        mRecycler.itemAnimator = DefaultItemAnimator()
        mRecycler.setHasFixedSize(true)

        // Hiding the progress bar and clearing the spinner here ends both the first load and each
        // swipe refresh. A null list changes nothing on screen.
        viewModel.articleList.observe(this, Observer { articles: List<Article>? ->
            val visionColors = Integer.parseInt((activity as MainActivity).mVisionColors!!)
            if (articles != null) {
                adapter = RssAdapter(articles)
                // The color setting goes onto each new adapter because a fresh adapter replaces
                // the old one on every list.
                adapter.setIColors(visionColors)
                mRecycler.adapter = adapter
                adapter.notifyDataSetChanged()
                progressbar.visibility = View.GONE
                mswipe_layout.isRefreshing = false
            }
        })
        // Each non-null message appears once for the long duration and is then handed back to the
        // view model. A null value is skipped.
        viewModel.snackbar.observe(this, Observer { s: String? ->
            if (s != null) {
                Snackbar.make(mroot_layout, s, Snackbar.LENGTH_LONG).show()
                viewModel.onSnackbarShowed()
            }
        })
        mswipe_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        mswipe_layout.canChildScrollUp()
        mswipe_layout.setOnRefreshListener {
            // The adapter only exists once the first list has arrived.
            if (::adapter.isInitialized) {
                adapter.articles.clear()
                adapter.notifyDataSetChanged()
            }
            // Set explicitly so the spinner stays on until the articleList observer clears it.
            mswipe_layout.isRefreshing = true
            viewModel.fetchFeed2("http://www.thegazette.com/section?template=RSS&mime=xml&staffID=Doe",
                    "http://www.thegazette.com/section?template=RSS&mime=xml&staffID=Roe")
        }
        // Checked only at view creation. Because the dialog cannot be cancelled, the user leaves
        // only through the button, which closes the hosting MainActivity, and no feed is
        // requested.
        if (!isNetworkAvailable) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.alert_message)
                    .setTitle(R.string.alert_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.alert_positive) { dialog: DialogInterface, id: Int -> (activity as MainActivity).finish() }
            val dialog = builder.create()
            dialog.show()
        } else if (isNetworkAvailable) {

            viewModel.fetchFeed2("http://www.thegazette.com/section?template=RSS&mime=xml&staffID=Doe",
                    "http://www.thegazette.com/section?template=RSS&mime=xml&staffID=Roe")
        }
        return view
    }
}
