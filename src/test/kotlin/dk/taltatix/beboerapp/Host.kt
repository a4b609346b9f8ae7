package dk.taltatix.beboerapp

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import dk.taltatix.beboerapp.activities.LoginActivity
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import dk.taltatix.beboerapp.stubs.ReplacementServer
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.time.Duration

/**
 * The host's part under Robolectric: the replacement server, launching an activity, following
 * the activities it starts, and letting the main looper and the network run until a condition
 * holds or the screen settles.
 */
object Host {
    val server: ReplacementServer by lazy { ReplacementServer.start() }

    /**
     * Fresh server state and no session left in the app's process-wide singletons. Also installs
     * the manifest's content providers, as the device does at start and Robolectric does not.
     */
    fun reset() {
        settle()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "dk.taltatix.beboerapp.aabaarhus.com.squareup.picasso")
        server.reset()
        MemoryCache.instance.wipeCache()
        CoreAppService.instance.wipeCache()
        CoreAppService.instance.jwt = ""
        AppService.instance.authToken = ""
        listOf("authenticationResult", "settings").forEach { name ->
            UserSession::class.java.getDeclaredField(name).apply { isAccessible = true }.set(UserSession.instance, null)
        }
    }

    /**
     * Lets the calls a test left running end while the looper, the started activities and the
     * server state are still that test's, so that no late answer reaches the next test (after each
     * test, and before a reset within one).
     */
    fun settle() {
        val end = System.currentTimeMillis() + 10000
        while (busy() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /**
     * Logs in through the login screen as a user would (ten taps on the icon show the username
     * form) and answers the screen the app reaches, MainActivity on success.
     */
    fun login(username: String, password: String, accessCode: String = "", rememberMe: Boolean = true): Activity {
        val login = launch(LoginActivity::class.java)
        repeat(10) { login.findViewById<View>(R.id.icon).performClick() }
        login.findViewById<EditText>(R.id.username).setText(username)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<EditText>(R.id.access_code).setText(accessCode)
        login.findViewById<CheckBox>(R.id.remember_me).isChecked = rememberMe
        login.findViewById<View>(R.id.login_button).performClick()
        return follow(login)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): Activity {
        return follow(Robolectric.buildActivity(cls, intent).setup().get())
    }

    /** Runs the looper until the app stops starting activities and is quiet; answers the last. */
    fun follow(start: Activity, quietMillis: Long = 1500, timeoutMillis: Long = 30000): Activity {
        var current = start
        var quietSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            step()
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            if (next?.component != null) {
                current = open(next)
                quietSince = System.currentTimeMillis()
            } else if (next != null || busy()) {
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return current
            }
        }
        return current
    }

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Recreates the activity as a rotation does, and answers the new instance once it is quiet. */
    fun recreate(activity: Activity): Activity {
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(activity)) as ActivityController<*>
        controller.recreate()
        return follow(controller.get())
    }

    /** Lets the main looper run, with simulated time moving on, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in time")
            step()
        }
    }

    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun busy(): Boolean {
        return listOf(CoreAppService.instance.client, AppService.instance.client).any { it.dispatcher.runningCallsCount() + it.dispatcher.queuedCallsCount() > 0 }
    }

    /** The first shown TextView at or below the view, in layout order, whose text is this one. */
    fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view, or the nearest view around it that takes clicks (the row or tile of a label). */
    fun click(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The texts of the visible views, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}

/** Stands in for the gallery's and the file archive's provider: named bytes under content Uris. */
class PickedFiles : ContentProvider() {
    companion object {
        const val AUTHORITY = "dk.taltatix.beboerapp.test.picked"
        val files = mutableMapOf<String, ByteArray>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf<Any>(uri.lastPathSegment!!, files[uri.lastPathSegment]!!.size))
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File.createTempFile("picked", null, context!!.filesDir).apply { writeBytes(files[uri.lastPathSegment]!!) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
