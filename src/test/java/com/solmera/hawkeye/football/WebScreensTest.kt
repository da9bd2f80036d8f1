/*
 * Opens each web-backed screen from the drawer under Robolectric and checks what it shows, after
 * writing the source pages into a sites folder keyed by URL. database builds a configuration file
 * per call: the week sets which Big Ten tab is selected, and bowlUrl switches the TV guide to its
 * bowl page. startOn starts the app with that file and then picks a screen. Results are read from
 * list adapters, from the tab widget or from the HTML last loaded into the WebView. Several tests
 * write a new page over an earlier one and pick the screen again, which exercises refresh and
 * failure rows.
 */
package com.solmera.hawkeye.football

import android.webkit.WebView
import android.widget.ListView
import android.widget.TabWidget
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web screens, each picked from the drawer and fed pages written here: Scores (grouping,
 * star and school rules, refresh, failure rows), Big Ten Scores (week tabs, scoreboard page,
 * colour scheme), Standings, Rankings (rows, trend, footer, header, failure rows), CFP Rankings,
 * TV Guide (regular and bowl pages) and Bowl History.
 */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * Each test gets its own folder; database() adds a new file to it on every call.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Lazy because the rule creates its root only when the test starts; calling newFolder while
     * the class is being constructed would fail.
     */
    private val sites by lazy { tmp.newFolder("sites") }

    /**
     * bigWeek picks the selected Big Ten tab: 14 adds a Week 14 tab and 15 adds a Post tab.
     * Passing BOWLS as bowlUrl makes the TV guide show the bowl table.
     */
    private fun database(bigWeek: String = "5", bowlUrl: String = ""): File = tmp.newFile().apply {
        writeText("""{"configuration": {"current": {"big_week": "$bigWeek", "big_prev_week": "4",
            "big_year": "2025", "tv_url": "$TV", "bowl_url": "$bowlUrl", "rankings_url": "$RANKS",
            "cfp_url": "$CFP", "rank_week": "Poll Week 5"}}}""")
    }

    private fun page(url: String, body: String) = AppDriver.page(sites, url, body)

    /**
     * Starts the app with the given configuration, then picks the titled screen from the drawer.
     */
    private fun startOn(title: String, db: File = database()): MainActivity =
        AppDriver.start(sites, db).also { AppDriver.pick(it, title) }

    /**
     * Copies an adapter's items into a list; the unchecked cast fails only where an item is used
     * as T.
     */
    private fun <T> items(adapter: android.widget.Adapter): List<T> =
        (0 until adapter.count).map { @Suppress("UNCHECKED_CAST") (adapter.getItem(it) as T) }

    /**
     * Score text of every row of the scores list, header row included.
     */
    private fun scores(activity: MainActivity) =
        items<ScoresFragment.BBS>(activity.findViewById<ListView>(R.id.listview_scores).adapter).map { it.score }

    /**
     * Data from the WebView's last loadDataWithBaseURL call, where the web screens tested here put
     * their HTML.
     */
    private fun web(activity: MainActivity): String =
        shadowOf(activity.findViewById<WebView>(R.id.webPage)).lastLoadDataWithBaseURL.data

    /**
     * The fragment in content_frame, cast to the screen type the caller expects.
     */
    private inline fun <reified T> fragment(activity: MainActivity): T =
        activity.supportFragmentManager.findFragmentById(R.id.content_frame) as T

    /**
     * Builds an ampersand-joined body: a delay key, then for line n a left key carrying the
     * URL-encoded line and a url key, then a loaded flag; one line gives
     * ncf_s_delay=120&ncf_s_left1=…&ncf_s_url1=x&ncf_s_loaded=true&.
     */
    private fun bottomline(vararg lines: String) = "ncf_s_delay=120&" + lines.withIndex().joinToString("&") {
        "ncf_s_left${it.index + 1}=" + URLEncoder.encode(it.value, "UTF-8") + "&ncf_s_url${it.index + 1}=x"
    } + "&ncf_s_loaded=true&"

    @Test
    fun scoresPutBigTenThenRankedThenTheRestWithStars() {
        // Lines are out of order; a caret marks a team to be starred, and a parenthesised number
        // marks a ranked team.
        page(SCORES, bottomline(
            "Kent State 14   ^Akron 21 (FINAL)",
            "(7) Georgia 31   Auburn 17 (FINAL)",
            "^Iowa 24   Nebraska 17 (FINAL)",
            "(9) Iowa State 27   Arizona 20 (FINAL)",
            "Eastern Michigan 10   Toledo 7 (FINAL)",
            "^Ohio State 38   Toledo 10 (FINAL)",
            "Temple 3   ^Penn State 42 (FINAL)"))
        val activity = startOn("Scores")
        // Expected order is the header row, then Big Ten games in their given order, then ranked
        // games, then the rest, with each caret turned into a star. Grouping goes by school and
        // not by caret: the first line keeps its star but sits with the unranked games.
        assertEquals(listOf("ESPN BottomLine",
            "\u2605Iowa 24   Nebraska 17 (FINAL)",
            "\u2605Ohio State 38   Toledo 10 (FINAL)",
            "Temple 3   \u2605Penn State 42 (FINAL)",
            "(7) Georgia 31   Auburn 17 (FINAL)",
            "(9) Iowa State 27   Arizona 20 (FINAL)",
            "Kent State 14   \u2605Akron 21 (FINAL)",
            "Eastern Michigan 10   Toledo 7 (FINAL)"), scores(activity))
    }

    @Test
    fun scoresRefreshFetchesAgainAndReadsShortKeys() {
        page(SCORES, bottomline("Tulsa 13   Memphis 28 (FINAL)"))
        val activity = startOn("Scores")
        assertEquals(listOf("ESPN BottomLine", "Tulsa 13   Memphis 28 (FINAL)"), scores(activity))

        fun refresh() {
            // Triggers the options-menu refresh, then waits until the new list is loaded.
            shadowOf(activity).clickMenuItem(R.id.action_refresh)
            AppDriver.waitLoaded(activity)
        }
        page(SCORES, bottomline("^Iowa 31   Minnesota 14 (FINAL)"))
        refresh()
        assertEquals(listOf("ESPN BottomLine", "\u2605Iowa 31   Minnesota 14 (FINAL)"), scores(activity))

        // A key shorter than ten characters is no score line, and the others are still read.
        page(SCORES, "ncf_s=1&" + bottomline("Tulsa 13   Memphis 28 (FINAL)") + "short=1")
        refresh()
        assertEquals(listOf("ESPN BottomLine", "Tulsa 13   Memphis 28 (FINAL)"), scores(activity))
    }

    @Test
    fun scoresWithoutTheirPageShowNoDataConnection() {
        // The scores host is not served, so the request fails with an IOException.
        assertEquals(listOf("ESPN BottomLine", "NO DATA CONNECTION"), scores(startOn("Scores")))
    }

    @Test
    fun bigTenScoresShowTheWeekTabsAndTheScoreboardInTheColourScheme() {
        // Week 5 from the configuration becomes 05 in the URL. Only text inside
        // gamePod_content-division divs is kept, so "Outside" is dropped.
        page("https://www.ncaa.com/scoreboard/football/fbs/2025/05/big-ten", """<html><body>
            <p>Outside</p>
            <div class="gamePod_content-division"><a href="/schools/iowa">Iowa</a> 24</div>
            <div class="gamePod_content-division"><a href="/schools/purdue">Purdue</a> 14</div>
            </body></html>""")
        val activity = startOn("Big Ten Scores")
        val tabs = activity.findViewById<TabWidget>(android.R.id.tabs)
        // Each tab's title is the joined text of its tab view.
        val titles = (0 until tabs.tabCount).map { AppDriver.texts(tabs.getChildTabViewAt(it)).joinToString() }
        assertEquals((1..13).map { "Week $it" }, titles)
        // Index 4 is Week 5, the configured big_week.
        assertTrue(tabs.getChildTabViewAt(4).isSelected)
        val end = activity.getString(R.string.B1Ghtmlend)
        // Expected page is the start resource, then the divisions' texts with their tags stripped,
        // then the end resource.
        assertEquals(activity.getString(R.string.B1Ghtmlstart) + "Iowa 24Purdue 14" + end, web(activity))

        // Picking the colour scheme item reloads with the white start resource; the end stays the
        // same.
        AppDriver.pick(activity, "Colour scheme")
        assertEquals(activity.getString(R.string.B1GhtmlstartWhite) + "Iowa 24Purdue 14" + end, web(activity))
    }

    @Test
    fun bigTenScoresAddWeek14OrPostTab() {
        // Week 14 maps to path 14 and week 15 to path P; either way there are 14 tabs and the last
        // one is selected.
        for ((week, tab, path) in listOf(Triple("14", "Week 14", "14"), Triple("15", "Post", "P"))) {
            page("https://www.ncaa.com/scoreboard/football/fbs/2025/$path/big-ten",
                "<div class=\"gamePod_content-division\">Scores of $tab</div>")
            val activity = startOn("Big Ten Scores", database(bigWeek = week))
            val tabs = activity.findViewById<TabWidget>(android.R.id.tabs)
            assertEquals(14, tabs.tabCount)
            assertEquals(tab, AppDriver.texts(tabs.getChildTabViewAt(13)).joinToString())
            assertTrue(tabs.getChildTabViewAt(13).isSelected)
            assertTrue(web(activity).contains("Scores of $tab"))
        }
    }

    @Test
    fun standingsListEastThenWestWithOverallPoints() {
        val teams = (1..9).map { "Team$it" }
        // Nine teams, each with a name cell and thirteen numbers, so fourteen cells; points for
        // and against rise with the index, so Team1 has 190 and 61. The closing row has another
        // class and a single cell, and no team "Other" is expected.
        page(STANDINGS, "<table>" + teams.withIndex().joinToString("") { (i, t) ->
            "<tr class=\"TableBase-bodyTr   \"><td><span class=\"TeamName\">$t</span> X</td>" +
                listOf(2, 0, 72, 30, 5, 0, 190 + i, 61 + i, "W5", 3, 0, 2, 0).joinToString("") { "<td>$it</td>" } + "</tr>"
        } + "<tr class=\"TableBase-bodyTr extra\"><td>Other</td></tr></table>")
        val activity = startOn("Standings")
        val list = activity.findViewById<ListView>(R.id.listview_standings)
        val adapter = fragment<StandingsFragment>(activity).mBBSAdapter
        // The first seven teams are East and the rest West, with an empty row between the groups;
        // the name comes from the TeamName span without the trailing X.
        assertEquals(listOf("EAST") + teams.take(7) + listOf("", "WEST") + teams.drop(7),
            items<StandingsFragment.BBS>(adapter).map { it.team })
        // The ListView's adapter counts one more item than the fragment's, from a header or footer
        // view added to the list.
        assertEquals(adapter.count + 1, list.adapter.count)
        val row = adapter.getView(1, null, list)
        // For row 1 (Team1), the seventh and eighth numbers, 190 and 61, are points for and
        // against, and 2-0 joins the first two numbers.
        assertEquals("190", row.findViewById<TextView>(R.id.list_item_pf_textview).text.toString())
        assertEquals("61", row.findViewById<TextView>(R.id.list_item_pa_textview).text.toString())
        assertEquals("2-0", row.findViewById<TextView>(R.id.list_item_big_textview).text.toString())

        // A row with fewer than fourteen cells shows the error row alone.
        page(STANDINGS, "<table><tr class=\"TableBase-bodyTr   \"><td>Team1</td><td>2</td></tr></table>")
        // Picking the screen again loads the page just written.
        AppDriver.pick(activity, "Standings")
        assertEquals(listOf("ERROR"), items<StandingsFragment.BBS>(fragment<StandingsFragment>(activity).mBBSAdapter).map { it.team })
    }

    /**
     * Seven cells: rank; a cell with logo, short-name and team spans; record; points of 1600 minus
     * the rank; trend; last game; next game.
     */
    private fun rankRow(rank: Int, team: String, trendClass: String = "trend", trend: String = "-") =
        "<tr><td>$rank</td><td><span><img src=\"l.png\"></span><span>AB</span><span>$team</span></td>" +
            "<td>5-0</td><td>${1600 - rank}</td><td class=\"$trendClass\">$trend</td><td>W 38-10</td><td>vs MSU</td></tr>"

    @Test
    fun rankingsReadTheTopTwentyFiveWithTrendFooterAndHeader() {
        // The expected rows never contain Coaches One, so the first table is skipped. Rows come
        // from the table with the th header; the six-cell row gives no entry, and of the 26 team
        // rows only 25 are kept.
        page(RANKS, "<table>${rankRow(1, "Coaches One")}</table><table><tr><th>RK</th></tr>" +
            rankRow(1, "Ohio State", "trend positive", "1") + rankRow(2, "Georgia", "trend negative", "2") +
            "<tr><td>x</td><td>six cells</td><td></td><td></td><td></td><td></td></tr>" +
            (3..26).joinToString("") { rankRow(it, "Team$it") } +
            "</table><div class=\"TableDetails\">Others receiving votes: Iowa 112</div>")
        val activity = startOn("Rankings")
        val adapter = fragment<RankingsFragment>(activity).mBBRAdapter
        val rows = items<RankingsFragment.BBR>(adapter)
        assertEquals(26, rows.size)
        assertEquals(listOf("RK", "1", "2", "3"), rows.take(4).map { it.usarank })
        assertEquals(listOf("TEAM", "Ohio State", "Georgia", "Team3"), rows.take(4).map { it.usateam })
        // The trend class sets the sign: positive gives +1, negative gives -2, and plain trend
        // keeps its text "-".
        assertEquals(listOf("+1", "-2", "-"), rows.subList(1, 4).map { it.usatrend })
        assertEquals("Team25", rows.last().usateam)
        adapter.getView(rows.size - 1, null, activity.findViewById<ListView>(R.id.listview_rankings))
        assertEquals("Others receiving votes: Iowa 112",
            activity.findViewById<TextView>(R.id.footer_usatherest_textview).text.toString())
        // The header list shows rank_week from the configuration.
        assertEquals(listOf("Poll Week 5"),
            AppDriver.texts(activity.findViewById<RecyclerView>(R.id.listview_rankings_header)))
    }

    @Test
    fun rankingsShowOneFailureRow() {
        // The page has a single table, and a single ERROR row shows.
        page(RANKS, "<table>${rankRow(1, "Ohio State")}</table>")
        val activity = startOn("Rankings")
        fun only() = items<RankingsFragment.BBR>(fragment<RankingsFragment>(activity).mBBRAdapter).map { it.usateam }
        assertEquals(listOf("ERROR"), only())

        // Still one table, now with seven empty-valued cells and a footer div; the result is still
        // a single ERROR row.
        page(RANKS, "<table><tr><td>1</td><td><span>OSU</span> Ohio State</td><td></td><td></td>" +
            "<td></td><td></td><td></td></tr></table><div class=\"TableDetails\">votes</div>")
        AppDriver.pick(activity, "Rankings")
        assertEquals(listOf("ERROR"), only())

        // Files sit under sites by host and path, so deleting this one makes the request fail and
        // gives NO DATA CONNECTION instead of ERROR.
        File(sites, "www.espn.com/rankings/5").delete()
        AppDriver.pick(activity, "Rankings")
        assertEquals(listOf("NO DATA CONNECTION"), only())
    }

    @Test
    fun cfpRankingsReadTheFirstStickyTable() {
        // Only the first table whose class is exactly sticky is read. The header row reads RK,
        // TEAM, RECORD whatever the thead says, and the colspan row and the two-cell row give no
        // entries.
        page(CFP, """<table class="sticky wide"><tr><td>9</td><td>Wrong</td><td>0-9</td></tr></table>
            <table class="sticky"><thead><tr><th>RANK</th><th>SCHOOL</th><th>RECORD</th></tr></thead>
            <tr><td>1</td><td>Ohio State</td><td>10-0</td></tr><tr><td colspan="3">Tied</td></tr>
            <tr><td>2</td><td>Iowa</td><td>9-1</td></tr><tr><td>Note</td><td>two cells</td></tr></table>
            <table class="sticky"><tr><td>3</td><td>Later</td><td>8-2</td></tr></table>""")
        val activity = startOn("CFP Rankings")
        val rows = items<CfpRankingsFragment.BBR>(fragment<CfpRankingsFragment>(activity).mBBRAdapter)
        assertEquals(listOf("RK TEAM RECORD", "1 Ohio State 10-0", "2 Iowa 9-1"),
            rows.map { "${it.usarank} ${it.usateam} ${it.usarecord}" })
    }

    @Test
    fun tvGuideShowsTheRegularOrTheBowlTable() {
        // Format string in which %% gives a literal percent and the two %d set cellspacing and
        // cellpadding; this test uses 5 for regular tables and 7 for bowl tables.
        val table = "<table width=\"100%%\" border=\"0\" cellspacing=\"%d\" cellpadding=\"%d\"><tr><td>%s</td></tr></table>"
        // The first table is a header. The second has a relative team link, expected to be made
        // absolute on the guide's host, and a root-relative link that is kept as it is.
        page(TV, table.format(5, 5, "Header") +
            table.format(5, 5, "<a href=\"../../NCAA_Football/teams/iowa.htm\">Iowa</a> at Wisconsin" +
                " <a href=\"/NCAA_Football/tv/espn.htm\">ESPN</a>"))
        page(BOWLS, table.format(7, 7, "Rose Bowl: Iowa vs Oregon") + table.format(7, 7, "Later bowls"))
        val regular = web(startOn("TV Guide"))
        assertTrue(regular, regular.contains("<a href=\"http://nationalchamps.net/NCAA_Football/teams/iowa.htm\">Iowa</a> at Wisconsin"))
        assertTrue(regular, regular.contains("<a href=\"/NCAA_Football/tv/espn.htm\">ESPN</a>"))
        // The header table's text and all table tags are left out of the shown HTML.
        assertFalse(regular, regular.contains("Header") || regular.contains("<table"))

        // With bowlUrl set, only the first bowl table's contents are shown.
        val bowl = web(startOn("TV Guide", database(bowlUrl = BOWLS)))
        assertTrue(bowl, bowl.contains("Rose Bowl: Iowa vs Oregon"))
        assertFalse(bowl, bowl.contains("Later bowls"))
    }

    @Test
    fun bowlHistoryShowsTheFourthWikitableWithoutImagesOrLinks() {
        val table = { text: String -> "<table class=\"wikitable\"><tr><td>$text</td></tr></table>" }
        // Four tables have the class exactly wikitable; the sortable one does not count, so the
        // fourth is the one holding the img and link.
        page("https://en.wikipedia.org/wiki/Iowa_Hawkeyes_football", table("One") + table("Two") +
            "<table class=\"wikitable sortable\"><tr><td>Sortable</td></tr></table>" + table("Three") +
            table("<img src=\"//x/citrus.png\"><a href=\"/wiki/Citrus_Bowl\">Citrus Bowl</a> W 27-10") + table("Five"))
        val activity = startOn("Bowl History")
        val shown = web(activity)
        assertTrue(shown, shown.startsWith(activity.getString(R.string.ESPNhtmlsource)))
        assertTrue(shown, shown.endsWith(activity.getString(R.string.ESPNhtmlend)))
        // The image is removed and the link is replaced by its text.
        assertTrue(shown, shown.contains("<td>Citrus Bowl W 27-10</td>"))
        assertFalse(shown, listOf("<img", "<a", "Three", "Five", "Sortable").any { it in shown })

        // A page with fewer than four such tables shows ERROR.
        page("https://en.wikipedia.org/wiki/Iowa_Hawkeyes_football", table("One") + table("Two"))
        // Only two tables now, fewer than four, so the web view gets ERROR in place of a page.
        AppDriver.pick(activity, "Bowl History")
        assertEquals("ERROR", web(activity))
    }

    @Test
    fun leavingWebScreensWhileTheyLoadEndsNothing() {
        // Empty pages on these hosts; inside hang their loads do not finish while the screens are
        // switched.
        for (url in listOf("https://www.ncaa.com/", TV, "https://en.wikipedia.org/")) page(url, "")
        val activity = AppDriver.start(sites, database())
        // Throwables that escape while the block runs are collected; the test expects none.
        val thrown = AppDriver.uncaught {
            AppDriver.hang().use {
                // Each screen is left at once for the next one, ending on Roster.
                for (title in listOf("Big Ten Scores", "TV Guide", "Bowl History", "Roster")) AppDriver.select(activity, title)
            }
            // The loads now fail, each on a screen that has gone.
            repeat(30) {
                // Thirty rounds of 100 ms give the failing loads about three seconds of real time,
                // and idling the main looper each round runs whatever they post.
                Thread.sleep(100)
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf<Throwable>(), thrown)
        assertEquals("Title: Roster", AppDriver.shown(activity).first())
    }

    /**
     * Source URLs shared by the tests; TV, RANKS and CFP also go into the configuration written by
     * database().
     */
    companion object {
        const val SCORES = "http://sports.espn.go.com/ncf/bottomline/scores"
        const val STANDINGS = "https://www.cbssports.com/college-football/standings/conference/FBS/BIG10/"
        const val RANKS = "http://www.espn.com/rankings/5"
        const val CFP = "http://www.ncaa.com/rankings/cfp"
        const val TV = "http://nationalchamps.net/NCAA_Football/tv_guide.htm"
        const val BOWLS = "http://nationalchamps.net/NCAA_Football/bowls.htm"
    }
}
