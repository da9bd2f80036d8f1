/*
 * Shows Iowa Hawkeyes bowl game history by fetching a Wikipedia page, cutting one table out of it
 * and displaying that table in a WebView. onCreateView inflates the layout, sets the action bar
 * title and starts RetrieveListingsTask. The task downloads and trims the page off the main
 * thread. Its onPostExecute then hides the progress bar and loads the resulting HTML, or an error
 * word, into the WebView.
 */
package com.solmera.hawkeye.football

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.IOException
import org.jsoup.Jsoup

class BowlFragment : Fragment() {
    private var progressbar: ProgressBar? = null
    private var wv: WebView? = null
    private val PROGRESS_BAR_MAX = 100
    private val sURL = "https://en.wikipedia.org/wiki/Iowa_Hawkeyes_football#Bowl_games"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.results_webview, container, false)
        progressbar = v.findViewById(R.id.progressBar)
        progressbar!!.progress = 1

        var activityActionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        if (activityActionBar != null) {
            activityActionBar.setTitle(resources.getString(R.string.menu_bowl))
        }
        wv = v.findViewById(R.id.webPage)
        // The task uses the progressbar and wv fields, so both are assigned before it starts.
        RetrieveListingsTask().execute()
        return v
    }

    private inner class RetrieveListingsTask : AsyncTask<String?, Int?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            progressbar!!.max = PROGRESS_BAR_MAX
        }

        override fun doInBackground(vararg params: String?): String? {
            try {
                // Blocks for up to 15000 ms; a timeout or network failure throws IOException and
                // yields NO INTERNET.
                val doc = Jsoup.connect(sURL).timeout(15000).get()
                val bowls =
                    doc.select("table[class=wikitable]")[3]
                // Images are dropped, and links are unwrapped so that only their text stays,
                // leaving nothing to follow in the WebView.
                bowls.select("img").remove()
                bowls.select("a").unwrap()
                // The table HTML is wrapped between two string resources to form the page that is
                // displayed.
                val screen = getString(R.string.ESPNhtmlsource) + bowls.html()+getString(R.string.ESPNhtmlend)
                publishProgress(PROGRESS_BAR_MAX)
                return screen
            } catch (e: IOException) {
                Log.d("RetrieveScheduleTask", "IOE")
                return "NO INTERNET"
            } catch (e: Exception) {
                Log.d("RetrieveScheduleTask", "EXCEPTION")
                // Any other failure, such as a page with fewer than four tables or a fragment gone
                // before its page arrived, shows ERROR as the page's content.
                return "ERROR"
            }
        }

        protected override fun onPostExecute(results: String?) {
            progressbar!!.visibility = View.INVISIBLE
            if (results != null) {
                // The density is truncated before scaling: a density of 2.75 becomes 2, giving an
                // initial scale of 200 percent.
                val density = wv!!.resources.displayMetrics.density.toInt()
                wv!!.settings.defaultTextEncodingName = "utf-8"
                wv!!.loadDataWithBaseURL(null, results, "text/html", "utf-8", null)
                // Scripts stay off, and zoom plus overview mode let the wide table be shrunk to
                // fit and then zoomed by the user.
                wv!!.settings.javaScriptEnabled = false
                wv!!.setInitialScale(density * 100)
                wv!!.settings.loadWithOverviewMode = true
                wv!!.settings.useWideViewPort = true
                wv!!.settings.setSupportZoom(true)
                wv!!.settings.builtInZoomControls = true
                wv!!.settings.displayZoomControls = true
            }
        }
    }

    companion object {
        internal val ARG_PARAM1 = "param1"
    }
}
