/*
 * Holds the state of a multi-page lease termination form as LiveData, seeded from MemoryCache in
 * init and refreshed through CoreAppService calls whose OnResponseListener callbacks write results
 * back, either with setValue inside activity.runOnUiThread or with postValue. Successful tenant
 * and sublease loads are also written into MemoryCache.instance, and UserSession decides whether
 * the primary (unsuffixed) or secondary ("2") tenant fields are used. Pages are validated by
 * isPageConditionsFulfilled and explained by getPageConditionsMessage, whose page numbers depend
 * on whether subleases exist. sendTermination builds the final LeaseTerminationFormData, and it
 * needs terminationReason, terminationReasonId, terminationDate, moveOutInspectionDay,
 * desiredMoveOutByDate and availableNemKonto to be set first, because it reads them with !!.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room

import com.google.gson.internal.bind.util.ISO8601Utils

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.AuthenticationType
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.economy.AccountInformation
import dk.taltatix.beboerapp.models.core.lease.Sublease
import dk.taltatix.beboerapp.models.core.selfservice.TerminationDates
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationConfirmationKind
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationFormData
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

import java.util.Date

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every field is a public MutableLiveData, so any holder of this view model can write it. For the
 * nullable Boolean flags, null is the state reset() restores and is distinct from false.
 */
class TerminationViewModel : ViewModel() {
    /**
     * Each refresh flag is true while its request is in flight and false once success or failure
     * arrives. Only getTenant, getSubLeases and getTerminationDates drive these three flags, in
     * that order.
     */
    val isRefreshingTenant: MutableLiveData<Boolean?> = MutableLiveData()
    val isRefreshingSubLeases: MutableLiveData<Boolean?> = MutableLiveData()
    val isRefreshingReconditionPeriod: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Set to an empty string after a successful tenant load, sublease load or submission, to a
     * Danish error text on failure, and to null by reset().
     */
    val failedMessage: MutableLiveData<String?> = MutableLiveData()

    val tenant: MutableLiveData<Tenant?> = MutableLiveData()
    val terminationReason: MutableLiveData<String?> = MutableLiveData()
    val terminationReasonId: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Whether this holds a non-empty array decides which page numbering the validation methods
     * use.
     */
    val subLeases: MutableLiveData<Array<Sublease>?> = MutableLiveData()
    val shouldTerminateSubLeases: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * When true, sendTermination sends moveOutInspectionTime with !!, so that field must be filled
     * before submitting. When false or unset, a fixed placeholder text is sent instead.
     */
    val inspectionSwitchOn: MutableLiveData<Boolean> = MutableLiveData()

    val tenant1Address = MutableLiveData<Address?>()
    val tenant2Address = MutableLiveData<Address?>()
    /**
     * Only when this is true are the six secondaryTenantNew* fields taken from tenant2Address;
     * otherwise they are sent as empty strings.
     */
    val newAddressForTenant2 = MutableLiveData<Boolean>()
    val cohabitant: MutableLiveData<Boolean> = MutableLiveData()
    val cohabitantName: MutableLiveData<String?> = MutableLiveData()
    val cohabitantMail: MutableLiveData<String?> = MutableLiveData()
    val cohabitantPhone: MutableLiveData<String?> = MutableLiveData()
    val cohabitantLandline: MutableLiveData<String?> = MutableLiveData()
    /**
     * These dates start at the current time in init and reset(). getTerminationDates overwrites
     * them with the dates the server computes.
     */
    val terminationDate: MutableLiveData<Date?> = MutableLiveData()
    val desiredMoveOutByDate: MutableLiveData<Date?> = MutableLiveData()
    val earliestMoveOutDate: MutableLiveData<Date?> = MutableLiveData()
    val moveOutInspectionDay: MutableLiveData<Date?> = MutableLiveData()

