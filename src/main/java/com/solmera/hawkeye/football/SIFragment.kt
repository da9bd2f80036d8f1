/*
 * Shows the articles of one fixed RSS feed in a swipe-to-refresh list. onCreateView wires the
 * layout to an RssViewModel and observes two of its values: a new article list replaces the list's
 * adapter and ends the loading state, and a snackbar message is shown and then reported back to
 * the view model. A fetch starts at once if a network is connected; otherwise a dialog that cannot
 * be dismissed offers only to close the activity. A swipe empties the current list and fetches the
 * same feed again.
 */
package com.solmera.hawkeye.football

import android.content.Context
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

class SIFragment : Fragment() {
    private lateinit var mswipe_layout: SwipeRefreshLayout
    private lateinit var progressbar: ProgressBar
    private lateinit var mRecycler: RecyclerView
    private lateinit var adapter: RssAdapter
    private lateinit var viewModel: RssViewModel
    private lateinit var mroot_layout: RelativeLayout

    /**
     * Returns false when the system reports no active network, as well as when one exists but is
     * not connected.
     */
    private fun isNetworkAvailable():Boolean {
        val connectivityManager =  context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Fragment Settings
        val view = inflater.inflate(R.layout.fragment_feeds_list, container, false)

        //Adds title to custom action bar
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = resources.getString(R.string.menu_si)

        //RSS items
        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1
        viewModel = ViewModelProviders.of(this).get(RssViewModel::class.java)
        mRecycler = view.findViewById(R.id.recycler_view)
        mswipe_layout = view.findViewById(R.id.swipe_layout)
        mroot_layout = view.findViewById(R.id.root_layout)

        mRecycler.layoutManager = LinearLayoutManager(activity)
        mRecycler.itemAnimator = DefaultItemAnimator()
        mRecycler.setHasFixedSize(true)

        // Null lists are ignored, so the progress bar and refresh spinner stay up until a real
        // list arrives.
        viewModel.articleList.observe(this, Observer { rssArticles ->
            if (rssArticles != null) {

                // A fresh adapter is built for each delivered list rather than updating the old
                // one, so the swipe handler always clears the list currently on screen.
                adapter = RssAdapter(rssArticles)

                mRecycler.adapter=adapter
                adapter.notifyDataSetChanged()

                progressbar.visibility = View.GONE
                mswipe_layout.isRefreshing = false
            }
        })

        viewModel.snackbar.observe(this, Observer { text ->
            if (text != null) {
                Snackbar.make(mroot_layout, text, Snackbar.LENGTH_LONG).show()
                // Reports the message as shown so the view model can act on it, for example by
                // clearing it.
                viewModel.onSnackbarShowed()
            }
        })

        val url = "https://www.si.com/college/iowa/.rss/full/football"

        //When swipe occurs
        mswipe_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)

        mswipe_layout.canChildScrollUp()
        mswipe_layout.setOnRefreshListener {
            // The adapter only exists once the first feed has arrived
            if (::adapter.isInitialized) {
                // Emptying the list first blanks the screen during the reload; the observer then
                // installs a new adapter when the feed returns.
                adapter.articles.clear()
                adapter.notifyDataSetChanged()
            }
            mswipe_layout.isRefreshing = true
            viewModel.fetchFeed(url)
        }

        // Without a connection no fetch is made, and the dialog's only button finishes the hosting
        // activity, which must be a MainActivity.
        if(!isNetworkAvailable()) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.alert_message)
                .setTitle(R.string.alert_title)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_positive) { _, _ -> (activity as MainActivity).finish()
                }

            val dialog = builder.create()
            dialog.show()
        }

        else if(isNetworkAvailable())
                viewModel.fetchFeed(url)

        return view
    }
}
