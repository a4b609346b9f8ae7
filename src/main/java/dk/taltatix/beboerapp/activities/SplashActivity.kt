/*
 * Runs the splash screen and decides whether a stored login can be reused. On the first start it
 * reads the stored auth entity through the view model. If the entity holds a PID, or a remembered
 * username with a password or access code, handleBiometric may show a biometric prompt before
 * loginUsingStoredCredentials reads the entity again and logs in through LoginService. A
 * successful login opens MainActivity, passing on the actionType and actionArgument extras from
 * the launching intent. Every failure path ends in navigateToLogin, which opens LoginActivity
 * after a delay.
 */
package dk.taltatix.beboerapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ActivitySplashBinding
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.ui.splash.SplashViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.LoginService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {
    /**
     * viewModels() gives one view model tied to this activity, so the first check and the later
     * login read through the same instance.
     */
    private val viewModel: SplashViewModel by viewModels()
    lateinit var binding: ActivitySplashBinding
    /**
     * Milliseconds navigateToLogin waits before opening the login screen, giving three seconds to
     * read any message shown in binding.info.
     */
    private val splashTimeOut = 3000L
    /**
     * Plain field, so a recreated activity starts with false again and repeats the check.
     */
    private var userCheckStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // App Center is started once per process with Analytics and Crashes, keyed by the string
        // resource; later splash starts skip it.
        if (!AppCenter.isConfigured()) {
            AppCenter.start(application, getString(R.string.appcenteridentifier), Analytics::class.java, Crashes::class.java)
        }
    }

    /**
     * onStart runs each time the activity becomes visible, but the stored-user check runs only on
     * the first start so a pending login or navigation is not started a second time.
     */
    override fun onStart() {
        super.onStart()
        checkForDebug()
        if (!userCheckStarted) {
            userCheckStarted = true
            checkForExistingUser()
        }
    }

    private fun checkForExistingUser() {
        // The entity is usable with a PID, or with a non-empty username, a password or access
        // code, and rememberCredentials set. For example, username "a", empty password, access
        // code "x" and remember true goes to the biometric step; the same with remember false goes
        // to login. A failed read also goes to login with no message.
        viewModel.retrieveAuthEntity(applicationContext, object: SplashViewModel.OnRetrieveAuthEntityListener {
            override fun onSuccess(entity: AuthEntity) {
                if (entity.pid.isNotEmpty()) {
                    // Log in with the PID
                    handleBiometric()
                } else if (entity.username.isNotEmpty() && (entity.password.isNotEmpty() || entity.accessCode.isNotEmpty()) && entity.rememberCredentials) {
                    // Log in with the username / password and (optional) access code
                    handleBiometric()
                } else {
                    navigateToLogin()
                }
            }

            override fun onFailed(message: String) {
                navigateToLogin()
            }
        })
    }

    private fun handleBiometric() {
        GlobalScope.launch {
            // Switches to the main thread so the BiometricManager query and the prompt run on the
            // UI thread, whatever thread the listener called back on.
            withContext(Dispatchers.Main) {
                val executor = ContextCompat.getMainExecutor(this@SplashActivity)
                val biometricManager = BiometricManager.from(this@SplashActivity)

                val prefs = getSharedPreferences(resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)
                // Defaults to false when the preference was never saved, so the prompt is skipped
                // and stored credentials are used directly.
                val useBiometricLogin = prefs.getBoolean(resources.getString(R.string.key_use_biometric_login), false)

                // Any status other than the four below uses the prompt if biometric login is on.
                when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                    BiometricManager.BIOMETRIC_SUCCESS -> if (useBiometricLogin) authenticateUser(executor) else loginUsingStoredCredentials()
                    // Hardware that is present but unavailable logs in without a prompt, even when
                    // biometric login is on.
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> loginUsingStoredCredentials()
                    // Biometric login is on but nothing is enrolled: the session is cleared and
                    // the user is sent to login with a fixed message, rather than logging in
                    // unchecked.
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> if (useBiometricLogin) {
                        UserSession.instance.clearSession(applicationContext, true)
                        navigateToLogin("Manglende ops\u00e6tning af fingeraftryk")
                    } else {
                        loginUsingStoredCredentials()
                    }
                    // A device with no biometric hardware always logs in without a prompt.
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> loginUsingStoredCredentials()
                    else -> if (useBiometricLogin) authenticateUser(executor) else loginUsingStoredCredentials()
                }
            }
        }
    }

    /**
     * Shows a prompt that accepts BIOMETRIC_WEAK, matching the check in handleBiometric. Only
     * success and error are handled, so an unrecognised finger leaves the prompt open for another
     * try.
     */
    fun authenticateUser(executor: Executor) {
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_authentication_title))
            .setDescription(getString(R.string.biometric_authentication_description))
            .setNegativeButtonText(getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    loginUsingStoredCredentials()
                }

                // Pressing the cancel button also arrives here as an error, so cancelling clears
                // the session and shows the prompt's error text before going to login.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    UserSession.instance.clearSession(applicationContext, true)
                    navigateToLogin(errString.toString())
                }
            })

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Reads the entity again and applies the same test as checkForExistingUser, so a login always
     * starts from freshly read data.
     */
    fun loginUsingStoredCredentials() {
        viewModel.retrieveAuthEntity(applicationContext, object: SplashViewModel.OnRetrieveAuthEntityListener {
            override fun onSuccess(entity: AuthEntity) {
                if (entity.pid.isNotEmpty()) {
                    // Log in with the PID
                    loginUsingSavedCredidentials(entity)
                } else if (entity.username.isNotEmpty() && (entity.password.isNotEmpty() || entity.accessCode.isNotEmpty()) && entity.rememberCredentials) {
                    // Log in with the username / password and (optional) access code
                    loginUsingSavedCredidentials(entity)
                } else {
                    navigateToLogin()
                }
            }

            override fun onFailed(message: String) {
                navigateToLogin()
            }
        })
    }

    /**
     * The view changes go through runOnUiThread because this runs from a listener, while the login
     * call itself stays on the calling thread. The greeting uses the first word of fullName: "Anna
     * Berg" gives "Anna". A blank name leaves the info text hidden.
     */
    private fun loginUsingSavedCredidentials(entity: AuthEntity) {
        runOnUiThread {
            if (!entity.fullName.isBlank()) {
                binding.info.visibility = View.VISIBLE
                binding.info.text = resources.getString(R.string.welcome_back_user, entity.fullName.split(" ")[0])
            }
            binding.progress.show()
        }
        // A PID takes precedence; the username fields are ignored whenever a PID is present.
        if (entity.pid.isNotEmpty()) {
            // Log in with the PID
            loginUsingNemId(entity.pid)
        } else {
            // Log in with the username / password and (optional) access code
            login(entity.username, entity.password, entity.accessCode, entity.rememberCredentials)
        }
    }

    fun login(username: String, password: String, accessCode: String, rememberCredentials: Boolean) {
        var actionType: String? = null
        var actionArgument: String? = null
        // Both extras are read only when both keys exist; a missing key leaves both null, so
        // neither is forwarded.
        if (intent != null && intent.hasExtra("actionType") && intent.hasExtra("actionArgument")) {
            actionType = intent.getStringExtra("actionType")
            actionArgument = intent.getStringExtra("actionArgument")
        }

        LoginService.instance.login(viewModel, username, password, accessCode, rememberCredentials, applicationContext, object : CoreApiService.OnResponseListener<AuthenticationResult> {
            override fun onSuccess(result: AuthenticationResult) {
                // Old credentials are cleared on every outcome, success, failure or error.
                UserSession.instance.clearOldCredentials(applicationContext)
                // Go to MainActivity

                val mainActivityIntent = Intent(this@SplashActivity, MainActivity::class.java)
                // The extras are forwarded only when both values are non-blank; one blank value
                // drops both.
                if (!actionType.isNullOrBlank() && !actionArgument.isNullOrBlank()) {
                    mainActivityIntent.putExtra("actionType", actionType)
                    mainActivityIntent.putExtra("actionArgument", actionArgument)
                }
                startActivity(mainActivityIntent)
                // finish removes the splash from the back stack, so pressing back in MainActivity
                // does not return here.
                finish()
            }

            override fun onFailed(message: String) {
                UserSession.instance.clearOldCredentials(applicationContext)
                // onFailed shows the failed-login text, while onError shows the unknown-error
                // text.
                onLoginFailed(resources.getString(R.string.error_failed_login))
            }

            override fun onError(message: String) {
                UserSession.instance.clearOldCredentials(applicationContext)
                onLoginFailed(resources.getString(R.string.error_unknown))
            }
        })
    }

    private fun loginUsingNemId(pid: String) {
        var actionType: String? = null
        var actionArgument: String? = null
        // Same extra handling as login, so a PID login also carries a pending action into
        // MainActivity.
        if (intent != null && intent.hasExtra("actionType") && intent.hasExtra("actionArgument")) {
            actionType = intent.getStringExtra("actionType")
            actionArgument = intent.getStringExtra("actionArgument")
        }

        // The callbacks mirror those in login: old credentials are cleared first, then
        // MainActivity opens or onLoginFailed runs.
        LoginService.instance.loginViaNemId(applicationContext, pid, false, object: CoreApiService.OnResponseListener<AuthenticationResult> {
            override fun onSuccess(result: AuthenticationResult) {
                UserSession.instance.clearOldCredentials(applicationContext)
                // Go to MainActivity
                val mainActivityIntent = Intent(this@SplashActivity, MainActivity::class.java)
                if (!actionType.isNullOrBlank() && !actionArgument.isNullOrBlank()) {
                    mainActivityIntent.putExtra("actionType", actionType)
                    mainActivityIntent.putExtra("actionArgument", actionArgument)
                }
                startActivity(mainActivityIntent)
                finish()
            }

            override fun onFailed(message: String) {
                UserSession.instance.clearOldCredentials(applicationContext)
                onLoginFailed(resources.getString(R.string.error_failed_login))
            }

            override fun onError(message: String) {
                UserSession.instance.clearOldCredentials(applicationContext)
                onLoginFailed(resources.getString(R.string.error_unknown))
            }
        })
    }

    private fun checkForDebug() {
    }

    /**
     * Runs on the UI thread because the login callbacks may arrive elsewhere. The message is shown
     * at once, and navigateToLogin is called without one, so the text stays until the delayed
     * switch.
     */
    fun onLoginFailed(message: String) {
        runOnUiThread {
            UserSession.instance.clearSession(this, true)

            binding.progress.hide()
            binding.info.text = message
            navigateToLogin()
        }
    }

    /**
     * A null message leaves binding.info as it is. Otherwise the text is made visible before the
     * delay starts.
     */
    fun navigateToLogin(message: String? = null) {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                message?.let {
                    binding.info.visibility = View.VISIBLE
                    binding.info.text = it
                }

                // Posted on the main looper, so LoginActivity opens splashTimeOut ms later, and
                // finish keeps the splash out of the back stack.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                }, splashTimeOut)
            }
        }
    }
}
