package com.solmera.hawkeye.football

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ProgressBar
import android.widget.TabWidget
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import web.SitesServer

/**
 * Runs MainActivity on the stand-ins (web sites and database) and reads back what it shows, for
 * the tests and the start command.
 */
object AppDriver {
    fun start(
        sites: File = File("stubs/sites"),
        database: File = File("stubs/database.json"),
        intent: Intent? = null
    ): MainActivity {
        SitesServer.start(sites)
        System.setProperty("database", database.path)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitLoaded(activity)
        return activity
    }

    // Writes the page the web stand-in serves for this address: sites/host/path, index.html for
    // a path ending in "/", and the query kept in the file name.
    fun page(sites: File, url: String, body: String) {
        val address = java.net.URI(url)
        var path = address.rawPath + (address.rawQuery?.let { "?$it" } ?: "")
        if (path.endsWith("/")) path += "index.html"
        File(sites, address.host + path).apply { parentFile.mkdirs() }.writeText(body)
    }

    // Picks the drawer item with this title, as a user would, and waits for its screen.
    fun pick(activity: MainActivity, title: String) {
        select(activity, title)
        waitLoaded(activity)
    }

    // Picks the drawer item with this title and lets the main thread run, without waiting for loads.
    fun select(activity: MainActivity, title: String) {
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        menu.performIdentifierAction(item.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Stops the web stand-in and holds its ports with sockets that take connections but never
     * answer, so every page load hangs; closing them resets those connections.
     */
    fun hang(): Closeable {
        SitesServer.stop()
        val sockets = listOf(80, 443).map { ServerSocket(it, 50, InetAddress.getByName("127.0.0.1")) }
        return Closeable { sockets.forEach { it.close() } }
    }

    // Runs the block and returns what any other thread threw uncaught meanwhile, which ends the app on a phone.
    fun uncaught(block: () -> Unit): List<Throwable> {
        val thrown = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            block()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        return thrown
    }

    // Lets the main thread and the background fetches run until no progress indicator shows.
    fun waitLoaded(activity: MainActivity, seconds: Long = 20) {
        val end = System.currentTimeMillis() + seconds * 1000
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (busy(activity.window.decorView) && System.currentTimeMillis() < end)
    }

    private fun busy(view: View): Boolean = view.isShown && when (view) {
        is ProgressBar -> true
        is SwipeRefreshLayout -> view.isRefreshing || busy(view.getChildAt(0))
        is ViewGroup -> (0 until view.childCount).any { busy(view.getChildAt(it)) }
        else -> false
    }

    /**
     * What the screen shows: its title, each list row's text, tab titles, the HTML a WebView was
     * given, other text (a snackbar's among it), and an open dialog's text.
     */
    fun shown(activity: MainActivity): List<String> {
        val lines = mutableListOf("Title: " + activity.supportActionBar?.title)
        collect(activity.findViewById(android.R.id.content), lines)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            lines.add("Dialog: " + texts(it.window!!.decorView).joinToString(" | "))
        }
        return lines
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (!view.isShown || view is NavigationView) return
        when (view) {
            is WebView -> lines.add(shadowOf(view).lastLoadDataWithBaseURL?.data ?: "")
            is TabWidget -> lines.add("Tabs: " + (0 until view.tabCount).joinToString(" | ") {
                val title = texts(view.getChildTabViewAt(it)).joinToString()
                if (view.getChildTabViewAt(it).isSelected) "[$title]" else title
            })
            is AbsListView, is RecyclerView -> (view as ViewGroup).let { list ->
                (0 until list.childCount).forEach { lines.add(texts(list.getChildAt(it)).joinToString(" | ")) }
            }
            is TextView -> lines.add(view.text.toString())
            is ViewGroup -> (0 until view.childCount).forEach { collect(view.getChildAt(it), lines) }
        }
    }

    // The texts of the TextViews shown inside this view, in order.
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
