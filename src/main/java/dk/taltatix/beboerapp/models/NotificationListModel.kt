/*
 * A named, mutable ArrayList of Notification items that adds no members of its own.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.notifications.Notification

class NotificationListModel : ArrayList<Notification>(){}
