/*
 * Checks the screens fed by the database: Results, Schedule, Roster, Two-Deep and Hawkeyes in the
 * NFL. Each test writes a JSON database made of a fixed configuration plus its own node. It starts
 * the app through AppDriver with an empty sites folder, picks the screen's drawer title, and
 * compares the lines AppDriver reads back. Two tests also reach into the RecyclerView, to check
 * row colours and rebinding after the view is made again.
 */
package com.solmera.hawkeye.football

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screens that read the database: results, schedule, roster, two-deep and NFL, each with the
 * rows of its node in key order.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseScreensTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The configuration sets big_year to 2030 plus the three last-update texts. The screen's node
     * is appended after it inside the same JSON object.
     */
    private fun show(title: String, nodes: String): List<String> {
        val database = tmp.newFile().apply {
            writeText("""{"configuration": {"current": {"big_year": "2030", "roster_last_update": "Roster of May",
                "twodeep_last_update": "Two-deep of May", "nfl_last_update": "NFL of May"}}, $nodes}""")
        }
        // Kept in the field so that tests can inspect the list views after show returns.
        activity = AppDriver.start(tmp.newFolder(), database)
        AppDriver.pick(activity, title)
        // The start screen's feed is not served here, so its snackbar may still show.
        return AppDriver.shown(activity).filter { it != "An error has occurred. Please retry" }
    }

    private lateinit var activity: MainActivity

    /**
     * The keys are written out of order. Read back as "0", "2", "10", "x", they give the header
     * first, then Sep 1, Nov 8 and Dec 1.
     */
    @Test
    fun resultsOfTheSeasonInKeyOrder() {
        // Integer keys come first in numeric order, then the others in string order.
        val shown = show("Results", """"2030": {
            "x": {"date": "Dec 1", "home": "no", "opponent": "Bowl foe", "tv": "ABC", "record": "10-3"},
            "10": {"date": "Nov 8", "home": "yes", "opponent": "Ten", "tv": "BTN", "record": "9-2"},
            "2": {"date": "Sep 1", "home": "no", "opponent": "Two", "tv": "FOX", "record": "1-0"},
            "0": {"date": "DATE", "home": "header", "opponent": "OPPONENT", "tv": "TV", "record": "RESULT"}}""")
        // home "no" shows as "at" and "yes" as "vs". The header row shows spaces in the home cell.
        assertEquals(listOf("Title: 2030 Results", "DATE |    | OPPONENT | TV | RESULT", "Sep 1 | at | Two | FOX | 1-0",
            "Nov 8 | vs | Ten | BTN | 9-2", "Dec 1 | at | Bowl foe | ABC | 10-3"), shown)
        // Rows alternate yellow and black.
        val list = activity.findViewById<RecyclerView>(R.id.listview_results)
        // Only the first two rows are read, which is enough to see one light and one dark row.
        val colors = (0 until 2).map {
            (list.getChildAt(it).findViewById<TextView>(R.id.list_item_date_textview).background as ColorDrawable).color
        }
        // Under the default scheme "1", row 0 is yellow and row 1 is black.
        assertEquals(listOf(activity.getColor(R.color.yellow), activity.getColor(R.color.black)), colors)
    }

    @Test
    fun scheduleOfTheNextSeason() {
        // The node is "2031" because Schedule reads big_year 2030 plus one. The second game has no
        // "home" and shows "at".
        val shown = show("Schedule", """"2031": {"1": {"date": "Sep 5", "home": "yes", "opponent": "Ball State"},
            "2": {"date": "Sep 12", "opponent": "Wisconsin"}}""")
        assertEquals(listOf("Title: 2031 Schedule", "Sep 5 | vs | Ball State", "Sep 12 | at | Wisconsin"), shown)
    }

    @Test
    fun rosterWithMeasurementsAndLastUpdate() {
        val shown = show("Roster", """"rosterv4": {"1": {"NUMBER": "2", "NAME": "Cal Mercer", "POSITION": "QB",
            "CLASS": "JR", "HEIGHT": "6-3", "WEIGHT": "218", "HOMETOWN": "Ames", "HIGHSCHOOL": "North HS"}}""")
        // Height and weight are joined as "6-3/218", and the roster's last-update text sits above
        // the rows.
        assertEquals(listOf("Title: Roster", "Roster of May", "2 | Cal Mercer | QB | JR | 6-3/218 | Ames | North HS"), shown)
    }

    @Test
    fun twoDeepWithLastUpdate() {
        val shown = show("Two-Deep", """"twodeepv3": {"1": {"POSITION": "QB", "NUMBER": "2", "NAME": "Cal Mercer",
            "CLASS": "JR", "HEIGHT": "6-3", "WEIGHT": "218", "HOMETOWN": "Ames", "HIGHSCHOOL": "North HS"},
            "2": {"POSITION": "RB", "NUMBER": "7", "NAME": "No Height", "WEIGHT": "205"},
            "3": {"POSITION": "RB", "NUMBER": "8", "NAME": "Empty Height", "HEIGHT": "", "WEIGHT": "200"}}""")
        // Both a missing height and an empty height leave the class, measurements, hometown and
        // high school cells empty, even though a weight is given.
        assertEquals(listOf("Title: Two-Deep", "Two-deep of May", "QB | 2 | Cal Mercer | JR | 6-3/218 | Ames | North HS",
            "RB | 7 | No Height |  |  |  | ", "RB | 8 | Empty Height |  |  |  | "), shown)

        // A row without a height empties the measurements a recycled row left in the view.
        val list = activity.findViewById<RecyclerView>(R.id.listview_twodeep)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as FirebaseRecyclerAdapter<*, RecyclerView.ViewHolder>
        // One holder is bound to row 0, which has measurements, and then to row 1 or row 2. This
        // shows that the second bind clears the text the first one left.
        val holder = adapter.createViewHolder(list, 0)
        val measurements = holder.itemView.findViewById<TextView>(R.id.list_item_measurements_textview)
        for (row in listOf(1, 2)) {
            adapter.bindViewHolder(holder, 0)
            adapter.bindViewHolder(holder, row)
            assertEquals("", measurements.text.toString())
        }

        // When the view is made again for the same screen, the old lists stop listening.
        val fragments = activity.supportFragmentManager
        val screen = fragments.findFragmentById(R.id.content_frame)!!
        // Detaching and attaching the fragment destroys and re-creates its view, which builds new
        // adapters.
        fragments.beginTransaction().detach(screen).commitNow()
        fragments.beginTransaction().attach(screen).commitNow()
        // The adapter captured before the detach must no longer be listening.
        assertFalse(adapter.snapshots.isListening)
        AppDriver.waitLoaded(activity)
        // After the reload the screen shows the same lines as before.
        assertEquals(shown, AppDriver.shown(activity).filter { it != "An error has occurred. Please retry" })
    }

    @Test
    fun nflPlayersWithLastUpdate() {
        val shown = show("Hawkeyes in the NFL", """"nfl": {"1": {"number": "52", "player": "Gus Lind", "pos": "LB",
            "team": "Packers", "draft": "2022 Rd 3"}}""")
        // The NFL row shows number, player, position, team and draft, under the NFL last-update
        // text.
        assertEquals(listOf("Title: Hawkeyes in the NFL", "NFL of May", "52 | Gus Lind | LB | Packers | 2022 Rd 3"), shown)
    }
}
