/*
 * Decides, from the fixed organisation id and build type, which login forms and buttons the login
 * screen shows, and holds the screen's state in LiveData fields. decideLogin turns those constants
 * plus a click counter into a loginType that showNemIdLogin and showLogin read. Server callbacks
 * fill the LiveData through postValue: anonymous settings, fetched only for "kab", and the CPR
 * dialog texts, which fall back to string resources. retrieveAuthEntity reads stored
 * authentication from Room on the IO dispatcher.
 */
package dk.taltatix.beboerapp.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.settings.AnonymousSettings
import dk.taltatix.beboerapp.models.nemid.NemIdSettings
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Organisation and build type this app is built for
private const val ORG_ID = "aabaarhus"
/**
 * BUILD_TYPE only changes decideLogin's result when it lowercases to "beta".
 */
private const val BUILD_TYPE = "release"

class LoginViewModel : ViewModel() {

    /**
     * Both methods are called from the IO dispatcher's thread, not the main thread, so
     * implementations must switch threads before touching views.
     */
    interface OnRetrieveAuthEntityListener {
        fun onSuccess(entity: AuthEntity)
        fun onFailed(message: String)
    }

    //Anonymous settings
    val anonymousSettings = MutableLiveData<AnonymousSettings>()
    val isFetchingSettings = MutableLiveData<Boolean>()
    /**
     * An empty string means no error; it is cleared before each request and on success, and set to
     * an error text on failure or error.
     */
    val failedSettingsMessage = MutableLiveData<String>()
    val useNemIdTestEnvironment = MutableLiveData<Boolean>()
    val useTestDomain = MutableLiveData<Boolean>()

    //Cpr settings
    val updateCprFailed = MutableLiveData<Boolean>()
    val showCprDialog = MutableLiveData<Boolean>()
    /**
     * True from the start of getNemIdSettings until one of its three callbacks finishes.
     */
    val loadingCprSettings = MutableLiveData<Boolean>()
    /**
     * The four cprDialog texts start empty and are replaced together by getNemIdSettings, from the
     * server or from string resources.
     */
    val cprDialogInformationText = MutableLiveData<String>()
    val cprDialogAgreementText = MutableLiveData<String>()
    val cprDialogFailMessage = MutableLiveData<String>()
    val cprDialogFailMessageTitle = MutableLiveData<String>()

    /**
     * Starts at 0, and decideLogin reads it with !!, so it must never hold null.
     */
    val clickCount = MutableLiveData<Int>()

    /**
     * The .value setter must run on the main thread, so the ViewModel has to be created there;
     * failedSettingsMessage and showCprDialog get no start value, so their observers receive
     * nothing until something is posted.
     */
    init {

        anonymousSettings.value = null
        isFetchingSettings.value = false
        useNemIdTestEnvironment.value = false
        useTestDomain.value = false
        updateCprFailed.value = false

        cprDialogInformationText.value = ""
        cprDialogAgreementText.value = ""
        cprDialogFailMessage.value = ""
        cprDialogFailMessageTitle.value = ""
        loadingCprSettings.value = false

        clickCount.value = 0
    }

    /**
     * All three visibility checks depend only on ORG_ID; with "aabaarhus" each returns false.
     */
    fun isInfoButtonVisible(): Boolean {
        return ORG_ID == "kab"
    }

    fun isHelpButtonVisible(): Boolean {
        return ORG_ID == "kab"
    }

    fun isPasswordEntryVisible(): Boolean {
        return ORG_ID == "taltatix"
    }

    /**
     * True for nemId or full. Example: with ORG_ID "aabaarhus" and clickCount 3, decideLogin gives
     * nemId, so this is true and showLogin is false; at clickCount 10 both are true.
     */
    fun showNemIdLogin(): Boolean {
        return if (decideLogin() == loginType.nemId) {
            true
        } else {
            decideLogin() == loginType.full
        }
    }

    /**
     * True for login or full; the counterpart of showNemIdLogin.
     */
    fun showLogin(): Boolean {
        return if (decideLogin() == loginType.login) {
            true
        } else {
            decideLogin() == loginType.full
        }
    }

    private fun decideLogin(): loginType {
        // Ten or more clicks unlock every login option
        if (clickCount.value!! >= 10) return loginType.full
        // Build type is compared case-insensitively. Any value other than "beta", including
        // "release", uses the second table, where "taltatix" gets login instead of full.
        return if (BUILD_TYPE.lowercase() == "beta") {
            when (ORG_ID) {
                "aabaarhus" -> loginType.nemId
                "fa09" -> loginType.login
                "akf" -> loginType.login
                "kab" -> loginType.login
                "taltatix" -> loginType.full
                "holbaek" -> loginType.login
                "taarnbyhuse" -> loginType.login
                else -> loginType.login
            }
        } else {
            when (ORG_ID) {
                "aabaarhus" -> loginType.nemId
                "fa09" -> loginType.login
                "akf" -> loginType.login
                "kab" -> loginType.login
                "taltatix" -> loginType.login
                "holbaek" -> loginType.login
                "taarnbyhuse" -> loginType.login
                else -> loginType.login
            }
        }
    }

