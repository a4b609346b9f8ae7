/*
 * Loads the stored authentication entity for the splash screen and reports it through a two-method
 * listener. A Room database is opened for this single read and closed straight after it.
 */
package dk.taltatix.beboerapp.ui.splash

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {

    interface OnRetrieveAuthEntityListener {
        fun onSuccess(entity: AuthEntity)
        fun onFailed(message: String)
    }

    /**
     * Reads the stored login from "auth_db". The listener is called on an IO thread.
     */
    fun retrieveAuthEntity(context: Context, listener: OnRetrieveAuthEntityListener) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A new database is built on each call and kept only in this local, so nothing
                // stays open between calls.
                val authDatabase = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db")
                    .build()
                val authEntity = try {
                    authDatabase.authenticationResultDao().load()
                } finally {
                    // The close is in finally so the database is released even when load throws.
                    // The exception then leaves the coroutine, and neither listener method is
                    // called.
                    authDatabase.close()
                }
                // A null result, meaning nothing is stored, goes to onFailed instead of onSuccess.
                if (authEntity != null) {
                    listener.onSuccess(authEntity)
                } else {
                    listener.onFailed("No authentication entity found")
                }
            }
        }
    }
}
