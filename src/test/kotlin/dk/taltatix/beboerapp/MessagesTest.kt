/*
 * Exercises the messages, notifications and push flows of the app under Robolectric, each test
 * starting from Host.reset and ending with Host.settle. Tests log in through Host, open a drawer
 * item with open, then wait with at until the navigation destination's fragment is really on
 * screen before reading its views. List contents are read through row, which lays a RecyclerView
 * out at a fixed large size so every bound row can be fetched. Read flags and device registrations
 * are checked against the fake server's state. Push tests deliver data messages straight to
 * PushNotificationService and then fire the PendingIntent of the notification it posted, following
 * the app to the screen it opens.
 */
package dk.taltatix.beboerapp

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.SplashActivity
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.services.PushNotificationService
import dk.taltatix.beboerapp.utils.MemoryCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J14: the two newest unread messages in the widget (see all shows the third), read ones below. */
    @Test
    fun messagesShowUnreadAndRead() {
        val main = open("anna.hansen", "Sommer2024", R.id.nav_browse_messages)
        // The widget list holds only the two newest unread messages; the read ones are checked in
        // the list below it.
        Host.waitUntil { titles(main, R.id.new_messages_list) == listOf("Vandet lukkes tirsdag", "Julefrokost i fælleshuset") }
        assertEquals(listOf("Generalforsamling", "Vinduespudsning"), titles(main, R.id.list))
        // Tapping see all widens the unread list from two rows to three.
        main.findViewById<View>(R.id.view_all_messages).performClick()
        Host.waitUntil { titles(main, R.id.new_messages_list).size == 3 }
    }

    /** J14: a single unread message is shown on its own. */
    @Test
    fun singleUnreadMessageIsShown() {
        val main = open("maria.jensen", "Efteraar2024", R.id.nav_browse_messages)
        Host.waitUntil { titles(main, R.id.list) == listOf("Opgangsvask") }
        Host.waitUntil { titles(main, R.id.new_messages_list) == listOf("Ny vicevært") }
        // With a single unread message the widget is still shown, but with no see-all link, as the
        // next line checks.
        assertTrue(main.findViewById<View>(R.id.widget).isShown)
        assertEquals(View.GONE, main.findViewById<View>(R.id.view_all_messages).visibility)
    }

    /** J15: opening an unread message shows it, marks it read on the server and the badge drops. */
    @Test
    fun openingAnUnreadMessageMarksItRead() {
        val main = open("anna.hansen", "Sommer2024", R.id.nav_browse_messages)
        // Waiting for the badge to read 3 first gives a known value for the later drop to 2.
        Host.waitUntil { badge(main) == "3" }
        Host.waitUntil { titles(main, R.id.new_messages_list).isNotEmpty() }
        // Row 0 of the unread list is the newest unread message, whose text is checked on the
        // message screen.
        row(main.findViewById(R.id.new_messages_list), 0).performClick()
        at(main, R.id.nav_view_message)
        assertEquals("Vandet lukkes tirsdag kl. 8-12 i opgang 12 på grund af rørarbejde.", main.findViewById<TextView>(R.id.description).text.toString())
        // The server must record message 301 as read; this is polled because the mark is sent
        // asynchronously.
        Host.waitUntil { item(Host.server.tenantState("anna.hansen"), "messages", 301)["isRead"].asBoolean }

        main.onBackPressed()
        at(main, R.id.nav_browse_messages)
        // Back on the list, the opened message has left the unread widget and the next unread one
        // has moved up.
        Host.waitUntil { titles(main, R.id.new_messages_list) == listOf("Julefrokost i fælleshuset", "Ny affaldssortering") }
        // Opening the drawer without animation makes the menu's badge view current before it is
        // read.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        Host.waitUntil { badge(main) == "2" }
    }

    /** J16: the notifications item lists them; a tap on one about a task marks it read and opens the task. */
    @Test
    fun notificationAboutATaskOpensTheTask() {
        val main = open("anna.hansen", "Sommer2024", R.id.nav_browse_notifications)
        val list = main.findViewById<RecyclerView>(R.id.list)
        // Four rows are expected, and each position is then matched against its expected text in
        // order.
        Host.waitUntil { list.adapter?.itemCount == 4 }
        listOf("Nye", "Nyt dokument: Varsel om vandafbrydelse", "Din opgave er planlagt", "Tidligere").forEachIndexed { position, text ->
            assertTrue(Host.texts(row(list, position)).contains(text))
        }
        // Position 2 is the notification about task 1001; tapping it must open that task and mark
        // it read.
        row(list, 2).performClick()

        val nav = main.findNavController(R.id.nav_host_fragment)
        at(main, R.id.nav_viewtask)
        assertEquals(1001L, nav.currentBackStackEntry!!.arguments!!.getLong("taskId"))
        // The server must record notification 601 as read by the user.
        Host.waitUntil { item(Host.server.tenantState("anna.hansen"), "notifications", 601)["isReadByUser"].asBoolean }
    }

    /** J17: an Alert posts a notification whose tap opens its task; a Silent one clears the task badge. */
    @Test
    fun alertPushOpensItsTaskAndSilentClearsTheBadge() {
        val main = Host.login("anna.hansen", "Sommer2024")
        // Waiting for a cached task badge count first means the null below shows that the silent
        // push cleared it, not that it was never loaded.
        Host.waitUntil { MemoryCache.instance.tasksBadgeCount != null }
        val tap = alert()
        // While a session exists, the notification's tap goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(tap).savedIntent.component!!.className)
        tap.send()
        val opened = Host.follow(main)
        at(opened, R.id.nav_viewtask)
        assertEquals(1001L, opened.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("taskId"))

        // A Silent push with NotificationId 78 clears the cached task badge and must post no
        // notification under that id.
        push("Silent" to "true", "NotificationId" to "78")
        assertNull(MemoryCache.instance.tasksBadgeCount)
        assertNull(shadowOf(manager()).getNotification(78))
    }

    /** J17: two Alerts waiting together each open their own screen, whichever is tapped first. */
    @Test
    fun twoWaitingAlertsOpenTheirOwnScreens() {
        val main = Host.login("anna.hansen", "Sommer2024")
        // Both alerts are posted before either is tapped, and the later document one is tapped
        // first, so each PendingIntent must still carry its own action.
        val task = alert()
        push("title" to "Nyt dokument", "body" to "Varsel om vandafbrydelse", "NotificationId" to "79",
            "ReferenceKey" to "Created=2026-11-03T10:05:00;CreatedBy=Ejendomskontoret;Action=Document:afdeling,101,5002")
        shadowOf(manager()).getNotification(79).contentIntent.send()
        val document = Host.follow(main)
        at(document, R.id.nav_view_document)
        // The document id is the last comma-separated field of the action, 5002 here.
        assertEquals(5002, (document.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getSerializable("model") as DocumentModel).documentId)

        // The earlier task alert, tapped second, must still open task 1001 and not the document.
        task.send()
        val opened = Host.follow(document)
        at(opened, R.id.nav_viewtask)
        assertEquals(1001L, opened.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("taskId"))
    }

    /** J17: with no session the tap starts at the splash screen, which logs in and opens the task. */
    @Test
    fun alertTappedWithoutSessionGoesThroughSplash() {
        Host.login("anna.hansen", "Sommer2024")
        // Clearing the app's state after a login leaves no session, so the alert's tap must start
        // at the splash screen.
        Host.reset()
        val tap = alert()
        assertEquals(SplashActivity::class.java.name, shadowOf(tap).savedIntent.component!!.className)
        tap.send()
        // The tap started the splash outside any activity, so it is taken from the application's
        // started activities and opened through Host.
        val opened = Host.follow(Host.open(shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity))
        assertEquals(MainActivity::class.java, opened.javaClass)
        at(opened, R.id.nav_viewtask)
        assertEquals(1001L, opened.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("taskId"))
    }

    /** J17: MainActivity routes each action type of a notification to its screen. */
    @Test
    fun eachActionTypeIsRouted() {
        Host.login("anna.hansen", "Sommer2024")
        // Builds the intent a notification tap would carry, naming the action type and its
        // argument, and opens MainActivity with it.
        fun route(type: String, argument: String): Activity {
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .putExtra("actionType", type).putExtra("actionArgument", argument)
            return Host.open(intent)
        }
        for (type in listOf("Task", "Comment")) {
            val nav = route(type, "1001").findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.nav_viewtask, nav.currentDestination?.id)
            assertEquals(1001L, nav.currentBackStackEntry!!.arguments!!.getLong("taskId"))
            // Only a Comment action asks the task screen to go on to the comments.
            assertEquals(type == "Comment", nav.currentBackStackEntry!!.arguments!!.getBoolean("navigateToComments"))
        }
        for ((type, argument) in listOf("Document" to "afdeling,101,5002", "Selfservice" to "lejere,101-0012-0101,5102")) {
            val main = route(type, argument)
            val nav = main.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.nav_view_document, nav.currentDestination?.id)
            // The expected document id is the argument after its last comma, for example
            // "lejere,101-0012-0101,5102" gives 5102.
            assertEquals(argument.substringAfterLast(",").toInt(), (nav.currentBackStackEntry!!.arguments!!.getSerializable("model") as DocumentModel).documentId)
            // Exactly one PDFView must be in the window's view tree and shown; single throws on
            // none or on more than one.
            Host.waitUntil { all(main.window.decorView).filterIsInstance<PDFView>().single().isShown }
            // Only a Document action is expected to mark the document read; the safe call and ==
            // true keep a missing isRead flag counting as not yet read.
            if (type == "Document") Host.waitUntil { item(Host.server.tenantState("anna.hansen"), "documents", 5002, "noteID")["isRead"]?.asBoolean == true }
        }
    }

    /** J17: a screen opened from a notification is not opened again when the activity is recreated. */
    @Test
    fun recreatedActivityOpensTheNotificationOnce() {
        Host.login("anna.hansen", "Sommer2024")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("actionType", "Task").putExtra("actionArgument", "1001")
        // setup takes the activity through create, start and resume with the notification intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        at(controller.get(), R.id.nav_viewtask)
        // recreate rebuilds the activity with the same intent, which must not navigate to the task
        // a second time.
        controller.recreate()
        val nav = controller.get().findNavController(R.id.nav_host_fragment)
        at(controller.get(), R.id.nav_viewtask)
        // A second navigation would leave another task screen directly under the current one; a
        // missing previous entry also passes.
        assertNotEquals(R.id.nav_viewtask, nav.previousBackStackEntry?.destination?.id)
    }

    /** J18: a login registers the device on the server and keeps the id; the next login updates it. */
    @Test
    fun everyLoginRegistersTheDevice() {
        val main = Host.login("anna.hansen", "Sommer2024")
        val prefs = main.getSharedPreferences(main.getString(R.string.key_userdata), Context.MODE_PRIVATE)
        val key = main.getString(R.string.key_notification_hub_registration_id)
        // The registration id is saved asynchronously, so it is polled until it is present.
        Host.waitUntil { !prefs.getString(key, null).isNullOrEmpty() }
        // single also requires that the server holds exactly one registration after the first
        // login.
        val registration = Host.server.hubRegistrations().single().asJsonObject
        assertEquals(prefs.getString(key, null), registration["id"].asString)
        assertEquals("anna.hansen", registration["username"].asString)
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result.token, registration["token"].asString)

        Host.login("peter.hansen", "Vinter2024")
        // After the next user's login the one registration now names that user and keeps its id,
        // so it was updated, not added.
        Host.waitUntil { Host.server.hubRegistrations().single().asJsonObject["username"].asString == "peter.hansen" }
        assertEquals(registration["id"].asString, Host.server.hubRegistrations().single().asJsonObject["id"].asString)
    }

    /**
     * Relies on each drawer item's id being the id of its navigation destination, which at then
     * waits for.
     */
    private fun open(username: String, password: String, item: Int): Activity {
        val main = Host.login(username, password)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        at(main, item)
        return main
    }

    /** Waits until the screen of the destination is shown. */
    private fun at(main: Activity, destination: Int) = Host.waitUntil {
        val nav = main.findNavController(R.id.nav_host_fragment)
        val page = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        nav.currentDestination?.id == destination && (nav.currentDestination as FragmentNavigator.Destination).className == page?.javaClass?.name && page.view?.isShown == true
    }

    /**
     * Flattens the view tree depth first, each parent before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Measuring and laying out at exactly 1080 by 20000 pixels makes the RecyclerView bind a view
     * holder for every row that fits; without a layout findViewHolderForAdapterPosition returns
     * null and the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The titles of the message rows of the list, when it is shown. */
    private fun titles(main: Activity, id: Int): List<String> {
        // Returning an empty list while the list is missing, hidden or without an adapter lets
        // Host.waitUntil keep polling instead of failing.
        val list = main.findViewById<RecyclerView?>(id)
        if (list == null || !list.isShown || list.adapter == null) return emptyList()
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * The text of the messages item's badge, or null when the action view has no child yet or the
     * badge is not visible.
     */
    private fun badge(main: Activity): String? {
        val view = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_browse_messages).actionView as LinearLayout
        return (view.getChildAt(0) as TextView?)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
    }

    /**
     * The one element of the named array whose key, "id" by default, has this integer value;
     * single throws on no match or on duplicates.
     */
    private fun item(tenant: JsonObject, array: String, id: Int, key: String = "id"): JsonObject =
        tenant.getAsJsonArray(array).map { it.asJsonObject }.single { it[key].asInt == id }

    private fun manager() = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)

    /**
     * Each call creates a new PushNotificationService and hands it a data-only RemoteMessage built
     * from the pairs, as a delivered push would arrive.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    /** Delivers an Alert about task 1001 and answers the tap of the notification it posts. */
    private fun alert(): android.app.PendingIntent {
        push("title" to "Din opgave er planlagt", "body" to "Opgaven er planlagt til torsdag.", "NotificationId" to "77",
            "ReferenceKey" to "Created=2026-11-03T10:05:00;CreatedBy=Ejendomskontoret;Action=Task:1001")
        val notification = shadowOf(manager()).getNotification(77)
        assertEquals("defaultNotificationChannel", notification.channelId)
        assertEquals("Din opgave er planlagt", notification.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Task", shadowOf(notification.contentIntent).savedIntent.getStringExtra("actionType"))
        return notification.contentIntent
    }
}
