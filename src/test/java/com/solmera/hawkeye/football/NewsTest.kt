/*
 * Drives the app's news screens under Robolectric against feed and article pages written into a
 * temporary sites folder, then reads back the RecyclerView adapter's articles and the texts of its
 * first row. Each test writes its pages before starting the activity, because the start screen
 * loads its feed at once. setUp gives every test a fresh sites folder and a database file, whose
 * path reaches the app through the database system property. Helpers build RSS items with noon-UTC
 * dates and Atom entries, and call the swipe layout's private listener to pull down as a user
 * would. Other tests run the fetch and parse Callables on an executor, and the view model's date
 * rule, directly.
 */
package com.solmera.hawkeye.football

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import web.SitesServer

/**
 * News screens: the RSS lists (start screen, Hawk Nation, Sports Illustrated) with their 12-item
 * cap, decoded titles, dates and images taken from article pages; the two merged Gazette feeds;
 * the Atom list (8 entries, 63-character titles); pull-to-refresh; the error snackbar; the
 * no-network dialog; the Callable fetch/parse pair; and the date rule's rejection branch.
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * TemporaryFolder makes a new directory for each test and deletes it afterwards, so pages
     * written in one test never reach another.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Root that holds the served pages, filled in each test before the activity starts.
     */
    private lateinit var sites: File
    /**
     * JSON configuration the app reads when it starts, written fresh in setUp.
     */
    private lateinit var database: File

    /**
     * The start screen loads this feed, so nearly every test serves a page here even when another
     * screen is under test.
     */
    private val gia = "http://www.goiowaawesome.com/rss.xml"
    /**
     * Atom feed behind the Black Heart Gold Pants drawer entry.
     */
    private val bhgp = "https://www.blackheartgoldpants.com/rss/current/"
    /**
     * Snackbar text that snackbarShown looks for; it has to match the app's message exactly.
     */
    private val error = "An error has occurred. Please retry"

    @Before
    fun setUp() {
        sites = tmp.newFolder("sites")
        // Only configuration/current is written, holding week, previous week, year and the screen
        // URLs.
        database = tmp.newFile("database.json").apply {
            writeText("""{"configuration": {"current": {"big_week": "5", "big_prev_week": "4", "big_year": "2025",
                "tv_url": "", "bowl_url": "", "rankings_url": "", "cfp_url": ""}}}""")
        }
    }

    // An RSS date of September <day> 2025 at noon UTC, so every time zone keeps the day.
    private fun rfc(day: Int) =
        DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH).format(LocalDate.of(2025, 9, day)) +
            " 12:00:00 +0000"

    /**
     * With image set, a media:thumbnail is added whose URL is the link plus .jpg, which the tests
     * expect back as the article's image; for story 4 that gives $site/4.jpg.
     */
    private fun item(title: String, date: String, link: String, image: Boolean = true) =
        "<item><title>$title</title><link>$link</link><pubDate>$date</pubDate><dc:creator>Ann Writer</dc:creator>" +
            (if (image) "<media:thumbnail url=\"$link.jpg\"/>" else "") + "</item>\n"

    /**
     * The channel declares the dc and media namespaces that the item tags use; with no items it is
     * still a valid, empty feed.
     */
    private fun rss(vararg items: String) =
        """<?xml version="1.0" encoding="UTF-8"?>
        <rss version="2.0" xmlns:dc="http://purl.org/dc/elements/1.1/" xmlns:media="http://search.yahoo.com/mrss/">
        <channel><title>Feed</title><link>http://feed.example/</link>
        ${items.joinToString("")}</channel></rss>"""

    // An Atom entry with its author last, as the parser completes an entry on the author.
    private fun entry(title: String, day: Int) =
        """<entry><title>$title</title><link rel="alternate" href="https://www.blackheartgoldpants.com/a$day"/>
        <id>https://www.blackheartgoldpants.com/s/$day</id><updated>2025-09-${"%02d".format(day)}T22:30:00-05:00</updated>
        <content type="html">&lt;p&gt;&lt;img src="https://www.blackheartgoldpants.com/i$day.jpg"&gt;Body $day&lt;/p&gt;</content>
        <author><name>Sam Blogger</name></author></entry>"""

    /**
     * The feed's own title, updated date and author come before the entries; the tests expect
     * their lists to start with the first entry, so this author block yields no article.
     */
    private fun atom(vararg entries: String) =
        """<?xml version="1.0" encoding="UTF-8"?><feed xmlns="http://www.w3.org/2005/Atom">
        <title>Atom</title><updated>2025-10-01T00:00:00Z</updated><author><name>Staff</name></author>
        ${entries.joinToString("")}</feed>"""

    /**
     * Reads the adapter's list rather than the views, so items scrolled off screen still count.
     */
    private fun articles(activity: MainActivity): List<Article> =
        (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as RssAdapter).articles

    /**
     * Joins the texts of the first child with " | ", giving title, date and author in the order
     * the row shows them.
     */
    private fun firstRow(activity: MainActivity): String =
        AppDriver.texts(activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)).joinToString(" | ")

    /**
     * True while the error message is among the texts on screen.
     */
    private fun snackbarShown(activity: MainActivity) = error in AppDriver.shown(activity)

    // Pulls the list down, as a user's swipe does.
    private fun pullDown(activity: MainActivity) {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it and its
        // onRefresh is called, as the layout itself does at the end of a swipe.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun startScreenListsTwelveDecodedDatedItemsWithImagesFromArticlePages() {
        val site = "http://www.goiowaawesome.com/story"
        // Thirteen items are served and twelve are expected, which checks the cap; items 2 and 3
        // have no thumbnail, so their images must come from their article pages.
        val items = (1..13).map { n ->
            when (n) {
                // The title is escaped twice: XML parsing leaves &amp;, and the expected "Q & A"
                // shows that the app decodes it once more.
                1 -> item("Q &amp;amp; A", rfc(1), "$site/1")
                2 -> item("Story 2", rfc(2), "$site/2", image = false)
                3 -> item("Story 3", rfc(3), "$site/3", image = false)
                else -> item("Story $n", rfc(n), "$site/$n")
            }
        }
        AppDriver.page(sites, gia, rss(*items.toTypedArray()))
        // Story 2's page gives its image only in a picture source srcset with a 2x descriptor; the
        // expected image is that URL without the descriptor, not the img src.
        AppDriver.page(sites, "$site/2", """<html><body><picture><source srcset="http://img.example/two.jpg 2x">
            <img src="http://img.example/small.jpg"></picture></body></html>""")
        // Story 3's page carries its image in a main-image div.
        AppDriver.page(sites, "$site/3", """<html><body><div class="main-image"><img src="http://img.example/three.jpg">
            </div></body></html>""")

        val activity = AppDriver.start(sites, database)

        // The first text shown is the toolbar title.
        assertEquals("Title: Go Iowa Awesome", AppDriver.shown(activity).first())
        val shown = articles(activity)
        assertEquals(listOf("Q & A") + (2..12).map { "Story $it" }, shown.map { it.title })
        // Item 12's "Fri, 12 Sep 2025 12:00:00 +0000" shows as 2025 09 12; item 13 has been
        // dropped.
        assertEquals("2025 09 12", shown[11].pubDate)
        assertEquals("http://img.example/two.jpg", shown[1].image)
        assertEquals("http://img.example/three.jpg", shown[2].image)
        // Item 4 has a thumbnail, so its image is that thumbnail URL.
        assertEquals("$site/4.jpg", shown[3].image)
        assertEquals("Q & A | 2025 09 01 | Ann Writer", firstRow(activity))
    }

    @Test
    fun hawkNationAndSportsIllustratedListTheirOwnFeeds() {
        AppDriver.page(sites, gia, rss(item("Start story", rfc(1), "http://www.goiowaawesome.com/s")))
        AppDriver.page(sites, "https://hawkeyenation.com/feed", rss(item("Nation story", rfc(5), "https://hawkeyenation.com/n")))
        // This date has another form, "Fri, Sep 26, 2025 - 14:05", and must still show as 2025 09
        // 26.
        AppDriver.page(sites, "https://www.si.com/college/iowa/.rss/full/football",
            rss(item("SI story", "Fri, Sep 26, 2025 - 14:05", "https://www.si.com/s")))
        val activity = AppDriver.start(sites, database)

        AppDriver.pick(activity, "Hawk Nation")
        assertEquals("Title: Hawk Nation", AppDriver.shown(activity).first())
        assertEquals("Nation story | 2025 09 05 | Ann Writer", firstRow(activity))
        assertEquals(1, articles(activity).size)

        AppDriver.pick(activity, "Sports Illustrated")
        assertEquals("Title: Sports Illustrated", AppDriver.shown(activity).first())
        assertEquals("SI story | 2025 09 26 | Ann Writer", firstRow(activity))
        assertEquals(1, articles(activity).size)
    }

    @Test
    fun gazetteMergesItsTwoFeedsNewestFirst() {
        // Both merged feeds share this base and differ only in staffID; the test serves Doe and
        // Roe.
        val base = "http://www.thegazette.com/section?template=RSS&mime=xml&staffID="
        AppDriver.page(sites, gia, rss(item("Start story", rfc(1), "http://www.goiowaawesome.com/s")))
        AppDriver.page(sites, base + "Doe", rss(item("Doe old", rfc(10), "http://www.thegazette.com/d1"),
            item("Doe new", rfc(28), "http://www.thegazette.com/d2")))
        AppDriver.page(sites, base + "Roe", rss(item("Roe mid", rfc(20), "http://www.thegazette.com/r1")))
        val activity = AppDriver.start(sites, database)

        AppDriver.pick(activity, "The Gazette")

        assertEquals("Title: The Gazette", AppDriver.shown(activity).first())
        // Items from the two feeds interleave by date: 28, 20, then 10 September.
        assertEquals(listOf("Doe new", "Roe mid", "Doe old"), articles(activity).map { it.title })
        assertEquals("Doe new | 2025 09 28 | Ann Writer", firstRow(activity))
    }

    @Test
    fun atomScreenListsEightEntriesWithCutTitlesAndUpdatedDates() {
        // Sixty-nine characters; the expected title keeps the first 63, which is 60 A's followed
        // by BCD.
        val long = "A".repeat(60) + "BCDEFGHIJ"
        AppDriver.page(sites, gia, rss(item("Start story", rfc(1), "http://www.goiowaawesome.com/s")))
        // Nine entries are served and eight expected, so entry 9 is dropped.
        AppDriver.page(sites, bhgp, atom(entry(long, 1), *(2..9).map { entry("Entry $it", it) }.toTypedArray()))
        val activity = AppDriver.start(sites, database)

        AppDriver.pick(activity, "Black Heart Gold Pants")

        assertEquals("Title: Black Heart Gold Pants", AppDriver.shown(activity).first())
        val shown = articles(activity)
        assertEquals(listOf(long.take(63)) + (2..8).map { "Entry $it" }, shown.map { it.title })
        // Entry 8's updated value, 22:30 at -05:00 on 8 September, shows as 2025 09 08, although
        // in UTC that instant falls on the 9th.
        assertEquals("2025 09 08", shown[7].pubDate)
        assertEquals(long.take(63) + " | 2025 09 01 | Sam Blogger", firstRow(activity))
    }

    @Test
    fun pullingDownFetchesTheFeedAgain() {
        AppDriver.page(sites, gia, rss(item("Old story", rfc(1), "http://www.goiowaawesome.com/old")))
        val activity = AppDriver.start(sites, database)
        assertEquals(listOf("Old story"), articles(activity).map { it.title })

        // The feed is replaced after start, so only a new fetch can show these items.
        AppDriver.page(sites, gia, rss(item("New story", rfc(2), "http://www.goiowaawesome.com/new"),
            item("Newer story", rfc(3), "http://www.goiowaawesome.com/newer")))
        pullDown(activity)
        AppDriver.waitLoaded(activity)

        assertEquals(listOf("New story", "Newer story"), articles(activity).map { it.title })
        assertEquals("New story | 2025 09 02 | Ann Writer", firstRow(activity))
    }

    @Test
    fun pullingDownBeforeTheFirstListArrivesFetchesAgain() {
        // Every screen the loop visits gets an empty but valid feed, so each has a page to load.
        AppDriver.page(sites, gia, rss())
        AppDriver.page(sites, bhgp, atom())
        AppDriver.page(sites, "http://www.thegazette.com/section?template=RSS&mime=xml&staffID=Doe", rss())
        SitesServer.start(sites)
        // Inside hang the first loads are not answered, so each pull-down comes before any list
        // has arrived.
        AppDriver.hang().use {
            System.setProperty("database", database.path)
            // Built directly, not through AppDriver.start, which waits for the loaded list.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            for (title in listOf("Go Iowa Awesome", "The Gazette", "Black Heart Gold Pants")) {
                AppDriver.select(activity, title)
                pullDown(activity)
                // After the pull the spinner has to be on for each of the RSS, merged and Atom
                // screens.
                assertTrue(title, activity.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing)
            }
        }
    }

    @Test
    fun itemsWhoseImageCannotBeFoundStillShow() {
        val site = "http://www.goiowaawesome.com/story"
        // The first item has neither link nor thumbnail; the second links to a page that is not
        // served.
        AppDriver.page(sites, gia, rss("<item><title>No link</title><pubDate>${rfc(3)}</pubDate></item>",
            item("Page gone", rfc(2), "$site/gone", image = false), item("Story", rfc(1), "$site/1")))
        val activity = AppDriver.start(sites, database)
        assertEquals(listOf("No link", "Page gone", "Story"), articles(activity).map { it.title })
        // No link gives a null image, an article page that cannot be fetched gives an empty one,
        // and a thumbnail is used as it is.
        assertEquals(listOf(null, "", "$site/1.jpg"), articles(activity).map { it.image })
    }

    @Test
    fun aFailingFeedShowsTheErrorSnackbar() {
        File(sites, "www.goiowaawesome.com").mkdirs() // the host answers, but rss.xml is missing: 404
        // The entry's title is never closed, so this Atom body is not well-formed XML.
        AppDriver.page(sites, bhgp, "<?xml version=\"1.0\"?><feed><entry><title>Broken</entry></feed>")
        val activity = AppDriver.start(sites, database)
        assertTrue(snackbarShown(activity))
        assertEquals(0, articles(activity).size)

        // Let the first message time out, then open the screen whose feed is broken XML.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(snackbarShown(activity))
        AppDriver.pick(activity, "Black Heart Gold Pants")
        assertTrue(snackbarShown(activity))
        assertEquals(0, articles(activity).size)
    }

    @Test
    fun withNoNetworkTheDialogShowsAndItsButtonFinishesTheApp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        System.setProperty("database", database.path)
        // Started without AppDriver.start: offline the progress bar never goes, so waiting is pointless.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // getLatestDialog gives the last dialog shown; the cast fails the test if it is not an
        // AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("No network", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(activity.isFinishing)
        // The activity is still running before the click; the positive button has to finish it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fetcherAndParserCallablesGiveTheAtomFeedsArticles() {
        AppDriver.page(sites, bhgp, atom(entry("First entry", 3), entry("Second entry", 4)))
        SitesServer.start(sites)
        // Both Callables run off the main thread on one executor; the fetcher's XML string is then
        // handed to the parser.
        val executor = Executors.newSingleThreadExecutor()
        try {
            val xml = executor.submit(MyXMLFetcher(bhgp)).get()
            val articles = executor.submit(MyXMLParser(xml)).get()

            assertEquals(listOf("First entry", "Second entry"), articles.map { it.title })
            val first = articles[0]
            assertEquals("https://www.blackheartgoldpants.com/s/3", first.link)
            assertEquals("Sam Blogger", first.author)
            // The parser keeps the updated value as written, and the screens format it later, as
            // the Atom list test shows.
            assertEquals("2025-09-03T22:30:00-05:00", first.pubDate)
            // The image is taken from the img src inside the escaped HTML content, and the
            // description keeps the body text without that tag.
            assertEquals("https://www.blackheartgoldpants.com/i3.jpg", first.image)
            assertTrue("Body 3" in first.description!! && "<img" !in first.description!!)
        } finally {
            // Shut down in finally, so the executor's thread does not outlive a failing assertion.
            executor.shutdown()
        }
    }

    @Test
    fun pubDateRuleGivesBadDateForOtherFormats() {
        val model = RssViewModel()
        // An ISO 8601 timestamp matches neither RSS date form the screens accept, so the rule
        // returns "Bad Date".
        assertEquals("Bad Date", model.pubDateToDateTime("2025-09-28T12:00:00Z"))
    }
}
