/*
 * Holds the notification list, the refreshing flag and the failure text for the notification
 * screen, starting the list from the in-memory cache. getNotifications raises the flag and asks
 * CoreAppService for the list. Its callbacks switch to the activity's UI thread before setting
 * LiveData. Success stores the list in both LiveData and the cache and clears the message; failure
 * and error both set the same message and keep the old list.
 */
package dk.taltatix.beboerapp.ui.notification

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.NotificationListModel
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class NotificationsViewModel : ViewModel() {

    val notifications = MutableLiveData<ArrayList<Notification>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        // If the cache holds nothing, this stays null, which makes the fragment start a fetch.
        notifications.value = MemoryCache.instance.notifications
    }

    fun getNotifications(activity: Activity){
        // Setting value directly requires the main thread, so callers must invoke this from it.
        this.isRefreshing.value = true
        CoreAppService.instance.getNotifications(object : CoreApiService.OnResponseListener<NotificationListModel> {
            override fun onSuccess(result: NotificationListModel) {
                // LiveData.value may only be set on the main thread, so the result is posted there
                // first.
                activity.runOnUiThread {
                    notifications.value = result
                    MemoryCache.instance.notifications = result
                    // An empty string, not null, still counts as no failure to the fragment's
                    // isNullOrEmpty check.
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            // The displayed list is left as it was; only the message and flag change.
            override fun onFailed(message: String) {
                Log.w("NotificationsViewModel", "Failed retrieving notifications: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse meddelelser"
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("NotificationsViewModel", "Error retrieving notifications: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse meddelelser"
                    isRefreshing.value = false
                }
            }
        })
    }

}
