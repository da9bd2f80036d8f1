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

class HNFragment : Fragment() {
	private lateinit var viewModel: RssViewModel
	private lateinit var progressbar: ProgressBar
	private lateinit var adapter: RssAdapter
	private lateinit var mRecycler: RecyclerView
	private lateinit var mswipe_layout: SwipeRefreshLayout
	private lateinit var mroot_layout: RelativeLayout

	// Overrides the method in superclass

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {

		val view = inflater.inflate(R.layout.fragment_feeds_list, container, false)

		// Sets the title of the activity's action bar

		val toolbar = (activity as AppCompatActivity).supportActionBar
		// The title is set only when the host activity has a support action bar.
		toolbar?.title = resources.getString(R.string.menu_hawknation)

		// Finds the progressbar in the fragment layout
		progressbar = view.findViewById(R.id.progressBar)
		progressbar.progress = 1

		viewModel = ViewModelProviders.of(this).get(RssViewModel::class.java)

		mRecycler = view.findViewById(R.id.recycler_view)
		mswipe_layout = view.findViewById(R.id.swipe_layout)
		mroot_layout = view.findViewById(R.id.root_layout)

		mRecycler.layoutManager = LinearLayoutManager(activity)
		mRecycler.itemAnimator = DefaultItemAnimator()
		// Row changes never resize the list itself, so RecyclerView can skip measuring it again.
		mRecycler.setHasFixedSize(true)

		// Null lists are ignored, so the progress bar and refresh spinner stay until a real list
		// arrives.
		viewModel.articleList.observe(this, Observer { articles ->
			if (articles != null) {
				// A fresh adapter is built for every list, so the refresh handler clears the
				// current one.
				adapter = RssAdapter(articles)
				mRecycler.adapter = adapter
				adapter.notifyDataSetChanged()
				progressbar.visibility = ProgressBar.GONE
				mswipe_layout.isRefreshing = false
			}
		})

		// Show messages posted by the view model

		viewModel.snackbar.observe(this, Observer { text ->
			text?.let {
				Snackbar.make(mroot_layout, text, Snackbar.LENGTH_LONG).show()
				viewModel.onSnackbarShowed()
			}
		})

		mswipe_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)

		mswipe_layout.canChildScrollUp()
		mswipe_layout.setOnRefreshListener {
			// The adapter only exists once the first feed has loaded
			if (::adapter.isInitialized) {
				// Clearing right away empties the screen while the new fetch runs.
				adapter.articles.clear()
				adapter.notifyDataSetChanged()
			}
			mswipe_layout.isRefreshing = true
			viewModel.fetchFeed("https://hawkeyenation.com/feed")
		}

		// Show dialogue if Internet is not available
		if (!isNetworkAvailable()) {
			// Instantiate an AlertDialog.Builder with its constructor.
			val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)

			// Chain together various setter methods to set the dialog characteristics.
			builder.setMessage(R.string.alert_message)
					.setTitle(R.string.alert_title)
					.setCancelable(false)

			// The dialog cannot be cancelled, so this button, which closes the activity, is the
			// only way out.
			builder.setPositiveButton(R.string.alert_positive) { _, _ ->
				// User clicked OK button
				(activity as MainActivity).finish()
			}

			// Create the AlertDialog.
			val alertDialog: AlertDialog = builder.create()
			alertDialog.show()
		} else if (isNetworkAvailable()) {
			// With no network at creation, nothing is fetched until the user swipes to refresh.
			viewModel.fetchFeed("https://hawkeyenation.com/feed")
		}

		return view
	}

	// Check to see if the Internet is available
	private fun isNetworkAvailable(): Boolean {
		val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val activeNetworkInfo = connectivityManager.activeNetworkInfo
		// A missing active network counts as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected
	}
}
