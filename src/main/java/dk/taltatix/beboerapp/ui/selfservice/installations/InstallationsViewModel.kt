/*
 * Holds the state of a page where a tenant applies for installations, and sends the application.
 * Predefined installation types come from the session settings as a map from key to label.
 * Free-text types the user enters are stored separately, together with the positions of the rows
 * that are checked. submitApplication gathers the chosen labels, turns them back into keys by
 * matching them against the map values, and submits those keys. getTenant refreshes the tenant and
 * reports progress and failure through LiveData that is only written on the UI thread.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class InstallationsViewModel : ViewModel() {

    val information = UserSession.instance.settings.selfServiceSettings.installationSettings.information
    /**
     * Maps each type key to its display label; submission looks keys up by label, not the other
     * way round.
     */
    val installationTypes: Map<Int, String> = UserSession.instance.settings.selfServiceSettings.installationSettings.installationTypes
    val tenant = MutableLiveData<Tenant>()

    /**
     * Free-text types indexed by row position; selectedUserInstallationTypes holds the positions
     * of checked rows in this list.
     */
    val userInstallationTypes = ArrayList<String>()
    val selectedUserInstallationTypes = HashSet<Int>()

    /**
     * Holds the labels of checked predefined types, not their keys.
     */
    val selectedInstallations = HashSet<String>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        // Starts from the cached tenant so the page has data before any refresh completes.
        tenant.value = MemoryCache.instance.tenant
    }

    fun submitApplication(onSubmitListener: CoreApiService.OnResponseListener<Boolean>) {
        // The response callbacks are forwarded to onSubmitListener without switching threads here.
        GlobalScope.async {
            val username = AppService.instance.username!!
            val userInstallationTypes = ArrayList<String>()
            userInstallationTypes.addAll(this@InstallationsViewModel.selectedInstallations)
            userInstallationTypes.addAll(this@InstallationsViewModel.getValidUserInstallationTypes())
            val selectedInstallationTypeKeys = ArrayList<Int>()
            // Each label is compared with every map value, and every match adds that key. For
            // example, with types {1: "Shed", 2: "Carport"} and labels ["Carport", "Pool"], the
            // keys are [2]. A label that matches no configured type adds nothing, and a label that
            // appears twice adds its key twice.
            for (value in userInstallationTypes) {
                for (installationTypesEntry in installationTypes.entries) {
                    if (value == installationTypesEntry.value) {
                        selectedInstallationTypeKeys.add(installationTypesEntry.key)
                    }
                }
            }
            CoreAppService.instance.submitInstallationApplication(selectedInstallationTypeKeys,
                object : CoreApiService.OnResponseListener<Boolean> {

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

    fun isPageConditionsFulfilled(): Boolean {
        // The page is complete once at least one predefined type is checked or at least one
        // non-blank free-text row is checked.
        return selectedInstallations.any() || getValidUserInstallationTypes().any()
    }

    fun getPageConditionsMessage(activity: FragmentActivity): String {
        return activity.getApplicationContext()
            .getString(R.string.selfservice_installations_conditions_missing_accept)
    }

    fun getValidUserInstallationTypes(): List<String> {
        // Keeps entries that are non-blank and checked. For example, ["Shed", " ", "Carport"] with
        // checked positions {0, 1} gives ["Shed"]: position 1 is blank and position 2 is
        // unchecked.
        return userInstallationTypes.filterIndexed { index, it ->
            !it.isBlank() && selectedUserInstallationTypes.contains(index)
        }
    }

    fun getTenant(activity: Activity) {
        // Sets the value directly, so this method must be called on the UI thread; the callbacks
        // post their updates through runOnUiThread instead.
        isRefreshing.value = true
        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {

            override fun onFailed(message: String) {
                Log.w("InstallationsViewModel", "Failed retrieving tenant: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }

            override fun onSuccess(result: Tenant) {
                activity.runOnUiThread {
                    tenant.value = result
                    // Updates the cache so the next ViewModel created starts with this tenant.
                    MemoryCache.instance.tenant = result
                    // An empty message tells observers that the last refresh succeeded.
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("InstallationsViewModel", "Error retrieving tenant: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }
        })
    }
}
