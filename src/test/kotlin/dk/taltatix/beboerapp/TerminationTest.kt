/*
 * Drives the lease termination in MainActivity, whose eight pages sit in a ViewPager2, against
 * Host's server, after either a username login or a NemID login. fillPages fills pages 0 to 7 in
 * order through the UI, with next moving one page and waiting until that page is laid out. page
 * resolves the current page's view through the pager's inner RecyclerView, so each lookup acts on
 * the page on show. The move-out day and the inspection days are computed from today, and the
 * stored termination is compared with them in the server's date text. Two Robolectric system
 * properties are set before each test and cleared after it.
 */
package dk.taltatix.beboerapp

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CalendarView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.NemIDActivity
import dk.taltatix.beboerapp.ui.selfservice.termination.OnMeetingTimeSelectedListener
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationMeetingTimeDialog
import dk.taltatix.beboerapp.utils.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TerminationTest {
    /**
     * Every test sets this before using pager, page or vm. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: Activity
    /**
     * The pager is looked up again on each read, so it reflects the screen after navigation or
     * recreation.
     */
    private val pager get() = main.findViewById<ViewPager2>(R.id.view_pager)
    /**
     * ViewPager2's first child is its internal RecyclerView, and the holder at currentItem is the
     * page on show. When that page is not laid out yet, the pager itself is returned, so lookups
     * then search the whole pager.
     */
    private val page: View get() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView ?: pager

    /** The last weekday of the month five months ahead: a move at the end of a month. */
    private val moveOut: LocalDate = LocalDate.now().plusMonths(5).let { d ->
        generateSequence(d.withDayOfMonth(d.lengthOfMonth())) { it.minusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
    }

    /** The weekdays of the week up to the move, which the server offers for the inspection. */
    private val inspectionDays = (6L downTo 0L).map { moveOut.minusDays(it) }
        .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }

    /**
     * The cast fails if main is not a MainActivity.
     */
    private val vm get() = (main as MainActivity).terminationViewModel

    @Before
    fun setUp() {
        Host.reset()
        // Spinners report a selection on their next layout, as on a device, not at once
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Activities get a context of their own with a display, as on a device
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @After
    fun tearDown() {
        // Host.settle runs while the properties are still set, and they are cleared afterwards so
        // later test classes get Robolectric's defaults.
        Host.settle()
        System.clearProperty("robolectric.useRealSpinnerSelection")
        System.clearProperty("robolectric.createActivityContexts")
    }

    /**
     * J41: a username login terminates through every page; the dates page shows the server's
     * dates, the server stores the values entered, and the hub and home show the termination,
     * whose document opens.
     */
    @Test
    fun terminationThroughEveryPageIsStoredAndShown() {
        main = Host.login("anna.hansen", "Sommer2024", "4711")
        fillPages()
        send()
        // The stored termination may appear after send returns, so it is polled before being read.
        Host.waitUntil { Host.server.termination("anna.hansen") != null }

        val t = Host.server.termination("anna.hansen")!!
        assertEquals(2, t.get("reasonId").asInt)
        // The termination date is the last day of the move-out month. It can differ from moveOut
        // when that day falls on a weekend.
        assertEquals(ts(moveOut.withDayOfMonth(moveOut.lengthOfMonth())), t.get("terminationDate").asString)
        assertEquals(ts(moveOut), t.get("moveOutByDate").asString)
        // fillPages picks entry 1 on the inspection-date spinner and the inspection-time spinner,
        // which is expected to store the second of inspectionDays and the afternoon slot.
        assertEquals(ts(inspectionDays[1]), t.get("inspectionDate").asString)
        assertEquals("Eftermiddag (12-15)", t.get("inspectionTime").asString)
        assertEquals("Vestergade 8, 1., Risskov", t.getAsJsonObject("newAddress").get("addressLine1").asString)
        assertEquals("8240", t.getAsJsonObject("newAddress").get("postalCode").asString)
        assertEquals("Skovvejen 45", t.getAsJsonObject("otherTenantNewAddress").get("addressLine1").asString)
        assertTrue(t.get("terminateSubleases").asBoolean)
        // The JSON array is compared as its text, so the order and quoting of the times matter.
        assertEquals("[\"10-12\"]", t.get("contactTimes").toString())
        assertEquals("55556666", t.get("contactPhoneNumber").asString)
        assertEquals("1234", t.getAsJsonObject("account").get("registrationNumber").asString)
        assertEquals("0001234567", t.getAsJsonObject("account").get("accountNumber").asString)
        assertEquals("Credentials", t.get("signing").asString)
        // The tenants' phone numbers reach the stored profile separately, so mobile2 is polled
        // before mobile is read.
        Host.waitUntil { Host.server.tenantState("anna.hansen").getAsJsonObject("profile").get("mobile2").asString == "31313131" }
        assertEquals("11223344", Host.server.tenantState("anna.hansen").getAsJsonObject("profile").get("mobile").asString)

        // The success dialog closes back to the hub, which shows the termination and its document
        val done = ShadowDialog.getLatestDialog()
        Host.waitUntil { done.findViewById<View>(R.id.ok_button).isShown }
        done.findViewById<View>(R.id.ok_button).performClick()
        Host.waitUntil { main.findViewById<View>(R.id.terminated_widget)?.isShown == true }
        main.findViewById<View>(R.id.watch_termination_document).performClick()
        Host.waitUntil { main.findViewById<View>(R.id.pdf_view)?.isShown == true }

        navigate(R.id.nav_home)
        Host.waitUntil { main.findViewById<View>(R.id.lease_termination)?.isShown == true }
        main.findViewById<View>(R.id.lease_termination).performClick()
        Host.waitUntil { main.findViewById<View>(R.id.pdf_view)?.isShown == true }
    }

    /** Next stays on a page whose input is missing and says what is missing. */
    @Test
    fun pageWithoutItsInputIsBlocked() {
        main = Host.login("anna.hansen", "Sommer2024", "4711")
        openTermination()
        // With the second tenant's mobile emptied, page 0 must refuse Next.
        page.findViewById<EditText>(R.id.tenant2_mobile).setText("")
        assertBlocked(0, "Udfyld venligst flere kontaktoplysninger")
        page.findViewById<EditText>(R.id.tenant2_mobile).setText("31313131")
        next(1)
        assertBlocked(1, "Der mangler at blive valgt en årsag")
    }

    /** A picked reason stays the one checked when the rows are bound again, as on scrolling. */
    @Test
    fun pickedReasonStaysCheckedWhenRowsAreBoundAgain() {
        main = Host.login("anna.hansen", "Sommer2024", "4711")
        openTermination()
        page.findViewById<EditText>(R.id.tenant2_mobile).setText("31313131")
        next(1)
        Host.click(Host.find(page, "Flytning til anden by")!!)
        val list = page.findViewById<RecyclerView>(android.R.id.list)
        // Rebinding every row imitates rows being recycled. The step that follows lays them out
        // again.
        list.adapter!!.notifyDataSetChanged()
        Host.step()
        // Exactly one attached row may be checked, and it must be the picked reason.
        val checked = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<CompoundButton>(R.id.radiobutton).isChecked }
        assertEquals(listOf("Flytning til anden by"), checked.map { it.findViewById<TextView>(R.id.title).text.toString() })
    }

    /** A termination is sent also when the dates page could not fetch the server's dates. */
    @Test
    fun terminationWithoutTheServersDatesIsSent() {
        main = Host.login("anna.hansen", "Sommer2024", "4711")
        openTermination()
        // The reason and account are set straight on the view model and the dates page is never
        // visited, so the server's dates were never fetched.
        vm.terminationReason.value = "Flytning til anden by"
        vm.terminationReasonId.value = 2
        vm.availableNemKonto.value = true
        // The listener ignores the outcome. The request body the server received is what is
        // checked.
        vm.sendTermination(main, object : ApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {}
            override fun onFailed(message: String) {}
            override fun onError(message: String) {}
        })
        Host.follow(main)
        // The body must still carry the desiredMoveOutDate key even without the fetched dates.
        assertTrue(Host.server.lastBody("/V1/Termination/SubmitTermination")!!.contains("desiredMoveOutDate"))
    }

    /** A times dialog that the system recreates has lost its listener, and closes. */
    @Test
    fun recreatedTimesDialogCloses() {
        main = Host.login("anna.hansen", "Sommer2024", "4711")
        openTermination()
        TerminationMeetingTimeDialog(object : OnMeetingTimeSelectedListener {
            override fun onMeetingTimeSelected(meetingTime: String) {}
        }, vm).show((main as FragmentActivity).supportFragmentManager, "MeetingTime")
        // The step lets the dialog fragment be added and shown before the activity is recreated.
        Host.step()
        main = Host.recreate(main)
        // After recreation, neither the dialog fragment nor its dialog may remain.
        assertNull((main as FragmentActivity).supportFragmentManager.findFragmentByTag("MeetingTime"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A NemID login with a co-tenant: both sign with NemID before the termination is sent. */
    @Test
    fun nemIdLoginSignsTwiceBeforeSending() {
        val login = Host.launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.nemid_button).performClick()
        signIn(Host.follow(login), login, "9208-2002-2-111111111111")
        main = Host.follow(login)
        assertEquals(MainActivity::class.java, main.javaClass)
        fillPages()
        send()
        signIn(Host.follow(main), main, "9208-2002-2-111111111111")
        // Validated, the tenant is asked to let the co-tenant sign too
        Host.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.confirmation_tenant2_message_tenant), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(Host.server.requests().any { it.contains("/V1/Auth/ValidateUser") })
        // No termination is stored until the co-tenant has signed too.
        assertNull(Host.server.termination("anna.hansen"))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        signIn(Host.follow(main), main, "9208-2002-2-222222222222")
        Host.waitUntil { Host.server.termination("anna.hansen") != null }

        val t = Host.server.termination("anna.hansen")!!
        assertEquals("NemId", t.get("signing").asString)
        assertEquals("9208-2002-2-111111111111", t.get("pid").asString)
        assertEquals("9208-2002-2-222222222222", t.get("pid2").asString)
        // Login, the tenant's signature and the co-tenant's, then the termination
        val calls = Host.server.requests().filter { it.contains("/GetPid") || it.contains("/SubmitTermination") }
        // Each request is cut to the text after its last '/' and before any '?', leaving the
        // endpoint name. The three GetPid calls are the login and the two signatures.
        assertEquals(listOf("GetPid", "GetPid", "GetPid", "SubmitTermination"), calls.map { it.substringAfterLast('/').substringBefore('?') })
    }

    /** The sign-in page's part: answers the challenge for the user and returns to the opener. */
    private fun signIn(nemId: Activity, opener: Activity, pid: String) {
        assertEquals(NemIDActivity::class.java, nemId.javaClass)
        // The response is the Base64 of LoginActivity.challenge and the pid, joined by ';'.
        val response = Base64.getEncoder().encodeToString("${LoginActivity.challenge};$pid".toByteArray())
        (nemId as NemIDActivity).nemIdInterface.onResponse(response)
        Host.waitUntil { nemId.isFinishing }
        // The opener is resumed by hand so it acts on the sign-in once the sign-in page has
        // finished.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(opener)
    }

    private fun navigate(id: Int) {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
    }

    private fun openTermination() {
        navigate(R.id.nav_selfservice)
        val tile = main.getString(R.string.selfservice_termination_title)
        // The tile is found by its text anywhere in the window, because its view id is not used.
        Host.waitUntil { Host.find(main.window.decorView, tile) != null }
        Host.click(Host.find(main.window.decorView, tile)!!)
        // Page 0 shows both tenants; the sublease page is added once the subleases are loaded
        Host.waitUntil { pager?.adapter?.itemCount == 8 && page.findViewById<TextView>(R.id.tenant2_name)?.text == "Peter Hansen" }
    }

    /**
     * Each step fills the page on show and then calls next with the number of the following page.
     * The order must follow the pager's order: contacts, reason, subleases, move-out date,
     * inspection, contact time, new addresses and agreement.
     */
    private fun fillPages() {
        openTermination()
        page.findViewById<EditText>(R.id.tenant1_mobile).setText("11223344")
        page.findViewById<EditText>(R.id.tenant2_mobile).setText("31313131")
        next(1)
        Host.click(Host.find(page, "Flytning til anden by")!!)
        next(2)
        page.findViewById<CompoundButton>(R.id.terminateSwitch).performClick()
        next(3)
        // This page and the next each ask for today's dates; a pick waits, as a user does, for both answers
        Host.follow(main)
        Host.waitUntil { vm.isRefreshingReconditionPeriod.value == false }
        // pickDay needs the calendar on the move-out month, and it runs only after the dates
        // request has finished.
        pickDay(page.findViewById(R.id.moveOutDatePicker), moveOut)
        val shown = main.getString(R.string.calculated_termination_date,
            SimpleDateFormat("dd-MM-yyyy").format(date(moveOut.withDayOfMonth(moveOut.lengthOfMonth()))))
        // The calculated termination date must be on show, and the picker enabled again, before
        // Next.
        Host.waitUntil { page.findViewById<TextView>(R.id.terminationDate).text == shown && page.findViewById<View>(R.id.moveOutDatePicker).isEnabled }
        next(4)
        Host.waitUntil { vm.isRefreshingReconditionPeriod.value == false }
        page.findViewById<CompoundButton>(R.id.inspection_switch).performClick()
        page.findViewById<Spinner>(R.id.moveOutInspectionDateValue).setSelection(1)
        page.findViewById<Spinner>(R.id.moveOutInspectionTimeValue).setSelection(1)
        // With real spinner selection on, the two selections are reported only on the next layout,
        // which this step runs.
        Host.step()
        next(5)
        page.findViewById<EditText>(R.id.contact_phone_number).setText("55556666")
        page.findViewById<View>(R.id.meeting_time_container).performClick()
        Host.step()
        val times = ShadowDialog.getLatestDialog()
        // The times dialog lists the time slots as text, and one is tapped before the dialog is
        // closed.
        Host.click(Host.find(times.window!!.decorView, "10-12")!!)
        times.findViewById<View>(R.id.close_button).performClick()
        next(6)
        page.findViewById<View>(R.id.tenant1_address_container).performClick()
        search("Vestergade 8", "Vestergade 8, 1., Risskov")
        page.findViewById<CompoundButton>(R.id.tenant2_newaddress_check).performClick()
        page.findViewById<View>(R.id.tenant2_address_container).performClick()
        search("Skovvejen 45", "Skovvejen 45")
        // The second address is checked on the page because the search dialog closing does not
        // show that the page has updated.
        Host.waitUntil { page.findViewById<TextView>(R.id.tenant2_address).text.startsWith("Skovvejen 45") }
        next(7)
        page.findViewById<CompoundButton>(R.id.agreed_switch).performClick()
    }

    private fun send() {
        page.findViewById<View>(R.id.send_termination_button).performClick()
    }

    /**
     * The wait covers the page number, the end of scrolling and the target page's holder, so page
     * points at the new page afterwards.
     */
    private fun next(to: Int) {
        main.findViewById<View>(R.id.next).performClick()
        Host.waitUntil { pager.currentItem == to && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE &&
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(to) != null }
    }

    /**
     * The toast is not reset here, so each call expects a different message from the one before
     * it, or else it could pass on an older toast.
     */
    private fun assertBlocked(at: Int, message: String) {
        main.findViewById<View>(R.id.next).performClick()
        Host.step()
        assertEquals(at, pager.currentItem)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    /** Pages the calendar to the day's month and taps the day, as TalkBack would. */
    private fun pickDay(calendar: CalendarView, day: LocalDate) {
        // Paging without animation and centring the date puts the month of day on show, so its
        // month view can be found.
        calendar.setDate(date(day).time, false, true)
        Host.step()
        // The label is built with the default locale and must equal the day's content description
        // in the month view.
        val label = SimpleDateFormat("dd MMMM yyyy").format(date(day))
        // The month view is matched by its class's simple name. Its accessibility virtual view ids
        // are the days of the month, which is why dayOfMonth is used as the id.
        val month = views(calendar).first { v -> v.javaClass.simpleName == "SimpleMonthView" &&
            v.accessibilityNodeProvider.createAccessibilityNodeInfo(day.dayOfMonth)?.contentDescription == label }
        month.accessibilityNodeProvider.performAction(day.dayOfMonth, AccessibilityNodeInfo.ACTION_CLICK, null)
    }

    private fun search(query: String, pick: String) {
        Host.step()
        // The address search dialog is the latest dialog once the step has run the click that
        // opens it.
        val dawa = ShadowDialog.getLatestDialog()
        // The query is set without submitting it, and the results list is polled for the wanted
        // line.
        dawa.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        val list = dawa.findViewById<RecyclerView>(R.id.list)
        Host.waitUntil { Host.find(list, pick) != null }
        Host.click(Host.find(list, pick)!!)
        Host.waitUntil { !dawa.isShowing }
    }

    /**
     * The conversion gives midnight at the start of the day in the default time zone.
     */
    private fun date(d: LocalDate) = Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant())

    /**
     * LocalDate's toString gives yyyy-MM-dd, so the result is that date followed by T00:00:00.
     */
    private fun ts(d: LocalDate) = "${d}T00:00:00"

    /**
     * The view and all its descendants are listed depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
