/*
 * Holds the economy overview for a screen as LiveData, first filled from the in-memory cache and
 * then refreshed from the core service. Each callback switches to the activity's UI thread before
 * setting LiveData values, because setValue must run on the main thread.
 */
package dk.taltatix.beboerapp.ui.economy.leaserent

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class LeaseRentViewModel : ViewModel() {
    val economyOverview = MutableLiveData<EconomyOverview>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        // Observers see the last cached overview at once, before any request returns.
        economyOverview.setValue(MemoryCache.instance.economyOverview)
    }

    fun getEconomyOverviewData(activity: Activity) {
        // Each of the three callbacks sets this back to false.
        isRefreshing.value = true
        CoreAppService.instance.getEconomyOverview(object: CoreApiService.OnResponseListener<EconomyOverview> {
            override fun onFailed(message: String) {
                Log.w("LeaseRentViewModel","Failed retrieving laundy consumptions: $message")
                activity.runOnUiThread{
                    failedMessage.value = "Kunne ikke indlæse økonomi"
                    isRefreshing.value = false
                }
            }

            override fun onSuccess(result: EconomyOverview) {
                activity.runOnUiThread {
                    economyOverview.value = result
                    // Caching the result lets a later instance of this ViewModel start from it in
                    // init.
                    MemoryCache.instance.economyOverview = result
                    isRefreshing.value = false
                }

            }

            // Handled like onFailed; only the log text differs.
            override fun onError(message: String) {
                Log.w("LeaseRentViewModel","Error retrieving messages: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse økonomi"
                    isRefreshing.value = false
                }
            }
        })
    }
}
