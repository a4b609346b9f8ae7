/*
 * Loads the task list for the task screens and publishes it through three LiveData fields: the
 * tasks, a refreshing flag and a failure message. A new instance starts from the list held in
 * MemoryCache. getTasks asks AppService for a fresh list with the session's JWT and posts each
 * outcome onto the given activity's UI thread. On success it updates both the LiveData and the
 * cache and clears the message, while either failure path sets the message and stops refreshing.
 */
package dk.taltatix.beboerapp.ui.tasks

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.SlimTaskListModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class BrowseTasksViewModel : ViewModel() {
    val tasksDataModel: MutableLiveData<ArrayList<SlimTaskModel>> = MutableLiveData()
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()

    init {
        // Showing the cached list lets a recreated view model display the last fetched tasks
        // before any network call.
        tasksDataModel.value = MemoryCache.instance.tasksDataModel
    }

    public fun getTasks(activity: Activity) {
        // Set before the request so observers show the spinner straight away.
        isRefreshing.value = true
        var callback =
            object  : ApiService.OnResponseListener<SlimTaskListModel> {
                override fun onSuccess(result: SlimTaskListModel) {
                    // LiveData.value may only be set on the main thread, and the callbacks can
                    // arrive elsewhere.
                    activity.runOnUiThread {
                        tasksDataModel.value = result
                        MemoryCache.instance.tasksDataModel = result
                        isRefreshing.value = false
                        // An empty string rather than null still reads as "no error" to the
                        // fragment's isNullOrEmpty checks.
                        failedMessage.value = ""
                    }
                }

                override fun onFailed(message: String) {
                    Log.w("BrowseTasksViewModel", "Failed retrieving tasks: " + message)
                    activity.runOnUiThread {
                        // Both failure paths show the same user message and differ only in what
                        // they log.
                        failedMessage.value = "" + activity.applicationContext.getString(R.string.failed_retrieving_tasks)
                        isRefreshing.value = false
                    }
                }

                override fun onError(message: String) {
                    Log.w("BrowseTasksFragment", "Error retrieving tasks " + message)
                    activity.runOnUiThread {
                        failedMessage.value = "" + activity.applicationContext.getString(R.string.failed_retrieving_tasks)
                        isRefreshing.value = false
                    }
                }

            }
        // Relies on UserSession already holding an authentication result.
        AppService.instance.getTasksSlim(UserSession.instance.authenticationResult.jwt, callback)
    }


}
