/*
 * Describes one notification with its action and message type; only isReadByUser can change after
 * creation.
 */
package dk.taltatix.beboerapp.models.notifications

data class Notification (
    val action: NotificationAction,
    val created: String,
    val createdBy: String,
    val description: String,
    val id: Int,
    val messageType: MobileMessageType,
    var isReadByUser: Boolean,
    val subject: String
)
