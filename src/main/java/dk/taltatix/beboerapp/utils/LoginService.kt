/*
 * Handles sign-in, sign-out and push registration for the app. A credential login first looks in
 * the local Room database for a remembered, unexpired session with the same username, password and
 * access code; if none is found it logs in through CoreAppService and stores the result. Both the
 * credential and NemID paths end the same way: getSettings fetches settings and is the only place
 * that reports success to the caller, and createHubRegistration creates or updates a notification
 * hub registration tied to the Firebase instance token. The registration id is kept in the
 * userdata SharedPreferences, and logout reads it to delete the registration before clearing the
 * session, caches and stored credentials. All state lives in the CoreAppService, AppService,
 * UserSession and MemoryCache singletons, so this class holds no state of its own.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room

import com.google.firebase.iid.FirebaseInstanceId

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless service that can be built only inside this class, so callers reach the single object
 * through instance.
 */
class LoginService private constructor() {
    /**
     * Runs on viewModelScope and switches to Dispatchers.IO, so the Room read in
     * checkForExistingSession happens off the main thread and stops if the ViewModel's scope is
     * cancelled. The caller's callback gets onSuccess only after settings load, never straight
     * from the login response.
     */
    fun login(viewModel: ViewModel, username: String, password: String, accessCode: String, rememberCredentials: Boolean, context: Context, callback: CoreApiService.OnResponseListener<AuthenticationResult>) {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var existingAuthResult = checkForExistingSession(
                    context,
                    username,
                    password,
                    accessCode
                ) // This specifically checks the DB.
                // A reused session makes no login request, so the token, JWT, credentials and
                // context are copied into both CoreAppService and AppService here.
                if (existingAuthResult != null) {
                    CoreAppService.instance.jwt = existingAuthResult.jwt
                    AppService.instance.authToken = existingAuthResult.token
                    UserSession.instance.authenticationResult = existingAuthResult
                    CoreAppService.instance.accessCode = accessCode
                    CoreAppService.instance.username = username
                    CoreAppService.instance.password = password
                    CoreAppService.instance.context = context
                    AppService.instance.accessCode = accessCode
                    AppService.instance.username = username
                    AppService.instance.password = password
                    AppService.instance.context = context
                    // createHubRegistration is called right after getSettings is started, so
                    // registration runs whether or not the settings request later succeeds.
                    getSettings(existingAuthResult, context, callback)
                    createHubRegistration(context)
                } else {
                    // On success, onLoginSuccess writes the result and the rememberCredentials
                    // flag to the database even when the flag is false. The flag is checked on the
                    // next login to decide whether the row may be reused.
                    CoreAppService.instance.login(
                        context,
                        username,
                        password,
                        accessCode,
                        object :
                            CoreApiService.OnResponseListener<AuthenticationResult> {
                            override fun onSuccess(result: AuthenticationResult) {
                                Log.d("LoginService", "Auth Success: $result")
                                onLoginSuccess(
                                    context,
                                    result,
                                    username,
                                    password,
                                    accessCode,
                                    rememberCredentials
                                )
                                getSettings(result, context, callback)
                                createHubRegistration(context)
                            }

                            override fun onFailed(message: String) {
                                Log.w("LoginService", "Failed auth: $message")
                                // Failures pass the server message on unchanged, while errors
                                // below are replaced by the generic error_unknown text.
                                callback.onFailed(message)
                            }

                            override fun onError(message: String) {
                                Log.w("LoginService", "Error with auth: $message")
                                callback.onError(context.getString(R.string.error_unknown))
                            }
                        })
                }
            }
        }
    }

    /**
     * Unlike login, this does not launch a coroutine. onNemIdLoginSuccess opens Room on whatever
     * thread the listener is called on, and errors pass the raw message to the caller.
     */
    fun loginViaNemId(
        context: Context,
        pid: String,
        useTestDomain: Boolean,
        callback: CoreApiService.OnResponseListener<AuthenticationResult>
    ) {
        val loginParams =
            NemIDAuthenticationParams(pid, "dk.taltatix.beboerapp.aabaarhus", useTestDomain, "")
        CoreAppService.instance.nemIdLogin(
            context,
            loginParams,
            object :
                CoreApiService.OnResponseListener<AuthenticationResult> {
                override fun onSuccess(result: AuthenticationResult) {
                    onNemIdLoginSuccess(context, pid, result)
                    getSettings(result, context, callback)
                    createHubRegistration(context)
                }

                override fun onFailed(message: String) {
                    Log.w("LoginService", "Failed auth: $message")
                    callback.onFailed(message)
                }

                override fun onError(message: String) {
                    Log.w("LoginService", "Error with auth: $message")
                    callback.onError(message)
                }
            })

    }

    /**
     * Opens the database, loads the stored entity and closes it again before comparing. A result
     * is returned only if rememberCredentials is set, all three fields are exactly equal and the
     * expiry is still ahead. For example, a matching row saved with rememberCredentials false
     * returns null, which forces a network login.
     */
    private fun checkForExistingSession(
        applicationContext: Context,
        loginUsername: String,
        loginPassword: String,
        loginAccessCode: String
    ): AuthenticationResult? {
        // Only this builder sets fallbackToDestructiveMigration. On a schema version mismatch,
        // Room recreates the tables instead of failing, and load then finds no stored session.
        val db =
            Room.databaseBuilder(applicationContext, AuthDatabase::class.java, "auth_db")
                .fallbackToDestructiveMigration().build()
        val authEntity = db.authenticationResultDao().load()
        db.close()
        if (authEntity != null) {
            val authenticationResult = AuthenticationResult(authEntity)
            if (authEntity.rememberCredentials &&
                authEntity.username == loginUsername &&
                authEntity.password == loginPassword &&
                authEntity.accessCode == loginAccessCode
            ) {
                // Reuse the stored session only while it has not expired; otherwise fall through to a fresh login
                val expiryDate = Date(authenticationResult.expiresAt)
                // The test is strictly after now, so an expiry equal to the current time counts as
                // expired.
                if (expiryDate.after(Calendar.getInstance().time)) {
                    Log.d(
                        "LoginService",
                        "Found existing session data, that expires ${DateHelper.dateToDateString(
                            expiryDate
                        )}.\n$authenticationResult"
                    )
                    return authenticationResult
                } else {
                    Log.d(
                        "LoginService",
                        "Existing session data has expired ${DateHelper.dateToDateString(
                            expiryDate
                        )}"
                    )
                }
            }
        }
        return null
    }

    /**
     * Removes the notification registration first, then clears UserSession, MemoryCache and
     * CoreAppService's cache.
     */
    fun logout(context: Context) {
        val preferences =
            context.getSharedPreferences(
                context.getString(R.string.key_userdata),
                Context.MODE_PRIVATE
            )
        val hubRegistrationId =
            preferences.getString(context.getString(R.string.key_notification_hub_registration_id), "")
        // A missing or blank id means nothing was registered, so no delete request is sent.
        if (!hubRegistrationId.isNullOrBlank()) {
            CoreAppService.instance.deleteHubRegistration(
                hubRegistrationId,
                object : CoreApiService.OnEmptyResponseListener {
                    override fun onSuccess() {
                        Log.d("LoginService", "Deleted hub registration: $hubRegistrationId")
                    }

                    override fun onFailed(message: String) {
                        Log.w("LoginService", "Failed deleting hub registration: $message")
                    }

                    override fun onError(message: String) {
                        Log.w("LoginService", "Error deleting hub registration: $message")
                    }
                })
            // The key is removed right after the delete request is issued, not in its callbacks.
            // If the delete fails, the id is still forgotten and the next login creates a new
            // registration.
            val editor = preferences.edit()
            editor.remove(
                context.resources.getString(R.string.key_notification_hub_registration_id)
            )
            editor.apply()
        }
        UserSession.instance.clearSession(context, true)
        MemoryCache.instance.wipeCache()
        CoreAppService.instance.wipeCache()
        // Forget the credentials, so that a later session's 401 is not renewed as this user.
        CoreAppService.instance.username = null
        CoreAppService.instance.password = null
        CoreAppService.instance.accessCode = null
    }

    /**
     * deleteAll before insert keeps at most one row, which checkForExistingSession relies on when
     * it calls load. UserSession gets the result here, before getSettings runs.
     */
    private fun onLoginSuccess(
        applicationContext: Context,
        loginData: AuthenticationResult,
        username: String,
        password: String,
        accessCode: String,
        rememberCredentials: Boolean
    ) {
        val db =
            Room.databaseBuilder(applicationContext, AuthDatabase::class.java, "auth_db").build()
        // Prevent duplicate rows
        db.authenticationResultDao().deleteAll()
        // For credential logins the fourth field, which holds the pid in onNemIdLoginSuccess, is
        // left empty.
        db.authenticationResultDao().insert(
            AuthEntity(
                username,
                password,
                accessCode,
                "",
                rememberCredentials,
                loginData
            )
        )
        db.close()
        UserSession.instance.authenticationResult = loginData
    }

    private fun onNemIdLoginSuccess(
        applicationContext: Context,
        pid: String,
        loginData: AuthenticationResult
    ) {
        val db =
            Room.databaseBuilder(applicationContext, AuthDatabase::class.java, "auth_db").build()
        // Prevent duplicate rows
        db.authenticationResultDao().deleteAll()
        // NemID rows store empty credentials with rememberCredentials true and the pid in the
        // fourth field.
        db.authenticationResultDao().insert(AuthEntity("", "", "", pid, true, loginData))
        db.close()
        UserSession.instance.authenticationResult = loginData
    }

    /**
     * Settings are stored in UserSession before callback.onSuccess, so the caller can read them on
     * success. Both failure kinds reach the caller as onError, even though login has already
     * succeeded and the session is already set.
     */
    private fun getSettings(
        loginData: AuthenticationResult,
        activityContext: Context,
        callback: CoreApiService.OnResponseListener<AuthenticationResult>
    ) {
        CoreAppService.instance.getSettings(object : CoreApiService.OnResponseListener<Settings> {
            override fun onSuccess(settings: Settings) {
                UserSession.instance.settings = settings
                callback.onSuccess(loginData)
            }

            override fun onFailed(message: String) {
                Log.w("LoginService", "Failed retrieving settings: $message")
                // The failure message is passed through, while the error branch below uses the
                // generic error_unknown text.
                callback.onError(message)
            }

            override fun onError(message: String) {
                Log.w("LoginService", "Error retrieving settings: $message")
                callback.onError(activityContext.getString(R.string.error_unknown))
            }
        })
    }

    /**
     * The stored id is read before the Firebase instance id is requested, and the listener uses
     * that earlier value. Only a success listener is attached, so if the instance id request
     * fails, nothing is created or updated.
     */
    private fun createHubRegistration(activityContext: Context) {
        val preferences =
            activityContext.getSharedPreferences(
                activityContext.getString(R.string.key_userdata),
                Context.MODE_PRIVATE
            )
        val hubRegistrationId =
            preferences.getString(
                activityContext.getString(R.string.key_notification_hub_registration_id),
                ""
            )
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceData ->
            if (hubRegistrationId.isNullOrBlank()) {
                CoreAppService.instance.createHubRegistration(instanceData.token,
                    object : CoreApiService.OnResponseListener<String> {
                        // This parameter shadows the outer hubRegistrationId, so the value saved
                        // is the new id returned by the server.
                        override fun onSuccess(hubRegistrationId: String) {
                            val editor = preferences.edit()
                            editor.putString(
                                activityContext.resources.getString(
                                    R.string.key_notification_hub_registration_id
                                ),
                                hubRegistrationId
                            )
                            editor.apply()
                            Log.d(
                                "LoginService",
                                "Created and stored hub registration id: $hubRegistrationId"
                            )
                        }

                        override fun onFailed(message: String) {
                            Log.w("LoginService", "Failed creating hub registration id: $message")
                        }

                        override fun onError(message: String) {
                            Log.w("LoginService", "Error creating hub registration id: $message")
                        }
                    })
            } else {
                updateHubRegistration(hubRegistrationId, instanceData.token)
            }
        }
    }

    /**
     * Only logs the outcome and never touches preferences, so after a failed update the old id
     * stays stored and is retried with the next login's token.
     */
    private fun updateHubRegistration(hubRegistrationId: String, deviceToken: String) {
        CoreAppService.instance.updateHubRegistration(
            hubRegistrationId,
            deviceToken,
            object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    Log.d(
                        "LoginService",
                        "Updated hub registration" + "\nid: $hubRegistrationId" + "\ntoken: $deviceToken" + "\n"
                    )
                }

                override fun onFailed(message: String) {
                    Log.w(
                        "LoginService",
                        "Failed updating hub registration" + "\nid: $hubRegistrationId" + "\ntoken: $deviceToken" + "\nmessage: $message"
                    )
                }

                override fun onError(message: String) {
                    Log.w(
                        "LoginService",
                        "Error updating hub registration" + "\nid: $hubRegistrationId" + "\ntoken: $deviceToken" + "\nmessage: $message"
                    )
                }
            })
    }

    /**
     * LoginService() runs when HOLDER is first touched, which happens only inside the lazy block
     * below.
     */
    private object HOLDER {
        val INSTANCE = LoginService()
    }

    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first reads still
         * share one instance.
         */
        val instance: LoginService by lazy {
            HOLDER.INSTANCE
        }
    }
}
