/*
 * Downloads a TV guide page, extracts one HTML table from it and shows that table in a zoomable
 * WebView with JavaScript off. onCreate takes the two source URLs from the saved state or, on
 * first creation, from MainActivity, and onSaveInstanceState writes them back under the same keys.
 * Each onResume starts a background download and each onPause cancels it. The download parses the
 * page with Jsoup, turns relative paths into absolute ones and hands the HTML to the main thread
 * for display. A non-empty bowl URL takes priority over the TV URL and selects a different table.
 */
package com.solmera.hawkeye.football

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jsoup.Jsoup

class TVFragment : Fragment() {
    private val PROGRESS_BAR_MAX = 100
    lateinit var wv: WebView
    lateinit var progressbar: ProgressBar
    private var tempURL: String? = null
    private var tempBowlURL: String? = null
    private var download: Job? = null

    /**
     * Bundle keys used both when saving and when restoring the two URLs.
     */
    internal val STATE_URL = "title"
    internal val STATE_BOWLURL = "position"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Checks where to get url
        //Restored from saved state or taken from MainActivity
        if (savedInstanceState != null) {
            tempURL = savedInstanceState.getString(STATE_URL)
            tempBowlURL = savedInstanceState.getString(STATE_BOWLURL)
        } else {
            tempURL = (activity as MainActivity).sTVURL
            tempBowlURL = (activity as MainActivity).sBowlURL
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Fragment Settings
        val view = inflater.inflate(R.layout.fragment_tv, container, false)

        //Adds title to custom action bar
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = resources.getString(R.string.navhdr_tv_guide)

        //TV Guide items
        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1
        wv = view.findViewById(R.id.webPage)
        wv.settings.javaScriptEnabled = false
        wv.settings.setSupportZoom(true)
        wv.settings.builtInZoomControls = true
        wv.settings.displayZoomControls = true
        // With a WebViewClient set, links opened from the page load inside this WebView.
        wv.webViewClient = WebViewClient()

        return view
    }

    override fun onResume() {
        super.onResume()
        downloadData()
    }

    override fun onPause() {
        super.onPause()
        // A download still running no longer updates the page; onResume starts a new one.
        download?.cancel()
    }

    fun downloadData(){
        // The Job is kept so onPause can cancel it. The network call and parsing run off the main
        // thread.
        download = GlobalScope.launch(Dispatchers.Default) {
            progressbar.max = PROGRESS_BAR_MAX
            var ngtv: String? = ""

            try {
                // If the bowl URL is null, the !! throws inside the try, so the error page is
                // shown. The timeout is 15000 ms.
                val doc = Jsoup.connect(if(tempBowlURL!!.isEmpty()) tempURL.toString() else tempBowlURL.toString()).timeout(15000).get()
                // For bowl pages this takes the first table with spacing and padding of 7;
                // otherwise it takes the last table with 5.
                val tv = if(tempBowlURL!!.isEmpty()) doc.select("table[width=100%][border=0][cellspacing=5][cellpadding=5]")
                        .last() else doc.select("table[width=100%][border=0][cellspacing=7][cellpadding=7]").first()

                ngtv = tv.html().replace("../../", "http://nationalchamps.net/")
            }
            catch (e: Exception) {
                // Any failure, including a missing table, shows an HTML page that says ERROR. The
                // strings come through the view, which still has them if the fragment has gone.
                ngtv = wv.context.getString(R.string.B1Ghtmlstart) + "ERROR" + wv.context.getString(R.string.B1Ghtmlend)
            }

            // Update view with result
            this.launch(Dispatchers.Main){
                if(ngtv != null){
                    // The same host is the base URL, so any relative links left over resolve
                    // against it.
                    wv.loadDataWithBaseURL("http://nationalchamps.net/", ngtv, "text/html", "UTF-8", null)
                    progressbar.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Saving the URLs lets a recreated fragment reload the same page without reading them from the
     * activity again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_URL, tempURL)
        outState.putString(STATE_BOWLURL, tempBowlURL)
        super.onSaveInstanceState(outState)
    }
}
