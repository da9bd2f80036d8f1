package com.solmera.hawkeye.football

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

/**
 * Shows an incoming message as a system notification; tapping it opens MainActivity with the title
 * and body in the intent extras.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    // A message that carries a notification is shown as one.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification != null) {
            sendNotification(remoteMessage.notification)
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    //If you need to send the token to your server, implement this method
    private fun sendRegistrationToServer(token: String) {
    }

    /**
     * Callers must pass a non-null notification, because the first line dereferences it with !!
     * and throws otherwise.
     */
    private fun sendNotification(notification : RemoteMessage.Notification?) {
        //Get the title and body from the notification
        val notificationTitle = notification!!.title
        val notificationBody = notification.body

        //Generate a random integer for the notification ID
        val notificationID = Random().nextInt()

        //Create an intent for when the notification is tapped
        val clsIntent = Intent(this, MainActivity::class.java)

        //Since we want to return to our main activity every time, set the clear top flag right away
        clsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        //Create a bundle to add the notification message and title to the intent so the activity can handle
        //the information appropriately
        val bundle = Bundle()
        // Title or body may be null here, and then the extra is stored as null.
        bundle.putString("NotificationMessage", notificationBody)
        bundle.putString("NotificationTitle", notificationTitle)
        // The random ID is also the PendingIntent request code, so each notification keeps its own
        // extras instead of sharing one intent.
        clsIntent.putExtras(bundle)

        //Create a pending intent type so the notification can launch the activity when tapped
        val clsPendingIntent =
            PendingIntent.getActivity(this, notificationID, clsIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        //Pass in the default notification sound URI
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        //Build the notification and attach the pending intent.
        val notification = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(clsPendingIntent)

        //Create a notification manager for sending notifications and build them.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //Send the actual notification
        notificationManager.notify(notificationID, notification.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