    /**
     * Opens a new Room database handle on each call, reads what the DAO's load returns, and closes
     * the handle before calling the listener; a null result goes to onFailed.
     */
    fun retrieveAuthEntity(context: Context, listener: OnRetrieveAuthEntityListener) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val authDb = Room.databaseBuilder(
                    context,
                    AuthDatabase::class.java, "auth_db")
                    .build()

                val authEntity = authDb.authenticationResultDao().load()
                authDb.close()

                if (authEntity != null) {
                    listener.onSuccess(authEntity)
                } else {
                    listener.onFailed("No authentication entity found")
                }
            }
        }
    }

    @SuppressLint("LogNotTimber")
    fun getAnonymousSettings(activity: Activity) {

        // The whole request is skipped unless shouldFetchAnonymousSettings is true, which only
        // "kab" gives. The guard also keeps getOrgId and getSiteId from being reached, since both
        // throw for every other id.
        if (shouldFetchAnonymousSettings()) {

            // Clears the old error and sets the loading flag before the request, so the screen
            // never shows a stale message while it waits.
            failedSettingsMessage.postValue("")
            isFetchingSettings.postValue(true)

            CoreAppService.instance.getAnonymousSettings(getOrgId(), getSiteId(), object :
                CoreApiService.OnResponseListener<AnonymousSettings> {
                override fun onFailed(message: String) {
                    Log.w("LoginViewModel", "Failed retrieving anonymous settings: $message")

                    activity.runOnUiThread {
                        failedSettingsMessage.postValue("Der er sket en fejl")
                        isFetchingSettings.postValue(false)
                    }
                }

                override fun onSuccess(result: AnonymousSettings) {
                    activity.runOnUiThread {

                        anonymousSettings.postValue(result)
                        failedSettingsMessage.postValue("")
                        isFetchingSettings.postValue(false)
                    }
                }

                override fun onError(message: String) {
                    Log.w("LoginViewModel", "Error retrieving anonymous settings: $message")

                    activity.runOnUiThread {
                        failedSettingsMessage.postValue("Der er sket en fejl")
                        isFetchingSettings.postValue(false)
                    }
                }
            })
        }
    }

    /**
     * Each of the three callbacks ends by posting false to loadingCprSettings. postValue lets them
     * run on any thread, and the context is used only for the fallback strings.
     */
    fun getNemIdSettings(context: Context) {

        loadingCprSettings.postValue(true)

        CoreAppService.instance.getNemIDSettings(object : CoreApiService.OnResponseListener<NemIdSettings> {
            override fun onSuccess(result: NemIdSettings) {

                cprDialogInformationText.postValue(result.informationText)
                cprDialogAgreementText.postValue(result.agreementText)
                cprDialogFailMessage.postValue(result.failMessage)
                cprDialogFailMessageTitle.postValue(result.failMessageTitle)
                loadingCprSettings.postValue(false)
            }

            // onError and onFailed both fill the dialog from local string resources, so the CPR
            // dialog gets text even when the server call fails; the fail title falls back to the
            // OK label.
            override fun onError(message: String) {
                cprDialogInformationText.postValue(context.getString(R.string.cpr_information))
                cprDialogAgreementText.postValue(context.getString(R.string.agreed_cpr_usage))
                cprDialogFailMessage.postValue(context.getString(R.string.cpr_update_failed))
                cprDialogFailMessageTitle.postValue(context.getString(R.string.ok))
                loadingCprSettings.postValue(false)
            }

            override fun onFailed(message: String) {
                cprDialogInformationText.postValue(context.getString(R.string.cpr_information))
                cprDialogAgreementText.postValue(context.getString(R.string.agreed_cpr_usage))
                cprDialogFailMessage.postValue(context.getString(R.string.cpr_update_failed))
                cprDialogFailMessageTitle.postValue(context.getString(R.string.ok))
                loadingCprSettings.postValue(false)
            }

        })
    }

    /**
     * Only "kab" fetches anonymous settings; "aabaarhus" and any other id do not.
     */
    private fun shouldFetchAnonymousSettings(): Boolean {
        return when (ORG_ID) {
            "aabaarhus" -> false
            "kab" -> true
            else -> false
        }
    }

    /**
     * Returns "88" for "kab"; any other id throws, so callers must stay behind the
     * shouldFetchAnonymousSettings guard.
     */
    private fun getOrgId(): String {
        return when (ORG_ID) {
            "aabaarhus" -> throw Exception("No orgId specified for aabaarhus")
            "kab" -> "88"
            else -> throw Exception("No orgId specified for aabaarhus")
        }
    }

    /**
     * Follows the same rule as getOrgId: it returns "568" for "kab" and throws for any other id.
     */
    private fun getSiteId(): String {
        return when (ORG_ID) {
            "aabaarhus" -> throw Exception("No siteId specified for aabaarhus")
            "kab" -> "568"
            else -> throw Exception("No siteId specified for aabaarhus")
        }
    }

}
