/*
 * Drives the login screen under Robolectric through Host.login and checks which activity the flow
 * ends on: the main screen when a seeded tenant's correct password is given, or the login screen
 * with its error text when the password is wrong. Host.reset runs before each test and Host.settle
 * after it.
 */
package dk.taltatix.beboerapp

import android.view.View
import android.widget.TextView
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J2: a seeded tenant logs in through the screen and reaches the main screen. */
    @Test
    fun loginThroughTheScreenReachesMain() {
        val activity = Host.login("anna.hansen", "Sommer2024")
        assertEquals(MainActivity::class.java, activity.javaClass)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val activity = Host.login("anna.hansen", "forkert")
        // A refused login stays on LoginActivity, so the returned activity is where the error view
        // is looked up.
        assertEquals(LoginActivity::class.java, activity.javaClass)
        val error = activity.findViewById<TextView>(R.id.error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.error_failed_login), error.text.toString())
    }
}
