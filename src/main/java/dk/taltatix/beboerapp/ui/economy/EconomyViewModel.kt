/*
 * Holds the economy screen's state: a description read from session settings, a tile list built
 * from module flags, and the upcoming rent statement fetched for the current month. Network
 * callbacks switch to the UI thread through the passed activity before writing LiveData values.
 * isRefreshing is set true before the request and cleared again on success, failure and error,
 * including when the result is empty.
 */
package dk.taltatix.beboerapp.ui.economy

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Calendar

class EconomyViewModel : ViewModel() {

    /**
     * Read once when the view model is created; later changes to the session settings are not
     * picked up while this instance lives.
     */
    val description: String = UserSession.instance.settings.economySettings.information
    val tiles = MutableLiveData<List<TileIdentifier>>()
    val upcomingRentAccountStatement = MutableLiveData<RentAccountModel>()
    val isRefreshing = MutableLiveData<Boolean>()

    fun setupTiles() {
        // The list is read-only, so each += builds a new list; tiles keep the order lease rent,
        // laundry, maintenance.
        var arrayList = listOf<TileIdentifier>()
        val moduleSettings = UserSession.instance.settings.moduleSettings

        if (moduleSettings.leaseRent) {
            arrayList += TileIdentifier.Economy_LeaseRent
        }
        if(moduleSettings.laundryConsumption) {
            arrayList += TileIdentifier.Economy_LaundryConsumption
        }
        if (moduleSettings.leaseMaintenance) {
            // The maintenance tile needs both the module flag and the B-scheme termination
            // setting.
            if (UserSession.instance.settings.selfServiceSettings.terminationSettings.isBScheme) {
                arrayList += TileIdentifier.Economy_LeaseMaintenance
            }
        }
        tiles.value = arrayList
    }

    /**
     * Get leaseaccountoverview list
     */
    fun getLeaseAccountOverviewList(activity: Activity, context: Context) {
        isRefreshing.value = true

        val date = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so adding one turns March's 2 into 3.
        CoreAppService.instance.getRentAccountStatements(date[Calendar.YEAR], date[Calendar.MONTH] + 1, object : CoreApiService.OnResponseListener<RentAccountListModel> {
                    override fun onSuccess(result: RentAccountListModel) {
                        activity.runOnUiThread {
                            // An empty result leaves the previous upcoming statement untouched.
                            if (result.size == 0) {
                                isRefreshing.value = false
                                return@runOnUiThread
                            }
                            // Every posting with a parseable date overwrites the value, so the
                            // last one decides: past then future sets the statement, future then
                            // past sets null; unparseable dates and null postings change nothing.
                            result.first().postings?.forEach {
                                val date = DateHelper.dateStringToDate(it.dueDate)

                                date?.let {
                                    // Only a due date strictly later than now counts as upcoming.
                                    if (date > Calendar.getInstance().time) {
                                        upcomingRentAccountStatement.value = result.first()
                                    } else {
                                        upcomingRentAccountStatement.value = null
                                    }
                                }
                            }
                            isRefreshing.value = false
                        }
                    }

                    // Failures are not shown to the user; only the refreshing flag is cleared.
                    override fun onFailed(message: String) {
                        activity.runOnUiThread {
                            isRefreshing.value = false
                        }
                    }

                    override fun onError(message: String) {
                        activity.runOnUiThread {
                            isRefreshing.value = false
                        }
                    }

                })
    }
}
