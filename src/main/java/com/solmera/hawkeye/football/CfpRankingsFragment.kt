/*
 * A fragment that lists ranked teams read from a web page. onCreateView builds the list and its
 * adapter, then calls downloadData. downloadData fetches and parses the page on a background
 * coroutine and builds rows of rank, team and record. It then hands those rows to the main thread,
 * which replaces the adapter's contents and hides the progress bar. getView colours rows in
 * alternating pairs from the activity's colour setting, and onDestroyView cancels the download
 * job.
 */
package com.solmera.hawkeye.football

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import java.io.IOException

class CfpRankingsFragment : Fragment() {
    /**
     * Only the bar's maximum is set during the download; its progress stays at the 1 set in
     * onCreateView.
     */
    private val PROGRESS_BAR_MAX = 100
    /**
     * Assigned in onCreateView before downloadData runs; the main-thread block at the end of the
     * download reads it.
     */
    lateinit var mBBRAdapter: BBRAdapter
    lateinit var progressbar: ProgressBar
    /**
     * Null until the first download starts; holds the job so onDestroyView can cancel it.
     */
    private var download: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_rankings, container, false)

        // The cast requires an AppCompatActivity host, and supportActionBar may be null, hence the
        // safe call.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = resources.getString(R.string.menu_cfprankings)

        progressbar = rootView.findViewById(R.id.progressBar)
        // Let the user know there is background work happening
        progressbar.progress = 1

        // The header is added before the adapter is set and is not one of the adapter's positions.
        val listHeaderView = inflater.inflate(R.layout.list_header__cfprankings, null, false)

        val dataItems = ArrayList<BBR>()
        // The list starts empty and is filled only when the download finishes; context!! throws if
        // the fragment is detached.
        mBBRAdapter = BBRAdapter(context!!, dataItems)
        val mListView: ListView = rootView.findViewById(R.id.listview_rankings)
        mListView.addHeaderView(listHeaderView)
        mListView.adapter = mBBRAdapter

        downloadData()

        return rootView
    }

    override fun onDestroyView() {
        // A download still running no longer updates the views that are gone.
        download?.cancel()
        super.onDestroyView()
    }

    fun downloadData() {
        // The work runs on Dispatchers.Default, and the Job is kept for cancellation.
        download = GlobalScope.launch(Dispatchers.Default) {
            var dataItems = ArrayList<BBR>()
            // This label row is stored as ordinary data, so it is adapter position 0 and is
            // coloured like an even row.
            dataItems.add(BBR( "RK", "TEAM", "RECORD"))

            progressbar.max = PROGRESS_BAR_MAX
            try {
                // A non-empty address from the activity is used; otherwise a fixed page is
                // fetched.
                val mainActivity = activity as MainActivity
                var url = mainActivity.sCfpURL
                if (url.isEmpty()) {
                    url = "http://www.ncaa.com/rankings/football/fbs/college-football-playoff"
                }

                // This blocks the background thread for up to 15000 ms, and network failures
                // arrive as IOException below.
                val doc = Jsoup.connect(url).timeout(15000).get()

                // Matches tables whose whole class attribute equals sticky.
                val tables = doc.select("table[class=sticky]")
                for (table in tables) {
                    val tablerows = table.select("tr")
                    val rows: Iterator<Element> = tablerows.iterator()
                    while (rows.hasNext()) {
                        val ele: Element = rows.next()
                        val tds = ele.select("td")
                        // Rows with fewer than three td cells, such as th header rows or notes, are
                        // skipped; every other row is read as rank, team and record from its first
                        // three cells.
                        if (tds.size > 2) {
                            val usarank = tds[0].text()
                            val usateam = tds[1].text()
                            val usarecord = tds[2].text()

                            dataItems.add(BBR(usarank, usateam, usarecord))
                        }
                    }
                    // only the first matching table is read
                    break
                }

            } catch (ioe: IOException) {
                Log.d("RetrieveScheduleTask", "IOE")
                // Rows read before the failure, including the label row, are dropped so that only
                // the message row is shown.
                dataItems = ArrayList<BBR>()
                dataItems.add(BBR("", "NO DATA CONNECTION", ""))
            } catch (e: Exception) {
                Log.d("RetrieveScheduleTask", "EXCEPTION")
                // Any other failure ends the coroutine here, so the list is never updated.
                throw RuntimeException(e)
            }
            // Adapter and views are changed on the main thread; clear then addAll replaces earlier
            // rows, e.g. 25 teams give 26 rows with the label row.
            launch(Dispatchers.Main) {
                mBBRAdapter.clear()
                mBBRAdapter.addAll(dataItems)
                progressbar.visibility = View.INVISIBLE
            }
        }
    }

    inner class ESPN(var rankurl: String)
    /**
     * One displayed row: rank, team and record text.
     */
    inner class BBR(var usarank: String, var usateam: String, var usarecord: String)

    /**
     * Resource id 0 is passed because getView inflates its own layout.
     */
    inner class BBRAdapter(
        context: Context,
        bbr: ArrayList<BBR>
    ) :
        ArrayAdapter<BBR>(context, 0, bbr) {

        /**
         * position counts from the first adapter item, not from the list header.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Get the data item for this position
            val line = getItem(position)
            // Check if an existing view is being reused, otherwise inflate the view
            var listItemView = convertView
            // A recycled row view is reused as it is; only a new row is inflated.
            if (listItemView == null) {
                listItemView = LayoutInflater.from(context).inflate(R.layout.list_item_cfprankings,
                    parent, false)
            }

            // Lookup view for data population
            val usarank = listItemView!!.findViewById<TextView>(R.id.list_item_usarank_textview)
            val usateam = listItemView.findViewById<TextView>(R.id.list_item_usateam_textview)
            val usarecord = listItemView.findViewById<TextView>(R.id.list_item_usarecord_textview)

            // Populate the data into the template view using the data object
            usarank.text = line!!.usarank
            usateam.text = line.usateam
            usarecord.text = line.usarecord

            // ---- colors ----
            val mainActivity = activity as MainActivity
            // Read from the activity and converted to Int; !! throws if it is unset. Value 2
            // selects black and white, and any other value selects black and yellow.
            var visionStyle = mainActivity.mVisionColors!!.toInt()
            if (visionStyle == 2) {
                // Odd positions get light text on black and even ones dark text on a light
                // background, so rows alternate.
                if (position % 2 == 1) {
                    usarank.setTextColor(resources.getColor(R.color.white))
                    usarank.setBackgroundColor(resources.getColor(R.color.black))
                    usateam.setTextColor(resources.getColor(R.color.white))
                    usateam.setBackgroundColor(resources.getColor(R.color.black))
                    usarecord.setTextColor(resources.getColor(R.color.white))
                    usarecord.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    usarank.setTextColor(resources.getColor(R.color.black))
                    usarank.setBackgroundColor(resources.getColor(R.color.white))
                    usateam.setTextColor(resources.getColor(R.color.black))
                    usateam.setBackgroundColor(resources.getColor(R.color.white))
                    usarecord.setTextColor(resources.getColor(R.color.black))
                    usarecord.setBackgroundColor(resources.getColor(R.color.white))
                }
            } else {
                // Same alternation with yellow in place of white.
                if (position % 2 == 1) {
                    usarank.setTextColor(resources.getColor(R.color.yellow))
                    usarank.setBackgroundColor(resources.getColor(R.color.black))
                    usateam.setTextColor(resources.getColor(R.color.yellow))
                    usateam.setBackgroundColor(resources.getColor(R.color.black))
                    usarecord.setTextColor(resources.getColor(R.color.yellow))
                    usarecord.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    usarank.setTextColor(resources.getColor(R.color.black))
                    usarank.setBackgroundColor(resources.getColor(R.color.yellow))
                    usateam.setTextColor(resources.getColor(R.color.black))
                    usateam.setBackgroundColor(resources.getColor(R.color.yellow))
                    usarecord.setTextColor(resources.getColor(R.color.black))
                    usarecord.setBackgroundColor(resources.getColor(R.color.yellow))
                }
            }
            // Return the completed view to render on screen
            return listItemView
        }
    }
}
