/*
 * Loads the maintenance balance overview and the current month's maintenance postings, and
 * publishes them through LiveData. Initial values come from MemoryCache, and each successful load
 * writes back to it, so a later ViewModel starts with the last fetched data. Both loads share
 * isRefreshing and failedMessage, so the spinner and the message reflect whichever callback ran
 * last. Every callback switches to the UI thread before setting values, because LiveData.setValue
 * must run on the main thread.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import java.util.Calendar

class LeaseMaintenanceViewModel : ViewModel() {

    val economyOverview: MutableLiveData<EconomyOverview> =
        MutableLiveData<EconomyOverview>()
    val leaseMaintenanceList: MutableLiveData<MaintenanceListModel> = MutableLiveData<MaintenanceListModel>()
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val failedMessage: MutableLiveData<String> = MutableLiveData<String>()
    val balance: MutableLiveData<Double> = MutableLiveData<Double>()

    /**
     * Seeds from the cache so the screen can render before the network answers; the fragment
     * ignores null values.
     */
    init {
        leaseMaintenanceList.value = MemoryCache.instance.maintenanceList
        economyOverview.value = MemoryCache.instance.economyOverview
    }

    fun getEconomyOverviewData(activity: Activity) {
        // This is set synchronously, so the method must be called from the main thread.
        isRefreshing.value = true

        val coreAppService = CoreAppService.instance
        coreAppService.getEconomyOverview(object : CoreApiService.OnResponseListener<EconomyOverview> {
            override fun onFailed(message: String) {
                Log.w("LeaseRentViewModel", "Failed retrieving laundy consumptions: $message")
                activity.runOnUiThread {
                    // The overview failure reuses failedMessage, so if no postings are shown, the
                    // fragment displays this text as its empty state.
                    failedMessage.value = "Kunne ikke indlæse økonomi"
                    isRefreshing.value = false
                }
            }

            override fun onSuccess(result: EconomyOverview) {
                activity.runOnUiThread {
                    economyOverview.value = result
                    MemoryCache.instance.economyOverview = result
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("LeaseRentViewModel", "Error retrieving messages: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse økonomi"
                    isRefreshing.value = false
                }
            }
        })
    }

    fun getLeaseMaintenanceList(activity: Activity) {
        isRefreshing.value = true

        val calendar =  Calendar.getInstance()



        // The request covers the device's current year and month, read from Calendar at call time.
        val coreAppService = CoreAppService.instance



        // Calendar.MONTH is zero-based, so March passes 2 + 1 = 3.
        coreAppService.getMaintenanceAccountStatements(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, object : CoreApiService.OnResponseListener<MaintenanceListModel> {
            override fun onSuccess(result: MaintenanceListModel) {
                activity.runOnUiThread {
                    leaseMaintenanceList.value = result
                    MemoryCache.instance.maintenanceList = result

                    // An empty string means no message, and for zero postings the fragment shows
                    // this text as its empty state. The list and the message are set before
                    // isRefreshing goes false, because the fragment decides visibility only when
                    // isRefreshing changes.
                    failedMessage.value = if ((leaseMaintenanceList.value?.size ?: 0) != 0) "" else "Du har ingen vedligeholdelses posteringer"

                    isRefreshing.value = false
                }
            }

            // Both failure paths keep the previous list and only set the message and stop the
            // spinner.
            override fun onFailed(message: String) {
                Log.w("LeaseMaintenanceVM", "Failed retrieving lease maintenance: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse vedligeholdelses posteringer"
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("LeaseMaintenanceVM", "Failed retrieving lease maintenance: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse vedligeholdelses posteringer"
                    isRefreshing.value = false
                }
            }

        })
    }
}