    val moveOutInspectionTime: MutableLiveData<String?> = MutableLiveData()
    /**
     * Filled from reconditionStartPeriod by getTerminationDates and sent as desiredMoveOutDate.
     * reset() does not touch it.
     */
    val reconditionPeriod: MutableLiveData<Date?> = MutableLiveData()
    /**
     * Has no initial value; only getTerminationDates sets it.
     */
    val inspectionDates : MutableLiveData<Array<Date>> = MutableLiveData()
    val contactPhoneNumber: MutableLiveData<String?> = MutableLiveData()
    val selectedContactTimes: MutableLiveData<ArrayList<String>?> = MutableLiveData()
    /**
     * Stays null until getAccountInformation answers and becomes false if that call fails. Only
     * the value false turns on bank-detail validation in getAddressFragmentCondition, and
     * sendTermination needs it non-null.
     */
    val availableNemKonto : MutableLiveData<Boolean?> = MutableLiveData()
    val accountNumber : MutableLiveData<String?> = MutableLiveData()
    val registrationNumber : MutableLiveData<String?> = MutableLiveData()
    val accountInformationCallFailed : MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * validateMemId writes userIsValid and pid. An empty pid makes sendTermination send
     * Credentials as the confirmation kind, and a non-empty pid makes it send NemId. This class
     * only ever clears pid2.
     */
    val userIsValid : MutableLiveData<Boolean?> = MutableLiveData()
    val isValidatingUser : MutableLiveData<Boolean?> = MutableLiveData()
    val pid : MutableLiveData<String?> = MutableLiveData()
    val pid2 : MutableLiveData<String?> = MutableLiveData()

    /**
     * postValue only queues the update for the main thread. Reading .value right after
     * construction can therefore still give null for these fields.
     */
    init {
        tenant.postValue(MemoryCache.instance.tenant)
        subLeases.postValue(MemoryCache.instance.subLeases)
        desiredMoveOutByDate.postValue(Date())
        terminationDate.postValue(Date())
        earliestMoveOutDate.postValue(Date())
        moveOutInspectionDay.postValue(Date())
        reconditionPeriod.postValue(Date())
        selectedContactTimes.postValue(arrayListOf())
        newAddressForTenant2.postValue(false)
        userIsValid.postValue(false)
        pid.postValue("")
        cohabitant.postValue(false)
    }

    /**
     * Uses setValue, so it must run on the main thread. It leaves reconditionPeriod,
     * inspectionDates, availableNemKonto, accountInformationCallFailed and isValidatingUser as
     * they were.
     */
    fun reset() {
        isRefreshingTenant.value = null
        isRefreshingSubLeases.value = null
        isRefreshingReconditionPeriod.value = null

        failedMessage.value = null

        // With both tenant and subLeases null, page 0 reports that content is still loading.
        tenant.value = null

        terminationReason.value = null
        terminationReasonId.value = null
        subLeases.value = null
        shouldTerminateSubLeases.value = false
        inspectionSwitchOn.value = false
        tenant1Address.value = null
        tenant2Address.value = null
        newAddressForTenant2.value = false

        terminationDate.value = Date()
        desiredMoveOutByDate.value = Date()
        earliestMoveOutDate.value = Date()
        moveOutInspectionDay.value = Date()
        moveOutInspectionTime.value = null

        contactPhoneNumber.value = ""
        selectedContactTimes.value = arrayListOf()

        accountNumber.value = ""
        registrationNumber.value = ""
        userIsValid.value = false
        pid.value = ""
        pid2.value = ""

        cohabitant.value = false
        cohabitantName.value = ""
        cohabitantMail.value = ""
        cohabitantPhone.value = ""
        cohabitantLandline.value = ""
    }

    /**
     * Marks the tenant as refreshing and asks CoreAppService for a fresh Tenant. On success, the
     * result replaces both the LiveData and the MemoryCache copy, so other screens reading the
     * cache see the same tenant.
     */
    fun getTenant(activity: Activity) {
        isRefreshingTenant.postValue(true)

        val callback = object : CoreApiService.OnResponseListener<Tenant> {
            override fun onSuccess(result: Tenant) {
                // The success branch uses setValue, which LiveData allows only on the main thread,
                // so it is wrapped in runOnUiThread.
                activity.runOnUiThread {
                    tenant.value = result
                    MemoryCache.instance.tenant = result
                    failedMessage.value = ""
                    isRefreshingTenant.value = false
                }
            }

            override fun onFailed(message: String) {
                Log.w("ParaboleViewModel", "Failed retrieving tenant: " + message)
                activity.runOnUiThread {
                    failedMessage.postValue("Kunne ikke opdatere lejer")
                    isRefreshingTenant.postValue(false)
                }
            }

            override fun onError(message: String) {
                Log.w("ParaboleViewModel", "Error retrieving tenant: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshingTenant.value = false
                }
            }
        }
        CoreAppService.instance.getTenant(callback)
    }

