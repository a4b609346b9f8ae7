/*
 * Holds the home screen's state as LiveData: badge counts seeded from MemoryCache, the latest task
 * with a loading flag, the active termination, and the tile list. Both fetch methods pass the
 * session JWT to AppService and take an Activity only to post results through runOnUiThread,
 * because LiveData's value setter must run on the main thread.
 */
package dk.taltatix.beboerapp.ui.home

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class HomeViewModel : ViewModel() {

    val latestTask: MutableLiveData<SlimTaskModel> = MutableLiveData<SlimTaskModel>()
    /**
     * Set true before each latest-task request and reset to false by every callback outcome, so a
     * loading indicator cannot stay on.
     */
    val isRetrievingLatestTask: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val tiles: MutableLiveData<List<TileIdentifier>> = MutableLiveData<List<TileIdentifier>>()

    val activeTermination : MutableLiveData<ActiveTerminationModel> = MutableLiveData<ActiveTerminationModel>()

    val tasksBadgeCount: MutableLiveData<Int> = MutableLiveData<Int>()
    val messagesBadgeCount: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * A cached count is copied only when non-null; otherwise the LiveData stays unset and
     * observers are not called.
     */
    init {
        if (MemoryCache.instance.tasksBadgeCount != null)
            tasksBadgeCount.value = MemoryCache.instance.tasksBadgeCount

        if (MemoryCache.instance.messagesBadgeCount != null)
            messagesBadgeCount.value = MemoryCache.instance.messagesBadgeCount
    }

    fun getLatestTask(activity: Activity) {
        // Inside the anonymous listener, `this` would mean the listener, so the ViewModel is
        // captured here.
        val model = this;

        // Set directly rather than posted, so this method must be called on the main thread.
        isRetrievingLatestTask.value = true;
        
        AppService.instance.getLatestTask(UserSession.instance.authenticationResult.jwt, object: ApiService.OnResponseListener<SlimTaskModel> {
            override fun onSuccess(result: SlimTaskModel) {
                activity.runOnUiThread {
                    model.latestTask.value = result;
                    model.isRetrievingLatestTask.value = false;
                }
            }

            override fun onFailed(message: String) {
                Log.w("HomeViewModel", "Failed retrieving documents: ${message}");

                activity.runOnUiThread {
                    model.isRetrievingLatestTask.value = false;
                }
            }

            override fun onError(message: String) {
                Log.w("HomeViewModel", "Error retrieving types");
                
                activity.runOnUiThread {
                    model.isRetrievingLatestTask.value = false;
                }
            }
        })
    }

    fun getActiveTermination(activity: Activity) {
        val model = this

        AppService.instance.getActiveTermination(UserSession.instance.authenticationResult.jwt, object: 
            ApiService.OnResponseListener<ActiveTerminationModel> {
            override fun onSuccess(result: ActiveTerminationModel) {
                activity.runOnUiThread {
                    model.activeTermination.value = result;
                }
            }

            // Failure and error are only logged, leaving activeTermination at its earlier value.
            override fun onFailed(message: String) {
                Log.w("HomeViewModel", "Failed retrieving active termination. ${message}");
            }

            override fun onError(message: String) {
                Log.w("HomeViewModel", "Error retrieving active termination. ${message}");
            }
        })
    }
    
    fun setupTiles() {
        // LatestTask is dropped and the order is kept: settings [A, LatestTask, B] give [A, B].
        tiles.value = UserSession.instance.settings.homeSettings.tiles.filter { t -> t != TileIdentifier.LatestTask }
    }
}
