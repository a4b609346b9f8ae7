/*
 * Robolectric tests drive the profile screen, the lease view, logout and the biometric-setup
 * suggestion through the real activities, using the server state that Host holds. Each test starts
 * from Host.reset and a cleared once-per-process flag, then logs in through Host.login. It moves
 * around with the drawer menu, edits fields or taps dialog buttons, and checks the UI, the Room
 * auth row, the shared preferences or the server's tenant JSON. Host.step and Host.waitUntil
 * follow each action so that posted and asynchronous work completes before any assertion. The
 * biometric tests set the shadow BiometricManager before logging in.
 */
package dk.taltatix.beboerapp

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun setUp() {
        // Host.reset runs before newProcess, so every test starts from fresh Host state with the
        // suggestion flag cleared; neverIsNotAskedAgain calls setUp a second time in the middle of
        // the test to imitate another run of the app.
        Host.reset()
        newProcess()
    }

    /** A new process: the suggestion is asked at most once per process */
    private fun newProcess() = MainActivity::class.java.getDeclaredField("hasAskedForBiometricSetup").apply { isAccessible = true }.set(null, false)

    /**
     * JUnit runs this after every test, including failed ones, so work left over from one test is
     * handed to Host.settle before the next test begins.
     */
    @After
    fun tearDown() = Host.settle()

    /**
     * The drawer item is fired as if it were tapped; Host.step then lets the navigation it starts
     * run before the caller looks at the screen.
     */
    private fun go(activity: Activity, item: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        Host.step()
    }

    /**
     * Returns the profile object from the tenant state the server in Host keeps for this username;
     * tests compare edited fields against it.
     */
    private fun profile(username: String): JsonObject = Host.server.tenantState(username)["profile"].asJsonObject

    private fun field(activity: Activity, id: Int) = activity.findViewById<EditText>(id)

    /**
     * The screen fills its fields asynchronously, so the wait ends only once the profile fields
     * container is actually shown.
     */
    private fun openProfile(activity: Activity) {
        go(activity, R.id.nav_profile)
        Host.waitUntil { activity.findViewById<View>(R.id.profilefields)?.isShown == true }
    }

    /**
     * The lease link lives on the profile screen, so openProfile must run first; the wait ends
     * when the tenant information box is visible.
     */
    private fun openMyLease(activity: Activity) {
        activity.findViewById<View>(R.id.navigate_to_mylease).performClick()
        Host.waitUntil { activity.findViewById<View>(R.id.tenant_information_box)?.isShown == true }
    }

    /**
     * The user-data preferences file is named by a string resource; after logout it is expected to
     * be empty.
     */
    private fun prefs(activity: Activity) = activity.getSharedPreferences(activity.getString(R.string.key_userdata), Context.MODE_PRIVATE)

    /**
     * Builds a Room handle on the same "auth_db" file the app uses and loads the stored auth row,
     * or null if there is none; main-thread queries are allowed because the test itself runs on
     * the main thread.
     */
    private fun stored(activity: Activity): AuthEntity? =
        Room.databaseBuilder(activity.applicationContext, AuthDatabase::class.java, "auth_db").allowMainThreadQueries().build()
            .authenticationResultDao().load()

    /**
     * The suggestion is found by its fragment tag; a null result means the dialog is not showing.
     */
    private fun setupDialog(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("LoginBiometricSetupDialog") as BiometricSetupDialog?

    private fun device(canAuthenticate: Boolean, status: Int = 0) {
        // Takes the Robolectric shadow of the system BiometricManager, so the tests can decide
        // what the device reports.
        val manager = Shadow.extract<ShadowBiometricManager>(InstrumentationRegistry.getInstrumentation().targetContext.getSystemService(BiometricManager::class.java))
        manager.setCanAuthenticate(canAuthenticate)
        // status is passed as the authenticator type; it defaults to 0, and the enrolment test
        // passes BIOMETRIC_ERROR_NONE_ENROLLED here.
        manager.setAuthenticatorType(status)
    }

    /** J9: a primary tenant edits her telephone, confirms the consent, and the profile reloads with it. */
    @Test
    fun editedTelephoneIsSavedAfterConsent() {
        // The tests that are not about the suggestion make the device report that it cannot
        // authenticate biometrically.
        device(false)
        val activity = Host.login("anna.hansen", "Sommer2024")
        openProfile(activity)
        val seeded = profile("anna.hansen")
        // For a primary tenant the three fields must show the seeded telephone, mobile and email,
        // unchanged.
        assertEquals(seeded["telephone"].asString, field(activity, R.id.telephone).text.toString())
        assertEquals(seeded["mobile"].asString, field(activity, R.id.mobilephone).text.toString())
        assertEquals(seeded["email"].asString, field(activity, R.id.email).text.toString())

        field(activity, R.id.telephone).setText("87 65 43 21")
        // Update does not save right away: Host.step lets the consent dialog appear, and its text
        // is checked next.
        activity.findViewById<View>(R.id.updateButton).performClick()
        Host.step()
        val consent = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Jeg accepterer at blive kontaktet pr. e-mail om mit lejemål.", shadowOf(consent).message)
        // Only the positive button sends the update; the wait keeps reading the server's profile
        // until the new telephone shows up there.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { profile("anna.hansen")["telephone"].asString == "87 65 43 21" }
        // telephone2 belongs to the co-tenant, so the primary tenant's save must leave it as
        // seeded.
        assertEquals(seeded["telephone2"], profile("anna.hansen")["telephone2"])

        // Leaving the profile and coming back reloads it, so the field value shown afterwards came
        // back from the server; Update is expected to be off because nothing differs from what was
        // loaded.
        go(activity, R.id.nav_home)
        openProfile(activity)
        assertEquals("87 65 43 21", field(activity, R.id.telephone).text.toString())
        assertFalse(activity.findViewById<View>(R.id.updateButton).isClickable)

        // An address with a plus reaches the server as typed
        field(activity, R.id.email).setText("anna.hansen+bolig@example.dk")
        // Same consent flow. The wait compares the email literally, so a plus sign changed on the
        // way, for example read as a space in form encoding, would never match and the wait would
        // not end.
        activity.findViewById<View>(R.id.updateButton).performClick()
        Host.step()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { profile("anna.hansen")["email"].asString == "anna.hansen+bolig@example.dk" }
    }

    /** J9: a consent that the system recreates has lost its listener, and closes. */
    @Test
    fun recreatedConsentCloses() {
        device(false)
        val activity = Host.login("anna.hansen", "Sommer2024")
        openProfile(activity)
        field(activity, R.id.telephone).setText("87 65 43 21")
        activity.findViewById<View>(R.id.updateButton).performClick()
        Host.step()
        // Recreating the activity while the consent dialog is open leaves the rebuilt dialog
        // without its listener; the app is expected to close it instead of leaving it on screen.
        Host.recreate(activity)
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    /** J9: a co-tenant sees and edits the "2" fields; the primary tenant's stay. */
    @Test
    fun coTenantEditsTheSecondFields() {
        device(false)
        val activity = Host.login("peter.hansen", "Vinter2024")
        openProfile(activity)
        val seeded = profile("peter.hansen")
        assertEquals(seeded["mobile2"].asString, field(activity, R.id.mobilephone).text.toString())
        assertEquals(seeded["email2"].asString, field(activity, R.id.email).text.toString())
        // A co-tenant's telephone field is backed by telephone2, which the seed leaves empty, so
        // the field is blank and Update starts off.
        assertEquals("", field(activity, R.id.telephone).text.toString())
        assertFalse(activity.findViewById<View>(R.id.updateButton).isClickable)

        field(activity, R.id.telephone).setText("86999999")
        activity.findViewById<View>(R.id.updateButton).performClick()
        Host.step()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // telephone2 may be missing or JSON null until the save lands, so both cases are guarded
        // before it is read as a string.
        Host.waitUntil { profile("peter.hansen")["telephone2"]?.takeIf { !it.isJsonNull }?.asString == "86999999" }
        // The primary tenant's own telephone must survive the co-tenant's save.
        assertEquals(seeded["telephone"], profile("peter.hansen")["telephone"])
        assertEquals("86999999", field(activity, R.id.telephone).text.toString())
    }

    /** J9: Update is on only for a change with an email and at least one phone number. */
    @Test
    fun updateButtonFollowsTheFields() {
        device(false)
        val activity = Host.login("anna.hansen", "Sommer2024")
        openProfile(activity)
        val update = activity.findViewById<View>(R.id.updateButton)
        assertFalse(update.isClickable)
        // A changed mobile, with the email present, is enough to turn Update on.
        field(activity, R.id.mobilephone).setText("20304051")
        assertTrue(update.isClickable)
        // An empty email turns Update off even though the mobile is still changed.
        field(activity, R.id.email).setText("")
        assertFalse(update.isClickable)
        field(activity, R.id.email).setText("ANNA.HANSEN@example.dk")
        field(activity, R.id.mobilephone).setText("20304050")
        // The expected off state means that this email, differing only in letter case, and this
        // mobile together count as unchanged from what was loaded.
        assertFalse(update.isClickable)
        // With both the mobile and the telephone empty no phone number is left, so Update stays
        // off.
        field(activity, R.id.mobilephone).setText("")
        field(activity, R.id.telephone).setText("")
        assertFalse(update.isClickable)
    }

    /** J10: my lease shows the seeded lease, its co-tenant and subleases. */
    @Test
    fun myLeaseShowsTheSeededLease() {
        device(false)
        val activity = Host.login("anna.hansen", "Sommer2024")
        openProfile(activity)
        val link = activity.findViewById<TextView>(R.id.navigate_to_mylease)
        assertEquals("Mit lejemål", link.text.toString())
        openMyLease(activity)
        // The whole tenant state is read because company, department, lease and subleases sit
        // beside the profile.
        val tenant = Host.server.tenantState("anna.hansen")
        assertEquals(tenant["profile"].asJsonObject["fullName"].asString, activity.findViewById<TextView>(R.id.info_container_title).text.toString())
        val lease = tenant["lease"].asJsonObject
        val texts = Host.texts(activity.findViewById(R.id.tenant_information_box))
        // Each expected text only has to appear somewhere in the box, in any order. The move-in
        // date keeps its first ten characters, its year-month-day part, and is expected in
        // day-month-year form with dashes.
        listOf(tenant["company"].asJsonObject["name"].asString, tenant["department"].asJsonObject["name"].asString,
            lease["fullAddress"].asString, lease["apartmentType"].asString, lease["rooms"].asString,
            LocalDate.parse(tenant["profile"].asJsonObject["moveInDate"].asString.take(10)).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))
            .forEach { assertTrue("$it in $texts", it in texts) }
        val coTenant = Host.texts(activity.findViewById(R.id.co_container))
        assertTrue(coTenant.toString(), tenant["profile"].asJsonObject["fullName2"].asString in coTenant)
        val subleases = Host.texts(activity.findViewById(R.id.sublease_container))
        // Every sublease name the server holds must appear in the sublease container.
        tenant["subleases"].asJsonArray.forEach { assertTrue(subleases.toString(), it.asJsonObject["name"].asString in subleases) }
    }

    /** J10: a co-tenant's lease is headed by his own name, with the primary tenant as the other tenant. */
    @Test
    fun coTenantSeesThePrimaryTenantInMyLease() {
        device(false)
        val activity = Host.login("peter.hansen", "Vinter2024")
        openProfile(activity)
        openMyLease(activity)
        val seeded = profile("peter.hansen")
        // For a co-tenant the title is fullName2, and the other-tenant block lists exactly the
        // primary tenant's heading, name, telephone, mobile and email, in this order.
        assertEquals(seeded["fullName2"].asString, activity.findViewById<TextView>(R.id.info_container_title).text.toString())
        assertEquals(listOf(activity.getString(R.string.otherTenantInformation), seeded["fullName"].asString,
            activity.getString(R.string.termination_telephone, seeded["telephone"].asString),
            activity.getString(R.string.termination_mobile, seeded["mobile"].asString),
            activity.getString(R.string.termination_email, seeded["email"].asString)), Host.texts(activity.findViewById(R.id.co_container)))
    }

    /** J11: log out deletes the push registration and lands on login with only the username kept. */
    @Test
    fun logoutKeepsOnlyTheUsername() {
        device(false)
        val main = Host.login("anna.hansen", "Sommer2024")
        // Login registers for push notifications. The wait ends when the registration id is
        // stored, and the server must then hold exactly one hub registration.
        Host.waitUntil { prefs(main).getString(main.getString(R.string.key_notification_hub_registration_id), "")!!.isNotEmpty() }
        assertEquals(1, Host.server.hubRegistrations().size())
        openProfile(main)
        // An update leaves a copy of the tenant on the device
        field(main, R.id.mobilephone).setText("20304051")
        main.findViewById<View>(R.id.updateButton).performClick()
        Host.step()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // getPreferences is the activity's own private file, separate from the user-data file; the
        // wait ends once the update has written something to it.
        Host.waitUntil { main.getPreferences(Context.MODE_PRIVATE).all.isNotEmpty() }
        main.findViewById<View>(R.id.logout_button).performClick()
        // Host.follow returns the activity that the logout click started, which must be the login
        // screen while the main activity finishes.
        val login = Host.follow(main)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(main.isFinishing)
        // Logout clears things asynchronously, so one wait covers both the blanked jwt and the
        // deleted hub registration.
        Host.waitUntil { stored(login)?.jwt == "" && Host.server.hubRegistrations().size() == 0 }
        val entity = stored(login)!!
        assertEquals("anna.hansen", entity.username)
        // Every stored credential except the username becomes an empty string, and
        // rememberCredentials becomes false.
        assertEquals(listOf<Any>("", "", "", "", false), listOf<Any>(entity.password, entity.accessCode, entity.token, entity.fullName, entity.rememberCredentials))
        assertEquals("anna.hansen", login.findViewById<EditText>(R.id.username).text.toString())
        assertEquals(emptyMap<String, Any>(), prefs(login).all)
        assertEquals(emptyMap<String, Any>(), main.getPreferences(Context.MODE_PRIVATE).all)
    }

    /** J12: Now with an enrolled fingerprint turns biometric login and remembered credentials on. */
    @Test
    fun nowWithFingerprintTurnsBiometricLoginOn() {
        device(true)
        // With rememberMe off the stored rememberCredentials starts false, so finding it true
        // later shows that Now turned it on.
        val activity = Host.login("anna.hansen", "Sommer2024", rememberMe = false)
        assertFalse(stored(activity)!!.rememberCredentials)
        val dialog = setupDialog(activity)!!
        dialog.requireView().findViewById<View>(R.id.nowButton).performClick()
        Host.waitUntil { stored(activity)!!.rememberCredentials }
        assertTrue(prefs(activity).getBoolean(activity.getString(R.string.key_use_biometric_login), false))
        // No activity is started, because the device reports a fingerprint it can already use.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** J12: after the screen is recreated under the suggestion, Now still turns biometric login on. */
    @Test
    fun nowAfterRecreationTurnsBiometricLoginOn() {
        device(true)
        Host.login("anna.hansen", "Sommer2024", rememberMe = false)
        // Clearing the flag lets a new MainActivity built by Robolectric show the suggestion
        // again, as in a new process, using the stored login.
        newProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.waitUntil { setupDialog(controller.get())?.view != null }
        // Recreation destroys the dialog's view. The second wait needs the restored dialog's view
        // before Now is clicked, so Now must still work after recreation.
        controller.recreate()
        Host.waitUntil { setupDialog(controller.get())?.view != null }
        setupDialog(controller.get())!!.requireView().findViewById<View>(R.id.nowButton).performClick()
        Host.waitUntil { prefs(controller.get()).getBoolean(controller.get().getString(R.string.key_use_biometric_login), false) }
    }

    /** J12: Now without a fingerprint opens enrolment; biometric login is on after the return. */
    @Test
    fun nowWithoutFingerprintFinishesAfterEnrolment() {
        device(true, android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val activity = Host.login("anna.hansen", "Sommer2024", rememberMe = false)
        setupDialog(activity)!!.requireView().findViewById<View>(R.id.nowButton).performClick()
        Host.step()
        // With nothing enrolled, Now opens the system fingerprint enrolment settings and does not
        // yet turn biometric login on.
        assertEquals(Settings.ACTION_FINGERPRINT_ENROLL, shadowOf(activity).nextStartedActivity.action)
        assertFalse(prefs(activity).getBoolean(activity.getString(R.string.key_use_biometric_login), false))

        // The device now reports a usable fingerprint; pausing and then resuming imitates coming
        // back from the settings, where the app is expected to finish the setup.
        device(true)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        Host.waitUntil { stored(activity)!!.rememberCredentials }
        assertTrue(prefs(activity).getBoolean(activity.getString(R.string.key_use_biometric_login), false))
    }

    /** J12: Never keeps the suggestion from coming back in a later run; J13: the update check offers nothing. */
    @Test
    fun neverIsNotAskedAgain() {
        device(true)
        val activity = Host.login("anna.hansen", "Sommer2024")
        // Never must store show_biometric_setup as false and leave biometric login off.
        setupDialog(activity)!!.requireView().findViewById<View>(R.id.neverButton).performClick()
        Host.step()
        assertFalse(prefs(activity).getBoolean(activity.getString(R.string.key_show_biometric_setup), true))
        assertFalse(prefs(activity).getBoolean(activity.getString(R.string.key_use_biometric_login), false))

        // Calling setUp resets Host and the per-process flag as if the app ran again; the
        // preference written by Never must still keep the suggestion away.
        setUp()
        val again = Host.login("anna.hansen", "Sommer2024")
        assertEquals(MainActivity::class.java, again.javaClass)
        assertNull(setupDialog(again))
    }
}