    // Sets the tenant's mobile or telephone as the default contact phone number
    fun setContactNumber() {
        // Picks a default from the current tenant value. A primary tenant gets mobile first and
        // then telephone; anyone else gets mobile2 and then telephone2. For example, a blank
        // mobile with a filled telephone posts the telephone. If both are blank, or tenant is
        // null, contactPhoneNumber keeps its previous value.
        if (UserSession.instance.authenticationResult.isPrimaryTenant) {
            if (tenant.value?.mobile != null && !tenant.value?.mobile.isNullOrBlank()) {
                contactPhoneNumber.postValue(tenant.value!!.mobile)
            } else if (tenant.value?.telephone != null && !tenant.value?.telephone.isNullOrBlank()) {
                contactPhoneNumber.postValue(tenant.value!!.telephone)
            }
        } else {
            if (tenant.value?.mobile2 != null && !tenant.value?.mobile2.isNullOrBlank()) {
                contactPhoneNumber.postValue(tenant.value!!.mobile2)
            } else if (tenant.value?.telephone2 != null && !tenant.value?.telephone2.isNullOrBlank()) {
                contactPhoneNumber.postValue(tenant.value!!.telephone2)
            }
        }
    }

    /**
     * The flag is set with setValue, so this must be called on the main thread. The success branch
     * uses postValue, so it needs no runOnUiThread, unlike the two failure branches.
     */
    fun getSubLeases(activity: Activity) {
        isRefreshingSubLeases.value = true
        val callback = object : CoreApiService.OnResponseListener<Array<Sublease>> {
            override fun onSuccess(result: Array<Sublease>) {
                subLeases.postValue(result)
                MemoryCache.instance.subLeases = result
                failedMessage.postValue("")
                isRefreshingSubLeases.postValue(false)
            }

            override fun onFailed(message: String) {
                Log.w(TerminationViewModel::class.java.simpleName, "Failed retrieving subleases: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse bi-lejemål"
                    isRefreshingSubLeases.value = false
                }
            }

            override fun onError(message: String) {
                Log.w(TerminationViewModel::class.java.simpleName, "Error retrieving subleases: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse bi-lejemål"
                    isRefreshingSubLeases.value = false
                }
            }
        }
        CoreAppService.instance.getSubleases(callback)
    }

