/*
 * Keeps a tenant profile for the screen in LiveData, filled first from the shared in-memory cache,
 * then from a copy saved locally after an update, and otherwise from the remote service. An update
 * is sent to the service. On success, the edited contact fields are written into the current
 * tenant, which is saved as JSON with an expiry time in the activity's private preferences, and
 * getTenant runs again. Service callbacks go through runOnUiThread because LiveData.value may only
 * be set on the main thread. isRefreshing is set true at the start of each request and false when
 * it ends, and failedMessage is cleared on success.
 */
package dk.taltatix.beboerapp.ui.profile

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

import java.util.concurrent.TimeUnit

class ProfileViewModel : ViewModel() {
    var tenant = MutableLiveData<Tenant>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        val memoryCache = MemoryCache.instance
        // Starts from whatever the shared cache holds, so the screen can show data before any
        // request finishes.
        tenant.value = memoryCache.tenant
    }

    fun getTenant(activity: Activity) {
        // show loading spinner
        isRefreshing.value = true
        // An unexpired local copy is used without a network call; the service is asked only when
        // that copy is missing or expired.
        val localTenant = checkForLocalTenant(activity)
        if (localTenant == null) {
            CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
                override fun onFailed(message: String) {
                    Log.w("ProfileViewModel", "Failed retrieving tenant: $message")
                    activity.runOnUiThread{
                        failedMessage.value = "Kunne ikke opdatere lejer"
                        isRefreshing.value = false
                    }
                }

                override fun onSuccess(result: Tenant) {
                    activity.runOnUiThread {
                        tenant.value = result
                        MemoryCache.instance.tenant = result
                        // The empty string tells observers there is no error to show.
                        failedMessage.value = ""
                        isRefreshing.value = false
                    }
                }

                override fun onError(message: String) {
                    Log.w("ProfileViewModel", "Error retrieving tenant: $message")
                    activity.runOnUiThread{
                        failedMessage.value = "Kunne ikke opdatere lejer"
                        isRefreshing.value = false
                    }
                }
            })
        } else {
            // This branch runs synchronously on the caller's thread, so getTenant must itself be
            // called on the main thread.
            tenant.value = localTenant
            isRefreshing.value = false
        }
    }

    fun updateTenant(activity: Activity, telephone: String, mobile: String, email: String) {
        isRefreshing.value = true
        CoreAppService.instance.updateTenant(telephone, mobile, email, true, object : CoreApiService.OnResponseListener<Boolean>{
            override fun onSuccess(result: Boolean) {
                activity.runOnUiThread {
                    failedMessage.value = ""
                    isRefreshing.value = false
                    // Saving comes before getTenant so that getTenant finds this fresh local copy
                    // and returns it instead of fetching from the service.
                    saveTenantToLocalStorage(activity, telephone, mobile, email)
                    getTenant(activity) // retrieve updated tenant
                }
            }

            override fun onFailed(message: String) {
                Log.w("ProfileViewModel", "Failed updating tenant: $message")
                activity.runOnUiThread{
                    failedMessage.value = activity.getString(R.string.update_tenant_failed)
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("ProfileViewModel", "Error updating tenant: $message")
                activity.runOnUiThread{
                    failedMessage.value = activity.getString(R.string.update_tenant_failed)
                    isRefreshing.value = false
                }
            }
        })
    }

    private fun saveTenantToLocalStorage(activity: Activity, telephone: String, mobile: String, email: String) {
        val authenticationResult = UserSession.instance.authenticationResult
        // A primary tenant's edits go to the first set of contact fields; anyone else's go to the
        // second set.
        if (authenticationResult.isPrimaryTenant) {
            this.tenant.value?.telephone = telephone
            this.tenant.value?.mobile = mobile
            this.tenant.value?.email = email
        } else {
            this.tenant.value?.telephone2 = telephone
            this.tenant.value?.mobile2 = mobile
            this.tenant.value?.email2 = email
        }

        val gson = Gson()
        // If tenant.value is null, the field updates above do nothing and the serialized value is
        // Gson's null output.
        val json = gson.toJson(this.tenant.value)
        val sharedPreferences: SharedPreferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            // The stored value is an expiry time, not the save time: saving at time t stores t +
            // 86,400,000 ms, so the copy counts as valid for one day.
            putLong(
                activity.getString(R.string.SHAREDPREFS_UPDATED_TIMESTAMP),
                System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
            ) // store timestamp + 1 day
            putString(activity.getString(R.string.SHAREDPREFS_UPDATED_TENANT), json)
            apply()
        }
    }

    private fun checkForLocalTenant(activity: Activity): Tenant? {
        val sharedPreferences: SharedPreferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return null

        // if local timestamp is larger than current time stamp it hasn't expired
        val localTimestamp = sharedPreferences.getLong(activity.getString(R.string.SHAREDPREFS_UPDATED_TIMESTAMP), 0)
        // The default of 0 applies when nothing was ever saved, so this check fails and the method
        // returns null.
        if (System.currentTimeMillis() < localTimestamp) {
            val json = sharedPreferences.getString(activity.getString(R.string.SHAREDPREFS_UPDATED_TENANT), null)

            if (json != null) {
                val gson = Gson()
                // Parses the JSON written by saveTenantToLocalStorage back into a Tenant.
                return gson.fromJson(json, Tenant::class.java)
            }
        }

        return null
    }
}
