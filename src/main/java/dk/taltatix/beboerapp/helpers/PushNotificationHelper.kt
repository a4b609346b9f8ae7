/*
 * Turns Firebase data messages into the app's Notification model and registers the default
 * notification channel. createNotificationFromRemoteMessage reads Silent, NotificationId, body,
 * title and ReferenceKey from the data map. Any exception while parsing is logged and gives null
 * instead of a Notification. The channel constants give the id and name that
 * createDefaultNotificationChannel registers.
 */
package dk.taltatix.beboerapp.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.google.firebase.messaging.RemoteMessage

import dk.taltatix.beboerapp.models.notifications.MobileMessageType
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.models.notifications.NotificationAction

class PushNotificationHelper {
    companion object {
        private const val LOG_TAG = "PushNotificationHelper"
        const val defaultChannelId = "defaultNotificationChannel"
        const val defaultChannelName = "Notifikationer"
        const val notificationActionArgumentKey = "actionArgument"
        const val notificationActionTypeKey = "actionType"

        fun createNotificationFromRemoteMessage(remoteMessage: RemoteMessage) : Notification?
        {
            return try {
                // toBoolean is true only for "true" in any letter case, so a missing or other
                // value leaves the message type as Alert.
                val isSilentAsString = remoteMessage.data["Silent"]
                val isSilent = isSilentAsString?.toBoolean()

                val referenceKey = remoteMessage.data["ReferenceKey"]
                // A missing NotificationId becomes -1 below, but a non-numeric one throws
                // NumberFormatException and the method returns null.
                val notificationId = remoteMessage.data["NotificationId"]?.toInt()
                val messageBody = remoteMessage.data["body"]
                val messageTitle = remoteMessage.data["title"]

                var created: String? = null
                var createdBy: String? = null
                var actionType: String? = null
                var actionArgument: String? = null

                // ReferenceKey holds ';'-separated key=value pairs
                par@ for (str in referenceKey?.split(";").orEmpty()) {
                    // Each pair must contain '=', or reading [1] throws and the whole message
                    // gives null. Any text after a second '=' is dropped.
                    val key = str.split("=")[0]
                    val value = str.split("=")[1]

                    when(key) {
                        "Tag" -> continue@par
                        "Created" -> created = value
                        "CreatedBy" -> createdBy = value
                        "Action" -> {
                            // Action values are split at ':', so "Action=open:17" gives actionType
                            // "open" and actionArgument "17". A value without ':' throws, which
                            // gives null.
                            actionType = value.split(":")[0]
                            actionArgument = value.split(":")[1]
                        }
                        else -> Log.d(LOG_TAG, "Unhandled key/value in ReferenceKey: $str")
                    }
                }

                // Fields missing from the message reach the model as the text "null", because
                // toString on a null String? returns that text.
                Notification(
                        NotificationAction(
                                actionArgument.toString(),
                                actionType.toString()
                        ),
                        created.toString(),
                        createdBy.toString(),
                        messageBody.toString(),
                        notificationId ?: -1,
                        if (isSilent == true) MobileMessageType.Silent else MobileMessageType.Alert,
                        false,
                        messageTitle.toString()
                )

            } catch (ex: Exception) {
                Log.w(LOG_TAG, "Could not parse notification. $ex")

                null
            }
        }

        fun createDefaultNotificationChannel(context: Context){
            // Create the NotificationChannel, but only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH

                // The channel uses high importance and has vibration enabled, under
                // defaultChannelId and defaultChannelName.
                val channel = NotificationChannel(defaultChannelId, defaultChannelName, importance)
                channel.enableVibration(true)

                // Register the channel with the system
                val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
