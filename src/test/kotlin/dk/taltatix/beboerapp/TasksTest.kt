/*
 * Exercises the task screens of the app under Robolectric against Host's server: building a task
 * page by page, the active and completed tabs, a task's details and comments, and pictures
 * attached to tasks. Each test starts from Host.reset, registers the PickedFiles provider, logs in
 * through Host.login and then moves through the drawer's menu, tabs and buttons the way a tenant
 * would. The private helpers find the screen on show through the navigation host's primary
 * fragment (current) and find a builder page through the ViewPager2 fragment tag "f<n>" (page).
 * Results are checked both in the views and in the task JSON the server holds. Some helpers depend
 * on order: addPicture needs the builder on page 4, and openComments goes through openTask first.
 */
package dk.taltatix.beboerapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.TaskBuilderActivity
import dk.taltatix.beboerapp.ui.image.ViewImageFragment
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserActiveTaskFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserCompletedTaskFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderContentFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskCommentsFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Expected titles and their order come from the task JSON the server holds for the user, not from
 * fixed lists.
 */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This is the title of the task with id 1001, which task(1001) reads back from the server.
     * Several tests open it because it has one attachment and existing comments.
     */
    private val leakingTap = "Dryppende vandhane i køkkenet"

    @Before
    fun setUp() {
        Host.reset()
        // This must be registered before addPicture runs, because the gallery result it returns is
        // a content Uri under PickedFiles.AUTHORITY. The stored attachment bytes are later
        // compared with the bytes served through that Uri.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // The tenant has already let the app use the camera and the pictures.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = Host.settle()

    /** J19: a task made in the builder with a gallery picture is stored with it and listed. */
    @Test
    fun taskMadeInTheBuilderIsStoredWithItsPictureAndListed() {
        val main = Host.login("anna.hansen", "Sommer2024")
        // The builder stops on page 4, the pictures page, which addPicture expects.
        val builder = builder(main, 4)
        val picture = png()
        addPicture(builder, "vandhane.png", picture)
        // From page 4, Next goes to the summary on page 5.
        next(builder)
        val summary = page(builder, 5)
        assertEquals("Køkken - Vandhane", summary.findViewById<TextView>(R.id.summary_subject_value).text.toString())
        // The count is polled rather than asserted at once. One child is the single picture added
        // above.
        Host.waitUntil { summary.findViewById<RecyclerView>(R.id.images).childCount == 1 }
        // Next on the summary page sends the task.
        next(builder)

        // The latest dialog is the one the send opened. Its ok button is waited for before the
        // info text is read.
        val dialog = ShadowDialog.getLatestDialog()
        Host.waitUntil { dialog.findViewById<View>(R.id.ok_button).isShown }
        assertEquals("Vi vender tilbage hurtigst muligt.", dialog.findViewById<TextView>(R.id.info).text.toString())
        dialog.findViewById<View>(R.id.ok_button).performClick()
        // Only after the builder finishes is the server's task list read.
        Host.waitUntil { builder.isFinishing }
        // single throws if no stored task has this title or if more than one does, so this line
        // also proves that exactly one such task was created.
        val created = Host.server.tasks("anna.hansen").map { it.asJsonObject }.single { it.get("title").asString == "Køkken - Vandhane" }
        assertEquals("Vandet løber hele tiden", created.get("description").asString)
        assertEquals(11, created.get("taskTypeId").asInt)
        val attachment = created.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("vandhane.png", attachment.get("originalFilename").asString)
        // The file stored under the attachment's path must equal the picked PNG byte for byte.
        assertArrayEquals(picture, Host.server.file(attachment.get("path").asString))

        // The builder hands MainActivity, which is below it, the task list to show.
        val intent = shadowOf(builder).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Robolectric records the started intent without delivering it, so the test passes it to
        // the existing MainActivity's onNewIntent itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)
        val list = tab(main, BrowserActiveTaskFragment::class.java)
        // The new task's title must show up in the active tab's list.
        Host.waitUntil { titles(list).contains("Køkken - Vandhane") }
    }

    /** J19: a page whose required input is missing holds the builder there, by button or by swipe, also in a builder the system recreated. */
    @Test
    fun pageWithoutItsInputHoldsTheBuilder() {
        val builder = Host.recreate(builder(Host.login("anna.hansen", "Sommer2024"), 1))
        // The category rows must be present before Next is pressed. Otherwise the builder could be
        // held only because nothing had loaded yet.
        Host.waitUntil { page(builder, 1).findViewById<RecyclerView>(R.id.recycler_view).childCount > 0 }
        next(builder)
        assertHeld(builder, 1, R.string.createtask_missing_category)
        // A swipe to the next page
        pager(builder).apply { beginFakeDrag(); fakeDragBy(-width * 0.7f); endFakeDrag() }
        // The pager is allowed to settle, so currentItem reflects where the swipe ended.
        Host.waitUntil { pager(builder).scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertHeld(builder, 1, R.string.createtask_missing_category)

        Host.waitUntil { Host.find(page(builder, 1), "Køkken") != null }
        // Tapping a category moves on to page 2 without Next, as the wait below checks.
        Host.click(Host.find(page(builder, 1), "Køkken")!!)
        Host.waitUntil { pager(builder).currentItem == 2 && Host.find(page(builder, 2), "Vandhane") != null }
        next(builder)
        assertHeld(builder, 2, R.string.createtask_missing_type)

        Host.click(Host.find(page(builder, 2), "Vandhane")!!)
        // Picking a type likewise moves on to page 3 by itself.
        Host.waitUntil { pager(builder).currentItem == 3 }
        val subject = page(builder, 3).findViewById<EditText>(R.id.subject)
        // The subject is prefilled from the category and type picked, joined by " - ".
        assertEquals("Køkken - Vandhane", subject.text.toString())
        next(builder)
        assertHeld(builder, 3, R.string.createtask_missing_description)
        page(builder, 3).findViewById<EditText>(R.id.description).setText("Drypper")
        // The description is filled in first, so the subject check is reached on its own. Text
        // made only of spaces counts as missing too, as the next step shows.
        subject.setText("")
        next(builder)
        assertHeld(builder, 3, R.string.createtask_missing_subject)
        subject.setText("   ")
        next(builder)
        assertHeld(builder, 3, R.string.createtask_missing_subject)
        subject.setText("Vandhane")
        next(builder)
        Host.waitUntil { pager(builder).currentItem == 4 }
    }

    /** J20: the active tab lists the open tasks, newest first, the completed tab the rest. */
    @Test
    fun tabsSplitTheTasksByStatus() {
        val main = Host.login("anna.hansen", "Sommer2024")
        // Running the menu action navigates to the task list without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_tasks, 0)
        // Sorting the timestamp text descending puts the newest first, provided the strings
        // compare in time order as ISO-8601 text does. partition puts Completed tasks in its first
        // list and every other status in the second.
        val (done, open) = Host.server.tasks("anna.hansen").map { it.asJsonObject }
            .sortedByDescending { it.get("createdTimestamp").asString }.partition { it.get("status").asString == "Completed" }
        val active = tab(main, BrowserActiveTaskFragment::class.java)
        Host.waitUntil { titles(active).isNotEmpty() }
        // titles reads only the RecyclerView's attached children, so this comparison expects every
        // open task to be laid out on screen.
        assertEquals(open.map { it.get("title").asString }, titles(active))
        // The planned task tells when and by whom, and is marked as unread until viewed.
        val planned = row(active, leakingTap)
        assertTrue(planned.findViewById<TextView>(R.id.description).text.contains("formiddag hos VVS Jensen"))
        // The dot is shown while the task is unread. The viewed task below keeps the dot's space
        // but hides it.
        assertEquals(View.VISIBLE, planned.findViewById<View>(R.id.dot).visibility)
        assertEquals(View.INVISIBLE, row(active, "Løbende toilet").findViewById<View>(R.id.dot).visibility)

        // Tab 1 of the task list's TabLayout is the completed tab.
        current(main)!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val completed = tab(main, BrowserCompletedTaskFragment::class.java)
        // isShown makes sure the completed tab is the page actually on show, not only created.
        Host.waitUntil { completed.isShown && titles(completed).isNotEmpty() }
        assertEquals(done.map { it.get("title").asString }, titles(completed))
    }

    /** J20: a tenant without tasks is told so on each tab. */
    @Test
    fun tabsWithoutTasksSaySo() {
        val main = Host.login("ole.olsen", "Foraar2024")
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_tasks, 0)
        // The first tab must exist before tabs are selected by index below.
        tab(main, BrowserActiveTaskFragment::class.java)
        // withIndex pairs tab index 0 with the active fragment and index 1 with the completed one,
        // so this list's order must match the TabLayout's order.
        for ((n, cls) in listOf(BrowserActiveTaskFragment::class.java, BrowserCompletedTaskFragment::class.java).withIndex()) {
            current(main)!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(n)!!.select()
            tab(main, cls)
            // Each tab fragment has its own empty view, looked up inside the fragment of the class
            // under test.
            val empty = current(main)!!.childFragmentManager.fragments.first { cls.isInstance(it) }.requireView().findViewById<TextView>(R.id.empty)
            Host.waitUntil { empty.isShown && empty.text.toString() == context.getString(R.string.no_tasks) }
        }
    }

    /** J21: a task shows its progress, planned date and assignee, and is marked as viewed; also from home's card. */
    @Test
    fun taskShowsProgressAndPlannedDateAndIsMarkedViewed() {
        val main = Host.login("anna.hansen", "Sommer2024")
        var view = openTask(main, leakingTap)
        // The safe call is needed because the status container may not be inflated yet when the
        // task view is returned.
        Host.waitUntil { view.findViewById<TextView>(R.id.statuscontainer_timeindication_value)?.isShown == true }
        val time = view.findViewById<TextView>(R.id.statuscontainer_timeindication_value)
        // The time indication holds the planned date, then a line break, then the time of day.
        assertTrue(time.text.contains("03-12-26") && time.text.endsWith("\nformiddag"))
        assertEquals("VVS Jensen", view.findViewById<TextView>(R.id.statuscontainer_createdby_value).text.toString())
        // Two of the four progress circles are filled for this task.
        assertProgress(view, 2)
        Host.waitUntil { (main as AppCompatActivity).supportActionBar!!.title == leakingTap }
        // Opening the task is what sets viewed on the server's copy.
        assertTrue(task(1001).get("viewed").asBoolean)

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_home, 0)
        // The home card shows the latest task, which here is a different task from the one opened
        // above.
        Host.waitUntil { main.findViewById<TextView>(R.id.latest_task_task_title)?.takeIf { it.isShown }?.text == "Løbende toilet" }
        main.findViewById<View>(R.id.latest_task_task_container).performClick()
        Host.waitUntil { current(main) is ViewTaskFragment }
        view = current(main)!!.requireView()
        // The task page is a child of the view pager, which adds it after the screen's own view
        Host.waitUntil { view.findViewById<TextView>(R.id.statuscontainer_planned_value)?.let { it.isShown && it.text.isNotEmpty() } == true }
        val planned = view.findViewById<TextView>(R.id.statuscontainer_planned_value)
        // This task has no planned date, so the not-planned text is shown and the assignee slot
        // shows the team placeholder.
        assertEquals(main.getString(R.string.taskview_statuscontainerheader_notplanned), planned.text.toString())
        assertEquals(main.getString(R.string.taskview_statuscontainerheader_assignedtoteamplaceholder),
            view.findViewById<TextView>(R.id.statuscontainer_createdby_value).text.toString())
        // Only the first progress circle is filled for this task.
        assertProgress(view, 1)
    }

    /** J22: reading the comments clears the badge; a sent comment shows at once and is still there after reload. */
    @Test
    fun sentCommentShowsAtOnceAndIsStored() {
        val main = Host.login("anna.hansen", "Sommer2024")
        var comments = openComments(main)
        // Opening the comments gives every stored comment a non-empty timeRead.
        Host.waitUntil { task(1001).getAsJsonArray("comments").all { it.asJsonObject.get("timeRead").asString.isNotEmpty() } }
        comments.findViewById<EditText>(R.id.inputfield).setText("Torsdag passer fint")
        comments.findViewById<View>(R.id.sendbutton).performClick()
        val list = comments.findViewById<RecyclerView>(android.R.id.list)
        // Three items means the existing two comments (openComments waited for the server's count)
        // plus the one just sent.
        Host.waitUntil { list.adapter!!.itemCount == 3 }
        Host.waitUntil { Host.texts(list).contains("Torsdag passer fint") }
        // The sent comment is stored last, with the logged-in tenant as its author.
        val stored = task(1001).getAsJsonArray("comments").last().asJsonObject
        assertEquals("Torsdag passer fint", stored.get("text").asString)
        assertEquals("Anna Hansen", stored.get("createdBy").asString)

        // Back returns from the task's view to the task list. Opening the comments again reloads
        // them.
        main.onBackPressed()
        Host.waitUntil { current(main) is BrowseTasksFragment }
        comments = openComments(main)
        val reloaded = comments.findViewById<RecyclerView>(android.R.id.list)
        Host.waitUntil { reloaded.adapter?.itemCount == 3 }

        // The drawer is opened without animation so the menu item's action view is built at once.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        val badge = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_browse_tasks).actionView as LinearLayout
        // The badge's first child shows the unread count. It reads "0" and is hidden because every
        // comment was read.
        Host.waitUntil { badge.childCount > 0 && (badge.getChildAt(0) as TextView).text == "0" }
        assertEquals(View.INVISIBLE, badge.getChildAt(0).visibility)
    }

    /** J23: a task's attachment opens from the files host in the image view; in the builder a picture can be deleted. */
    @Test
    fun attachmentOpensInTheImageViewAndIsDeletedInTheBuilder() {
        val main = Host.login("anna.hansen", "Sommer2024")
        val images = openTask(main, leakingTap).findViewById<RecyclerView>(R.id.images)
        Host.waitUntil { images.childCount == 1 }
        images.getChildAt(0).performClick()
        assertShowsImage(main)
        val path = task(1001).getAsJsonArray("attachments")[0].asJsonObject.get("path").asString
        // The attachment must have been fetched through GetFileContent, with the stored path as
        // the last query parameter.
        assertTrue(Host.server.requests().any { it.contains("/V1/Files/GetFileContent") && it.endsWith("path=$path") })

        // The test goes back to the task before the builder is opened from the drawer.
        main.onBackPressed()
        val builder = builder(main, 4)
        addPicture(builder, "hane.png", png())
        // Child 0 is the picture just added, because the add cell is the last child (see
        // addPicture).
        page(builder, 4).findViewById<RecyclerView>(R.id.images).getChildAt(0).performClick()
        assertShowsImage(builder)
        val toolbar = builder.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's delete item exists only once the image screen has set up its menu.
        Host.waitUntil { toolbar.menu.findItem(R.id.action_delete) != null }
        toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        // Deleting returns from the image screen to the builder's pages.
        Host.waitUntil { current(builder) is TaskBuilderContentFragment }
        // One remaining item is the add cell alone, so no picture is left.
        Host.waitUntil { page(builder, 4).findViewById<RecyclerView>(R.id.images).adapter?.itemCount == 1 }
        next(builder)
        Host.waitUntil { page(builder, 5).findViewById<View>(R.id.summary_subject_value).isShown }
        // With no pictures, the summary hides its image list entirely.
        assertEquals(View.GONE, page(builder, 5).findViewById<View>(R.id.images).visibility)
    }

    /**
     * single throws if the user has no task with this id or more than one.
     */
    private fun task(id: Long) = Host.server.tasks("anna.hansen").map { it.asJsonObject }.single { it.get("taskId").asLong == id }

    /**
     * The navigation host's child fragment manager holds the screen on show as its primary
     * navigation fragment. The result is null when there is none, and the cast fails if
     * R.id.nav_host_fragment is not a NavHostFragment.
     */
    private fun current(activity: Activity): Fragment? =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Opens the builder from the drawer and goes through its pages up to `last` (0 description … 5 summary). */
    private fun builder(main: Activity, last: Int): Activity {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_create_task, 0)
        val builder = Host.follow(main)
        assertEquals(TaskBuilderActivity::class.java, builder.javaClass)
        assertEquals("Beskriv fejlen så præcist som muligt.", page(builder, 0).findViewById<TextView>(R.id.description).text.toString())
        // n is the page to reach. Page 1 comes from Next, pages 2 and 3 from tapping the category
        // and then the type on the page before, page 4 from Next once page 3 has a description,
        // and page 5 from Next.
        for (n in 1..last) {
            when (n) {
                2 -> { Host.waitUntil { Host.find(page(builder, 1), "Køkken") != null }; Host.click(Host.find(page(builder, 1), "Køkken")!!) }
                3 -> { Host.waitUntil { Host.find(page(builder, 2), "Vandhane") != null }; Host.click(Host.find(page(builder, 2), "Vandhane")!!) }
                4 -> { page(builder, 3).findViewById<EditText>(R.id.description).setText("Vandet løber hele tiden"); next(builder) }
                else -> next(builder)
            }
            // Each step waits for the pager to land on page n before the next step acts on it.
            Host.waitUntil { pager(builder).currentItem == n }
        }
        return builder
    }

    /**
     * The pager is looked up inside the builder's current fragment, so after recreation it is the
     * new instance.
     */
    private fun pager(builder: Activity) = current(builder)!!.requireView().findViewById<ViewPager2>(R.id.view_pager)

    private fun next(builder: Activity) = current(builder)!!.requireView().findViewById<View>(R.id.next).performClick()

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is the
     * position unless the adapter overrides getItemId. The fragment may exist before its view,
     * hence the wait.
     */
    private fun page(builder: Activity, n: Int): View {
        val pages = current(builder)!!.childFragmentManager
        Host.waitUntil { pages.findFragmentByTag("f$n")?.view != null }
        return pages.findFragmentByTag("f$n")!!.requireView()
    }

    private fun assertHeld(builder: Activity, n: Int, message: Int) {
        // Pending main-looper work runs first, so the click's toast and any page change have
        // happened.
        Host.step()
        assertEquals(n, pager(builder).currentItem)
        assertEquals(builder.getString(message), ShadowToast.getTextOfLatestToast())
        // Resetting lets the next check see only a toast raised after it.
        ShadowToast.reset()
    }

    /** Taps the add cell, picks the gallery and hands back the picture's content Uri. */
    private fun addPicture(builder: Activity, name: String, bytes: ByteArray) {
        // PickedFiles.files is keyed by the same name that ends the Uri handed back below.
        PickedFiles.files[name] = bytes
        val images = page(builder, 4).findViewById<RecyclerView>(R.id.images)
        Host.waitUntil { images.childCount > 0 }
        val count = images.adapter!!.itemCount
        // The last cell is the add cell. Tapping it opens the chooser dialog.
        images.getChildAt(count - 1).performClick()
        // Item 1 of the chooser is the gallery, which starts an ACTION_PICK request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val request = shadowOf(builder).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(builder).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://${PickedFiles.AUTHORITY}/$name")))
        // Both the adapter's count and the laid-out children must grow by one, so the new cell can
        // be tapped right away.
        Host.waitUntil { images.adapter!!.itemCount == count + 1 && images.childCount == count + 1 }
    }

    private fun assertShowsImage(activity: Activity) {
        Host.waitUntil { current(activity) is ViewImageFragment }
        val view = current(activity)!!.requireView()
        // The spinner disappears once loading ends. The drawable check below shows an image was
        // actually set.
        Host.waitUntil { view.findViewById<View>(R.id.photo_view_spinner).visibility == View.GONE }
        assertNotNull(view.findViewById<ImageView>(R.id.photo_view).drawable)
    }

    /** The list of the given tab of the task list. */
    private fun tab(main: Activity, cls: Class<out Fragment>): RecyclerView {
        // ViewPager2 creates tab fragments lazily, so the wait covers both the task list being on
        // show and the wanted tab's fragment having a view.
        Host.waitUntil { current(main) is BrowseTasksFragment && current(main)!!.childFragmentManager.fragments.any { cls.isInstance(it) && it.view != null } }
        return current(main)!!.childFragmentManager.fragments.first { cls.isInstance(it) }.requireView().findViewById(android.R.id.list)
    }

    /**
     * Only attached children are read, not every item in the adapter.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    /**
     * first throws NoSuchElementException when no attached row has this title.
     */
    private fun row(list: RecyclerView, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.title).text == title }

    /** Opens the task list from the drawer and taps the task; answers the task's view. */
    private fun openTask(main: Activity, title: String): View {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_browse_tasks, 0)
        val list = tab(main, BrowserActiveTaskFragment::class.java)
        Host.waitUntil { titles(list).contains(title) }
        row(list, title).performClick()
        Host.waitUntil { current(main) is ViewTaskFragment && current(main)!!.view != null }
        return current(main)!!.requireView()
    }

    /**
     * Tab 1 of the task view is the comments tab. The wait ends once the list shows as many items
     * as the server has comments for task 1001.
     */
    private fun openComments(main: Activity): View {
        val view = openTask(main, leakingTap)
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        Host.waitUntil { tabs.isShown }
        tabs.getTabAt(1)!!.select()
        val fragment = current(main)!!.childFragmentManager.fragments.first { it is ViewTaskCommentsFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(android.R.id.list)
        Host.waitUntil { list.adapter?.itemCount == task(1001).getAsJsonArray("comments").size() }
        return fragment.requireView()
    }

    /** The first `reached` circles of the progress bar are filled, the others not. */
    private fun assertProgress(view: View, reached: Int) {
        // A circle counts as filled when its tint's default color equals the active color. For
        // example, with reached = 2, the first and second circles must match it and the third and
        // fourth must not.
        val active = ContextCompat.getColor(context, R.color.colorTaskMetroProgressActiveColor)
        listOf(R.id.first_circle, R.id.second_circle, R.id.third_circle, R.id.fourth_circle).forEachIndexed { i, id ->
            assertEquals(i < reached, view.findViewById<ImageView>(id).imageTintList!!.defaultColor == active)
        }
    }

    /**
     * The result is an 8×8 RGB image encoded as PNG. Only its bytes matter, for the
     * stored-attachment comparison.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
}
