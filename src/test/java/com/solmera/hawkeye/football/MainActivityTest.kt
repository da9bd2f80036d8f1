/*
 * Checks MainActivity through AppDriver: every drawer title opens its fragment class, and the
 * action bar shows the expected title. Settings are read from a configuration node, screens still
 * open when the database file is not JSON, and the colour switch redraws the roster and is kept
 * for the next start. Each test writes its own database file in a temporary folder and serves no
 * web pages.
 */
package com.solmera.hawkeye.football

import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity: the drawer over every screen, the settings from the configuration node, and the
 * colour scheme switch.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Every call writes a new temporary file, so tests do not share a database.
     */
    private fun database(text: String): File = tmp.newFile().apply { writeText(text) }

    /**
     * Week 7, previous week 6, year 2030, an empty bowl_url, and three addresses.
     */
    private val configuration = """"configuration": {"current": {"big_week": "7", "big_prev_week": "6",
        "big_year": "2030", "tv_url": "http://nationalchamps.net/tv.htm", "bowl_url": "",
        "rankings_url": "http://www.espn.com/poll", "cfp_url": "http://www.ncaa.com/cfp"}}"""

    @Test
    fun drawerOpensEveryScreenUnderItsTitle() {
        val activity = AppDriver.start(tmp.newFolder(), database("{$configuration}"))
        val screens = listOf(
            "Go Iowa Awesome" to GIAFragment::class, "Hawk Nation" to HNFragment::class,
            "Sports Illustrated" to SIFragment::class, "The Gazette" to GazetteFragment::class,
            "Black Heart Gold Pants" to BHGPFragment::class, "Scores" to ScoresFragment::class,
            "Big Ten Scores" to BigScoresFragment::class, "Standings" to StandingsFragment::class,
            "Rankings" to RankingsFragment::class, "CFP Rankings" to CfpRankingsFragment::class,
            "Results" to PastResultsFragment::class, "Schedule" to FutureSchedulesFragment::class,
            "Roster" to RosterFragment::class, "Two-Deep" to TwoDeepFragment::class,
            "Hawkeyes in the NFL" to NFLFragment::class, "TV Guide" to TVFragment::class,
            "Bowl History" to BowlFragment::class
        )
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // The menu holds the 17 screen titles in this order, then "Colour scheme" last.
        assertEquals(screens.map { it.first } + "Colour scheme", (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // On a fresh start, the content frame holds GIAFragment before any pick.
        assertEquals(GIAFragment::class, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!::class)
        // The channel must exist after onCreate, because the test SDK is at least API 26.
        assertNotNull(activity.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(activity.getString(R.string.default_notification_channel_id)))

        for ((title, screen) in screens) {
            AppDriver.pick(activity, title)
            assertEquals(screen, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!::class)
            // Results and Schedule show the seasons the configuration names.
            val expected = mapOf("Results" to "2030 Results", "Schedule" to "2031 Schedule")[title] ?: title
            assertEquals(expected, activity.supportActionBar!!.title)
        }
        // Checked after every screen has been visited: sBigWeek is the configured week, iBigTab
        // equals the configured previous week, and sTVURL is the configured tv_url.
        assertEquals("7", activity.sBigWeek)
        assertEquals(6, activity.iBigTab)
        assertEquals("http://nationalchamps.net/tv.htm", activity.sTVURL)
    }

    @Test
    fun screensOpenWhenTheConfigurationCannotBeRead() {
        // "not json" cannot be read as a database, yet a pick made afterwards still opens its
        // screen.
        val activity = AppDriver.start(tmp.newFolder(), database("not json"))
        AppDriver.pick(activity, "Roster")
        assertEquals(RosterFragment::class, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!::class)
        // Nothing was read, so the year stays "".
        assertEquals("", activity.sBigYear)
    }

    @Test
    fun colourSwitchRedrawsTheScreenAndIsKept() {
        // Two rows give one light background and one dark background.
        val rows = """"rosterv4": {"1": {"NUMBER": "2", "NAME": "A"}, "2": {"NUMBER": "7", "NAME": "B"}}"""
        val db = database("{$configuration, $rows}")
        val activity = AppDriver.start(tmp.newFolder(), db)
        AppDriver.pick(activity, "Roster")
        // The default scheme "1" gives yellow, then black.
        assertEquals(listOf(R.color.yellow, R.color.black), rowBackgrounds(activity))

        // Picking the colour item keeps the Roster screen and switches the light rows to white.
        AppDriver.pick(activity, "Colour scheme")
        assertEquals(RosterFragment::class, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!::class)
        assertEquals(listOf(R.color.white, R.color.black), rowBackgrounds(activity))
        // The scheme is kept for the next start.
        assertEquals("2", AppDriver.start(tmp.newFolder(), db).mVisionColors)
    }

    // The colour resource behind each roster row's number cell.
    private fun rowBackgrounds(activity: MainActivity): List<Int> {
        val list = activity.findViewById<RecyclerView>(R.id.listview_roster)
        // Maps each row's colour int back to its resource id. first() throws if the colour is none
        // of the three, which fails the test.
        return (0 until list.childCount).map { row ->
            val color = (list.getChildAt(row).findViewById<TextView>(R.id.list_item_number_textview).background as ColorDrawable).color
            listOf(R.color.yellow, R.color.black, R.color.white).first { activity.getColor(it) == color }
        }
    }
}
