/*
 * Runs the sign-in screen. Password logins go from login() straight to LoginService. A NemID
 * sign-in first goes through startNemIdFlow, which fetches the parameters, stores the challenge
 * and opens NemIDActivity. It then passes through onResume, which reads the response once and
 * turns it into a PID through NemIdService, and ends in loginViaNemId. A PID that LoginService
 * answers with onFailed opens CprDialogFragment. When showCprDialog later turns false, with a PID
 * kept and updateCprFailed not true, the NemID login runs again. Both paths end in loginCallback,
 * which opens MainActivity or shows an error. The companion fields are shared with NemIDActivity,
 * which writes flowResponse.
 */
package dk.taltatix.beboerapp.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ContentLoginBinding
import dk.taltatix.beboerapp.helpers.NemIdHelper
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.nemid.NemIdParameters
import dk.taltatix.beboerapp.models.nemid.NemIdResult
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.ui.login.CprDialogFragment
import dk.taltatix.beboerapp.ui.login.LoginHelpFragment
import dk.taltatix.beboerapp.ui.login.LoginViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.LoginService
import dk.taltatix.beboerapp.utils.NemIdService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Date

/**
 * Login screen: the forms LoginViewModel decides (username, password and access code, NemID, or
 * both), and the NemID sign-in, whose response NemIDActivity leaves in flowResponse.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ContentLoginBinding
    /**
     * Scoped to this activity, so its LiveData (tap count, CPR dialog flag, environment switches)
     * outlives a rotation.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Handed to CprDialogFragment together with the PID.
     */
    private val packageId = "dk.taltatix.beboerapp.aabaarhus"
    /**
     * PID of the last NemID login attempt. It stays empty until loginViaNemId runs, which keeps
     * the showCprDialog observer from logging in before any NemID result exists.
     */
    private var pid = ""

    companion object {
        /** Challenge of the NemID sign-in under way: the last "=" part of SIGN_PROPERTIES. */
        var challenge: String = ""
        /** The sign-in's response (base64), set by NemIDActivity; "Q0FOMDAy" is a cancel. */
        var flowResponse: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.helpButton.visibility = if (viewModel.isHelpButtonVisible()) View.VISIBLE else View.GONE
        binding.infoButton.visibility = if (viewModel.isInfoButtonVisible()) View.VISIBLE else View.GONE
        binding.helpButton.setOnClickListener { LoginHelpFragment().show(supportFragmentManager, "LoginHelpFragment") }
        binding.infoButton.setOnClickListener { LoginHelpFragment().show(supportFragmentManager, "LoginHelpFragment") }

        // Ten taps on the icon unlock every login form
        binding.icon.setOnClickListener { viewModel.clickCount.value = viewModel.clickCount.value!! + 1 }
        // The observer also receives the count held when the activity starts, so the forms are set
        // on each creation and not only after a tap. Which forms show is decided by showLogin and
        // showNemIdLogin.
        viewModel.clickCount.observe(this) { updateLoginForms() }

        // The switches only write to the view model. Each value is read when the next request is
        // built: useTestDomain by loginViaNemId and the CPR dialog, and useNemIdTestEnvironment by
        // startNemIdFlow.
        binding.testEnv.setOnCheckedChangeListener { _, isChecked -> viewModel.useTestDomain.value = isChecked }
        binding.nemidTestEnv.setOnCheckedChangeListener { _, isChecked -> viewModel.useNemIdTestEnvironment.value = isChecked }

        binding.loginButton.setOnClickListener { login() }
        binding.nemidButton.setOnClickListener { startNemIdFlow() }

        viewModel.showCprDialog.observe(this) { show ->
            // A recreated activity finds the dialog restored and adds no second one.
            if (show == true && supportFragmentManager.findFragmentByTag("CprDialogFragment") == null) {
                // The dialog gets the PID kept in the field, so loginViaNemId must set pid before
                // showCprDialog turns true, as its onFailed does.
                CprDialogFragment(pid, packageId, viewModel.useTestDomain.value == true)
                    .show(supportFragmentManager, "CprDialogFragment")
            } else if (show == false && pid.isNotEmpty() && viewModel.updateCprFailed.value != true) {
                // The CPR number is linked: the NemID login goes on
                loginViaNemId(pid)
            }
        }

        // The username of the last login is kept, also after a log out
        viewModel.retrieveAuthEntity(applicationContext, object : LoginViewModel.OnRetrieveAuthEntityListener {
            // Views are touched through runOnUiThread here, as in every callback of this class, so
            // the listener may be called on any thread.
            override fun onSuccess(entity: AuthEntity) {
                runOnUiThread { binding.username.setText(entity.username) }
            }

            // No stored login leaves the username field empty.
            override fun onFailed(message: String) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A response is used once
        val response = flowResponse
        flowResponse = ""
        // An empty value means no sign-in has finished since the last resume. After a cancel,
        // nothing is sent.
        if (response.isNotEmpty() && response != "Q0FOMDAy") {
            setLoading(true)
            // Pairs the response with the challenge that startNemIdFlow stored for the same
            // sign-in. The resulting string is the PID that loginViaNemId logs in with.
            NemIdService.getInstance().getUnikUserFromPID(NemIdResult(challenge, response),
                object : CoreApiService.OnResponseListener<String> {
                    override fun onSuccess(result: String) {
                        runOnUiThread { loginViaNemId(result) }
                    }

                    override fun onFailed(message: String) {
                        onLoginFailed(getString(R.string.error_failed_login))
                    }

                    override fun onError(message: String) {
                        onLoginFailed(getString(R.string.error_unknown))
                    }
                })
        }
    }

    /**
     * Called on each tap-count change, so the forms follow the view model's rules as the count
     * rises.
     */
    private fun updateLoginForms() {
        binding.normalloginLayout.visibility = if (viewModel.showLogin()) View.VISIBLE else View.GONE
        binding.nemidLayout.visibility = if (viewModel.showNemIdLogin()) View.VISIBLE else View.GONE
    }

    /**
     * Both buttons are disabled while a request runs, so neither login path can start a second
     * request in parallel.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) binding.progress.show() else binding.progress.hide()
        binding.loginButton.isEnabled = !loading
        binding.nemidButton.isEnabled = !loading
    }

    private fun login() {
        binding.error.visibility = View.GONE
        setLoading(true)
        // Username and access code are trimmed, while the password is sent exactly as typed.
        LoginService.instance.login(
            viewModel,
            binding.username.text.toString().trim(),
            binding.password.text.toString(),
            binding.accessCode.text.toString().trim(),
            binding.rememberMe.isChecked,
            applicationContext,
            loginCallback
        )
    }

    private fun loginViaNemId(pid: String) {
        // Kept for the CPR dialog and for the observer that retries this login once the dialog
        // closes.
        this.pid = pid
        setLoading(true)
        // Success and error go to the shared loginCallback. Only onFailed is handled differently,
        // by asking for the CPR number instead of showing an error.
        LoginService.instance.loginViaNemId(applicationContext, pid, viewModel.useTestDomain.value == true,
            object : CoreApiService.OnResponseListener<AuthenticationResult> {
                override fun onSuccess(result: AuthenticationResult) {
                    loginCallback.onSuccess(result)
                }

                override fun onFailed(message: String) {
                    // The PID is linked to no tenant yet: ask for the CPR number
                    runOnUiThread {
                        setLoading(false)
                        // Clears any failure flag from an earlier CPR attempt, so the observer's
                        // retry is not blocked when this dialog closes.
                        viewModel.updateCprFailed.value = false
                        viewModel.showCprDialog.value = true
                    }
                }

                override fun onError(message: String) {
                    loginCallback.onError(message)
                }
            })
    }

    /**
     * Shared by both login paths. As a property it exists from construction, before any button can
     * be tapped.
     */
    private val loginCallback = object : CoreApiService.OnResponseListener<AuthenticationResult> {
        override fun onSuccess(result: AuthenticationResult) {
            // Runs on the callback's own thread, before the switch to MainActivity.
            UserSession.instance.clearOldCredentials(applicationContext)
            runOnUiThread {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                // Finishing removes the login screen, so Back from MainActivity does not return to
                // it.
                finish()
            }
        }

        override fun onFailed(message: String) {
            onLoginFailed(getString(R.string.error_failed_login))
        }

        override fun onError(message: String) {
            onLoginFailed(getString(R.string.error_unknown))
        }
    }

    /**
     * Callable from any thread. It ends the loading state and shows the message in the error view.
     */
    private fun onLoginFailed(message: String) {
        runOnUiThread {
            setLoading(false)
            binding.error.text = message
            binding.error.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the sign-in's parameters and opens NemIDActivity with them, as
     * MainActivity.startNemIdFlow does for signing.
     */
    private fun startNemIdFlow() {
        binding.error.visibility = View.GONE
        setLoading(true)
        NemIdService.getInstance().getNemIdParameters(
            viewModel.useNemIdTestEnvironment.value == true,
            NemIdHelper.canDeeplink(applicationContext),
            object : CoreApiService.OnResponseListener<String> {
                override fun onSuccess(result: String) {
                    val parameters = Gson().fromJson(result, NemIdParameters::class.java)
                    // The text after the last "=" with a trailing ";" removed. For example,
                    // "challenge=abc123;" splits into "challenge" and "abc123;", and the result is
                    // "abc123".
                    challenge = parameters.signProperties.split('=').last().removeSuffix(";")
                    val metrics = resources.displayMetrics
                    val intent = Intent(this@LoginActivity, NemIDActivity::class.java)
                    intent.putExtra(getString(R.string.nemid_login_baseurl), "https://applet.danid.dk")
                    // The current time in milliseconds forms the last path segment, so each
                    // sign-in requests a different URL.
                    intent.putExtra(getString(R.string.nemid_login_url), "https://applet.danid.dk/launcher/lmt/" + Date().time)
                    intent.putExtra(getString(R.string.nemid_login_parameters), result)
                    // Pixels divided by density give the size in dp: 1080 px at density 3.0
                    // becomes "360.0". NemIDActivity uses it as the iframe's CSS pixel size.
                    intent.putExtra(getString(R.string.nemid_login_width), (metrics.widthPixels / metrics.density).toString())
                    intent.putExtra(getString(R.string.nemid_login_height), (metrics.heightPixels / metrics.density).toString())
                    // The loading state ends before NemIDActivity opens, so the buttons work again
                    // if the sign-in is cancelled.
                    runOnUiThread {
                        setLoading(false)
                        startActivity(intent)
                    }
                }

                override fun onFailed(message: String) {
                    // Both failure kinds show the same unknown-error message. Only the log tells
                    // them apart.
                    Log.d("NemIdParameter", "Failed $message")
                    onLoginFailed(getString(R.string.error_unknown))
                }

                override fun onError(message: String) {
                    Log.d("NemIdParameter", "Error $message")
                    onLoginFailed(getString(R.string.error_unknown))
                }
            })
    }
}