    /**
     * Builds the form from the current LiveData values. Null address parts of tenant1Address and
     * tenant2Address pass through toString(). contactTimes falls back to a one-element list when
     * unset. The edited* fields take the signed-in tenant's own email, phone and mobile, and the
     * otherTenantEdited* fields take the other tenant's, chosen by isPrimaryTenant. It then
     * submits, and the contact-info updates below start at once without waiting for the submission
     * result.
     */
    fun sendTermination(activity: Activity, listener: ApiService.OnResponseListener<String>) {
        // Build termination object
        val termination = LeaseTerminationFormData(
            secondaryTenantNewPostalCity = if (newAddressForTenant2.value == true) tenant2Address.value?.postalCity.toString() else "",
            secondaryTenantNewPostalCode = if (newAddressForTenant2.value == true) tenant2Address.value?.postalCode.toString() else "",
            secondaryTenantNewAddressLine1 = if (newAddressForTenant2.value == true) tenant2Address.value?.address.toString() else "",
            secondaryTenantNewAddressLine2 = if (newAddressForTenant2.value == true) tenant2Address.value?.address2.toString() else "",
            secondaryTenantNewState = if (newAddressForTenant2.value == true) tenant2Address.value?.countryState.toString() else "",
            secondaryTenantNewCountry = if (newAddressForTenant2.value == true) tenant2Address.value?.country.toString() else "",
            newSeparateAddressForSecondaryTenant = newAddressForTenant2.value == true,

            newPostalCity = tenant1Address.value?.postalCity.toString(),
            newPostalCode = tenant1Address.value?.postalCode.toString(),
            newCountry = tenant1Address.value?.country.toString(),
            newState = tenant1Address.value?.countryState.toString(),
            newAddressLine1 = tenant1Address.value?.address.toString(),
            newAddressLine2 = tenant1Address.value?.address2.toString(),
            reasonName = terminationReason.value!!,
            reasonId = terminationReasonId.value!!,
            acceptedterminationOfSubLeases = shouldTerminateSubLeases.value == true,
            terminationDate = ISO8601Utils.format(terminationDate.value!!, false),
            moveOutInspectionTime = if (inspectionSwitchOn.value == true) moveOutInspectionTime.value!! else "Ikke angivet",
            moveOutInspectionDay = ISO8601Utils.format(moveOutInspectionDay.value!!, false),
            desiredMoveOutDate = ISO8601Utils.format(reconditionPeriod.value, false),
            availableNemKonto = availableNemKonto.value!!,
            accountNumber = accountNumber.value.orEmpty(),
            registrationNumber = registrationNumber.value.orEmpty(),
            moveOutByDate = ISO8601Utils.format(desiredMoveOutByDate.value!!, false),
            contactTimes = selectedContactTimes.value ?: listOf(""),
            contactPhoneNumber = contactPhoneNumber.value ?: "",

            confirmationPID = pid.value.toString(),
            confirmationPID2 = pid2.value.toString(),
            confirmationKind = if (pid.value.isNullOrEmpty()) LeaseTerminationConfirmationKind.Credentials else LeaseTerminationConfirmationKind.NemId,
            cohabitant = cohabitant.value ?: false,
            cohabitantName =  cohabitantName.value ?: "",
            cohabitantMail = cohabitantMail.value ?: "",
            cohabitantPhone = cohabitantPhone.value ?: "",
            cohabitantLandline = cohabitantLandline.value ?: "",

            editedEmail =
                (if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.email
                else tenant.value?.email2).toString(),
            editedPhone =
                (if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.telephone
                else tenant.value?.telephone2).toString(),
            editedMobile =
                (if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.mobile
                else tenant.value?.mobile2).toString(),
            otherTenantEditedEmail =
                if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.email2
                else tenant.value?.email.toString(),
            otherTenantEditedPhone =
                if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.telephone2
                else tenant.value?.telephone.toString(),
            otherTenantEditedMobile =
                if (UserSession.instance.authenticationResult.isPrimaryTenant) tenant.value?.mobile2
                else tenant.value?.mobile.toString()
        )

        // The outcome is forwarded to the caller's listener on the UI thread after failedMessage
        // is set, so the listener already sees the new message.
        val callback = object : CoreApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {
                CoreAppService.instance.wipeCache() // Clean cache so the termination widget loads anew
                activity.runOnUiThread {
                    failedMessage.value = ""
                    listener.onSuccess(result)
                }
            }

            override fun onFailed(message: String) {
                Log.w(TerminationViewModel::class.java.simpleName, "Failed submitting form: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke insende opsigelse"
                    listener.onFailed(message)
                }
            }

            override fun onError(message: String) {
                Log.w(TerminationViewModel::class.java.simpleName, "Error submitting form: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke insende opsigelse"
                    listener.onError(message)
                }
            }
        }

        // The request is only started here; its result arrives later through the callback above.
        CoreAppService.instance.submitLeaseTermination(termination, callback)

