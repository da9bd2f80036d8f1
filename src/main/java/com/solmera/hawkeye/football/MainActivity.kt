/*
 * Hosts every screen as a fragment in one content frame, switched from a navigation drawer, and
 * holds the settings the screens read. onCreate loads the saved colour scheme, builds the shared
 * HTTP client, wires the drawer, creates the notification channel, shows a tapped notification in
 * a dialog, starts listening to the database's configuration node, and opens the start screen.
 * Drawer picks made before the configuration first answers wait in pendingScreen and are opened
 * from configurationRead. The colour item instead redraws currentScreen. showScreen turns a menu
 * id into a new fragment and records it as currentScreen.
 */
package com.solmera.hawkeye.football

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The app's start: a navigation drawer over the screens, and the settings the screens read.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    // From the database's configuration node; "" until it has been read.
    var sBigWeek = ""
    var sBigPrevWeek = ""
    /**
     * Season year: Results receives it unchanged, and Schedule receives it plus one.
     */
    var sBigYear = ""
    var sTVURL = ""
    var sBowlURL = ""
    var sRankingsURL = ""
    var sCfpURL = ""

    // The Big Ten scores week tab last chosen; 0 until one is.
    var iBigTab = 0

    // The colour scheme of every list: "1" yellow/black, "2" white/black.
    var mVisionColors: String? = null

    // Shared HTTP client; its cache is evicted by the refresh items.
    var okHttpClient: OkHttpClient? = null

    private lateinit var drawer: DrawerLayout
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * The screen the colour item redraws. It starts as the start screen, and showScreen updates it
     * on every switch.
     */
    private var currentScreen = R.id.nav_gia
    /**
     * Set the first time the configuration listener answers, whether with data or by cancellation.
     * Nothing sets it back to false.
     */
    private var configRead = false
    /**
     * A menu id waiting for the configuration, or 0 for none. A later pick made before the answer
     * replaces an earlier one, so only the last pick opens.
     */
    private var pendingScreen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // With no saved value the scheme is "1", yellow and black.
        mVisionColors = getPreferences(Context.MODE_PRIVATE).getString(VISION_COLORS, "1")
        // The cache holds up to 10L * 1024 * 1024 = 10,485,760 bytes, in an "http" folder under
        // the app's cache directory.
        okHttpClient = OkHttpClient.Builder()
            .cache(Cache(File(cacheDir, "http"), 10L * 1024 * 1024))
            .build()

        drawer = findViewById(R.id.drawer_layout)
        toggle = ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // Makes the drawer indicator match the drawer's current open or closed state.
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)

        // Notification channels exist only from Android 8.0 (API 26). MessagingTest expects posted
        // notifications to carry this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(getString(R.string.default_notification_channel_id),
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }

        // A tapped notification opens the app with its title and text (MyFirebaseMessagingService).
        val title = intent.getStringExtra("NotificationTitle")
        val message = intent.getStringExtra("NotificationMessage")
        // Either extra alone is enough to show the dialog. A missing one leaves that part of the
        // dialog out.
        if (title != null || message != null) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_positive, null)
                .show()
        }

        // The listener answers later, on the main thread. Until it does, drawer picks other than
        // the colour item wait in pendingScreen.
        readConfiguration()

        // When the activity is re-created, the fragment manager restores the screen shown before,
        // so only a fresh start opens GIA here.
        if (savedInstanceState == null) {
            showScreen(R.id.nav_gia)
        }
    }

    /**
     * Each child of "configuration" holds the settings; a screen picked before they are read
     * opens once they are.
     */
    private fun readConfiguration() {
        FirebaseDatabase.getInstance().reference.child("configuration")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // With several children, each one overwrites every field, so the last child
                    // read wins. A child that maps to null is skipped.
                    for (child in snapshot.children) {
                        val config = child.getValue(CFG::class.java) ?: continue
                        // A missing key becomes "", so a field that was set can return to "" after
                        // a later change.
                        sBigWeek = config.big_week ?: ""
                        sBigPrevWeek = config.big_prev_week ?: ""
                        sBigYear = config.big_year ?: ""
                        sTVURL = config.tv_url ?: ""
                        sBowlURL = config.bowl_url ?: ""
                        sRankingsURL = config.rankings_url ?: ""
                        sCfpURL = config.cfp_url ?: ""
                    }
                    configurationRead()
                }

                override fun onCancelled(error: DatabaseError) {
                    // A failed read still lets waiting and later picks open, using whatever
                    // settings are held, which are all "" if nothing was read.
                    configurationRead()
                }
            })
    }

    /**
     * Opens a waiting pick, if there is one. On later calls pendingScreen is already 0, so no
     * screen opens.
     */
    private fun configurationRead() {
        configRead = true
        if (pendingScreen != 0) {
            showScreen(pendingScreen)
            pendingScreen = 0
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The colour item works even before the configuration is read, because it only redraws the
        // current screen.
        if (item.itemId == R.id.nav_colors) {
            // Switches the colour scheme, keeps it, and shows the current screen again in it.
            mVisionColors = if (mVisionColors == "2") "1" else "2"
            getPreferences(Context.MODE_PRIVATE).edit().putString(VISION_COLORS, mVisionColors).apply()
            showScreen(currentScreen)
        } else if (configRead) {
            showScreen(item.itemId)
        } else {
            pendingScreen = item.itemId
        }
        // The drawer closes for every item, including a pick that is left waiting.
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle handles the home button by opening or closing the drawer. Any other item goes
        // to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    private fun showScreen(id: Int) {
        // A new fragment is built on every call. nav_gia and any id not listed fall to
        // GIAFragment.
        val fragment: Fragment = when (id) {
            R.id.nav_hawknation -> HNFragment()
            R.id.nav_si -> SIFragment()
            R.id.nav_gazette -> GazetteFragment()
            R.id.nav_bhgp -> BHGPFragment()
            R.id.nav_scores -> ScoresFragment()
            R.id.nav_bigscores -> BigScoresFragment()
            R.id.nav_standings -> StandingsFragment()
            R.id.nav_rankings -> RankingsFragment()
            R.id.nav_cfprankings -> CfpRankingsFragment()
            // The results of season sBigYear, and the schedule of the season after it.
            R.id.nav_results -> PastResultsFragment().also {
                it.arguments = Bundle().apply { putString(it.ARG_PARAM1, sBigYear) }
            }
            R.id.nav_schedule -> FutureSchedulesFragment().also {
                // For example, "2030" gives "2031". A value that is not an integer, such as "", is
                // passed on unchanged.
                val nextYear = sBigYear.toIntOrNull()?.plus(1)?.toString() ?: sBigYear
                it.arguments = Bundle().apply { putString(it.ARG_PARAM1, nextYear) }
            }
            R.id.nav_roster -> RosterFragment()
            R.id.nav_twodeep -> TwoDeepFragment()
            R.id.nav_nfl -> NFLFragment()
            R.id.nav_tv -> TVFragment()
            R.id.nav_bowl -> BowlFragment()
            else -> GIAFragment()
        }
        currentScreen = id
        // replace removes the previous screen's fragment from content_frame. commit() does not
        // apply at once; it runs later on the main thread.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
    }

    /**
     * One child of "configuration", filled by key name like the screens' header rows.
     */
    class CFG {
        /**
         * Property names match the database keys exactly (big_week and so on). Firebase maps each
         * child by these names and builds the object through the no-argument constructor.
         */
        var big_week: String? = null
        var big_prev_week: String? = null
        var big_year: String? = null
        var tv_url: String? = null
        var bowl_url: String? = null
        var rankings_url: String? = null
        var cfp_url: String? = null
    }

    companion object {
        /**
         * The key of the scheme in this activity's own preferences file, as returned by
         * getPreferences.
         */
        private const val VISION_COLORS = "vision_colors"
    }
}
