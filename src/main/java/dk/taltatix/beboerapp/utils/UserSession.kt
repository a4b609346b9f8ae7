/*
 * Holds the signed-in user's authentication result and settings in memory through one shared
 * instance. It also removes the stored login from the Room database and from shared preferences.
 * `clearSession` returns at once and does its database and preference work in a coroutine on the
 * IO dispatcher. It finishes with `clearOldCredentials`, which can also be called on its own.
 * Neither method resets the in-memory `lateinit` fields.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context

import androidx.room.Room

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.persistence.AuthDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSession private constructor() {
    companion object {
        val instance: UserSession by lazy { HOLDER.INSTANCE }
    }

    /**
     * Reading either `lateinit` property before it is assigned throws; `isInitialized` lets
     * callers check first.
     */
    lateinit var authenticationResult: AuthenticationResult
    lateinit var settings: Settings

    fun isInitialized(): Boolean {
        return this::authenticationResult.isInitialized && this::settings.isInitialized
    }

    /**
     * Runs in `GlobalScope`, so the cleanup is not tied to any screen and may finish after the
     * caller has moved on.
     */
    fun clearSession(context: Context, keepUsername: Boolean = false) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val db = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db").build()
                // `load()` may return null; then the delete and re-insert are skipped, but the
                // preference keys below are still removed.
                db.authenticationResultDao().load()?.let { authResult ->
                    db.authenticationResultDao().deleteAll()
                    // Re-store the entry with only the username left in it
                    if(keepUsername) {
                        // With `keepUsername`, every field listed here is blanked before the row
                        // is inserted again, and `rememberCredentials` is set to false.
                        authResult.password = ""
                        authResult.accessCode = ""
                        authResult.fullName = ""
                        authResult.scope = ""
                        authResult.formattedScope = ""
                        authResult.token = ""
                        authResult.jwt = ""
                        authResult.pid = ""
                        authResult.rememberCredentials = false
                        db.authenticationResultDao().insert(authResult)
                    }
                }
                // This database instance is built only for this cleanup, so it is closed here once
                // the work is done.
                db.close()

                // Removes only the biometric-login flag; the stored credential keys are removed by
                // the call below.
                val sharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)
                with (sharedPrefs.edit()) {
                    remove(context.resources.getString(R.string.key_use_biometric_login))
                    apply()
                }
                clearOldCredentials(context)
            }
        }
    }

    /**
     * `apply()` writes the four removals asynchronously, so a read just after this call may still
     * find the old values on disk.
     */
    fun clearOldCredentials(context: Context) {
        val sharedPrefs = context.getSharedPreferences(context.resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        with(sharedPrefs.edit()) {
            remove(context.resources.getString(R.string.key_username))
            remove(context.resources.getString(R.string.key_password))
            remove(context.resources.getString(R.string.key_access_code))
            remove(context.resources.getString(R.string.key_remember_credentials))
            apply()
        }
    }

    private object HOLDER {
        val INSTANCE = UserSession()
    }
}