        // Contact info is pushed for the primary tenant whenever a tenant is loaded. The second
        // update runs only when firstName2 is non-blank, because a blank firstName2 is treated as
        // no second tenant here and elsewhere in this class.
        if (tenant.value != null) {
            updateTenantContactInfo(tenant.value?.email.orEmpty(), tenant.value?.telephone.orEmpty(), tenant.value?.mobile.orEmpty(), true)

            if (tenant.value?.firstName2.isNullOrBlank())
            else updateTenantContactInfo(tenant.value?.email2.orEmpty(), tenant.value?.telephone2.orEmpty(), tenant.value?.mobile2.orEmpty(), false)
        }
    }

    /**
     * Takes email, phone and mobile, but passes them to the service in the order phone, mobile,
     * email. The outcome is only logged and never reaches LiveData.
     */
    private fun updateTenantContactInfo(email: String, phone: String, mobile: String, isPrimaryTenant : Boolean) {
        CoreAppService.instance.updateTenantContactInfo(phone, mobile, email, isPrimaryTenant, object: CoreApiService.OnResponseListener<Boolean> {
            override fun onFailed(message: String) {
                Log.d("TerminationViewModel", "Failed updating tenant contact info: $message")
            }

            override fun onSuccess(result: Boolean) {
                Log.d("TerminationViewModel", "Success updating tenant contact info: $result")
            }

            override fun onError(message: String) {
                Log.d("TerminationViewModel", "Error updating tenant contact info: $message")
            }
        } )
    }

    /**
     * Text comes from the termination settings in UserSession. For example, a notice of 90 days is
     * rendered by calculateDayTimeString as "3" with the months string. The recondition paragraph
     * is appended only when isBScheme is false.
     */
    fun getDatesHeaderText(context: Context): String{

        val noticeTime = calculateDayTimeString(context, UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationNoticeInDays)
        val reconditionTime = calculateDayTimeString(context, UserSession.instance.settings.selfServiceSettings.terminationSettings.reconditionPeriodInDays)

        var text = "Din bolig har et opsigelsesvarsel på $noticeTime til den første i en måned. \nDette betyder, at du hæfter for lejen i opsigelsesperioden."

        if (UserSession.instance.settings.selfServiceSettings.terminationSettings.isBScheme){

        }
        else text += "\n\nDit lejemål er omfattet af vedligeholdelsesordning A, hvilket betyder at du skal fraflytte dit lejemål $reconditionTime før genudlejning."

        return text
    }
    /**
     * Up to 28 days, including zero or negative values, prints the day count. From 29 to 44 days,
     * days/30.0 rounds to 1 (29/30 ≈ 0.97, 44/30 ≈ 1.47), paired with the singular month string.
     * From 45 days the plural is used, and 45/30 = 1.5 rounds to 2.
     */
    private fun calculateDayTimeString(context: Context, days: Int): String{
        val builder = StringBuilder()
        if (days <=28)  builder.append("$days ${context.getString(R.string.days)}")
        else if (days in 29..44)  builder.append("${(days/30.0).roundToInt()} ${context.getString(R.string.month)}")
        else if (days >= 45)  builder.append("${(days/30.0).roundToInt()} ${context.getString(R.string.months)}")

        return builder.toString()
    }

    /**
     * Sends the chosen date and lets the server compute every dependent date. The flag is set with
     * setValue, so call this on the main thread; all callback writes use postValue and can run on
     * any thread.
     */
    fun getTerminationDates(date : Date, activity: Activity) {

        isRefreshingReconditionPeriod.value = true
        CoreAppService.instance.getTerminationDates(date, object : CoreApiService.OnResponseListener<TerminationDates> {
            override fun onSuccess(result: TerminationDates) {
                desiredMoveOutByDate.postValue(result.leaseMovedOutBy)
                terminationDate.postValue(result.terminationDate)
                reconditionPeriod.postValue(result.reconditionStartPeriod)
                inspectionDates.postValue(result.inspectionDays)
                if (result.inspectionDays.isNotEmpty()) moveOutInspectionDay.postValue(result.inspectionDays.first()) // Default to the first available inspection day
                isRefreshingReconditionPeriod.postValue(false)
            }

            override fun onFailed(message: String) {
                failedMessage.postValue(activity.applicationContext.getString(R.string.get_termination_dates_failed))
                isRefreshingReconditionPeriod.postValue(false)
            }

            override fun onError(message: String) {
                failedMessage.postValue(activity.applicationContext.getString(R.string.get_termination_dates_failed))
                isRefreshingReconditionPeriod.postValue(false)
            }
        })
    }

    /*
        PAGE NAVIGATION
    */

    // Page indices shift by one when subleases are present
    fun isPageConditionsFulfilled(page: Int) : Boolean{
        // Pages 0 and 1 check the same things in both numberings. With subleases, the phone check
        // is page 5 and the address and bank page is 6; without subleases these are pages 4 and 5.
        // Any other page always passes.
        if (!subLeases.value.isNullOrEmpty()) {
            when (page) {
                1 -> {
                    return !terminationReason.value.isNullOrEmpty()
                }
                0 -> {
                    // Fails only while both tenant and subLeases are still null. A single tenant
                    // (blank firstName2) with email and mobile passes at once. With a second
                    // tenant, a blank email2 or mobile2 fails, and otherwise the primary email and
                    // mobile decide. A null tenant with loaded subleases reaches the last line and
                    // fails, since null.isNullOrBlank() is true.
                    if (tenant.value == null && subLeases.value == null) return false
                    else if (!tenant.value?.email.isNullOrBlank() && !tenant.value?.mobile.isNullOrBlank() && tenant.value?.firstName2.isNullOrBlank()) {
                        return true
                    } else if (!tenant.value?.firstName2.isNullOrBlank()) {
                        if (tenant.value?.email2.isNullOrBlank() || tenant.value?.mobile2.isNullOrBlank()) {
                            return false
                        }
                    }
                    return tenant.value?.email.isNullOrBlank().not() && tenant.value?.mobile.isNullOrBlank().not()
                }
                5 -> {
                    return !contactPhoneNumber.value.isNullOrBlank()
                }

                6 -> {
                    return getAddressFragmentCondition()
                }

                else -> {
                    return true
                }
            }
        }
        else {
            // Same checks as the branch above, with the phone and address pages one index lower.
            when (page) {
                1 -> {
                    return !terminationReason.value.isNullOrEmpty()
                }
                0 -> {
                    if (tenant.value == null && subLeases.value == null) return false
                    else if (!tenant.value?.email.isNullOrBlank() && !tenant.value?.mobile.isNullOrBlank() && tenant.value?.firstName2.isNullOrBlank()) {
                        return true
                    } else if (!tenant.value?.firstName2.isNullOrBlank()) {
                        if (tenant.value?.email2.isNullOrBlank() || tenant.value?.mobile2.isNullOrBlank()) {
                            return false
                        }
                    }
                    return tenant.value?.email.isNullOrBlank().not() && tenant.value?.mobile.isNullOrBlank().not()
                }
                4 -> {

                    return !contactPhoneNumber.value.isNullOrBlank()
                }

                5 -> {

                    return getAddressFragmentCondition()
                }

                else -> {
                    return true
                }
            }
        }
    }

    /**
     * Returns the explanation for a page without re-running its checks, so the text assumes
     * isPageConditionsFulfilled has already returned false. Page numbers follow the same
     * sublease-dependent shift.
     */
    fun getPageConditionsMessage(page: Int) : String{

        if (!subLeases.value.isNullOrEmpty()) {
            when (page) {
                1 -> {
                    return "Der mangler at blive valgt en årsag"
                }
                0 -> {
                    return if (tenant.value == null && subLeases.value == null) "Vent venligst til indholdet er indlæst"
                    else "Udfyld venligst flere kontaktoplysninger"
                }
                5 -> {
                    return "Telefonnummer skal udfyldes"
                }

                6 -> {

                    // Reports a missing cohabitant name before a missing mail; any other failure
                    // on this page is reported as a bank-details problem.
                    if (cohabitant.value == true) {
                        if (cohabitantName.value.isNullOrBlank()) return "Du skal angive et navn på samlever"
                        if (cohabitantMail.value.isNullOrBlank()) return "Du skal angive en mail på samlever"
                        else return "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                    }
                    else if (cohabitant.value == true) {
                        return if (cohabitantMail.value.isNullOrBlank()) "Du skal angive en mail på samlever"
                        else "Tjek venligst at dine kontooplysninger er indtastet korrekt"

                    }
                    else return "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                }

                else -> {
                    return ""
                }
            }
        }
        else {
            when (page) {
                1 -> {
                    return "Der mangler at blive valgt en årsag"
                }
                0 -> {
                    return if (tenant.value == null && subLeases.value == null) return "Vent venligst til indholdet er indlæst"
                    else "Udfyld venligst flere kontaktoplysninger"
                }
                4 -> {
                    return "Telefonnummer skal udfyldes"
                }

                5 -> {

                    // Same ordering as the sublease branch: cohabitant name, then mail, then the
                    // bank-details message.
                    if (cohabitant.value == true) {
                        if (cohabitantName.value.isNullOrBlank()) return "Du skal angive et navn på samlever"
                        if (cohabitantMail.value.isNullOrBlank()) return "Du skal angive en mail på samlever"
                        else return "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                    }
                    else if (cohabitant.value == true) {
                        return if (cohabitantMail.value.isNullOrBlank()) "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                        else "Tjek venligst at dine kontooplysninger er indtastet korrekt"

                    }
                    else return "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                }

                else -> {
                    return ""
                }
            }
        }
    }

    /**
     * Runs the checks for the address and bank page, used by isPageConditionsFulfilled. Cohabitant
     * fields are checked only when cohabitant is true.
     */
    private fun getAddressFragmentCondition(): Boolean{
        // A cohabitant needs both a name and a mail
        if (cohabitant.value == true) {
            if (cohabitantName.value.isNullOrBlank()) return false
            if (cohabitantMail.value.isNullOrBlank()) return false
        }

        /*
        Bank details are only checked when no NemKonto is available:
            - account number at most 10 characters
            - registration number empty or 4 characters
            - account and registration number both filled or both empty
         */
        if (availableNemKonto.value == false) {
            // `when` stops at the first matching branch. For example, an 11-character account
            // number fails at once, a 3-character registration number fails next, and a
            // 4-character registration number with an empty account number fails on the last
            // branch. Both fields empty passes. A null or true availableNemKonto skips these
            // checks entirely.
            when {
                accountNumber.value.orEmpty().length > 10 -> {
                    return false
                }

                (registrationNumber.value.orEmpty().length != 0 && registrationNumber.value.orEmpty().length != 4) -> {
                    return false
                }

                (registrationNumber.value.orEmpty().run { length == 0} && accountNumber.value.orEmpty().length > 0) -> {
                    return false
                }

                (accountNumber.value.orEmpty().run { length == 0} && registrationNumber.value.orEmpty().length > 0) -> {
                    return false
                }
            }
        }
        return true
    }

    /*
        BANK DETAILS
     */

    fun getAccountInformation(){
        // All three branches use postValue, so the callback thread does not matter. A failure sets
        // availableNemKonto to false, which makes the bank fields mandatory to validate, and sets
        // accountInformationCallFailed; a success leaves that flag untouched.
        CoreAppService.instance.getAccountInformation(object : CoreApiService.OnResponseListener<AccountInformation> {
            override fun onSuccess(result: AccountInformation) {
                availableNemKonto.postValue(result.availableNemKonto)
                accountNumber.postValue(result.accountNumber)
                registrationNumber.postValue(result.registrationNumber)
            }

            override fun onFailed(message: String) {
                availableNemKonto.postValue(false)
                accountInformationCallFailed.postValue(true)
            }

            override fun onError(message: String) {
                availableNemKonto.postValue(false)
                accountInformationCallFailed.postValue(true)
            }
        })
    }

    /*
       NEMID LOGICS
   */

    fun getAuthenticationType(context: Context, listener: OnAuthenticationTypeListener) {
        // Opens the Room database on the IO dispatcher, loads the stored AuthEntity and closes the
        // database again on every call. A non-empty pid wins over a non-empty accessCode. If both
        // are empty, the listener is never called. The listener runs on the IO thread, so it must
        // switch threads before using setValue or views.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val db: AuthDatabase = Room.databaseBuilder(
                    context,
                    AuthDatabase::class.java, "auth_db"
                )
                    .build()
                val authenticationResult: AuthEntity? = db.authenticationResultDao().load()
                db.close()
                if (authenticationResult != null) {
                    if (authenticationResult.pid.isNotEmpty()) listener.onSuccess(AuthenticationType.NemID)
                    else if (authenticationResult.accessCode.isNotEmpty()) listener.onSuccess(AuthenticationType.AccessCode)
                }
                else listener.onFailed("Couldn't find login type")
            }
        }
    }

    /**
     * Only a true result copies model.pId into pid, which makes sendTermination send NemId as the
     * confirmation kind. Failure and error both end validation with userIsValid false and leave
     * pid unchanged.
     */
    fun validateMemId(activity: Activity, model: NemIDAuthenticationParams) {
        isValidatingUser.postValue(true)
        val callback = object : CoreApiService.OnResponseListener<Boolean> {
            override fun onSuccess(result: Boolean) {
                activity.runOnUiThread {
                    isValidatingUser.value = false
                    userIsValid.value = result
                    if (result) pid.value = model.pId
                }
            }

            override fun onFailed(message: String) {
                isValidatingUser.postValue(false)
                userIsValid.postValue(false)
            }

            override fun onError(message: String) {
                isValidatingUser.postValue(false)
                userIsValid.postValue(false)
            }
        }
        CoreAppService.instance.validateNemId(model, callback)
    }
    /**
     * True when the user has declared a cohabitant, or else when a loaded tenant has a non-empty
     * firstName2. A null tenant without a cohabitant gives false.
     */
    fun hasOtherTenant() : Boolean{
        if (cohabitant.value != true) {
            if (tenant.value != null) if (!tenant.value?.firstName2.isNullOrEmpty()) return true
            return false
        }
        else return true
    }

    /**
     * Clearing pid makes a later sendTermination send Credentials as the confirmation kind again.
     * Uses setValue, so it must be called on the main thread.
     */
    fun resetPid(){
        pid.value = ""
        pid2.value = ""
    }

    /**
     * Callbacks for getAuthenticationType. Both methods are invoked from the IO dispatcher, and
     * onSuccess gets NemID or AccessCode.
     */
    interface OnAuthenticationTypeListener {
        fun onSuccess(authenticationType: AuthenticationType)
        fun onFailed(message: String)
    }
}
