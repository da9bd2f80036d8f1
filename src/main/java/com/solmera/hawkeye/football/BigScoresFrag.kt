/*
 * Builds a scoreboard URL from two string arguments, scrapes its game blocks with Jsoup on a
 * background coroutine, and shows them in a WebView. The scraped HTML is wrapped in start and end
 * strings, and the start string is picked by the host activity's color setting. onCreate must run
 * first to build sURL, and onCreateView sets wv and progressbar, which downloadData uses on each
 * resume or refresh. The refresh item empties the host's HTTP cache, then downloads again.
 */
package com.solmera.hawkeye.football

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class BigScoresFrag : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * This is the base URL; onCreate appends mParam2, mParam1 and a fixed suffix. For example, "a"
     * and "b" give base + "a/b/big-ten".
     */
    private var sURL = "https://www.ncaa.com/scoreboard/football/fbs/"

    lateinit var wv: WebView
    lateinit var progressbar: ProgressBar
    private val PROGRESS_BAR_MAX = 100

    internal val ARG_PARAM1 = "param1"
    internal val ARG_PARAM2 = "param2"

    internal val STATE_PARAM1 = "param1"
    internal val STATE_PARAM2 = "param2"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments; on first creation the arguments must exist or the !!
        // throws.
        if (savedInstanceState != null) {
            mParam1 = savedInstanceState.getString(STATE_PARAM1)
            mParam2 = savedInstanceState.getString(STATE_PARAM2)
        } else {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }

        // Force the menu to show
        setHasOptionsMenu(true)

        sURL = sURL + mParam2 + "/" + mParam1 + "/big-ten"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.bigscores_fragment_layout, container, false)

        progressbar = view.findViewById<ProgressBar>(R.id.progressBar)
        // Progress starts at 1, and downloadData sets the maximum to 100.
        progressbar.progress = 1

        // The host must be an AppCompatActivity or this cast throws.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = resources.getString(R.string.menu_bigscores)


        wv = view.findViewById<WebView>(R.id.webPage)
        wv.setWebViewClient(WebViewClient())
        wv.setBackgroundColor(resources.getColor(R.color.black))

        return view
    }

    override fun onResume() {
        super.onResume()

        // Reloads every time the fragment resumes, not only on first show.
        downloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_refresh -> {
                // Clear the HTTP cache to prevent old results from being used
                try {
                    (activity as MainActivity).okHttpClient?.cache?.evictAll()
                } catch (e: IOException) {
                    Log.e("FILEIO", "Clear Cache IO Error")
                }

                // The progress bar is shown again because each completed download hides it.
                progressbar.visibility = ProgressBar.VISIBLE
                progressbar.progress = 1

                downloadData()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_PARAM1, mParam1)
        outState.putString(STATE_PARAM2, mParam2)
        super.onSaveInstanceState(outState)
    }

    fun downloadData() {
        // The network call and parsing run on the Default dispatcher; only the WebView load is
        // sent back to Main.
        GlobalScope.launch(Dispatchers.Default) {
            var html = ""

            progressbar.max = PROGRESS_BAR_MAX

            try {
                val doc = Jsoup.connect(sURL).timeout(15*1000).get()
                // A mVisionColors value of 2 picks the white start string, and any other number
                // picks the default. A null or non-numeric value throws and falls to the error
                // page.
                html = if (Integer.parseInt((activity as MainActivity).mVisionColors!!) == 2)
                    getString(R.string.B1GhtmlstartWhite)
                else
                    getString(R.string.B1Ghtmlstart)

                // Each matching div's anchors are unwrapped, so the link text stays but the links
                // go. Its inner HTML is then appended, and if nothing matches the page holds only
                // the start and end strings.
                val linkStyle = doc.select("div.gamePod_content-division")
                for (link in linkStyle) {
                    val srcStrings = link.select("a[href]")
                    srcStrings.unwrap()
                    html += link.html()
                }
                html += getString(R.string.B1Ghtmlend)
            } catch (e: Exception) {
                // The error page always uses the default start string, whatever mVisionColors
                // holds. The strings come through the view, which still has them if the fragment
                // has gone.
                html = wv.context.getString(R.string.B1Ghtmlstart)
                html += "ERROR"
                html += wv.context.getString(R.string.B1Ghtmlend);
            }

            launch(Dispatchers.Main) {
                // Runs as a child of the background coroutine; the base URL resolves relative
                // references in the scraped markup.
                wv.loadDataWithBaseURL("http://localhost:9999", html, "text/html", "UTF-8", null)
                progressbar.visibility = View.INVISIBLE
            }
        }
    }
}
