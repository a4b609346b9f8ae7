/*
 * Fetches laundry account statements through CoreAppService and exposes them as LiveData for a
 * list and a per-year bar widget. getLaundryList refreshes the list for the current month, stores
 * it in MemoryCache (which init uses to seed the next instance), and sets failedMessage and
 * isRefreshing. getWidgetData fetches one year and passes the result to makeBarData only while
 * that year is still selected.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import java.util.Calendar

class LaundryConsumptionViewModel : ViewModel() {
    val laundryList = MutableLiveData<LaundryListModel>()
    val laundryWidgetData = MutableLiveData<List<LaundryModel>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val selectedYear = MutableLiveData<Int>()

    init {
        // Seeds the list with the last result stored by getLaundryList, so observers can show data
        // before any refresh finishes.
        laundryList.value = MemoryCache.instance.laundryList
    }

    fun getLaundryList(activity: Activity) {
        val tag = "LaundryConsumptionVM"
        val self = this
        self.isRefreshing.value = true

        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the request adds 1: December is sent as 12.
        CoreAppService.instance.getLaundryAccountStatements(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, object : CoreApiService.OnResponseListener<LaundryListModel> {
            override fun onSuccess(result: LaundryListModel) {
                // LiveData.setValue must be called on the main thread, so each callback posts its
                // updates through runOnUiThread.
                activity.runOnUiThread {
                    self.laundryList.value = result
                    MemoryCache.instance.laundryList = result
                    // An empty result sets the no_laundry_postings text, while any entry, e.g. a
                    // size of 3, sets an empty string so the message is cleared.
                    self.failedMessage.value = if (self.laundryList.value?.size ?: 0 != 0) {""} else {activity.applicationContext.getString(R.string.no_laundry_postings)}
                    self.isRefreshing.value = false
                }
            }

            override fun onFailed(message: String) {
                Log.w(tag, "Failed retrieving laundy consumptions: $message")
                activity.runOnUiThread {
                    self.failedMessage.value = "Kunne ikke indlæse vaskeri posteringer"
                    // Both failure paths clear isRefreshing, so the refresh indicator stops
                    // whatever the outcome.
                    self.isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w(tag, "Failed retrieving laundy consumptions: $message")
                activity.runOnUiThread {
                    self.failedMessage.value = "Kunne ikke indlæse vaskeri posteringer"
                    self.isRefreshing.value = false
                }
            }
        })
    }


    fun getWidgetData (activity: Activity, selectedYear: Int) {
        val self = this
        // The year comes from the parameter and the month is fixed at 12, and the empty error and
        // failure handlers leave laundryWidgetData unchanged.
        CoreAppService.instance.getLaundryAccountStatements(selectedYear, 12, object : CoreApiService.OnResponseListener<LaundryListModel> {
            override fun onSuccess(result: LaundryListModel) {
                activity.runOnUiThread {
                    // A late answer for a year that is no longer selected is dropped.
                    if (selectedYear == self.selectedYear.value) self.makeBarData(result)
                }

            }
            override fun onError(message: String) {
            }
            override fun onFailed(message: String) {
            }
        })
    }

    // Keeps the entries of the selected year, ordered by month
    internal fun makeBarData (result: LaundryListModel) {
        // The filter reads selectedYear at call time, and the sort puts months in ascending order,
        // e.g. entries for months 3, 1, 2 become 1, 2, 3.
        val l = result.filter {it.year == selectedYear.value }.sortedBy {it.month }
        laundryWidgetData.value = l

    }


}
