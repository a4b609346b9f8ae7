/*
 * Holds the state for a multi-page cat application form: the tenant, text and validity LiveData
 * for each field, and an acceptance flag that gates the first page. On creation it reads
 * information text from the session settings and takes the tenant from the in-memory cache.
 * getTenant refreshes the tenant from the service, sets the results on the UI thread and writes
 * them back to the cache. submitApplication packs the entered values into a CatApplication and
 * passes the service's outcome on to the caller's listener.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class CatViewModel : ViewModel() {

    // LiveData fields that are updated when tenant is retrieved
    val tenant = MutableLiveData<Tenant>()
    /**
     * Set true when getTenant starts, and set back to false in each of its three callbacks.
     */
    val isRefreshing = MutableLiveData<Boolean>()
    /**
     * Gets a fixed message on failure or error, and is cleared to an empty string on success.
     */
    val failedMessage = MutableLiveData<String>()

    // Text field binding LiveData
    val breedText = MutableLiveData<String>()
    val genderText = MutableLiveData<String>()
    val birthDateText = MutableLiveData<String>()
    val nameText = MutableLiveData<String>()
    val chipNumberText = MutableLiveData<String>()
    val colorText = MutableLiveData<String>()
    val earTagText = MutableLiveData<String>()

    // LiveData for field validations
    val isBreedValid = MutableLiveData<Boolean>()
    val isGenderValid = MutableLiveData<Boolean>()
    val isBirthDateValid = MutableLiveData<Boolean>()
    val isNameValid = MutableLiveData<Boolean>()
    val isChipNumberValid = MutableLiveData<Boolean>()
    val isColorValid = MutableLiveData<Boolean>()
    val isEarTagValid = MutableLiveData<Boolean>()

    /**
     * The UI must set this true before page 0 counts as fulfilled; reset() clears it.
     */
    var hasAccepted = false
    public val information: String

    init {
        information = UserSession.instance.settings.selfServiceSettings.catSettings.information

        // The cached tenant may be null until getTenant succeeds, and page 1 stays unfulfilled
        // while it is null.
        tenant.value = MemoryCache.instance.tenant
        reset()
    }

    fun reset() {
        hasAccepted = false
    }

    fun submitApplication(
        breed: String?,
        gender: String?,
        birthDate: String?,
        name: String?,
        chipNumber: String?,
        color: String?,
        eartag: String?,
        onSubmitListener: CoreApiService.OnResponseListener<Boolean>
    ) {
        GlobalScope.async {
            val catApplication = CatApplication(breed, gender, birthDate, name, chipNumber, color, eartag)

            // Each callback is forwarded unchanged, with no switch to the main thread here, so the
            // caller's listener runs on whatever thread the service calls back on.
            CoreAppService.instance.submitCatApplication(catApplication, object : CoreApiService.OnResponseListener<Boolean> {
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
     * Page 0 needs acceptance and page 1 a loaded tenant. Any other page number, including a
     * negative one, passes.
     */
    fun isPageConditionsFulfilled(page: Int) : Boolean {
        return when (page) {
            0 -> hasAccepted
            1 -> tenant.value != null
            else -> true
        }
    }

    /**
     * Only page 0 has a message. Every other page returns an empty string, so page 1 with no
     * tenant still gives "".
     */
    fun getPageConditionsMessage(page: Int, activity: FragmentActivity) : String {
        return when (page) {
            0 -> activity.applicationContext.getString(R.string.selfservice_cat_conditions_missing_accept)
            else -> ""
        }
    }

    /**
     * Each result is set inside runOnUiThread because LiveData.value may only be assigned on the
     * main thread.
     */
    fun getTenant(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
            override fun onFailed(message: String) {
                Log.w("CatViewModel", "Failed retrieving tenant: ${message}")

                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }

            override fun onSuccess(result: Tenant) {
                activity.runOnUiThread {
                    tenant.value = result
                    // Writing the tenant back to the cache lets a later CatViewModel start with it
                    // in its init block.
                    MemoryCache.instance.tenant = result
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("CatViewModel", "Error retrieving tenant: ${message}")

                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshing.value = false
                }
            }
        })
    }
}
