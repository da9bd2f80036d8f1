/*
 * Shows college football score lines from a remote feed, sorted so Big Ten games come first, then
 * games with a ranked team, then the rest. onCreateView attaches an empty adapter to the list and
 * calls downloadData; the refresh menu item clears the HTTP cache and calls it again. downloadData
 * fetches and parses the feed on a background coroutine, then switches to the main thread to
 * replace the adapter's rows and hide the progress bar. The adapter and progress bar are lateinit
 * fields set in onCreateView, so downloadData must not run before that.
 */
package com.solmera.hawkeye.football

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.IOException
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * A simple [Fragment] subclass.
 */
class ScoresFragment : Fragment() {
    private val sURL: String = "http://sports.espn.go.com/ncf/bottomline/scores"
    /**
     * Shared by the list view and by downloadData's main-thread step, which replaces its rows on
     * every download.
     */
    internal lateinit var mBBSAdapter: BBSAdapter
    internal lateinit var progressbar: ProgressBar
    private val PROGRESS_BAR_MAX = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, so the refresh item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_scores, container, false)

        // The cast throws a ClassCastException if the host activity is not an AppCompatActivity.
        val actionbar = (activity as AppCompatActivity).supportActionBar
        actionbar?.setTitle(resources.getString(R.string.menu_scores))

        progressbar = view.findViewById(R.id.progressBar)
        progressbar.progress = 1

        val bbsData = ArrayList<BBS>()

        // Starts empty; rows arrive only when downloadData finishes.
        mBBSAdapter = BBSAdapter(context!!, bbsData)

        val bbsListView = view.findViewById<ListView>(R.id.listview_scores)
        bbsListView.adapter = mBBSAdapter

        downloadData()

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> {
                // Evicting the cache makes the next request go to the network instead of returning
                // a stored response. A failure here is only logged, and the download still runs.
                try {
                    (activity as MainActivity).okHttpClient?.cache?.evictAll()
                } catch (e: IOException) {
                    Log.e("FILEIO", "Clear Cache IO Error")
                }

                // The bar is shown again because downloadData always hides it when it finishes.
                progressbar.visibility = View.VISIBLE
                progressbar.progress = 1
                downloadData()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    inner class BBS (var score: String)

    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    inner class BBSAdapter(context: Context,
                        bbs: ArrayList<BBS>
    ) : ArrayAdapter<BBS>(context, 0, bbs) {
        override fun getView(position: Int, convertView: View?,
                             parent: ViewGroup): View {
            val bbs = getItem(position)

            // Reuses a recycled row when the list offers one, and inflates a new row only when it
            // does not.
            val v: View = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.list_item_scores, parent, false)

            val scoreTxt = v.findViewById<TextView>(R.id.list_item_score_textview)

            scoreTxt.text = bbs!!.score

            // A value of 2 selects black and white; any other value selects yellow and black. Odd
            // positions get light text on black and even positions get black text on the light
            // colour, so with 2, row 3 is white on black and row 4 is black on white.
            val mVisionColors = (activity as MainActivity).mVisionColors

            if(mVisionColors!!.toInt() == 2) {
                if (position % 2 == 1) {
                    scoreTxt.setTextColor(resources.getColor(R.color.white))
                    scoreTxt.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    scoreTxt.setTextColor(resources.getColor(R.color.black))
                    scoreTxt.setBackgroundColor(resources.getColor(R.color.white))
                }
            } else {
                if (position % 2 == 1) {
                    scoreTxt.setTextColor(resources.getColor(R.color.yellow))
                    scoreTxt.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    scoreTxt.setTextColor(resources.getColor(R.color.black))
                    scoreTxt.setBackgroundColor(resources.getColor(R.color.yellow))
                }
            }

            return v
        }
    }

    fun downloadData() {
        // execute() blocks, so the request and the parsing run off the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            val bbsData = ArrayList<BBS>()
            var bbsArray: List<String>
            val bigTenScores = mutableListOf<String>()
            val rankedScores = mutableListOf<String>()
            val otherScores = mutableListOf<String>()

            // The header row is always first, even when the download fails.
            bbsData.add(BBS("ESPN BottomLine"))

            try {
                val request = Request.Builder()
                    .url(sURL)
                    .build()

                // If okHttpClient is null, data becomes null and data!! throws, which the generic
                // catch turns into an ERROR row.
                val response = (activity as MainActivity).okHttpClient?.newCall(request)?.execute()
                val data = response?.body?.string()

                val pairs: Array<String> = data!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                for (pair in pairs) {
                    val idx = pair.indexOf("=")
                    // The key must have at least two characters before '='. A pair without '='
                    // gives -1 and is skipped; "a=b" gives 1 and is also skipped.
                    if (idx > 1) {
                        val key: String = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
                        val value: String = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")

                        // Only the first ten characters are compared, so every key that begins
                        // with ncf_s_left is treated as a score line; a shorter key is no score.
                        val field = key.take(10)

                        if (field == "ncf_s_left") {
                            val score = value.replace("^", "\u2605")
                            val team_names = resources.getStringArray(R.array.big_ten_teams)
                            val ranked = resources.getStringArray(R.array.top_25)
                            var isBig10 = false
                            var state = false

                            // Words are lowercased before matching, so only lowercase entries in
                            // big_ten_teams can ever equal a word.
                            val lower = score.lowercase(Locale.getDefault())

                            val words = lower.split("\\W".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()

                            // Ranked names are searched in the original-case score, not in the
                            // lowercased text.
                            val isRanked = ranked.any { it in score }
                            var prev_word = ""
                            loop@ for (word in words) {
                                // "ohio state" and "penn state" are Big Ten at once. Any other
                                // word counts only if it equals a team name and is not preceded by
                                // eastern, western, central or northern.
                                if (word == "state" &&
                                    (prev_word == "ohio" || prev_word == "penn")) {
                                    isBig10 = true
                                    Log.d("TEAMNAME:  ", prev_word)
                                    break@loop
                                } else {
                                    for (team in team_names) {
                                        // The word after Illinois/Iowa/Indiana decides whether it is the Big Ten school
                                        if(state) {
                                            // This check runs on the first pass of the inner loop
                                            // for the word after Illinois, Iowa or Indiana, so
                                            // "iowa state" gives false and "iowa 21" gives true.
                                            // If that school is the last word, isBig10 stays
                                            // false.
                                            state = false
                                            isBig10 = word != "state"
                                            break
                                        }

                                        if (word == team &&
                                            prev_word != "eastern" &&
                                            prev_word != "western" &&
                                            prev_word != "central" &&
                                            prev_word != "northern") {
                                            if(word == "illinois" ||
                                                word == "iowa" ||
                                                word == "indiana") {
                                                isBig10 = false
                                                state = true
                                            } else {
                                                isBig10 = true
                                            }
                                            break
                                        }
                                    }
                                }
                                // Once a Big Ten team is found, the remaining words are not
                                // scanned.
                                if (isBig10) break@loop
                                prev_word = word
                            }

                            // Big Ten takes priority, so a Big Ten game with a ranked team still
                            // goes to the first group.
                            if (isBig10) {
                                bigTenScores.add(score)
                            } else if (isRanked) {
                                rankedScores.add(score)
                            } else {
                                otherScores.add(score)
                            }
                        }
                    }
                }

                // Feed order is kept within each group.
                bbsArray = bigTenScores + rankedScores + otherScores

                // Rows are added only after all pairs are parsed, so an exception in the loop
                // leaves just the header and an error row.
                for (bbs in bbsArray) {
                    bbsData.add(BBS(bbs))
                }
            } catch (e: IOException) {
                // IOException, such as a failed network call, yields NO DATA CONNECTION; any other
                // exception yields ERROR.
                Log.d("RetrieveScheduleTask", "IOE")
                bbsData.add(BBS("NO DATA CONNECTION"))
            } catch (e: Exception) {
                Log.d("RetrieveScheduleTask", "EXCEPTION")
                bbsData.add(BBS("ERROR"))
            }

            // The adapter and views must be changed on the main thread. clear followed by addAll
            // replaces the previous rows rather than appending to them.
            launch(Dispatchers.Main) {
                mBBSAdapter.clear()
                mBBSAdapter.addAll(bbsData)
                progressbar.visibility = View.INVISIBLE
            }
        }
    }
}
