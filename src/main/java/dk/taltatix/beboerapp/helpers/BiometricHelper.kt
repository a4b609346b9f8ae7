/*
 * Decides when to offer biometric login and sends the user to the system settings screen for
 * enrolling a fingerprint. Each decision combines BiometricManager.canAuthenticate with two
 * booleans kept in the key_userdata shared preferences: the biometric-login flag and the
 * show-setup flag, which defaults to true. showLoginSetupDialog shows BiometricSetupDialog and
 * forwards its three buttons to the caller's listener. When Now is pressed and nothing is
 * enrolled, it opens enrollment first. Every member is static through the companion object.
 */
package dk.taltatix.beboerapp.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog.OnLoginBiometricSetupDialogListener

class BiometricHelper {
    companion object {

        /**
         * Helper method that gets us the preferred action to use based on the Android phone version
         */
        private fun getFingerprintPreferredAction(): String? {
            var action: String? = null
            // API 28 and up get the fingerprint enrollment screen, API 23 to 27 get the general
            // security settings, and older versions get null. Every caller treats null as meaning
            // no setup screen can be opened.
            action = if (Build.VERSION.SDK_INT >= 28) {
                Settings.ACTION_FINGERPRINT_ENROLL
            } else if (Build.VERSION.SDK_INT >= 23) {
                Settings.ACTION_SECURITY_SETTINGS
            } else {
                null
            }
            return action
        }

        fun shouldSuggestBiometricSetup(context: Context): Boolean {
            val sharedPreferences =
                context.getSharedPreferences(context.resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)
            var fingerPrintNeedsSetup = false
            // Only two results can set the flag. The first is biometrics ready while the
            // biometric-login preference is not yet true. The second is nothing enrolled on a
            // version that has a settings action. Any other result, such as missing hardware,
            // leaves it false. The show-setup preference can still turn a true flag into a false
            // result.
            when (BiometricManager.from(context).canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> if(!sharedPreferences.getBoolean(context.resources.getString(R.string.key_use_biometric_login), false)) {
                    fingerPrintNeedsSetup = true
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    val action = getFingerprintPreferredAction()
                    fingerPrintNeedsSetup =  !action.isNullOrEmpty()
                }
            }
            return fingerPrintNeedsSetup && sharedPreferences.getBoolean(context.resources.getString(R.string.key_show_biometric_setup), true)
        }

        /**
         * Make the user enable biometric authentication if possible on the phone
         *
         * @param activity The activity to work off of
         * @return Returns true if start of system activity was ok
         */
        fun showFingerprintSetup(activity: Activity): Boolean {
            val action = getFingerprintPreferredAction()
            val sharedPreferences =
                activity.getSharedPreferences(activity.resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)
            val doNotShowAgain =
                sharedPreferences.getBoolean(activity.resources.getString(R.string.key_show_biometric_setup), true)
            // Starts nothing and returns false when there is no action or when the stored
            // show-setup flag, read here into doNotShowAgain, is false.
            if (!action.isNullOrEmpty() && doNotShowAgain) {
                activity.startActivity(Intent(action))
                return true
            }
            return false
        }

        /**
         * Shows a dialog asking the user if he wants to enable biometric login
         */
        fun showLoginSetupDialog(
            activity: Activity,
            supportFragmentManager: FragmentManager,
            listener: OnLoginBiometricSetupDialogListener
        ) {
            val biometricManager = BiometricManager.from(activity)
            BiometricSetupDialog().also {
                // With isCancelable false, a back press or a tap outside does not dismiss the
                // dialog.
                it.isCancelable = false
                it.show(supportFragmentManager, "LoginBiometricSetupDialog", object :
                    OnLoginBiometricSetupDialogListener {
                    override fun onNeverClicked() {
                        listener.onNeverClicked()
                    }

                    override fun onLaterClicked() {
                        listener.onLaterClicked()
                    }

                    override fun onNowClicked() {
                        // canAuthenticate is checked at tap time, so enrollment done while the
                        // dialog was open is seen. Enrollment opens only when nothing is enrolled.
                        // showFingerprintSetup then checks the show-setup preference again.
                        // listener.onNowClicked runs in every case, after any startActivity call.
                        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                            val action = getFingerprintPreferredAction()
                            if (!action.isNullOrEmpty()) {
                                showFingerprintSetup(activity)
                            }
                        }
                        listener.onNowClicked()
                    }
                })
            }
        }

        fun isFingerprintEnrolled(activity: Activity): Boolean {
            val manager = BiometricManager.from(activity)
            // BIOMETRIC_SUCCESS requires usable hardware as well as enrolled biometrics, so any
            // error result, including missing hardware, gives false.
            return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        }
    }
}
