/*
 * Checks push notifications end to end. A message with notification keys, handed to
 * MyFirebaseMessagingService, is posted on the app's channel with its title and body. Starting
 * MainActivity with that notification's tap intent shows both in a dialog. A data-only message
 * posts nothing.
 */
package com.solmera.hawkeye.football

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push notifications: a message handed to MyFirebaseMessagingService is posted, and its tap opens
 * MainActivity, which shows it.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)

    /**
     * Builds the service through Robolectric and calls onMessageReceived directly, with a
     * RemoteMessage made from the bundle.
     */
    private fun receive(data: Bundle) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data))
    }

    @Test
    fun notificationIsPostedAndItsTapShowsIt() {
        receive(Bundle().apply {
            putString("gcm.n.e", "1")
            // The gcm.notification.* keys carry the notification's title and body.
            putString("gcm.notification.title", "Kickoff")
            putString("gcm.notification.body", "Iowa leads 7-0")
        })
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals(context.getString(R.string.default_notification_channel_id), posted.channelId)
        assertEquals("Kickoff", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Iowa leads 7-0", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the intent the notification's PendingIntent would start. Starting the
        // activity with it passes that intent's extras.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // An empty configuration node, so the listener answers with no settings.
        val database = tmp.newFile().apply { writeText("""{"configuration": {}}""") }
        val activity = AppDriver.start(tmp.newFolder(), database, tap)
        // The dialog line joins the title, the message and the positive button's text.
        assertEquals("Dialog: Kickoff | Iowa leads 7-0 | OK", AppDriver.shown(activity).last())
    }

    @Test
    fun dataMessageWithoutNotificationPostsNothing() {
        // The bundle has no notification keys, only a data entry.
        receive(Bundle().apply { putString("score", "7-0") })
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
