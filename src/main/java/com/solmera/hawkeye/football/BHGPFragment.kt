/*
 * Shows an RSS article list in a RecyclerView inside a pull-to-refresh layout, fed by a
 * fragment-scoped RssViewModel. The view model's article list and snackbar message are observed: a
 * new list replaces the adapter and ends the loading indicators, and a message is shown once and
 * then reported back. On creation the feed is fetched only if a network is connected. Otherwise a
 * non-cancelable dialog closes the activity. A swipe clears the shown articles and fetches again.
 */
package com.solmera.hawkeye.football

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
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

class BHGPFragment : Fragment() {
    /**
     * A new instance is built on every non-null list emission, so any earlier adapter is dropped.
     */
    private lateinit var adapter: RssAdapter
    private lateinit var viewModel: RssViewModel
    private lateinit var mRecycler : RecyclerView
    private lateinit var mswipe_layout : SwipeRefreshLayout
    private lateinit var progressbar : ProgressBar
    private lateinit var mroot_layout: RelativeLayout


    /**
     * Reads the active network's state, so no active network yields false rather than an error.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager :ConnectivityManager = context?.getSystemService ( Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feeds_list, container,false)

        // Assumes the hosting activity is an AppCompatActivity, since the cast throws otherwise.
        val bhgpActionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        bhgpActionBar?.title = resources.getString(R.string.menu_bhgp)

        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1

        // Scoped to this fragment, so the same view model and its loaded list survive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(RssViewModel::class.java)

        mRecycler = view.findViewById(R.id.recycler_view)
        mswipe_layout = view.findViewById(R.id.swipe_layout)
        mroot_layout = view.findViewById(R.id.root_layout)

        mRecycler.layoutManager = LinearLayoutManager(activity)
        mRecycler.itemAnimator = DefaultItemAnimator()
        mRecycler.setHasFixedSize(true)

        //Presto observer all'articleList , se notifica cambio notifica tutta la lista
        viewModel.articleList.observe(this, Observer<List<Article>?> { articles ->
            if (articles != null) {
                // A null emission skips this block, so the progress bar and refresh spinner keep
                // running until a real list arrives.
                adapter = RssAdapter(articles)
                mRecycler.adapter = adapter
                adapter.notifyDataSetChanged()
                progressbar.visibility = View.GONE
                mswipe_layout.isRefreshing = false
            }
        })

        viewModel.snackbar.observe(this, Observer<String?> {text ->
            if (text != null) {
                val snackbar = Snackbar.make(mroot_layout, text, Snackbar.LENGTH_LONG)
                snackbar.show()
                // This runs only after a non-null message has been displayed, so the view model is
                // told it was consumed.
                viewModel.onSnackbarShowed()
            }
        })

        mswipe_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)

        mswipe_layout.canChildScrollUp()

        // The adapter exists only once a first non-null articleList has arrived. The cleared list
        // stays empty until the fetch emits again.
        mswipe_layout.setOnRefreshListener {
            // Start the refresh background task.
            if (::adapter.isInitialized) {
                // Clears the adapter's list in place, so the view goes blank immediately while the
                // new fetch runs.
                adapter.articles.clear()
                adapter.notifyDataSetChanged()
            }
            // This spinner is turned off only by the article list observer.
            mswipe_layout.isRefreshing = true
            viewModel.fetchFeed3("https://www.blackheartgoldpants.com/rss/current/")
        }

        if (!isNetworkAvailable()) {
            // Because cancel is disabled, the positive button is the only way out, and it finishes
            // the activity.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.alert_message)
                .setTitle(R.string.alert_title)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_positive, DialogInterface.OnClickListener { _, _ ->
                    (activity as MainActivity).finish()
                })
            val alert: AlertDialog = builder.create()
            alert.show()
        } else if (isNetworkAvailable()) {
            // The progress bar shown at creation stays visible until this fetch emits a list.
            viewModel.fetchFeed3("https://www.blackheartgoldpants.com/rss/current/")
        }
        return view
    }
}
