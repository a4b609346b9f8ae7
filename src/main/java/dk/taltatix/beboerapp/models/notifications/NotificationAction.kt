/*
 * Pairs an action type with its argument, both kept as plain strings.
 */
package dk.taltatix.beboerapp.models.notifications

data class NotificationAction (
    val argument: String,
    val type: String
)
