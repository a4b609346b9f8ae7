/*
 * Holds the state for a multi-page flow to apply for keeping another animal: form texts and
 * validity flags as LiveData, an acceptance flag that gates the first page, and the tenant seeded
 * from MemoryCache. The page checks decide whether the flow may advance. getTenant refreshes the
 * tenant through CoreAppService and stores it back in MemoryCache. submitApplication builds an
 * application and passes the service's outcome on to the caller's listener.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplicaiton
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class OtherAnimalsViewModel : ViewModel() {

    val tenant = MutableLiveData<Tenant>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val speciesText = MutableLiveData<String>()
    val genderText = MutableLiveData<String>()
    val birthDateText = MutableLiveData<String>()
    val nameText = MutableLiveData<String>()

    val isSpeciesValid = MutableLiveData<Boolean>()
    val isGenderValid = MutableLiveData<Boolean>()
    val isBirthDateValid = MutableLiveData<Boolean>()
    val isNameValid = MutableLiveData<Boolean>()

    /**
     * Read once when the view model is built, so later changes to the session settings are not
     * picked up here.
     */
    val information = UserSession.instance.settings.selfServiceSettings.otherAnimalSettings.information

    private var hasAccepted = false

    init {
        // If the cache holds no tenant, page 1 stays blocked until getTenant succeeds.
        tenant.value = MemoryCache.instance.tenant
        reset()
    }

    fun getHasAccepted() : Boolean = hasAccepted

    fun setHasAccepted(hasAccepted: Boolean) {
        this.hasAccepted = hasAccepted
    }

    fun reset() {
        hasAccepted = false
    }

    // Submit new application for keeping another animal
    fun submitApplication(species: String?, gender: String?, birthDate: String?, name: String?, onSubmitListener: CoreApiService.OnResponseListener<Boolean>) {
        // The work runs in GlobalScope, so it is not cancelled when the view model is cleared. The
        // caller's listener is invoked from the service callback without switching to the main
        // thread here.
        GlobalScope.async {
            val application = OtherAnimalApplicaiton(species, gender, birthDate, name)

            CoreAppService.instance.submitOtherAnimalsApplication(application, object : CoreApiService.OnResponseListener<Boolean> {
                //Submit successful
                override fun onSuccess(success: Boolean) {
                    onSubmitListener.onSuccess(success)
                }
                //Programmed error
                override fun onFailed(message: String) {
                    onSubmitListener.onFailed(message)
                }
                //Unknown error
                override fun onError(message: String) {
                    onSubmitListener.onError(message)
                }
            })
        }
    }

    /**
     * Page 0 needs the acceptance flag and page 1 needs a loaded tenant. Any other index passes,
     * so page 2 returns true.
     */
    fun isPageConditionsFulfilled(currentPage: Int): Boolean {
        when (currentPage) {
            0 -> {
                return hasAccepted
            }
            1 -> {
                return tenant.value != null
            }
            else -> return true
        }
    }

    fun getPageConditionsMessage(currentPage: Int, activity : FragmentActivity): String {
        // Only page 0 yields a message. For page 1 with a null tenant, the result is an empty
        // string.
        var requirementString = ""
        when (currentPage) {
            0 -> {
                requirementString += activity.applicationContext.getString(R.string.selfservice_otheranimals_conditions_missing_accept)
            }
        }
        return requirementString
    }

    // Load tenant from API.
    fun getTenant(activity : Activity) {
        // Each of the three outcomes below sets this back to false.
        isRefreshing.value = true

        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
            //Load successful
            override fun onSuccess(success: Tenant) {
                // LiveData.setValue must run on the main thread, so every outcome updates state
                // inside runOnUiThread.
                activity.runOnUiThread {
                    tenant.value = success

                    // Writing back to the cache lets later instances start from this tenant in
                    // init.
                    MemoryCache.instance.tenant = success

                    // Clearing the message removes an error left by an earlier failed refresh.
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            //Programmed error
            override fun onFailed(message: String) {
                Log.w("OtherAnimalsViewModel", "Failed retrieving tenant: " + message)
                activity.runOnUiThread {
                    // Both failure paths show the same user-facing text, and the detail goes only
                    // to the log.
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }

            //Unknown error
            override fun onError(message: String) {
                Log.w("OtherAnimalsViewModel", "Error retrieving tenant: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }
        })
    }
}
