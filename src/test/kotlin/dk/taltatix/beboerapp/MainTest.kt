/*
 * Checks what MainActivity and SplashActivity show and do once a seeded tenant is logged in: the
 * automatic login from a stored session with or without a biometric prompt, the renewal of an
 * expired session, the drawer, and the home screen. Expected values are read from the fake
 * server's tenant state (profile, messages, tasks) rather than written into the tests, so they
 * follow the seed data. Every test starts with Host.login, which leaves the session and
 * preferences the later steps read, and then follows the app with Host.follow or polls with
 * Host.waitUntil, because the screens fill in from asynchronous calls.
 */
package dk.taltatix.beboerapp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.ui.document.ViewDocumentFragment
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession
import dk.taltatix.beboerapp.models.TileIdentifier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /**
     * The tenant's profile object as the fake server holds it, used as the source of the expected
     * name.
     */
    private fun profile(username: String) = Host.server.tenantState(username).getAsJsonObject("profile")

    /**
     * The preferences file named by the key_userdata string resource; the biometric test writes
     * its switch into this file.
     */
    private fun prefs() = context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE)

    /** J3: a remembered login logs in by itself at the next start, greeting the first name. */
    @Test
    fun startLogsInFromTheStoredSession() {
        Host.login("anna.hansen", "Sommer2024")
        // A fresh splash screen after a remembered login must find the stored session by itself,
        // without a password being typed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val info = splash.findViewById<TextView>(R.id.info)
        // The greeting is only shown once the stored login has been answered, so the test polls
        // instead of reading it at once.
        Host.waitUntil { info.isShown }
        // The first name is the full name up to its first space, for example "Ab Cd" gives "Ab".
        val firstName = profile("anna.hansen").get("fullName").asString.split(" ")[0]
        assertEquals(context.getString(R.string.welcome_back_user, firstName), info.text.toString())
        assertEquals(MainActivity::class.java, Host.follow(splash).javaClass)
    }

    /** J3: with biometric login on, the stored login is used only after the prompt succeeds. */
    @Test
    fun biometricGateGuardsTheStoredLogin() {
        Host.login("anna.hansen", "Sommer2024")
        // commit writes the switch before the splash below is built, so the splash sees biometric
        // login turned on.
        prefs().edit().putBoolean(context.getString(R.string.key_use_biometric_login), true).commit()
        // The shadow BiometricManager must report that the device can authenticate, or the splash
        // would not show the prompt at all.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java, Host.follow(splash).javaClass)

        // A second start with the same stored login, this time failing the prompt, must end at the
        // login screen instead of the main screen.
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Annulleret")
        assertEquals(LoginActivity::class.java, Host.follow(splash).javaClass)
    }

    /** J6: calls that meet a 401 wait for one renewal of the session and are then repeated. */
    @Test
    fun expiredSessionIsRenewedOnceForWaitingCalls() {
        Host.login("anna.hansen", "Sommer2024")
        // Login requests are counted before the expiry so the assertion below measures only the
        // renewals it causes.
        val loginsBefore = Host.server.requests().count { it.contains("/V1/Auth/Login") }
        // With times = 1 there is one tasks call and one messages call, so two answers are
        // expected, both successes after the renewal.
        assertEquals(listOf("ok", "ok"), expiredBadgeAnswers(1))
        // Calls whose 401 arrives while a renewal runs wait for it; one arriving after it renews again
        assertTrue(Host.server.requests().count { it.contains("/V1/Auth/Login") } - loginsBefore in 1..2)
    }

    /** J6: 401s that arrive together on the network threads each get their answer, round after round. */
    @Test
    fun simultaneousExpiredCallsAreAllAnswered() {
        Host.login("anna.hansen", "Sommer2024")
        // Each round expires the tokens again and sends four calls (times = 2), repeated 40 times
        // so that 401s racing on the network threads are hit in many orders.
        repeat(40) { assertEquals(listOf("ok", "ok", "ok", "ok"), expiredBadgeAnswers(2)) }
    }

    /** Lets the session run out, asks for both badge counts this many times and answers "ok" or the message of each reply. */
    private fun expiredBadgeAnswers(times: Int): List<String> {
        // Expiring the tokens makes the next calls with the current jwt meet a 401 and so start
        // the renewal.
        Host.server.expireTokens("anna.hansen")
        val answers = mutableListOf<String>()
        // One countdown per call: two calls per round, so times = 2 waits for four answers.
        val done = CountDownLatch(2 * times)
        val listener = object : ApiService.OnResponseListener<Int> {
            // The listener may be called from several network threads at once; the lock on answers
            // keeps concurrent adds from being lost, and counting down only after the add means
            // every answer is in the list when await returns.
            override fun onSuccess(result: Int) { synchronized(answers) { answers.add("ok") }; done.countDown() }
            override fun onFailed(message: String) { synchronized(answers) { answers.add(message) }; done.countDown() }
            override fun onError(message: String) { synchronized(answers) { answers.add(message) }; done.countDown() }
        }
        repeat(times) {
            // The jwt is read at call time, so each call sends the token that has just been
            // expired.
            AppService.instance.getTasksBadgeCount(CoreAppService.instance.jwt, listener)
            AppService.instance.getMessagesBadgeCount(CoreAppService.instance.jwt, listener)
        }
        // If any call never answers within ten seconds, the test fails here instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return answers
    }

    /** J6: when the renewal fails too, the app ends at the login screen. */
    @Test
    fun failedRenewalEndsAtLogin() {
        // rememberMe = false, so the renewal can only use the credentials held in CoreAppService,
        // which are spoiled next.
        val main = Host.login("anna.hansen", "Sommer2024", rememberMe = false)
        Host.server.expireTokens("anna.hansen")
        // A wrong password and an empty access code make the renewal login fail as well.
        CoreAppService.instance.password = "changed"
        CoreAppService.instance.accessCode = ""
        // Opening the messages item sends a call that meets the 401 and starts the failing
        // renewal.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_messages, 0)
        assertEquals(LoginActivity::class.java, Host.follow(main).javaClass)
    }

    /** J7: the drawer's header, the items the tenant's modules allow, and the badge counts. */
    @Test
    fun drawerShowsTenantHeaderModulesAndBadges() {
        val main = Host.login("anna.hansen", "Sommer2024")
        val nav = main.findViewById<NavigationView>(R.id.nav_view)
        val header = nav.getHeaderView(0)
        val fullName = profile("anna.hansen").get("fullName").asString
        val scope = Host.server.tenantState("anna.hansen").get("formattedScope").asString
        assertEquals(fullName, header.findViewById<TextView>(R.id.header_title).text.toString())
        // The subtitle is the tenantstring_prefix text, a space, then the server's formattedScope.
        assertEquals("${context.getText(R.string.tenantstring_prefix)} $scope", header.findViewById<TextView>(R.id.header_subtitle).text.toString())
        val words = fullName.split(" ")
        // The initials are the first letter of the first word and of the last word, for example
        // "Ab Cd Ef" gives "AE".
        assertEquals("${words.first()[0]}${words.last()[0]}", header.findViewById<TextView>(R.id.header_initials).text.toString())
        assertTrue(nav.menu.findItem(R.id.nav_browse_contact_groups).isVisible)

        // The expected badge number is counted from the server's messages whose isRead is false.
        val unread = Host.server.tenantState("anna.hansen").getAsJsonArray("messages").count { !it.asJsonObject.get("isRead").asBoolean }
        val badge = nav.menu.findItem(R.id.nav_browse_messages).actionView as LinearLayout
        // The badge's TextView is only added once the count has arrived, so the test waits for the
        // action view to get a child.
        Host.waitUntil { badge.childCount > 0 }
        assertEquals(unread.toString(), (badge.getChildAt(0) as TextView).text.toString())

        // A second seeded tenant whose modules leave out contact groups and tasks; the messages
        // item stays visible.
        val other = Host.login("maria.jensen", "Efteraar2024").findViewById<NavigationView>(R.id.nav_view)
        assertFalse(other.menu.findItem(R.id.nav_browse_contact_groups).isVisible)
        assertFalse(other.menu.findItem(R.id.nav_create_task).isVisible)
        assertFalse(other.menu.findItem(R.id.nav_browse_tasks).isVisible)
        assertTrue(other.menu.findItem(R.id.nav_browse_messages).isVisible)
    }

    /** J8: home shows the tenant's tiles, the newest task, and a termination card opening its document. */
    @Test
    fun homeShowsTilesLatestTaskAndTermination() {
        val main = Host.login("anna.hansen", "Sommer2024")
        // The home list is expected to hold every configured tile except LatestTask.
        val tiles = UserSession.instance.settings.homeSettings.tiles.filter { it != TileIdentifier.LatestTask }
        val recycler = main.findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitUntil { recycler.adapter != null }
        assertEquals(tiles.size, recycler.adapter!!.itemCount)
        // The create-task tile keeps its own colour beside the white tiles
        Host.waitUntil { recycler.childCount > 1 }
        // Each child's background must be a GradientDrawable with a colour set, or the cast or !!
        // throws; more than one distinct fill colour means at least one tile differs from the
        // rest.
        assertTrue((0 until recycler.childCount).map { (recycler.getChildAt(it).background as GradientDrawable).color!!.defaultColor }.toSet().size > 1)
        // createdTimestamp is compared as a string, which orders by time only while every value
        // shares one fixed-width format.
        val newest = Host.server.tasks("anna.hansen").maxByOrNull { it.asJsonObject.get("createdTimestamp").asString }!!
        val title = main.findViewById<TextView>(R.id.latest_task_task_title)
        Host.waitUntil { title.isShown }
        assertEquals(newest.asJsonObject.get("title").asString, title.text.toString())
        // The first tenant has no lease termination, so its card stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.lease_termination).visibility)

        // This seeded tenant has a termination, whose card must appear and open a document.
        val terminated = Host.login("ole.olsen", "Foraar2024")
        val card = terminated.findViewById<View>(R.id.lease_termination)
        Host.waitUntil { card.isShown }
        card.performClick()
        Host.waitUntil { current(terminated) is ViewDocumentFragment }
    }

    /**
     * The fragment the nav host is showing now: the primary navigation fragment of the
     * NavHostFragment's child manager; the casts throw if the activity has no nav host there.
     */
    private fun current(activity: android.app.Activity) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
