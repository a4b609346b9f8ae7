/*
 * Hosts the signed-in screens: a toolbar and navigation drawer bound to the navigation controller,
 * with fragments shown in the nav host. onCreate fills the drawer header from UserSession, hides
 * menu items for disabled modules, ties badge LiveData to drawer items, routes any notification
 * intent and starts a flexible in-app update check. startNemIdForPrimaryTenant and
 * startNemIdForSecondaryTenant set secondaryTenant, fetch NemID parameters and open NemIDActivity.
 * When the user comes back, onResume reads the stored response and sends the resulting PID to the
 * termination view model, choosing the target by secondaryTenant, then may offer biometric login
 * setup.
 */
package dk.taltatix.beboerapp.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ActivityMainBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.helpers.BiometricHelper
import dk.taltatix.beboerapp.helpers.NemIdHelper
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.nemid.NemIdParameters
import dk.taltatix.beboerapp.models.nemid.NemIdResult
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.NemIdService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Date

/**
 * Main activity hosting the navigation drawer. Fragments are shown in the
 * navHostfragment
 */
class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate and needed again by onSupportNavigateUp, so it must stay a field.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * Shared with the hosted fragments through the activity scope; holds the badge counts and
     * fingerprint enrolment state.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Receives the PID from the NemID flow in onResume: validated for the primary tenant, or
     * posted to pid2 for a secondary tenant.
     */
    val terminationViewModel: TerminationViewModel by viewModels()
    /**
     * Set just before each NemID launch and read when the flow returns in onResume, so only the
     * most recent launch decides where the PID goes.
     */
    private var secondaryTenant: Boolean = false
    /**
     * Request code passed with the flexible update flow.
     */
    private val UPDATEREQUESTCODE = 1337
    /**
     * Kept with the manager it was registered on, so onDestroy can unregister the same pair.
     */
    private var installStateListener: InstallStateUpdatedListener? = null
    private var listenerUpdateManager: AppUpdateManager? = null

    companion object {
        const val startFragment = "STARTFRAGMENT"
        @JvmField
        var flowResponse: String = ""
        var challenge: String = ""
        /**
         * Lives in the companion rather than the instance, so the biometric suggestion is shown at
         * most once per process, not once per activity instance.
         */
        private var hasAskedForBiometricSetup = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A biometric setup dialog restored after recreation has lost its listener, so it is
        // closed and onResume asks again.
        (supportFragmentManager.findFragmentByTag("LoginBiometricSetupDialog") as? BiometricSetupDialog)?.let {
            // Resetting the flag here is what lets the following onResume show a fresh dialog with
            // a live listener.
            it.dismiss()
            hasAskedForBiometricSetup = false
        }

        // Inflate binding for XML access

        binding = ActivityMainBinding.inflate(layoutInflater)
        // Must run before findNavController below, which looks up the nav host inside this content
        // view.
        setContentView(binding.root)

        // Set actionbar

        setSupportActionBar(binding.appbar.toolbar)

        // Setup Navgraph

        val navController = findNavController(R.id.nav_host_fragment)

        // Set top level destinations
        appBarConfiguration =
            AppBarConfiguration.Builder(
                setOf(
                    R.id.nav_home,
                    R.id.nav_create_task,
                    R.id.nav_browse_tasks,
                    R.id.nav_browse_messages,
                    R.id.nav_browse_contact_groups,
                    R.id.nav_documents,
                    R.id.nav_economy,
                    R.id.nav_selfservice,
                    R.id.nav_profile,
                    R.id.action_documents_to_browse_documentgroup_documents,
                    R.id.action_browse_tasks_to_view_tasks,
                    R.id.action_browse_contact_groups_to_browse_contacts
                )
            )
                .setOpenableLayout(binding.drawerLayout)
                .setFallbackOnNavigateUpListener {
                    // Returning false means no extra up handling when the navigation controller
                    // cannot go up, so onSupportNavigateUp falls back to the superclass.
                    return@setFallbackOnNavigateUpListener false
                }
                .build()


        // Apply navigation helpers
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Drawer item clicks now navigate to the destination with the same id as the menu item.
        binding.navView.setupWithNavController(navController)

        // The header is filled only when a session exists; otherwise it keeps its layout defaults.
        if (UserSession.instance.isInitialized()) {
            // Inject user data to the drawer layout

            val hView = binding.navView.getHeaderView(0)
            val tv = hView.findViewById<TextView>(R.id.header_title)
            tv.text = UserSession.instance.authenticationResult.fullName
            val tenantName = hView.findViewById<TextView>(R.id.header_subtitle)
            // The subtitle is the tenant prefix string, one space, and the formatted scope of the
            // signed-in user.
            tenantName.text = "${resources.getText(R.string.tenantstring_prefix)} ${
                UserSession.instance
                    .authenticationResult.formattedScope
            }"

            // Tapping anywhere in the header opens the profile and closes the drawer.
            hView.setOnClickListener {
                navController.navigate(R.id.nav_profile)
                binding.drawerLayout.closeDrawers()
            }

            // Inject user initials to the drawer layout
            val initial = hView.findViewById<TextView>(R.id.header_initials)
            // Trimming and splitting on runs of whitespace, then dropping empty pieces, gives only
            // real name parts; a blank name gives an empty list.
            val userFullName = UserSession.instance.authenticationResult.fullName.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

            // Initials are the first letter of the first and last parts: "Anna Marie Jensen" gives
            // "AJ", a single name "Anna" gives "AA", an empty list gives "".
            initial.text = if (userFullName.isEmpty()) "" else "${userFullName[0][0]}${userFullName[userFullName.size - 1][0]}"
        }

        // Keep the keyboard hidden when the activity starts.

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Apply user settings to drawer layout
        val nav: Menu = binding.navView.menu

        // Each module flag only hides its item; nothing here shows an item again, so visibility
        // comes from the menu resource plus these checks.
        if (UserSession.instance.isInitialized()) {
            if (!UserSession.instance.settings.moduleSettings.messages) {
                nav.findItem(R.id.nav_browse_messages).isVisible = false
            }

            if (!UserSession.instance.settings.moduleSettings.documents) {
                nav.findItem(R.id.nav_documents).isVisible = false
            }

            if (!UserSession.instance.settings.moduleSettings.contacts) {
                nav.findItem(R.id.nav_browse_contact_groups).isVisible = false
            }

            // One integration flag controls both task entries, creating and browsing.
            if (!UserSession.instance.settings.moduleSettings.iOpgaveIntegration) {
                nav.findItem(R.id.nav_create_task).isVisible = false
                nav.findItem(R.id.nav_browse_tasks).isVisible = false
            }

            // Self-service and economy stay visible while at least one of their sub-modules is
            // enabled.
            if (!UserSession.instance.settings.moduleSettings.isAnySelfServiceModuleEnabled) {
                nav.findItem(R.id.nav_selfservice).isVisible = false
            }

            if (!UserSession.instance.settings.moduleSettings.isAnyEconomyModuleEnabled) {
                nav.findItem(R.id.nav_economy).isVisible = false
            }
        }

        // Setup badge counters

        viewModel.tasksBadgeCount.observe(this) {
            // Each observer redraws its item's badge whenever the view model posts a new count.
            setupMenuItemBadge(nav.findItem(R.id.nav_browse_tasks), it)
        }
        viewModel.messagesBadgeCount.observe(this) {
            setupMenuItemBadge(nav.findItem(R.id.nav_browse_messages), it)
        }
        viewModel.selfserviceBadgeCount.observe(this) {
            setupMenuItemBadge(nav.findItem(R.id.nav_selfservice), it)
        }

        // Check memorycache if data already exists
        if (MemoryCache.instance.tasksBadgeCount == null || MemoryCache.instance.messagesBadgeCount == null || MemoryCache.instance.selfserviceBadgeCount == null) {
            // Counts are fetched only if any of the three is missing from the cache; when all are
            // cached, nothing is requested here.
            viewModel.getBadgeCount(this)
        }

        // Only onDrawerOpened does work; the other callbacks are required by the interface and
        // left empty.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // With all three counts cached, only the self-service count is pushed again from
                // the cache; if any is missing, all are fetched again.
                if (MemoryCache.instance.tasksBadgeCount != null && MemoryCache.instance.messagesBadgeCount != null && MemoryCache.instance.selfserviceBadgeCount != null) {
                    viewModel.selfserviceBadgeCount.value =
                        MemoryCache.instance.selfserviceBadgeCount
                } else {
                    viewModel.getBadgeCount(this@MainActivity)
                }
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        // On recreation the same intent is delivered again, so navigating only when there is no
        // saved state keeps the notification target from opening twice.
        if (savedInstanceState == null) handleNotification(intent)

        // Check for updates
        checkForUpdate()
    }


    //Check for update flow
    private fun checkForUpdate() {
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Returns a task that delivers the update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Reacts only to DOWNLOADED and FAILED; all other install states are ignored.
                val listener = InstallStateUpdatedListener { installState ->
                    when {
                        installState.installStatus() == InstallStatus.DOWNLOADED -> {
                            popupSnackbarForCompleteUpdate(appUpdateManager)
                        }
                        installState.installStatus() == InstallStatus.FAILED -> {
                            popupSnackbarForFailedUpdate(installState)
                        }
                    }
                }
                // Stored so onDestroy can unregister it from this same manager.
                installStateListener = listener
                listenerUpdateManager = appUpdateManager
                // Registered before the flow starts so progress events from the download are not
                // missed.
                appUpdateManager.registerListener(listener)

                // Asks the user to accept a flexible update, which downloads in the background
                // while the app stays usable.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    UPDATEREQUESTCODE
                )

            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // An update that finished downloading earlier but was never installed offers the
                // restart prompt again.
                popupSnackbarForCompleteUpdate(appUpdateManager)
            }
        }
    }

    /**
     * Unregisters before calling super, then clears both references; when no update flow started,
     * both are null and nothing happens.
     */
    override fun onDestroy() {
        installStateListener?.let { listenerUpdateManager?.unregisterListener(it) }
        installStateListener = null
        listenerUpdateManager = null
        super.onDestroy()
    }

    //Complete flexible update if already downloaded
    private fun popupSnackbarForCompleteUpdate(appUpdateManager: AppUpdateManager) {
        // Anchored to the drawer's navigation view and shown until dismissed, so the user decides
        // when to restart.
        val snackBar = Snackbar.make(
            findViewById(R.id.nav_view),
            getString(R.string.update_has_been_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setActionTextColor(applicationContext.getColor(R.color.colorGreen))
        // completeUpdate installs the downloaded update and restarts the app.
        snackBar.setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
        snackBar.show()

    }

    //Something went wrong
    private fun popupSnackbarForFailedUpdate(installState: InstallState) {
        // The install error code is appended directly to the failure text.
        Snackbar.make(
            findViewById(R.id.nav_view),
            getString(R.string.update_failed) + installState.installErrorCode(),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Runs after every return to the activity, including coming back from NemIDActivity and from
     * system settings after enrolling a fingerprint.
     */
    override fun onResume() {
        super.onResume()
        // If response, NemId permissions have been granted. NemIDActivity leaves it in
        // LoginActivity's companion, and a response is used once.
        val flowResponse = LoginActivity.flowResponse.also { LoginActivity.flowResponse = "" }
        // Only a non-empty response other than this one fixed value leads to a PID lookup.
        if (flowResponse.isNotEmpty() && flowResponse != "Q0FOMDAy") {
            // The challenge stored by startNemIdFlow is sent with the response so the service can
            // match the two.
            NemIdService.getInstance().getUnikUserFromPID(
                NemIdResult(
                    LoginActivity.challenge,
                    flowResponse
                ),
                object : CoreApiService.OnResponseListener<String> {
                    override fun onSuccess(result: String) {
                        // secondaryTenant still holds the value set when this flow was launched,
                        // so it selects between validation and posting to pid2.
                        if (!secondaryTenant) terminationViewModel.validateMemId(
                            this@MainActivity,
                            NemIDAuthenticationParams(
                                result,
                                "dk.taltatix.beboerapp.example",
                                false,
                                ""
                            )
                        )
                        else {
                            // postValue is used because this callback may not run on the main
                            // thread.
                            terminationViewModel.pid2.postValue(result)
                        }
                    }

                    override fun onFailed(message: String) {
                        Log.d("GetUnikUserFromPid Failed", message)
                    }

                    override fun onError(message: String) {
                        Log.d("GetUnikUserFromPid Error", message)
                    }
                })
        }
        // check if newly activated fingerprint enroll
        if (viewModel.checkIfFingerprintIsEnrolled(this) && (viewModel.isAwaitingFingerprintEnrolling.value == true)) {
            // Finishes the "Now" choice from the biometric dialog: once the user returns with a
            // fingerprint enrolled, credentials are remembered and the biometric login preference
            // is saved, then the wait flag is cleared so this runs only once.
            viewModel.updateRememberCredentials(applicationContext, true)
            val sharedPreferences = getSharedPreferences(
                resources.getString(R.string.key_userdata),
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            editor.putBoolean(
                resources.getString(R.string.key_use_biometric_login),
                true
            )
            editor.apply()

            viewModel.isAwaitingFingerprintEnrolling.value = false
        }
        // The flag is set before the dialog is shown, so a quick second onResume cannot open a
        // second dialog.
        if (BiometricHelper.shouldSuggestBiometricSetup(this) && !hasAskedForBiometricSetup) {
            hasAskedForBiometricSetup = true
            // The dialog gets the tag that onCreate looks for when it dismisses a dialog restored
            // after recreation.
            BiometricHelper.showLoginSetupDialog(
                this,
                supportFragmentManager,
                object : BiometricSetupDialog.OnLoginBiometricSetupDialogListener {
                    // With a fingerprint already enrolled, biometric login is turned on at once;
                    // otherwise the wait flag defers this to the check near the top of onResume.
                    override fun onNowClicked() {
                        if (viewModel.checkIfFingerprintIsEnrolled(this@MainActivity)) {
                            viewModel.updateRememberCredentials(applicationContext, true)
                            val sharedPreferences = getSharedPreferences(
                                resources.getString(R.string.key_userdata),
                                Context.MODE_PRIVATE
                            )
                            val editor = sharedPreferences.edit()
                            editor.putBoolean(
                                resources.getString(R.string.key_use_biometric_login),
                                true
                            )
                            editor.apply()
                        } else {
                            viewModel.isAwaitingFingerprintEnrolling.value = true
                        }
                    }

                    // Choosing later or never changes nothing; in this process the suggestion is
                    // not shown again because the flag is already set.
                    override fun onLaterClicked() {
                        // Do nothing
                    }

                    override fun onNeverClicked() {
                        // Do nothing
                    }
                })
        }
    }

    // Shows the badge count on a drawer menu item
    private fun setupMenuItemBadge(menuItem: MenuItem, count: Int) {
        // Expects every menu item passed in to have a LinearLayout as its action view; the cast
        // throws otherwise.
        val tabManager = menuItem.actionView as LinearLayout
        var textView: TextView? = null
        // The badge TextView is created once and then reused; if the first child is another view
        // type, textView stays null and nothing is updated.
        if (tabManager.childCount > 0) {
            if (tabManager.getChildAt(0) is TextView) {
                textView = tabManager.getChildAt(0) as TextView?
            }
        } else {
            textView = TextView(this)
            textView.background = ContextCompat.getDrawable(this, R.drawable.tile_badge_shape)
            textView.setTextAppearance(R.style.TextAppearance_xs)
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            textView.gravity = Gravity.CENTER
            tabManager.addView(textView)
        }

        // A count of 0 still sets the text "0" but hides the badge; INVISIBLE keeps its space so
        // the row layout does not shift.
        textView?.text = count.toString()
        textView?.visibility = if (count == 0) View.INVISIBLE else View.VISIBLE
        tabManager.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Used when the activity is already running and gets a new intent, for example from a
     * notification tap.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotification(intent)
        // The startFragment extra holds a destination id; the nav_home fallback never applies
        // because the extra is known to exist.
        if (intent != null && intent.hasExtra(startFragment)) {
            findNavController(R.id.nav_host_fragment)
                .navigate(intent.getIntExtra(startFragment, R.id.nav_home))
        }
    }

    /**
     * Navigates only when both extras exist and the argument is not null; unknown action types are
     * only logged.
     */
    private fun handleNotification(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("actionType") && intent.hasExtra("actionArgument")) {
                val actionType: String? = intent.getStringExtra("actionType")
                val actionArgument: String? = intent.getStringExtra("actionArgument")
                // Returns before the when, so a null argument never reaches toLong or split.
                if (actionArgument == null) return

                when (actionType) {
                    "Task" -> {
                        // The argument must be a decimal task id; toLong throws on anything else.
                        val bundle = bundleOf("taskId" to actionArgument.toLong())
                        findNavController(R.id.nav_host_fragment).navigate(
                            dk.taltatix.beboerapp.R.id.nav_viewtask,
                            bundle
                        )
                    }
                    "Comment" -> {
                        // Same destination as "Task", plus a flag telling the task screen to open
                        // the comments.
                        val bundle = bundleOf(
                            "taskId" to actionArgument.toLong(),
                            "navigateToComments" to true
                        )
                        findNavController(R.id.nav_host_fragment).navigate(
                            dk.taltatix.beboerapp.R.id.nav_viewtask,
                            bundle
                        )
                    }
                    "Document" -> {
                        // The argument must be three comma-separated parts: the first two fill the
                        // model's last two fields and the third, an integer, fills its third
                        // field; any other count of parts is ignored.
                        val parts = actionArgument.split(",")
                        // The rest of the model is filled with empty strings, zeros and empty
                        // lists, since only these three values come from the notification.
                        if (parts.size == 3) {
                            val bundle = bundleOf(
                                "model" to DocumentModel(
                                    "",
                                    "",
                                    parts[2].toInt(),
                                    0,
                                    "",
                                    "",
                                    DocumentGroupModel(
                                        0,
                                        "",
                                        "",
                                        arrayListOf(),
                                        "",
                                        0,
                                        0,
                                        0,
                                        arrayListOf()
                                    ),
                                    false,
                                    parts[0],
                                    parts[1]
                                )
                            )
                            findNavController(R.id.nav_host_fragment).navigate(
                                dk.taltatix.beboerapp.R.id.nav_view_document,
                                bundle
                            )
                        }
                    }

                    "Selfservice" -> {
                        // Parsed and handled the same way as "Document" and opens the same
                        // document screen.
                        val parts = actionArgument.split(",")
                        if (parts.size == 3) {
                            val bundle = bundleOf(
                                "model" to DocumentModel(
                                    "",
                                    "",
                                    parts[2].toInt(),
                                    0,
                                    "",
                                    "",
                                    DocumentGroupModel(
                                        0,
                                        "",
                                        "",
                                        arrayListOf(),
                                        "",
                                        0,
                                        0,
                                        0,
                                        arrayListOf()
                                    ),
                                    false,
                                    parts[0],
                                    parts[1]
                                )
                            )
                            findNavController(R.id.nav_host_fragment).navigate(
                                dk.taltatix.beboerapp.R.id.nav_view_document,
                                bundle
                            )
                        }
                    }

                    else -> {
                        // Logged at warning level so the intent is dropped without a crash.
                        Log.w(
                            "MainActivity",
                            "No handling for intent with actionType: $actionType"
                        )
                    }
                }
            }
        }
    }


    /**
     * Returns true without inflating anything, so no options items show in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Goes up in the navigation graph, or opens the drawer at a top-level destination; only when
     * both fail does the superclass handle it.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
            || super.onSupportNavigateUp()
    }

    /**
     * The home button closes the soft keyboard first; returning false lets AppCompat continue with
     * its normal up handling, which ends in onSupportNavigateUp.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.hideKeyboard()
            return false
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Marks the coming NemID result for the secondary tenant, so onResume posts the PID to pid2
     * instead of validating it.
     */
    fun startNemIdForSecondaryTenant() {
        secondaryTenant = true
        startNemIdFlow()
    }

    /**
     * Marks the coming NemID result for the primary tenant, so onResume validates it through
     * terminationViewModel.
     */
    fun startNemIdForPrimaryTenant() {
        secondaryTenant = false
        startNemIdFlow()
    }

    //Launches NemId activity
    private fun startNemIdFlow() {
        // The deep link check runs only for the primary tenant; a secondary tenant always passes
        // false.
        val isKlubId =
            if (!secondaryTenant) NemIdHelper.canDeeplink(applicationContext) else false
        // Launching waits for the NemID parameters; on failure or error it only logs, so no
        // activity opens.
        NemIdService.getInstance().getNemIdParameters(
            false,
            isKlubId,
            object : CoreApiService.OnResponseListener<String> {
                override fun onSuccess(result: String) {
                    val displayMetrics: DisplayMetrics = DisplayMetrics()

                    // Density converts pixels to density-independent units: 2400 px at density 3.0
                    // gives 800.0.
                    val scale: Float = resources.displayMetrics.density
                    // Real display metrics on API 30 and newer, the older default display call
                    // below it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        display?.getRealMetrics(displayMetrics)
                    } else {
                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                    }

                    // Height and width are sent as strings of these floats, for example "800.0".
                    val height = displayMetrics.heightPixels / scale
                    val width = displayMetrics.widthPixels / scale

                    val parameters: NemIdParameters =
                        Gson().fromJson(result, NemIdParameters::class.java)
                    // The challenge is the text after the last '=' with one trailing ';' removed:
                    // "x=abc;" gives "abc".
                    val challengesplit = parameters.signProperties.split('=')
                    // Stored in LoginActivity's companion, where onResume reads it back to pair
                    // with the returned response.
                    LoginActivity.challenge = challengesplit.last().removeSuffix(";")

                    // The current time in milliseconds is added to the launcher URL so each launch
                    // uses a different address.
                    val url = "https://applet.danid.dk/launcher/lmt/" + Date().time

                    val intent = Intent(this@MainActivity, NemIDActivity::class.java)
                    intent.putExtra(
                        resources.getString(R.string.nemid_login_baseurl),
                        "https://applet.danid.dk"
                    )
                    intent.putExtra(resources.getString(R.string.nemid_login_url), url)
                    intent.putExtra(resources.getString(R.string.nemid_login_parameters), result)
                    intent.putExtra(
                        resources.getString(R.string.nemid_login_width),
                        width.toString()
                    )
                    intent.putExtra(
                        resources.getString(R.string.nemid_login_height),
                        height.toString()
                    )
                    // Opened on top of this activity; returning from it triggers onResume, which
                    // handles the result.
                    startActivity(intent)
                }

                override fun onFailed(message: String) {
                    Log.d("NemIdParameter", "Failed $message")
                }

                override fun onError(message: String) {
                    Log.d("NemIdParameter", "Error $message")
                }
            })
    }
}
