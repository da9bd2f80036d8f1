/*
 * Shows a conference standings table: onCreateView builds the list screen with a header row and an
 * empty BBSAdapter, then calls downloadData, which fetches the standings page with Jsoup on a
 * background coroutine. Each scraped table row becomes a BBS of fourteen strings, and EAST/WEST
 * label rows and a blank spacer are inserted at fixed row counts. The finished list is handed to
 * the adapter on the main thread, which also hides the progress bar. BBSAdapter.getView decides
 * from each item's team text whether to draw a spacer, a column-label row or a team row, and
 * colors rows in alternating bands using a color preference read from MainActivity. mBBSAdapter
 * and progressbar must be set in onCreateView before downloadData runs, since the coroutine uses
 * both.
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
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.select.Elements

// **************************************************************************************************
class StandingsFragment : Fragment() {

    /**
     * Set in onCreateView and used again by the coroutine in downloadData to publish results;
     * being lateinit, reading it before onCreateView has run throws.
     */
    lateinit var mBBSAdapter: BBSAdapter

    lateinit var progressbar: ProgressBar
    /**
     * Applied as the bar's max only once the download starts; the bar's progress stays at the 1
     * set in onCreateView until the bar is hidden.
     */
    private val PROGRESS_BAR_MAX = 100

    /**
     * Page scraped by downloadData; the row selector and the fixed cell indexes there depend on
     * this page's table layout.
     */
    private val sURL = "https://www.cbssports.com/college-football/standings/conference/FBS/BIG10/"

    // **************************************************************************************************
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for data screen
        val rootView = inflater.inflate(R.layout.fragment_standings, container, false)

        // Set the title for action bar
        (activity as AppCompatActivity).supportActionBar?.title = resources.getString(R.string.menu_standings)

        // Find the progress bar
        progressbar = rootView.findViewById(R.id.progressBar)
        progressbar.progress = 1

        // Get the header layout file, turn the header into a View
        val listheader = inflater.inflate(R.layout.list_header_standings, null, false)
        // Used null instead of container to not attach layout to parent

        // Create the list for custom adapter
        val bbsArray = ArrayList<BBS>()

        // Create custom adapter
        mBBSAdapter = BBSAdapter(context!!, bbsArray)

        // Get the list view that will show all BBS objects
        val listview = rootView.findViewById<ListView>(R.id.listview_standings)

        // Add the header
        listview.addHeaderView(listheader)

        // Link list view with custom adapter
        listview.adapter = mBBSAdapter

        // Populate list with data
        downloadData()

        return rootView
    }

    // **************************************************************************************************
    fun downloadData() {

        // Fetching and parsing run on the Default dispatcher so the network call stays off the
        // main thread; results are posted back by the nested Main launch at the end.
        GlobalScope.launch(Dispatchers.Default) {

            // Built locally and handed to the adapter only once complete, so the list never shows
            // a half-parsed table.
            val b10standingsArrayList: MutableList<BBS> = ArrayList()

            progressbar.max = PROGRESS_BAR_MAX

            try {
                // ===========================================================
                // Grab the entire web page
                val doc = Jsoup.connect(sURL).timeout(15000).get()

                // Picks the standings body rows by their class attribute; if nothing matches, the
                // loop adds nothing, no exception is raised, and the adapter ends up empty with no
                // error row.
                val list : Elements = doc.select("tr[class=TableBase-bodyTr   ]")
                // 1-based count of scraped rows, used only to decide where the division label rows
                // go.
                var count = 0

                // ===========================================================
                // Add a row for every standings table row, with division headers before the 1st and 8th rows
                for (row in list) {
                    count++
                    when (count) {
                        // Before the first team row an EAST label row is added; its W/L/PF strings
                        // are never displayed, because getView writes fixed captions for EAST and
                        // WEST rows.
                        1 -> b10standingsArrayList.add(BBS("EAST", "W", "L", "PF", "PA", "W", "L", "PF", "PA", "STRK", "W", "L", "W", "L"))
                        // Before the eighth team row, so after seven EAST teams, a spacer and a
                        // WEST label row are added. Resulting adapter positions: 0 EAST, 1-7
                        // teams, 8 spacer, 9 WEST, 10 onward teams; the coloring in getView relies
                        // on positions 0 and 9 being the label rows.
                        8 -> {
                            // The empty team string is what makes getView blank every cell of this
                            // row.
                            b10standingsArrayList.add(BBS("", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " "))
                            b10standingsArrayList.add(BBS("WEST", "W", "L", "PF", "PA", "W", "L", "PF", "PA", "STRK", "W", "L", "W", "L"))
                        }
                    }
                    // Get the cells of this row
                    val detail = row.select("td")

                    // Fourteen cells per row are stored positionally into BBS's fields in
                    // constructor order, the first taken from the TeamName span of cell 0. A row
                    // with fewer than fourteen cells throws IndexOutOfBoundsException, which the
                    // general catch turns into a single ERROR row.
                    val bbsdata1 = detail[0].select("span.TeamName").text()
                    val bbsdata2 = detail[1].text()
                    val bbsdata3 = detail[2].text()
                    val bbsdata4 = detail[3].text()
                    val bbsdata5 = detail[4].text()
                    val bbsdata6 = detail[5].text()
                    val bbsdata7 = detail[6].text()
                    val bbsdata8 = detail[7].text()
                    val bbsdata9 = detail[8].text()
                    val bbsdata10 = detail[9].text()
                    val bbsdata11 = detail[10].text()
                    val bbsdata12 = detail[11].text()
                    val bbsdata13 = detail[12].text()
                    val bbsdata14 = detail[13].text()

                    b10standingsArrayList.add(BBS(bbsdata1, bbsdata2, bbsdata3, bbsdata4, bbsdata5, bbsdata6, bbsdata7, bbsdata8, bbsdata9, bbsdata10, bbsdata11, bbsdata12, bbsdata13, bbsdata14))
                }
            }
            catch (ioe: IOException){
                // A failed connect or fetch appends a NO DATA CONNECTION row after any rows
                // already collected. Since its other fields are empty, getView draws it as a team
                // row whose W-L cells read "-" ("" + "-" + "").
                Log.d("RetrieveScheduleTask", "IOE")
                b10standingsArrayList.add(BBS("NO DATA CONNECTION", "", "", "", "", "", "", "", "", "", "", "", "", ""))
            }
            catch (e: Exception) {
                Log.d("RetrieveScheduleTask", "EXCEPTION")
                // Rows read before the failure are dropped, and only the error row is shown.
                b10standingsArrayList.clear()
                b10standingsArrayList.add(BBS("ERROR", "", "", "", "", "", "", "", "", "", "", "", "", ""))
            }

            // Dispatch onto the Main thread to do the needed UI manipulation
            launch(Dispatchers.Main) {
                // Runs on the main thread; ArrayAdapter notifies the ListView on clear and addAll,
                // so the previous contents are fully replaced by the new list.
                mBBSAdapter.clear()
                mBBSAdapter.addAll(b10standingsArrayList)

                // Reached whether rows, a NO DATA CONNECTION row or an ERROR row were collected,
                // since this block runs after both catch paths.
                progressbar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * One list entry of fourteen strings in the order downloadData reads the table cells. getView
     * treats an empty team as a spacer and EAST or WEST as a label row, and any other value as a
     * team row. Being inner, each instance holds a reference to the fragment.
     */
    inner class BBS(var team: String, var bigw: String, var bigl: String, var bigpf: String, var bigpa: String, var overallw: String, var overalll: String, var overallpf: String, var overallpa: String, var overallstreak: String, var overallhomew: String, var overallhomel: String, var overallawayw: String, var overallawayl: String)
    // End of class

    // **************************************************************************************************
    inner class BBSAdapter(context: Context, bbs: ArrayList<BBS>) : ArrayAdapter<BBS>(context, 0, bbs) {
        /**
         * Binds one BBS to a row view, reusing convertView when the ListView supplies one, so
         * every text and color is set on every call or a recycled row would keep stale values.
         * position counts adapter items only; the ListView header added in onCreateView is not
         * included.
         */
        override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
            var bbsView = convertView
            val objBBS: BBS =
                getItem(position)!! //single BBS object used to populate single listview item

            // Check to see if an existing view is being reused, otherwise inflate the view
            if (bbsView == null) {
                // Inflated with the container for its layout params but not attached; the ListView
                // adds the returned view itself.
                bbsView =
                    LayoutInflater.from(context).inflate(R.layout.list_item_standings, container, false)
            }

            // Get the list view to set data on and set the layout data
            val team = bbsView!!.findViewById<TextView>(R.id.list_item_team_textview)
            val big = bbsView.findViewById<TextView>(R.id.list_item_big_textview)
            val pf = bbsView.findViewById<TextView>(R.id.list_item_pf_textview)
            val pa = bbsView.findViewById<TextView>(R.id.list_item_pa_textview)
            val overall = bbsView.findViewById<TextView>(R.id.list_item_overall_textview)
            val home = bbsView.findViewById<TextView>(R.id.list_item_home_textview)
            val away = bbsView.findViewById<TextView>(R.id.list_item_away_textview)
            val streak = bbsView.findViewById<TextView>(R.id.list_item_streak_textview)
            val space = bbsView.findViewById<TextView>(R.id.list_item_space_textview)
            val space2 = bbsView.findViewById<TextView>(R.id.list_item_space2_textview)
            val appoll = bbsView.findViewById<TextView>(R.id.list_item_appoll_textview)
            val usapoll = bbsView.findViewById<TextView>(R.id.list_item_usapoll_textview)

            // Spacer row: every text cell is blanked, while the coloring below still gives it a
            // band color.
            if (objBBS.team.isEmpty()) {
                team.text = ""
                big.text = ""
                pf.text = ""
                pa.text = ""
                overall.text = ""
                home.text = ""
                away.text = ""
                streak.text = ""
                appoll.text = ""
                usapoll.text = ""

            } else if (objBBS.team.equals("EAST", true) || objBBS.team.equals("WEST", true)) {
                // Label row, matched ignoring case: the BBS's own W/L strings are ignored and
                // fixed column captions are written instead.
                team.text = objBBS.team
                big.text = "W-L"
                pf.text = "PF"
                pa.text = "PA"
                overall.text = "W-L"
                home.text = "HOME"
                away.text = "AWAY"
                streak.text = "STRK"
                appoll.text = ""
                usapoll.text = ""
            } else {

                // Team row: pairs are joined with a dash, e.g. bigw "5" and bigl "2" give "5-2";
                // the PF and PA cells take overallpf and overallpa.
                team.text = objBBS.team
                big.text = objBBS.bigw + "-" + objBBS.bigl
                pf.text = objBBS.overallpf
                pa.text = objBBS.overallpa
                overall.text = objBBS.overallw + "-" + objBBS.overalll
                home.text = objBBS.overallhomew + "-" + objBBS.overallhomel
                away.text = objBBS.overallawayw + "-" + objBBS.overallawayl
                streak.text = objBBS.overallstreak

                // The two poll cells are blank in all three row types; only their colors are set
                // below.
                appoll.text = ""
                usapoll.text = ""
            }


            // Set values for color
            val listPosition: Int = if (position < 9) {
                // Positions below 9 are shifted by one so the banding restarts after the spacer.
                // With the test below, positions 0, 2, 4, 6, 8 and 9 get the dark background and
                // 1, 3, 5, 7 the light one; from 10 on, odd positions are dark, so 10 is light, 11
                // dark, 12 light.
                position + 1
            } else {
                position
            }

            // Unpack the color preference
            val mainActivity = activity as MainActivity
            // The host must be MainActivity, and its mVisionColors must be non-null and
            // convertible with toInt(); the value 2 selects the black-and-white scheme, and any
            // other value the yellow-and-black one.
            val mVisionColors : Int = mainActivity.mVisionColors!!.toInt()

            // Set values for color
            if (mVisionColors == 2) {
                // Dark band: white text on black, with both spacer cells black as well.
                if (listPosition % 2 == 1 || position == 0 || position == 9) {
                    team.setTextColor(resources.getColor(R.color.white))
                    team.setBackgroundColor(resources.getColor(R.color.black))
                    big.setTextColor(resources.getColor(R.color.white))
                    big.setBackgroundColor(resources.getColor(R.color.black))
                    pf.setTextColor(resources.getColor(R.color.white))
                    pf.setBackgroundColor(resources.getColor(R.color.black))
                    pa.setTextColor(resources.getColor(R.color.white))
                    pa.setBackgroundColor(resources.getColor(R.color.black))
                    overall.setTextColor(resources.getColor(R.color.white))
                    overall.setBackgroundColor(resources.getColor(R.color.black))
                    home.setTextColor(resources.getColor(R.color.white))
                    home.setBackgroundColor(resources.getColor(R.color.black))
                    away.setTextColor(resources.getColor(R.color.white))
                    away.setBackgroundColor(resources.getColor(R.color.black))
                    streak.setTextColor(resources.getColor(R.color.white))
                    streak.setBackgroundColor(resources.getColor(R.color.black))
                    space.setBackgroundColor(resources.getColor(R.color.black))
                    space2.setBackgroundColor(resources.getColor(R.color.black))
                    appoll.setTextColor(resources.getColor(R.color.white))
                    appoll.setBackgroundColor(resources.getColor(R.color.black))
                    usapoll.setTextColor(resources.getColor(R.color.white))
                    usapoll.setBackgroundColor(resources.getColor(R.color.black))

                } else {
                    // Light band: black text on white; space and space2 get only a background
                    // since they carry no text.
                    team.setTextColor(resources.getColor(R.color.black))
                    team.setBackgroundColor(resources.getColor(R.color.white))
                    big.setTextColor(resources.getColor(R.color.black))

                    big.setBackgroundColor(resources.getColor(R.color.white))
                    pf.setTextColor(resources.getColor(R.color.black))

                    pf.setBackgroundColor(resources.getColor(R.color.white))
                    pa.setTextColor(resources.getColor(R.color.black))

                    pa.setBackgroundColor(resources.getColor(R.color.white))
                    overall.setTextColor(resources.getColor(R.color.black))

                    overall.setBackgroundColor(resources.getColor(R.color.white))
                    home.setTextColor(resources.getColor(R.color.black))

                    home.setBackgroundColor(resources.getColor(R.color.white))
                    away.setTextColor(resources.getColor(R.color.black))

                    away.setBackgroundColor(resources.getColor(R.color.white))
                    streak.setTextColor(resources.getColor(R.color.black))

                    streak.setBackgroundColor(resources.getColor(R.color.white))
                    space.setBackgroundColor(resources.getColor(R.color.white))

                    space2.setBackgroundColor(resources.getColor(R.color.white))
                    appoll.setTextColor(resources.getColor(R.color.black))

                    appoll.setBackgroundColor(resources.getColor(R.color.white))
                    usapoll.setTextColor(resources.getColor(R.color.black))

                    usapoll.setBackgroundColor(resources.getColor(R.color.white))
                }
            } else {
                // Same banding test as above, with yellow taking the place of white.
                if (listPosition % 2 == 1 || position == 0 || position == 9) {
                    team.setTextColor(resources.getColor(R.color.yellow))

                    team.setBackgroundColor(resources.getColor(R.color.black))
                    big.setTextColor(resources.getColor(R.color.yellow))

                    big.setBackgroundColor(resources.getColor(R.color.black))
                    pf.setTextColor(resources.getColor(R.color.yellow))

                    pf.setBackgroundColor(resources.getColor(R.color.black))
                    pa.setTextColor(resources.getColor(R.color.yellow))

                    pa.setBackgroundColor(resources.getColor(R.color.black))
                    overall.setTextColor(resources.getColor(R.color.yellow))

                    overall.setBackgroundColor(resources.getColor(R.color.black))
                    home.setTextColor(resources.getColor(R.color.yellow))

                    home.setBackgroundColor(resources.getColor(R.color.black))
                    away.setTextColor(resources.getColor(R.color.yellow))

                    away.setBackgroundColor(resources.getColor(R.color.black))
                    streak.setTextColor(resources.getColor(R.color.yellow))

                    streak.setBackgroundColor(resources.getColor(R.color.black))
                    space.setBackgroundColor(resources.getColor(R.color.black))

                    space2.setBackgroundColor(resources.getColor(R.color.black))
                    appoll.setTextColor(resources.getColor(R.color.yellow))

                    appoll.setBackgroundColor(resources.getColor(R.color.black))
                    usapoll.setTextColor(resources.getColor(R.color.yellow))

                    usapoll.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    team.setTextColor(resources.getColor(R.color.black))

                    team.setBackgroundColor(resources.getColor(R.color.yellow))
                    big.setTextColor(resources.getColor(R.color.black))

                    big.setBackgroundColor(resources.getColor(R.color.yellow))
                    pf.setTextColor(resources.getColor(R.color.black))

                    pf.setBackgroundColor(resources.getColor(R.color.yellow))
                    pa.setTextColor(resources.getColor(R.color.black))

                    pa.setBackgroundColor(resources.getColor(R.color.yellow))
                    overall.setTextColor(resources.getColor(R.color.black))

                    overall.setBackgroundColor(resources.getColor(R.color.yellow))
                    home.setTextColor(resources.getColor(R.color.black))

                    home.setBackgroundColor(resources.getColor(R.color.yellow))
                    away.setTextColor(resources.getColor(R.color.black))

                    away.setBackgroundColor(resources.getColor(R.color.yellow))
                    streak.setTextColor(resources.getColor(R.color.black))

                    streak.setBackgroundColor(resources.getColor(R.color.yellow))
                    space.setBackgroundColor(resources.getColor(R.color.yellow))

                    space2.setBackgroundColor(resources.getColor(R.color.yellow))
                    appoll.setTextColor(resources.getColor(R.color.black))

                    appoll.setBackgroundColor(resources.getColor(R.color.yellow))
                    usapoll.setTextColor(resources.getColor(R.color.black))

                    usapoll.setBackgroundColor(resources.getColor(R.color.yellow))
                }
            }
            return bbsView
        } // end of getView method
    } // end of my custom Adapter class
} // end of StandingsFragment class
