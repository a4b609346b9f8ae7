/*
 * Keeps the tenant's application list for a screen as LiveData, seeded from MemoryCache when the
 * view model is built and refreshed on demand through CoreAppService. getApplications raises
 * isRefreshing, and each callback posts its updates through the given activity's UI thread. A
 * success also writes the result back to MemoryCache, so a later instance starts with it. Failure
 * and error both post the same fixed message.
 */
package dk.taltatix.beboerapp.ui.selfservice.myapplications

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class MyApplicationsViewModel : ViewModel() {

    val applicationsList = MutableLiveData<ApplicationListModel>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        // Starts with whatever the shared cache holds, so the screen can show earlier data before
        // any refresh.
        applicationsList.value = MemoryCache.instance.applicationListModel
        isRefreshing.value = false
    }

    fun getApplications(activity: Activity) {

        isRefreshing.value = true

        // Each of the three callbacks ends by setting isRefreshing back to false, so the refresh
        // indicator clears whichever way the call ends.
        CoreAppService.instance.getTenantApplications(object: CoreApiService.OnResponseListener<ApplicationListModel> {
            override fun onFailed(message: String) {
                Log.w(TAG, "Failed retrieving documents: $message")
                // LiveData values may only be set on the main thread, so the update goes through
                // the activity.
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse ansøgninger"
                    isRefreshing.value = false
                }
            }
            override fun onSuccess(result: ApplicationListModel) {
                activity.runOnUiThread {
                    applicationsList.value = result
                    MemoryCache.instance.applicationListModel = result
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }
            // Handled the same way as onFailed and differs only in the log text.
            override fun onError(message: String) {
                Log.w(TAG, "Error retrieving documents: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse ansøgninger"
                    isRefreshing.value = false
                }
            }
        })
    }

    companion object {
        private const val TAG = "MyApplicationsViewModel"
    }
}
