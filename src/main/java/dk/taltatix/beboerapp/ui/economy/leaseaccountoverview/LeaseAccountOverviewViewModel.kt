/*
 * Loads the rent account statements for the current month through CoreAppService and exposes them
 * to the UI as LiveData. The list is seeded from MemoryCache so earlier data shows before a
 * refresh finishes, and each non-empty successful load replaces both the LiveData and the cache.
 * The first statement returned is split off as the upcoming statement when its postings fall due
 * in the future. isRefreshing is true while a request runs and is reset on every outcome, and
 * failedMessage carries the text to show.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

import java.util.Calendar

class LeaseAccountOverviewViewModel : ViewModel() {

    /**
     * Statements shown in the list, without the one held in upcomingRentAccountStatement; the same
     * list is stored in MemoryCache.
     */
    val rentAccountList = MutableLiveData<RentAccountListModel>()
    val upcomingRentAccountStatement = MutableLiveData<RentAccountModel>()
    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * An empty string when the list has entries, otherwise a localized message.
     */
    val failedMessage = MutableLiveData<String>()

    init {
        // Shows the last cached list straight away, so the screen is not blank while the first
        // request is pending.
        rentAccountList.value = MemoryCache.instance.rentAccountList
    }

    fun getLeaseAccountOverviewList(activity: Activity, context: Context) {

        isRefreshing.value = true

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so for March this is 2 and the request sends 3.
        val month = calendar.get(Calendar.MONTH)

        CoreAppService
            .instance
            .getRentAccountStatements(year, month + 1, object : CoreApiService.OnResponseListener<RentAccountListModel> {
                override fun onSuccess(result: RentAccountListModel) {
                    // LiveData.value may only be set on the main thread, so every callback body is
                    // posted with runOnUiThread.
                    activity.runOnUiThread {
                        // An empty result keeps the current list and cache; the message is set
                        // only when no list is shown, and refreshing ends.
                        if(result.size == 0) {
                            if (rentAccountList.value == null || rentAccountList.value!!.size == 0) {
                                failedMessage.value = context.getString(R.string.account_overview_no_account_overview)
                            }
                            isRefreshing.value = false
                            return@runOnUiThread
                        } else {

                            // Each posting with a parseable due date overwrites the upcoming
                            // value, so the last such posting decides. For example, postings due
                            // last week and next week leave the first statement as upcoming. If no
                            // date parses, the previous value stays.
                            result.first().postings.forEach {
                                val dueDate = DateHelper.dateStringToDate(it.dueDate)

                                if(dueDate != null) {
                                    if (dueDate > Calendar.getInstance().time) {
                                        upcomingRentAccountStatement.value = result.first()
                                    } else {
                                        upcomingRentAccountStatement.value = null
                                    }
                                }
                            }

                            val newList = RentAccountListModel()

                            // Copies every statement except the upcoming one, compared by
                            // equality; when there is no upcoming statement, all are kept.
                            for (rentAccountModel in result) {
                                if(rentAccountModel != upcomingRentAccountStatement.value) {
                                    newList.add(rentAccountModel)
                                }
                            }

                            rentAccountList.value = newList
                            // Stored so that a new instance of this ViewModel starts from this
                            // list in init.
                            MemoryCache.instance.rentAccountList = newList

                            // Update failed message
                            failedMessage.value = if (rentAccountList.value != null) {
                                if (rentAccountList.value!!.size == 0) context.getString(R.string.account_overview_no_account_overview) else ""
                            } else {
                                context.getString(R.string.account_overview_no_account_overview)
                            }

                            isRefreshing.value = false
                        }
                    }
                }

                override fun onFailed(message: String) {
                    Log.w("LeaseAccountOverviewVM", "Failed retrieving lease account overview: $message")
                    // A failed request keeps whatever list is already shown and only sets the
                    // message.
                    activity.runOnUiThread {
                        failedMessage.value = context.getString(R.string.account_overview_could_not_read_account)
                        isRefreshing.value = false
                    }
                }

                // Handled the same way as onFailed.
                override fun onError(message: String) {
                    Log.w("LeaseAccountOverviewVM", "Failed retrieving lease account overview: $message")
                    activity.runOnUiThread {
                        failedMessage.value = context.getString(R.string.account_overview_could_not_read_account)
                        isRefreshing.value = false
                    }
                }
            })
    }

}
