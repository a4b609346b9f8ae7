/*
 * Holds the state for the satellite dish application page: the tenant shown, refresh and failure
 * flags, and whether the user has accepted the terms. The tenant starts from the in-memory cache.
 * getTenant refreshes it through CoreAppService and writes the result to both the LiveData and the
 * cache on the UI thread. submitApplication passes the service's three outcomes unchanged to the
 * caller's listener. The page may proceed only once hasAccepted is true, and
 * getPageConditionsMessage supplies the text shown otherwise.
 */
package dk.taltatix.beboerapp.ui.selfservice.parabole

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ParaboleViewModel : ViewModel() {
    val information = UserSession.instance.settings.selfServiceSettings.satelliteDishSettings.information
    val tenant: MutableLiveData<Tenant> = MutableLiveData()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    var hasAccepted = false

    /**
     * Seeds the tenant from the cache so the page has data to show before any refresh completes.
     */
    init {
        tenant.value = MemoryCache.instance.tenant
    }

    /**
     * Starts the submission from a coroutine and relays success, failure and error to
     * onSubmitListener unchanged, so the listener runs on whichever thread the service calls back
     * on.
     */
    fun submitApplication(onSubmitListener: CoreApiService.OnResponseListener<Boolean>) {
        GlobalScope.async {
            CoreAppService.instance.submitSatelliteDishApplication(object : CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    onSubmitListener.onSuccess(result)
                }

                override fun onFailed(message: String) {
                    onSubmitListener.onFailed(message)
                }

                override fun onError(message: String) {
                    onSubmitListener.onError(message)
                }
            })
        }

    }

    /**
     * Only the acceptance flag decides whether the page's conditions are met.
     */
    fun isPageConditionsFulfilled() : Boolean {
        return hasAccepted
    }

    fun getPageConditionsMessage(activity: FragmentActivity) : String {
        return activity.applicationContext.getString(R.string.selfservice_parabole_conditions_missing_accept)
    }

    /**
     * Sets isRefreshing before the request and clears it in every outcome. Values are set inside
     * runOnUiThread because LiveData's setValue must run on the main thread.
     */
    fun getTenant(activity: Activity) {
        isRefreshing.value = true

        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
            override fun onFailed(message: String) {
                Log.w(ParaboleViewModel::class.java.simpleName, "Failed retrieving tenant: $message")

                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }

            override fun onSuccess(result: Tenant) {
                activity.runOnUiThread {
                    tenant.value = result
                    // Writing the cache means a ViewModel created later starts from this fresh
                    // tenant, and the empty failedMessage clears any earlier failure.
                    MemoryCache.instance.tenant = result
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w(ParaboleViewModel::class.java.simpleName, "Error retrieving tenant: $message")

                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }

        })
    }
}
