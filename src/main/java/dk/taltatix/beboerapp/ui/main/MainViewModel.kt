/*
 * Holds the drawer badge counts and the fingerprint state for the main screen as LiveData.
 * getBadgeCount starts three independent requests. Each success stores its count in MemoryCache
 * and posts it to the matching LiveData, while a failure or error is only logged and leaves the
 * last value in place. The init block seeds the LiveData from MemoryCache, so a new instance
 * starts from counts fetched earlier in the process. updateRememberCredentials changes the stored
 * login row on the IO dispatcher.
 */
package dk.taltatix.beboerapp.ui.main

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import dk.taltatix.beboerapp.helpers.BiometricHelper
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of MainActivity shared with its fragments: the drawer's badge counts and the biometric
 * setup that is waiting for a fingerprint to be enrolled.
 */
class MainViewModel : ViewModel() {
    val tasksBadgeCount = MutableLiveData<Int>()
    val messagesBadgeCount = MutableLiveData<Int>()
    val selfserviceBadgeCount = MutableLiveData<Int>()
    val isAwaitingFingerprintEnrolling = MutableLiveData<Boolean>()
    /**
     * Private and mutable; others read it through isFingerprintEnrolled, and only
     * checkIfFingerprintIsEnrolled writes it.
     */
    private val fingerprintEnrolled = MutableLiveData<Boolean>()

    init {
        // Counts already fetched in this process are shown at once
        MemoryCache.instance.tasksBadgeCount?.let { tasksBadgeCount.value = it }
        MemoryCache.instance.messagesBadgeCount?.let { messagesBadgeCount.value = it }
        MemoryCache.instance.selfserviceBadgeCount?.let { selfserviceBadgeCount.value = it }
    }

    /**
     * Fetches the three counts and keeps them in MemoryCache. The self-service count is the number
     * of the tenant's applications not yet seen.
     */
    fun getBadgeCount(activity: Activity) {
        val jwt = CoreAppService.instance.jwt
        // The three requests run independently and may finish in any order; the tasks and messages
        // counts both use this same jwt.
        AppService.instance.getTasksBadgeCount(jwt, object : ApiService.OnResponseListener<Int> {
            override fun onSuccess(result: Int) {
                MemoryCache.instance.tasksBadgeCount = result
                // postValue may be called from any thread, so it serves whatever thread the
                // callback runs on.
                tasksBadgeCount.postValue(result)
            }

            override fun onFailed(message: String) {
                Log.w("MainViewModel", "Failed getting tasks badge count: $message")
            }

            override fun onError(message: String) {
                Log.w("MainViewModel", "Error getting tasks badge count: $message")
            }
        })
        AppService.instance.getMessagesBadgeCount(jwt, object : ApiService.OnResponseListener<Int> {
            override fun onSuccess(result: Int) {
                MemoryCache.instance.messagesBadgeCount = result
                messagesBadgeCount.postValue(result)
            }

            override fun onFailed(message: String) {
                Log.w("MainViewModel", "Failed getting messages badge count: $message")
            }

            override fun onError(message: String) {
                Log.w("MainViewModel", "Error getting messages badge count: $message")
            }
        })
        CoreAppService.instance.getTenantApplications(object : CoreApiService.OnResponseListener<ApplicationListModel> {
            override fun onSuccess(result: ApplicationListModel) {
                // Counts the applications whose isRead is false; for example, three applications
                // with one read give 2.
                val count = result.count { !it.isRead }
                MemoryCache.instance.selfserviceBadgeCount = count
                selfserviceBadgeCount.postValue(count)
            }

            override fun onFailed(message: String) {
                Log.w("MainViewModel", "Failed getting applications: $message")
            }

            override fun onError(message: String) {
                Log.w("MainViewModel", "Error getting applications: $message")
            }
        })
    }

    fun isFingerprintEnrolled(): LiveData<Boolean> = fingerprintEnrolled

    fun checkIfFingerprintIsEnrolled(activity: Activity): Boolean {
        val enrolled = BiometricHelper.isFingerprintEnrolled(activity)
        // Uses setValue, so this must be called on the main thread; the result is also returned
        // for an immediate check.
        fingerprintEnrolled.value = enrolled
        return enrolled
    }

    /**
     * Switches "remember me" of the stored login, which automatic login at start requires.
     */
    fun updateRememberCredentials(context: Context, rememberCredentials: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A database is opened for this call alone and closed in finally, even if load or
                // insert throws.
                val db = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db").build()
                try {
                    val dao = db.authenticationResultDao()
                    // With no stored login nothing is written; otherwise the loaded row is changed
                    // and written back through insert.
                    dao.load()?.let {
                        it.rememberCredentials = rememberCredentials
                        dao.insert(it)
                    }
                } finally {
                    db.close()
                }
            }
        }
    }
}
