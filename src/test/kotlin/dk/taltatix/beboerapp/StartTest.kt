package dk.taltatix.beboerapp

import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J1: with no stored login the splash screen hands over to the login screen after 3 s. */
    @Test
    fun startWithNothingStoredReachesLogin() {
        val activity = Host.launch(SplashActivity::class.java)
        assertEquals(LoginActivity::class.java, activity.javaClass)
    }
}
