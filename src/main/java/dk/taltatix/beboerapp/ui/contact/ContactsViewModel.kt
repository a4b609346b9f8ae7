/*
 * Holds the contact-group list, a refreshing flag and a failure message as LiveData for the
 * contacts screen. It starts with whatever groups MemoryCache holds. getContacts asks
 * CoreAppService for fresh data and writes a successful result to both the LiveData and the cache.
 * Every callback applies its results through the given activity's runOnUiThread, because LiveData
 * values may only be set on the main thread.
 */
package dk.taltatix.beboerapp.ui.contact

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ContactGroupListModel
import dk.taltatix.beboerapp.models.contact.ContactGroup
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache

class ContactsViewModel : ViewModel()  {

    val contactGroups by lazy {
        MutableLiveData<ArrayList<ContactGroup>>()
    }
    val isRefreshing by lazy {
        MutableLiveData<Boolean>()
    }
    val failedMessage by lazy {
        MutableLiveData<String>()
    }

    init {
        // Before any fetch has succeeded, the cache may still be null, and so will this value.
        contactGroups.value = MemoryCache.instance.contactGroups
    }

    /**
     * Sets isRefreshing directly, so this must be called on the main thread. On each of the three
     * outcomes, isRefreshing goes back to false.
     */
    fun getContacts(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getContacts(object : CoreApiService.OnResponseListener<ContactGroupListModel> {
            override fun onFailed(message: String) {
                Log.w("BrowseMessagesViewModel", "Failed retrieving messages: $message")
                activity.runOnUiThread {
                    this@ContactsViewModel.failedMessage.value = "Kunne ikke indl\u00e6se beskeder"
                    this@ContactsViewModel.isRefreshing.value = false
                }
            }
            override fun onSuccess(data: ContactGroupListModel) {
                activity.runOnUiThread {
                    // The received model is stored as the group list itself, and the same object
                    // goes into MemoryCache, so a later ContactsViewModel starts from it.
                    this@ContactsViewModel.contactGroups.value = data
                    MemoryCache.instance.contactGroups = data
                    // A successful load resets the failure message left by an earlier failed
                    // attempt.
                    this@ContactsViewModel.failedMessage.value = ""
                    this@ContactsViewModel.isRefreshing.value = false
                }
            }
            override fun onError(message: String) {
                Log.w("BrowseMessagesViewModel", "Error retrieving messages: $message")
                activity.runOnUiThread {
                    // The error path sets the same user message as onFailed, so the screen cannot
                    // tell the two apart.
                    this@ContactsViewModel.failedMessage.value = "Kunne ikke indl\u00e6se beskeder"
                    this@ContactsViewModel.isRefreshing.value = false
                }
            }
        })
    }
}
