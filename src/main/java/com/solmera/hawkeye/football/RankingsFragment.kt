/*
 * Shows a ranked college football table. A coroutine downloads an HTML page with Jsoup and parses
 * rows from its last table into BBR objects, which it posts into BBRAdapter on the main thread for
 * the ListView. A FirebaseUI RecyclerView above the list shows the rank_week values stored under
 * the "configuration" node. onCreateView builds the views, starts the download, then creates the
 * header adapter. The footer TextView is shared state: BBRAdapter.getView writes the footer text
 * and recolors it whenever it binds rows.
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
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.solmera.hawkeye.football.viewholder.RankingsHeaderViewHolder
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class RankingsFragment : Fragment() {
    /**
     * Set as the progress bar's maximum when the download starts; the bar is hidden once the
     * results are posted.
     */
    private val PROGRESS_BAR_MAX = 100
    /**
     * Backs the main ListView; downloadData replaces its whole contents on the main thread.
     */
    lateinit var mBBRAdapter: BBRAdapter
    /**
     * Created in setupControls, which has to run before onCreateView assigns it to mRecyclerHdr,
     * or reading this lateinit throws.
     */
    private lateinit var mHdrAdapter: FirebaseRecyclerAdapter<LUD, RankingsHeaderViewHolder>
    private lateinit var mDatabaseRef: DatabaseReference
    private lateinit var mRankingsHdrRef: DatabaseReference
    private lateinit var mRecyclerHdr: RecyclerView
    /**
     * Belongs to the ListView footer, but its text and background are set from inside
     * BBRAdapter.getView.
     */
    private lateinit var tvUSAFooter: TextView
    lateinit var progressbar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rankings, container, false)

        (activity as AppCompatActivity).supportActionBar?.title = resources.getString(R.string.menu_rankings)

        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1

        mDatabaseRef = FirebaseDatabase.getInstance().reference
        mRankingsHdrRef = mDatabaseRef.child("configuration")
        // Keeps a local copy of the configuration node synced, so the header can show the cached
        // value when offline.
        mRankingsHdrRef.keepSynced(true)

        mRecyclerHdr = view.findViewById(R.id.listview_rankings_header)

        // Inflated with no parent because ListView attaches header and footer views itself.
        val headerView = inflater.inflate(R.layout.list_header_rankings, null, false)

        val footerView = inflater.inflate(R.layout.list_footer_rankings, null, false)

        // Starts empty; the rows only arrive when the download coroutine posts them.
        val bbReturns = ArrayList<BBR>()

        mBBRAdapter = BBRAdapter(context!!, bbReturns)
        val listView = view.findViewById<ListView>(R.id.listview_rankings)

        // Header and footer are added before the adapter is set, because older ListView versions
        // reject a header added after setAdapter.
        listView.addHeaderView(headerView)

        listView.addFooterView(footerView)

        listView.adapter = mBBRAdapter
        tvUSAFooter = footerView.findViewById(R.id.footer_usatherest_textview)
        tvUSAFooter.setTextColor(resources.getColor(R.color.black))
        tvUSAFooter.setBackgroundColor(resources.getColor(R.color.yellow))
        // Returns at once; the list fills in later.
        downloadData()

        setupControls()

        mRecyclerHdr.adapter = mHdrAdapter

        return view
    }

    private fun setupControls() {

        // Each child of configuration becomes one header row, in key order, mapped onto LUD.
        val query = mRankingsHdrRef
                .orderByKey()
        // The lifecycle owner makes FirebaseUI start and stop listening with this fragment's view,
        // so no manual startListening or stopListening is needed.
        val options = FirebaseRecyclerOptions.Builder<LUD>()
                .setQuery(query, LUD::class.java)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()


        mHdrAdapter = object : FirebaseRecyclerAdapter<LUD, RankingsHeaderViewHolder>(options) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingsHeaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_rankings_header, parent, false)

                return RankingsHeaderViewHolder(view)
            }

            // A missing rank_week gives null, which TextView shows as empty text.
            override fun onBindViewHolder(viewHolder: RankingsHeaderViewHolder, position: Int, model: LUD) {
                viewHolder.tvLastUpdate.setText(model.rank_week)
            }
        }
    }

    /**
     * One table row, kept as the text scraped from the page; usatherest is non-empty only on the
     * row that carries the footer text.
     */
    inner class BBR(var usarank: String, var usateam: String, var usarecord: String, var usapoints: String, var usatrend: String,
                    var usalastweek: String, var usanextweek: String, var usatherest: String)

    /**
     * Builds the row list off the main thread, starting with a column-title row, then one row per
     * ranked team. Any failure replaces the whole list with a single message row, and the result
     * is handed to mBBRAdapter on the main thread.
     */
    fun downloadData() {

        GlobalScope.launch(Dispatchers.Default) {

            var bbReturns = ArrayList<BBR>()

            // The column titles become item 0, so they are styled like an even data row.
            var bbs = BBR("RK", "TEAM", "RECORD", "PTS", "TREND", "LAST WEEK", "NEXT WEEK", "")
            bbReturns.add(bbs)

            progressbar.max = PROGRESS_BAR_MAX
            try {

                // An empty URL falls back to a fixed address. If the fragment is detached, the
                // cast throws, and the generic catch shows the ERROR row.
                var sRankingsURL = (activity as MainActivity).sRankingsURL
                if (sRankingsURL.length == 0)
                    sRankingsURL = "http://www.espn.com/college-football/rankings/_/poll/1/seasontype/2/year/2016/week/1"
                // A request that runs past 15000 ms throws SocketTimeoutException, an IOException,
                // so the user sees NO DATA CONNECTION.
                val doc = Jsoup.connect(sRankingsURL).timeout(15000).get()
                val table = doc.select("table")
                // Uses only the last table on the page; with no table at all, the null result
                // makes the next call throw, which leads to the ERROR row.
                val element = table.last()
                val trs = element.select("tr")

                // Counts only the rows that pass the seven-cell check.
                var i = 0
                for (tr in trs) {
                    val tds = tr.select("td")
                    // Rows without exactly seven td cells, such as heading rows, are skipped and
                    // not counted.
                    if (tds.size != 7)
                        continue
                    // After the increment, i is at least 1, so the rule keeps qualifying rows 1 to
                    // 25. With 30 such rows, the list holds 25 teams plus the title row, 26 items
                    // in all.
                    if (++i < 1 || i > 25)
                        continue
                    // The team name is the third span inside the second cell. Fewer spans throw,
                    // and the ERROR row is shown instead.
                    val htmlCode = tds.get(1).html()
                    val doc2 = Jsoup.parse(htmlCode)
                    val elements = doc2.select("span")
                    val element = elements.get(2)
                    val team = element.text()
                    // The trend cell holds only the size of the move; its class attribute gives
                    // the sign. For example, "3" with a class containing "positive" becomes "+3".
                    var trend = tds.get(4).text()
                    val cls = tds.get(4).attr("class")

                    if (cls.contains("positive"))
                        trend = "+" + trend

                    if (cls.contains("negative"))
                        trend = "-" + trend

                    // Cells map in order: 0 is the rank, 2 the record, 3 the points, 5 last week
                    // and 6 next week. Cell 4 is the signed trend, and cell 1 gives the team.
                    bbs = BBR(tds.get(0).text(), team, tds.get(2).text(), tds.get(3).text(), trend,
                            tds.get(5).text(), tds.get(6).text(), "")
                    bbReturns.add(bbs)

                }
                // The title row is always present here, so this branch always runs. bbs is the
                // last team row, or the title row if no team rows matched. A page without
                // div.TableDetails throws here and ends in the ERROR row.
                if (!bbReturns.isEmpty()) {
                    val td = doc.select("div.TableDetails")
                    // the last row also carries the footer text
                    bbs.usatherest = td.get(0).text()
                }

            } catch (e: IOException) {
                // This catch comes before the generic one because IOException is a subclass of
                // Exception.
                Log.d("Rankings", "IOE")
                val messageRows = ArrayList<BBR>()
                messageRows.add(BBR("", "NO DATA CONNECTION", "", "",
                        "", "", "", ""))
                bbReturns = messageRows
            } catch (e1: Exception) {
                val messageRows = ArrayList<BBR>()
                messageRows.add(BBR("", "ERROR", "", "",
                        "", "", "", ""))
                bbReturns = messageRows
            }

            // The rows, or after a failure the single NO DATA CONNECTION or ERROR row, are shown
            // on the main thread.
            launch(Dispatchers.Main) {
                // Clearing first makes the new list replace the old one rather than add to it.
                mBBRAdapter.clear()
                mBBRAdapter.addAll(bbReturns)
                // The bar is hidden after a success and after a failure alike.
                progressbar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The resource id 0 is never used, because getView inflates list_item_rankings itself.
     */
    inner class BBRAdapter(context: Context, bbr: ArrayList<BBR>) : ArrayAdapter<BBR>(context, 0, bbr) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView = convertView
            val bbReturn = getItem(position)

            // Reuses a recycled row when the ListView offers one and inflates a new one only when
            // it doesn't.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_rankings, parent, false)
            }

            val tvUSARANK = convertView?.findViewById(R.id.list_item_usarank_textview) as TextView
            val tvUSATEAM = convertView?.findViewById(R.id.list_item_usateam_textview) as TextView
            val tvUSARECORD = convertView?.findViewById(R.id.list_item_usarecord_textview) as TextView
            val tvUSAPTS = convertView?.findViewById(R.id.list_item_usapts_textview) as TextView
            val tvUSATREND = convertView?.findViewById(R.id.list_item_usatrend_textview) as TextView
            val tvUSALASTWK = convertView?.findViewById(R.id.list_item_usalast_textview) as TextView
            val tvUSANEXTWK = convertView?.findViewById(R.id.list_item_usanext_textview) as TextView

            tvUSARANK.setText(bbReturn!!.usarank)
            tvUSATEAM.setText(bbReturn.usateam)
            tvUSARECORD.setText(bbReturn.usarecord)
            tvUSAPTS.setText(bbReturn.usapoints)
            tvUSATREND.setText(bbReturn.usatrend)
            tvUSALASTWK.setText(bbReturn.usalastweek)
            tvUSANEXTWK.setText(bbReturn.usanextweek)

            // The footer text changes only when the row carrying it is bound. With 26 items, the
            // footer fills once position 25 scrolls into view.
            val empty = bbReturn.usatherest.length == 0
            if (!empty)
                tvUSAFooter.setText(bbReturn.usatherest)

            // When this value is 2, the rows alternate black and white; any other value alternates
            // yellow and black.
            val mVisionColors = (activity as MainActivity).mVisionColors

            if (mVisionColors!!.toInt() == 2) {
                // Position counts adapter items only, not the ListView header view. Odd positions
                // get a dark background, so the title row at 0 is light.
                if (position % 2 == 1) {
                    tvUSARANK.setTextColor(resources.getColor(R.color.white))
                    tvUSARANK.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSATEAM.setTextColor(resources.getColor(R.color.white))
                    tvUSATEAM.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSARECORD.setTextColor(resources.getColor(R.color.white))
                    tvUSARECORD.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSAPTS.setTextColor(resources.getColor(R.color.white))
                    tvUSAPTS.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSATREND.setTextColor(resources.getColor(R.color.white))
                    tvUSATREND.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSALASTWK.setTextColor(resources.getColor(R.color.white))
                    tvUSALASTWK.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSANEXTWK.setTextColor(resources.getColor(R.color.white))
                    tvUSANEXTWK.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    tvUSARANK.setTextColor(resources.getColor(R.color.black))
                    tvUSARANK.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSATEAM.setTextColor(resources.getColor(R.color.black))
                    tvUSATEAM.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSARECORD.setTextColor(resources.getColor(R.color.black))
                    tvUSARECORD.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSAPTS.setTextColor(resources.getColor(R.color.black))
                    tvUSAPTS.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSATREND.setTextColor(resources.getColor(R.color.black))
                    tvUSATREND.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSALASTWK.setTextColor(resources.getColor(R.color.black))
                    tvUSALASTWK.setBackgroundColor(resources.getColor(R.color.white))
                    tvUSANEXTWK.setTextColor(resources.getColor(R.color.black))
                    tvUSANEXTWK.setBackgroundColor(resources.getColor(R.color.white))
                }

                // Only this scheme changes the footer background; otherwise it keeps the yellow
                // set in onCreateView.
                tvUSAFooter.setBackgroundColor(resources.getColor(R.color.white))

            } else {

                if (position % 2 == 1) {
                    tvUSARANK.setTextColor(resources.getColor(R.color.yellow))
                    tvUSARANK.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSATEAM.setTextColor(resources.getColor(R.color.yellow))
                    tvUSATEAM.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSARECORD.setTextColor(resources.getColor(R.color.yellow))
                    tvUSARECORD.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSAPTS.setTextColor(resources.getColor(R.color.yellow))
                    tvUSAPTS.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSATREND.setTextColor(resources.getColor(R.color.yellow))
                    tvUSATREND.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSALASTWK.setTextColor(resources.getColor(R.color.yellow))
                    tvUSALASTWK.setBackgroundColor(resources.getColor(R.color.black))
                    tvUSANEXTWK.setTextColor(resources.getColor(R.color.yellow))
                    tvUSANEXTWK.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    tvUSARANK.setTextColor(resources.getColor(R.color.black))
                    tvUSARANK.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSATEAM.setTextColor(resources.getColor(R.color.black))
                    tvUSATEAM.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSARECORD.setTextColor(resources.getColor(R.color.black))
                    tvUSARECORD.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSAPTS.setTextColor(resources.getColor(R.color.black))
                    tvUSAPTS.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSATREND.setTextColor(resources.getColor(R.color.black))
                    tvUSATREND.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSALASTWK.setTextColor(resources.getColor(R.color.black))
                    tvUSALASTWK.setBackgroundColor(resources.getColor(R.color.yellow))
                    tvUSANEXTWK.setTextColor(resources.getColor(R.color.black))
                    tvUSANEXTWK.setBackgroundColor(resources.getColor(R.color.yellow))
                }
            }
            return convertView
        }
    }

    /**
     * Filled by FirebaseUI from each configuration child, which needs the no-argument constructor
     * and the settable rank_week property.
     */
    class LUD {
        var rank_week: String? = null
    }
}
