/*
 * Backs a multi-page dog application flow, holding LiveData for the tenant, refresh state, a
 * failure message, and each form field's text and validity. Page navigation is gated by
 * isPageConditionsFulfilled: page 0 needs the terms accepted and page 1 needs a tenant. The tenant
 * is seeded from MemoryCache at construction, refreshed through CoreAppService.getTenant and
 * written back to the cache. Submission builds a DogApplication in GlobalScope and relays the
 * service's callbacks to the caller.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DogViewModel : ViewModel() {

    /**
     * Set by the conditions page, read for page 0 in isPageConditionsFulfilled and cleared by
     * reset.
     */
    var hasAccepted: Boolean = false

    // General properties
    val information = UserSession.instance.settings.selfServiceSettings.dogSettings.information
    val tenant = MutableLiveData<Tenant>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    // Application properties
    val breedText = MutableLiveData<String>()
    val genderText = MutableLiveData<String>()
    val birthDateText = MutableLiveData<String>()
    val nameText = MutableLiveData<String>()
    val chipNumberText = MutableLiveData<String>()
    val colorText = MutableLiveData<String>()
    val policeNumberText = MutableLiveData<String>()
    val insuranceCompanyText = MutableLiveData<String>()

    // Field validity properties
    val isBreedValid = MutableLiveData<Boolean>()
    val isGenderValid = MutableLiveData<Boolean>()
    val isBirthDateValid = MutableLiveData<Boolean>()
    val isNameValid = MutableLiveData<Boolean>()
    val isChipNumberValid = MutableLiveData<Boolean>()
    val isColorValid = MutableLiveData<Boolean>()
    val isPoliceNumberValid = MutableLiveData<Boolean>()
    val isInsuranceCompanyValid = MutableLiveData<Boolean>()

    init {
        // Seeding from the shared cache lets page 1 pass without a fetch when a tenant was already
        // loaded.
        tenant.value = MemoryCache.instance.tenant
        reset()
    }

    fun reset() {
        this.hasAccepted = false
    }

    fun submitApplication(
        breed: String?,
        gender: String?,
        birthDate: String?,
        name: String?,
        chipNumber: String?,
        color: String?,
        policeNumber: String?,
        insuranceCompany: String?,
        onSubmitListener: CoreApiService.OnResponseListener<Boolean>
    ) {
        // GlobalScope keeps the submission running independently of this ViewModel's lifecycle. No
        // thread switch happens here, so onSubmitListener callbacks arrive on whatever thread
        // CoreAppService uses.
        GlobalScope.async {
            val application = DogApplication(
                breed, gender, birthDate, name, chipNumber, color, policeNumber, insuranceCompany
            )
            // All three outcomes are forwarded unchanged to onSubmitListener.
            CoreAppService.instance.submitDogApplication(application, object:
                CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean)
                {
                    onSubmitListener.onSuccess(result)
                }

                override fun onFailed(message: String)
                {
                    onSubmitListener.onFailed(message)
                }

                override fun onError(message: String)
                {
                    onSubmitListener.onError(message)
                }
            })
        }
    }



    /**
     * Only pages 0 and 1 have conditions. Any other number passes, so page 2 or -1 returns true.
     */
    fun isPageConditionsFulfilled(page: Int) : Boolean
    {
        if(page == 0)
            return this.hasAccepted
        else if(page == 1)
            return this.tenant.value != null

        return true
    }

    /**
     * Only page 0 has a message. Every other page returns an empty string, including page 1 when
     * the tenant is missing.
     */
    fun getPageConditionsMessage(page: Int, activity: FragmentActivity): String
    {
        if(page == 0)
            return activity.applicationContext.getString(R.string.selfservice_dog_conditions_missing_accept)

        return ""
    }

    fun getTenant(activity: Activity)
    {
        // Set before the request, and each of the three callbacks sets it back to false.
        isRefreshing.value = true
        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
            override fun onSuccess(result: Tenant)
            {
                // LiveData.value may only be set on the main thread, so each callback posts
                // through the activity.
                activity.runOnUiThread {
                    tenant.value = result
                    // Updating the cache lets later DogViewModel instances start with this tenant
                    // in init.
                    MemoryCache.instance.tenant = result
                    // Clears any message left by an earlier failed refresh.
                    failedMessage.value = ""
                    isRefreshing.value = false
                }
            }

            override fun onFailed(message: String)
            {
                Log.w("DogViewModel", "Failed retrieving tenant: $message")
                activity.runOnUiThread {
                    // Failure and error are handled the same way, and tenant keeps its previous
                    // value.
                    failedMessage.value = "Kunne ikke opdatere lejer" // TODO: Translate
                    isRefreshing.value = false
                }
            }

            override fun onError(message: String)
            {
                Log.w("DogViewModel", "Error retrieving tenant: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer" // TODO: Translate
                    isRefreshing.value = false
                }
            }
        })
    }
}
