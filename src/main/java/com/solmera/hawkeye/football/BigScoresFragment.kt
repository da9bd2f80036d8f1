/*
 * Builds a tabbed view of week-by-week scores for the season held by MainActivity, with one
 * BigScoresFrag tab per week. onCreateView reads the current week, previous week and year strings
 * from the activity and picks a starting tab when none is stored. It then fills one Bundle per tab
 * with a two-digit week code and the year, and adds the tabs in week order. The selected tab index
 * lives in MainActivity.iBigTab, so it is read when the view is built and written back on each tab
 * change.
 */
package com.solmera.hawkeye.football

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTabHost

class BigScoresFragment : Fragment() {
    /**
     * Assigned in onCreateView and set back to null in onDestroy; every use in between unwraps it
     * with !!.
     */
    private var mTabHost: FragmentTabHost? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_bigscores, container, false)
        var weeks = 0
        // All three values are strings kept by MainActivity, and the cast requires this fragment
        // to be hosted by a MainActivity.
        val week: String = (activity as MainActivity).sBigWeek
        val prevWeek: String = (activity as MainActivity).sBigPrevWeek
        val fullYear: String = (activity as MainActivity).sBigYear
        try {
            // weeks is assigned before prevWeek is parsed, so a bad previous week keeps the parsed
            // current week; a bad current week leaves weeks at 0.
            weeks = week.toInt()
            prevWeek.toInt()
        } catch (nfe: Exception) {
            // unparsable week: keep week 0
        }
        // A stored tab of 0 counts as not yet chosen, so the start tab is derived from the week:
        // week "05" parses to 5 and selects index 4, the Week 5 tab, while any week of 15 or more
        // selects index 13, the fourteenth tab.
        if ((activity as MainActivity).iBigTab == 0) {
            if (weeks < 15) { //not post-season
                (activity as MainActivity).iBigTab = weeks - 1
            } else { //post-season, move to last tab
                (activity as MainActivity).iBigTab = 13
            }
        }
        // The tabs receive the bundles through addTab below, which creates each BigScoresFrag from
        // its class; f1 supplies the ARG_PARAM1 and ARG_PARAM2 keys.
        val f1: BigScoresFrag = BigScoresFrag()

        val bundle1 = Bundle()
        val bundle2 = Bundle()
        val bundle3 = Bundle()
        val bundle4 = Bundle()
        val bundle5 = Bundle()
        val bundle6 = Bundle()
        val bundle7 = Bundle()
        val bundle8 = Bundle()
        val bundle9 = Bundle()
        val bundle10 = Bundle()
        val bundle11 = Bundle()
        val bundle12 = Bundle()
        val bundle13 = Bundle()
        val bundle14 = Bundle()
        // Each bundle pairs a zero-padded week code, "01" through "13", with the season year
        // string.
        bundle1.putString(f1.ARG_PARAM1, "01")
        bundle1.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle1)

        bundle2.putString(f1.ARG_PARAM1, "02")
        bundle2.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle2)

        bundle3.putString(f1.ARG_PARAM1, "03")
        bundle3.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle3)

        bundle4.putString(f1.ARG_PARAM1, "04")
        bundle4.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle4)

        bundle5.putString(f1.ARG_PARAM1, "05")
        bundle5.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle5)

        bundle6.putString(f1.ARG_PARAM1, "06")
        bundle6.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle6)

        bundle7.putString(f1.ARG_PARAM1, "07")
        bundle7.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle7)

        bundle8.putString(f1.ARG_PARAM1, "08")
        bundle8.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle8)

        bundle9.putString(f1.ARG_PARAM1, "09")
        bundle9.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle9)

        bundle10.putString(f1.ARG_PARAM1, "10")
        bundle10.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle10)

        bundle11.putString(f1.ARG_PARAM1, "11")
        bundle11.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle11)

        bundle12.putString(f1.ARG_PARAM1, "12")
        bundle12.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle12)

        bundle13.putString(f1.ARG_PARAM1, "13")
        bundle13.putString(f1.ARG_PARAM2, fullYear)
        f1.setArguments(bundle13)

        // Week 14 exists only when the current week is exactly the string "14"; its bundle is
        // filled here, and its tab is added further down under the same test.
        if (week == "14") {
            bundle14.putString(f1.ARG_PARAM1, "14")
            bundle14.putString(f1.ARG_PARAM2, fullYear)
            f1.setArguments(bundle14)
        }
        // The post-season uses the code "P" instead of a week number, and only when the current
        // week string is exactly "15".
        val bundleP = Bundle() //Post
        if (week == "15") {
            bundleP.putString(f1.ARG_PARAM1, "P")
            bundleP.putString(f1.ARG_PARAM2, fullYear)
            f1.setArguments(bundleP)
        }

        // setup must run before any addTab; it ties the tab host to this fragment's child fragment
        // manager, so the week fragments are nested inside this one.
        mTabHost = rootView.findViewById(android.R.id.tabhost)
        mTabHost!!.setup(context!!, childFragmentManager, android.R.id.tabcontent)

        // Tabs are added in week order, so tab index i shows week i+1, and the index stored in
        // iBigTab depends on this order.
        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week1").setIndicator("Week 1"),
            BigScoresFrag::class.java, bundle1)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week2").setIndicator("Week 2"),
            BigScoresFrag::class.java, bundle2)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week3").setIndicator("Week 3"),
            BigScoresFrag::class.java, bundle3)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week4").setIndicator("Week 4"),
            BigScoresFrag::class.java, bundle4)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week5").setIndicator("Week 5"),
            BigScoresFrag::class.java, bundle5)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week6").setIndicator("Week 6"),
            BigScoresFrag::class.java, bundle6)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week7").setIndicator("Week 7"),
            BigScoresFrag::class.java, bundle7)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week8").setIndicator("Week 8"),
            BigScoresFrag::class.java, bundle8)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week9").setIndicator("Week 9"),
            BigScoresFrag::class.java, bundle9)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week10").setIndicator("Week 10"),
            BigScoresFrag::class.java, bundle10)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week11").setIndicator("Week 11"),
            BigScoresFrag::class.java, bundle11)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week12").setIndicator("Week 12"),
            BigScoresFrag::class.java, bundle12)

        mTabHost!!.addTab(mTabHost!!.newTabSpec("Week13").setIndicator("Week 13"),
            BigScoresFrag::class.java, bundle13)

        // At most one of the Week 14 and Post tabs is added, because week cannot equal both
        // strings, so there are 13 or 14 tabs.
        if (week == "14") {
            mTabHost!!.addTab(mTabHost!!.newTabSpec("Week14").setIndicator("Week 14"),
                BigScoresFrag::class.java, bundle14)
        }

        if (week == "15") {
            mTabHost!!.addTab(mTabHost!!.newTabSpec("Post").setIndicator("Post"),
                BigScoresFrag::class.java, bundleP)
        }

        // Styles the title of every tab added above; on API 22 and lower the title also gets the
        // almostyellow background and hint color.
        for (i in 0 until mTabHost!!.tabWidget.childCount) {
            val tv = mTabHost!!.tabWidget.getChildAt(i).findViewById<TextView>(android.R.id.title)
            tv.setTextColor(resources.getColor(R.color.almostblack))
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                tv.setBackgroundColor(resources.getColor(R.color.almostyellow))
                tv.setHintTextColor(resources.getColor(R.color.almostyellow))
            }
        }

        // Each tab change is saved in MainActivity, so the selection survives this view being
        // rebuilt.
        mTabHost!!.setOnTabChangedListener {
            (activity as MainActivity).iBigTab = mTabHost!!.currentTab
        }
        // This runs after the listener is registered, so if the call changes the tab, the listener
        // writes the same index back to iBigTab.
        mTabHost!!.currentTab = (activity as MainActivity).iBigTab

        return rootView
    }

    /**
     * Drops the tab host reference when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTabHost = null
    }
}
