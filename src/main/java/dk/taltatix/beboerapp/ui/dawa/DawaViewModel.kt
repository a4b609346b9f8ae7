/*
 * Holds the address search state as LiveData and runs paged autocomplete requests through
 * DawaService. A page 1 result replaces the list and a later page is appended to it. An empty
 * result that was not fuzzy is retried once as fuzzy before isRefreshing goes back to false.
 * Failures store their message and end the refresh.
 */
package dk.taltatix.beboerapp.ui.dawa

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.DawaService

class DawaViewModel : ViewModel() {
    val searchQuery = MutableLiveData<String>()

    val previousSearchQuery = MutableLiveData<String>()

    /**
     * Starts at 1; the dialog raises it for each lazy-loaded page and resets it when the query
     * changes.
     */
    val page = MutableLiveData<Int>()

    val addresses = MutableLiveData<ArrayList<DawaAutoCompleteResult>>()

    val isRefreshing = MutableLiveData<Boolean>()

    val failedMessage = MutableLiveData<String>()

    init {
        searchQuery.value = ""
        previousSearchQuery.value = ""
        page.value = 1
        addresses.value = arrayListOf()
        isRefreshing.value = false
        failedMessage.value = ""
    }

    fun searchAddresses(query: String, fuzzy: Boolean = false) {
        // postValue is applied later on the main thread, so observers see these values only after
        // this call returns.
        isRefreshing.postValue(true)
        searchQuery.postValue(query)

        // Makes sure page holds a value of at least 1 before the !! below reads it.
        if (page.value == null || page.value!! < 1) page.value = 1
        DawaService.instance.searchAddresses(query, page.value!!, fuzzy, object : ApiService.OnResponseListener<Array<DawaAutoCompleteResult>> {
            override fun onSuccess(result: Array<DawaAutoCompleteResult>) {
                Log.d("Dawa", "Page: ${page.value}, Results: ${result.size}")
                // Appends to the current list, then posts a new ArrayList copy so observers
                // receive a different list object.
                if (page.value!! > 1) {
                    if (addresses.value == null) {
                        return
                    }
                    val addresses = addresses.value
                    addresses?.addAll(result)
                    if (addresses != null) {
                        this@DawaViewModel.addresses.postValue(addresses.toCollection(ArrayList()))
                    }
                } else {
                    addresses.postValue(result.toCollection(ArrayList()))
                }
                // The fuzzy retry keeps isRefreshing true and asks for the same page again. Its
                // own result ends the refresh, whether that result is empty or not.
                if (result.isEmpty() && !fuzzy) {
                    searchAddresses(query, true)
                } else {
                    isRefreshing.postValue(false)
                }
            }

            // onFailed and onError behave the same way: the message is stored and refreshing
            // stops, which also clears the dialog's lazy-load guard.
            override fun onFailed(message: String) {
                failedMessage.postValue(message)
                isRefreshing.postValue(false)
            }

            override fun onError(message: String) {
                failedMessage.postValue(message)
                isRefreshing.postValue(false)
            }
        })
    }
}
