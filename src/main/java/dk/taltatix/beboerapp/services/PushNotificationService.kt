/*
 * Receives Firebase Cloud Messaging pushes, logs every field, and turns each message into an app
 * Notification through PushNotificationHelper. Alert messages become a system notification whose
 * tap opens MainActivity, or SplashActivity when the app is not foreground or service importance
 * or the user session is not initialized. Silent messages show nothing and only reset the cached
 * tasks badge count. The notification id is both the PendingIntent request code and the id passed
 * to notify, so the two stay paired per message.
 */
package dk.taltatix.beboerapp.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.helpers.PushNotificationHelper
import dk.taltatix.beboerapp.models.notifications.MobileMessageType
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class PushNotificationService : FirebaseMessagingService() {
    /**
     * Called when the registration token changes; the token is only logged here, not stored or
     * sent anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("PushNotificationService", "Token refreshed")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val icon = remoteMessage.notification?.icon
        val link = remoteMessage.notification?.link
        val sound = remoteMessage.notification?.sound
        val tag = remoteMessage.notification?.tag
        val color = remoteMessage.notification?.color
        val from = remoteMessage.from
        val to = remoteMessage.to
        val messageId = remoteMessage.messageId
        val messageType = remoteMessage.messageType
        val sentTime = remoteMessage.sentTime
        val priority = remoteMessage.priority
        val data = remoteMessage.data

        Log.d("PushNotificationService", "Recieved notification\nTitle: $title\nBody: $body\nIcon: $icon\nLink: $link\nSound: $sound\nTag: $tag\nColor: $color\nFrom: $from\nTo: $to\nMessageId: $messageId\nMessageType: $messageType\nSentTime: $sentTime\nPriority: $priority\nData: $data")
        // When the helper returns null, neither branch runs: nothing is shown and the badge cache
        // is left as it was.
        val notification = PushNotificationHelper.createNotificationFromRemoteMessage(remoteMessage)
        notification?.apply {
            if (this.messageType == MobileMessageType.Alert) {
                sendNotification(notification)
            }
            else if (this.messageType == MobileMessageType.Silent) {
                MemoryCache.instance.tasksBadgeCount = null
            }
        }
    }

    private fun sendNotification(notification: Notification) {

        // Make sure the default channel exists
        PushNotificationHelper.createDefaultNotificationChannel(applicationContext)

        var mainActivity: Class<*> = MainActivity::class.java
        // Either failed check sends the tap to SplashActivity, e.g. a process sitting cached in
        // the background after the user pressed Home.
        if (!applicationIsRunning() || !UserSession.instance.isInitialized()) {
            mainActivity = SplashActivity::class.java
        }
        val intent = Intent(applicationContext, mainActivity)
        // With SINGLE_TOP, if the target activity is already on top it gets this intent through
        // onNewIntent instead of a new instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The action's type and argument travel as extras under these two keys, so the receiving
        // activity must read the same names.
        intent.putExtra("actionType", notification.action.type)
        intent.putExtra("actionArgument", notification.action.argument)

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; the notification's id as request
        // code keeps each notification's extras apart.
        val pendingIntent = PendingIntent.getActivity(applicationContext, notification.id, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // On Android 8 and later a notification is only shown if a channel with this id exists,
        // which is why the helper call above runs first.
        val builder = NotificationCompat.Builder(applicationContext, "defaultNotificationChannel")
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(notification.subject)
            .setContentText(notification.description)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.description))

            // Hide the notification after its selected
            .setAutoCancel(true)

        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(notification.id, builder.build())
    }

    /**
     * Treats the app as running only when it can show MainActivity directly; the result picks the
     * activity the notification opens.
     */
    private fun applicationIsRunning(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = am.runningAppProcesses
        var isRunning = false
        // Only the first entry of the process list is checked, and its name must equal the package
        // name, ignoring case.
        if (processInfoList[0].processName.equals(packageName, ignoreCase = true)) {
            Log.d("PushNotificationService", "Service importance: ${processInfoList[0].importance}, ${processInfoList[0].importanceReasonCode}, ${processInfoList[0].processName}")
            // True only with an initialized session and foreground or service importance; any
            // other importance, such as a cached background process, leaves it false.
            if (UserSession.instance.isInitialized() && (processInfoList[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfoList[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)) {
                isRunning = true
            }
        }
        return isRunning
    }
}
