package dk.taltatix.beboerapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.NemIDActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.ui.login.CprDialogFragment
import dk.taltatix.beboerapp.ui.login.LoginHelpFragment
import dk.taltatix.beboerapp.ui.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NemIdTest {
    private val annaPid = "9208-2002-2-111111111111"
    private val mariaPid = "9208-2002-2-222222222222"

    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J4: a seeded NemID user signs in from the login screen and reaches home. */
    @Test
    fun nemIdLoginReachesHome() {
        val activity = signIn { response(it, "anna.nemid") }
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertTrue(Host.server.lastBody("/V1/Auth/NemLogin")!!.contains(annaPid))
        // The response is used once: MainActivity's resume does not send it again
        assertEquals(1, Host.server.requests().count { "/V1/NemId/GetPid" in it })
    }

    /** A cancel stays on the login screen without asking for a PID; a foreign response shows the error. */
    @Test
    fun cancelOrForeignResponseStaysOnLogin() {
        val cancelled = signIn { "Q0FOMDAy" }
        assertEquals(LoginActivity::class.java, cancelled.javaClass)
        assertEquals(View.GONE, cancelled.findViewById<View>(R.id.error).visibility)
        assertTrue(cancelled.findViewById<View>(R.id.nemid_button).isEnabled)
        assertTrue(Host.server.requests().none { "GetPid" in it || "NemLogin" in it })

        val foreign = signIn { response("0123abcd", "anna.nemid") }
        assertEquals(LoginActivity::class.java, foreign.javaClass)
        val error = foreign.findViewById<TextView>(R.id.error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(foreign.getString(R.string.error_failed_login), error.text.toString())
        assertTrue(Host.server.requests().none { "NemLogin" in it })
    }

    /** J4: a PID linked to nobody opens the CPR dialog; a valid CPR number links it and logs in. */
    @Test
    fun unlinkedPidLinksByCprAndLogsIn() {
        val login = signIn { response(it, "maria.nemid") }
        val view = cprDialog(login)
        val send = view.findViewById<View>(R.id.sendbutton)
        assertFalse(send.isEnabled)
        view.findViewById<EditText>(R.id.inputfield).setText("1502852345")
        view.findViewById<CompoundButton>(R.id.accept).isChecked = true
        assertTrue(send.isEnabled)
        send.performClick()
        val activity = Host.follow(login)
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertTrue(Host.server.tenantState(mariaPid).toString().contains("maria.jensen"))
        assertTrue(Host.server.lastBody("/V1/Auth/NemLogin")!!.contains(mariaPid))
    }

    /** Only a 10-character CPR number is sent; a CPR number the server refuses shows its fail message, also from a dialog the system recreated. */
    @Test
    fun refusedCprShowsTheFailMessageAndStays() {
        val login = Host.recreate(signIn { response(it, "maria.nemid") })
        assertEquals(1, (login as AppCompatActivity).supportFragmentManager.fragments.count { it is CprDialogFragment })
        val view = cprDialog(login)
        view.findViewById<CompoundButton>(R.id.accept).isChecked = true
        view.findViewById<EditText>(R.id.inputfield).setText("150285234")
        view.findViewById<View>(R.id.sendbutton).performClick()
        Host.follow(login)
        assertNull(Host.server.lastBody("/V1/Auth/WritePIDOnContact"))

        view.findViewById<EditText>(R.id.inputfield).setText("0101701234")
        view.findViewById<View>(R.id.sendbutton).performClick()
        val activity = Host.follow(login)
        assertEquals(LoginActivity::class.java, activity.javaClass)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Vi kunne ikke finde et lejemål med dette CPR-nummer.", shadowOf(alert).message.toString())
        assertTrue(Host.server.lastBody("/V1/Auth/WritePIDOnContact")!!.contains(mariaPid))
        assertEquals(1, Host.server.requests().count { "NemLogin" in it })
        assertNull((login as AppCompatActivity).supportFragmentManager.findFragmentByTag("CprDialogFragment"))
    }

    /** A CPR dialog closed while its number is being sent does not break the app when the refusal comes. */
    @Test
    fun cprDialogClosedBeforeTheRefusal() {
        val errors = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            val login = signIn { response(it, "maria.nemid") }
            val view = cprDialog(login)
            view.findViewById<CompoundButton>(R.id.accept).isChecked = true
            view.findViewById<EditText>(R.id.inputfield).setText("0101701234")
            view.findViewById<View>(R.id.sendbutton).performClick()
            val manager = (login as AppCompatActivity).supportFragmentManager
            (manager.findFragmentByTag("CprDialogFragment") as CprDialogFragment).dismiss()
            manager.executePendingTransactions()
            assertEquals(LoginActivity::class.java, Host.follow(login).javaClass)
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    /** J3: after a NemID login, a new start logs in by itself with the stored pid. */
    @Test
    fun storedPidLogsInAtStart() {
        signIn { response(it, "anna.nemid") }
        Host.reset()
        val activity = Host.launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertTrue(Host.server.lastBody("/V1/Auth/NemLogin")!!.contains(annaPid))
    }

    /** J11, J6: after a password user logs out, a 401 of the next tenant's NemID session ends at login. */
    @Test
    fun afterLogoutANemIdSessionIsNotRenewedAsTheEarlierUser() {
        val main = Host.login("maria.jensen", "Efteraar2024")
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
        Host.waitUntil { main.findViewById<View>(R.id.logout_button)?.isShown == true }
        main.findViewById<View>(R.id.logout_button).performClick()
        assertEquals(LoginActivity::class.java, Host.follow(main).javaClass)

        val nemId = signIn { response(it, "anna.nemid") }
        assertEquals(MainActivity::class.java, nemId.javaClass)
        Host.server.expireTokens(annaPid)
        nemId.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_messages, 0)
        assertEquals(LoginActivity::class.java, Host.follow(nemId).javaClass)
    }

    /** J5: the help and info buttons follow LoginViewModel (hidden in this build) and open the help. */
    @Test
    fun helpButtonsFollowTheViewModelAndOpenTheHelp() {
        val login = Host.launch(LoginActivity::class.java) as AppCompatActivity
        val viewModel = ViewModelProvider(login)[LoginViewModel::class.java]
        val buttons = mapOf(R.id.help_button to viewModel.isHelpButtonVisible(), R.id.info_button to viewModel.isInfoButtonVisible())
        for ((id, visible) in buttons) {
            assertFalse(visible)
            val button = login.findViewById<View>(id)
            assertEquals(View.GONE, button.visibility)
            button.performClick()
            Host.step()
            val help = login.supportFragmentManager.findFragmentByTag("LoginHelpFragment")
            assertTrue(help is LoginHelpFragment)
            (help as DialogFragment).dismiss()
            Host.step()
        }
    }

    /** MainActivity (termination signing) takes the response NemIDActivity sets, and only once. */
    @Test
    fun mainUsesTheSignInResponseOnce() {
        Host.login("anna.hansen", "Sommer2024")
        // A device's activity has a display, which startNemIdFlow measures
        System.setProperty("robolectric.createActivityContexts", "true")
        val main = try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
        }
        main.get().startNemIdForPrimaryTenant()
        answer(main, nextStarted()) { response(it, "anna.nemid") }
        Host.waitUntil { Host.server.lastBody("/V1/Auth/ValidateUser") != null }
        assertTrue(Host.server.lastBody("/V1/Auth/ValidateUser")!!.contains(annaPid))
        main.pause().resume()
        Host.follow(main.get())
        assertEquals(1, Host.server.requests().count { "/V1/NemId/GetPid" in it })
    }

    private fun response(challenge: String, user: String) =
        Base64.getEncoder().encodeToString("$challenge;$user".toByteArray())

    private fun nextStarted(): Intent {
        var started: Intent? = null
        Host.waitUntil {
            started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            started != null
        }
        return started!!
    }

    /**
     * Taps the NemID button of a new login screen, answers the sign-in page with the response
     * made for the issued challenge, and follows the app from the login screen's return.
     */
    private fun signIn(respond: (String) -> String): Activity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val button = login.get().findViewById<View>(R.id.nemid_button)
        assertTrue(button.isShown)
        button.performClick()
        answer(login, nextStarted(), respond)
        return Host.follow(login.get())
    }

    /** Opens NemIDActivity as the caller asked, plays the page's part, and brings the caller back. */
    private fun answer(caller: ActivityController<out Activity>, intent: Intent, respond: (String) -> String) {
        assertEquals(NemIDActivity::class.java.name, intent.component!!.className)
        caller.pause().stop()
        val nemId = Robolectric.buildActivity(NemIDActivity::class.java, intent).setup()
        val parameters = intent.getStringExtra(nemId.get().getString(R.string.nemid_login_parameters))!!
        assertTrue(parameters.contains("\"SIGN_PROPERTIES\":\"challenge=${LoginActivity.challenge}\""))
        val webView = nemId.get().findViewById<WebView>(R.id.nemid_webview)
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://applet.danid.dk", page.baseUrl)
        assertTrue(page.data.contains(intent.getStringExtra(nemId.get().getString(R.string.nemid_login_url))!!))
        val page2app = shadowOf(webView).getJavascriptInterface("NemIDApp") as NemIDActivity.NemIdJavascriptInterface
        page2app.onResponse(respond(LoginActivity.challenge))
        Host.step()
        assertTrue(nemId.get().isFinishing)
        nemId.pause().stop().destroy()
        caller.restart().resume()
    }

    /** The CPR dialog the login screen shows, once its texts have come from the server. */
    private fun cprDialog(login: Activity): View {
        assertEquals(LoginActivity::class.java, login.javaClass)
        val dialog = (login as AppCompatActivity).supportFragmentManager.findFragmentByTag("CprDialogFragment") as CprDialogFragment
        val view = dialog.requireView()
        Host.waitUntil { view.findViewById<TextView>(R.id.information).text.startsWith("Dit NemID er ikke knyttet") }
        val texts = listOf("Dit NemID er ikke knyttet til et lejemål endnu. Indtast dit CPR-nummer for at knytte det.",
            "Jeg giver lov til, at mit CPR-nummer bruges til at finde mit lejemål.", login.getString(R.string.cpr_send))
        assertEquals(texts, Host.texts(view))
        return view
    }
}
