/*
 * Drives the economy screens of the app under Robolectric through Host and checks every figure
 * shown against the replacement server's tenant state. Each test resets in setUp, logs in, opens
 * the economy menu item and waits until every tile is laid out. It then opens one tile and
 * compares its rows with values derived from that state. ledger turns a tenant's postings into
 * Posting values, and inMonth, kr, monthName and monthOf bring server data and screen text into
 * the same shape so they can be compared directly.
 */
package dk.taltatix.beboerapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.ui.economy.laundryconsumption.LaundryConsumptionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.ceil

/**
 * The economy screens of anna.hansen. Every figure is checked against the server's ledger: the
 * postings of the tenant (account, text, amount, dueDate) and sums of them. A phone's screen (the
 * start command's), on which the economy screen's tiles fit below its widget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EconomyTest {
    /**
     * Host.reset clears the server and the app's session singletons, so every test starts logged
     * out; it must run before any login.
     */
    @Before
    fun setUp() = Host.reset()

    /**
     * Lets calls still running finish, so that no late answer from this test reaches the next one.
     */
    @After
    fun tearDown() = Host.settle()

    /**
     * text already carries any machine suffix; amount is a Double, so sums are compared with a
     * 0.001 tolerance where floating error can add up.
     */
    private class Posting(val text: String, val amount: Double, val due: LocalDate)

    /**
     * Read from the server on each call, so it reflects the server state at the moment of the
     * check.
     */
    private fun tenant(): JsonObject = Host.server.tenantState("anna.hansen")

    /** The tenant's postings of one account; a laundry posting's text names its machine, as the statements do. */
    private fun ledger(account: String) = tenant()["postings"].asJsonArray.map { it.asJsonObject }
        .filter { it["account"].asString == account }
        .map { p ->
            val machine = p["machine"]?.takeIf { !it.isJsonNull }?.asString
            // A missing or JSON-null machine leaves the text unchanged; text "A" with machine "M1"
            // becomes "A - M1", matching the way laundry rows label their postings.
            Posting(p["text"].asString + (machine?.let { " - $it" } ?: ""), p["amount"].asDouble, LocalDate.parse(p["dueDate"].asString))
        }

    /**
     * A posting counts in the calendar month of its due day, whatever the day of that month.
     */
    private fun List<Posting>.inMonth(ym: YearMonth) = filter { YearMonth.from(it.due) == ym }

    /** "1,234.50 kr." (in the default locale) as a number. */
    private fun kr(text: CharSequence) = NumberFormat.getNumberInstance().parse(text.toString().removeSuffix(" kr.").trim())!!.toDouble()

    /**
     * Month names in DateFormatSymbols are zero-based while monthValue is one-based; month 3 reads
     * index 2. The first letter is capitalised to match the headers on screen.
     */
    private fun monthName(ym: YearMonth) = DateFormatSymbols().months[ym.monthValue - 1].replaceFirstChar { it.uppercase() }

    /** The month of a list row that shows the month's name and the year in two views. */
    private fun monthOf(row: View, monthId: Int, yearId: Int) = YearMonth.of(row.findViewById<TextView>(yearId).text.toString().toInt(),
        DateFormatSymbols().months.indexOfFirst { it.equals(row.findViewById<TextView>(monthId).text.toString(), true) } + 1)

    /**
     * Only attached children are included, which for a RecyclerView means the laid-out rows, not
     * every adapter item.
     */
    private fun rows(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Defaults to anna.hansen's credentials and lands on the economy screen.
     */
    private fun login(user: String = "anna.hansen", password: String = "Sommer2024") = economy(Host.login(user, password))

    /**
     * Returns the same activity once the economy screen is ready, so callers can chain it after a
     * login or a fresh launch.
     */
    private fun economy(activity: Activity): Activity {
        // Opens the economy destination through the drawer menu, as a tap on the item would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_economy, 0)
        // Waits until every tile is attached (childCount equals itemCount), so that tiles() sees
        // the whole list rather than a partial layout.
        Host.waitUntil { activity.findViewById<View>(R.id.economy_content) != null &&
            activity.findViewById<RecyclerView>(R.id.recycler_view).let { it.childCount > 0 && it.childCount == it.adapter!!.itemCount } }
        return activity
    }

    /**
     * Depends on economy() having waited, because rows() reads only attached children.
     */
    private fun tiles(activity: Activity) = rows(activity.findViewById(R.id.recycler_view))

    private fun openTile(activity: Activity, title: Int) {
        // Picks the tile whose texts include the title string; first() throws if no tile has it.
        tiles(activity).first { activity.getString(title) in Host.texts(it) }.performClick()
        // One looper step lets the click's navigation run; callers still wait for the
        // destination's content.
        Host.step()
    }

    /**
     * Fails with a null error when the controller has no destination yet.
     */
    private fun destination(activity: Activity) = activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    private fun dialogList(): RecyclerView {
        // A missing dialog or list counts as zero rows, so the wait goes on instead of throwing.
        Host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(android.R.id.list)?.childCount ?: 0 > 0 }
        // Called only after the wait, so the latest dialog has a list with rows.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.list)
    }

    /** The rows of a list show these postings (text and amount), in any order. */
    private fun assertPostings(expected: List<Posting>, list: RecyclerView, title: Int, amount: Int) {
        // Each row becomes a pair of its title text and its parsed amount.
        val shown = rows(list).map { it.findViewById<TextView>(title).text.toString() to kr(it.findViewById<TextView>(amount).text) }
        // Sorting both sides by toString ignores order but keeps duplicates; expected
        // [(B,2.0),(A,1.0)] and shown [(A,1.0),(B,2.0)] sort the same. Amounts must be exactly
        // equal.
        assertEquals(expected.map { it.text to it.amount }.sortedBy { it.toString() }, shown.sortedBy { it.toString() })
    }

    /** J27: the tiles of the modules and the widget with the next due rent; its tap opens lease rent. */
    @Test
    fun widgetShowsTheNextDueRent() {
        val activity = login()
        // The tile order is fixed: lease rent, laundry, maintenance. Only each tile's first text
        // is compared.
        assertEquals(listOf(R.string.economy_leaserent_title, R.string.economy_laundryconsumption_title, R.string.economy_leasemaintenance_tile_title)
            .map { activity.getString(it) }, tiles(activity).map { Host.texts(it).first() })
        val widget = activity.findViewById<View>(R.id.upcoming_rent_widget)
        // The widget shows only once its data has arrived.
        Host.waitUntil { widget.isShown }

        val rent = ledger("rent")
        // The earliest rent posting due strictly after today; !! fails if the ledger has none.
        val next = rent.filter { it.due.isAfter(LocalDate.now()) }.minByOrNull { it.due }!!
        // The balance is the sum of all rent postings in that posting's month, not just that one
        // posting.
        assertEquals(rent.inMonth(YearMonth.from(next.due)).sumOf { it.amount }, kr(activity.findViewById<TextView>(R.id.balance).text), 0.001)
        // The day is zero-padded and the month name is taken uncapitalised; day 5 reads "05".
        assertEquals(activity.getString(R.string.expire_date, "%02d %s".format(next.due.dayOfMonth, DateFormatSymbols().months[next.due.monthValue - 1])),
            activity.findViewById<TextView>(R.id.upcoming_date).text.toString())

        widget.performClick()
        Host.step()
        // Tapping the widget must land on lease rent.
        assertEquals(R.id.nav_economy_leaserent, destination(activity))
    }

    /** J27: a tenant without laundry and maintenance modules gets only the lease rent tile, and no maintenance balance row. */
    @Test
    fun modulesDecideTheTiles() {
        // This tenant has neither the laundry module nor the maintenance module.
        val activity = login("maria.jensen", "Efteraar2024")
        assertEquals(listOf(activity.getString(R.string.economy_leaserent_title)), tiles(activity).map { Host.texts(it).first() })
        openTile(activity, R.string.economy_leaserent_title)
        Host.waitUntil { activity.findViewById<View>(R.id.content)?.isShown == true }
        val titles = rows(activity.findViewById(R.id.balance_container)).map { Host.texts(it).first() }
        // The message carries the shown titles, so a failure lists them.
        assertTrue(titles.toString(), activity.getString(R.string.maintenanceBalance) !in titles)
    }

    /** J28: rent lines by amount with the negative last, their total, and only the non-zero balances. */
    @Test
    fun leaseRentListsLinesAndNonZeroBalances() {
        val activity = login()
        openTile(activity, R.string.economy_leaserent_title)
        Host.waitUntil { activity.findViewById<View>(R.id.content)?.isShown == true }

        val economy = tenant()["economy"].asJsonObject
        val lines = economy["rentLines"].asJsonArray.map { it.asJsonObject }
        // Guards the seed, so the check that negatives are ordered last has a case to cover.
        assertTrue("the seed has a negative rent line", lines.any { it["negative"].asBoolean })
        // Positive lines come in descending order by amount, then negative lines in seed order;
        // amounts 100, 300, -50 give 300, 100, -50.
        val sorted = lines.filter { !it["negative"].asBoolean }.sortedByDescending { it["amount"].asDouble } + lines.filter { it["negative"].asBoolean }
        val shown = rows(activity.findViewById(R.id.rent_container))
        // A total row follows the lines.
        assertEquals(sorted.map { it["name"].asString } + activity.getString(R.string.rent_total), shown.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // The total sums every line, negatives included: 300 + 100 - 50 = 350.
        assertEquals(sorted.map { it["amount"].asDouble } + lines.sumOf { it["amount"].asDouble },
            shown.map { kr(it.findViewById<TextView>(R.id.amount).text) })
        // The ball is hidden on negative lines and on the total row.
        assertEquals(sorted.map { if (it["negative"].asBoolean) View.INVISIBLE else View.VISIBLE } + View.INVISIBLE,
            shown.map { it.findViewById<View>(R.id.ball).visibility })
        // Only lines with a positive amount get a bar in the graph.
        assertEquals(lines.count { it["amount"].asDouble > 0 }, activity.findViewById<ViewGroup>(R.id.graph_container).childCount)

        val today = LocalDate.now()
        // Postings due today or earlier count, because !isAfter includes today.
        val maintenance = ledger("maintenance").filter { !it.due.isAfter(today) }.sumOf { it.amount }
        // A rent sum of -200 is clamped to 0 and then dropped as a zero balance.
        val arrears = maxOf(0.0, ledger("rent").filter { !it.due.isAfter(today) }.sumOf { it.amount })
        // A missing or JSON-null key counts as 0.0.
        fun value(key: String) = economy[key]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
        // The order of this list is the order the balance rows must appear in.
        val balances = listOf(R.string.arrears to arrears, R.string.securityDeposit to value("securityDeposit"),
            R.string.prepaidRent to value("prepaidRent"), R.string.initialDeposit to value("initialDeposit"),
            R.string.maintenanceBalance to maintenance, R.string.bankGuarantee to value("bankGuarantee"),
            R.string.bankGuaranteeRegulation to value("bankGuaranteeRegulation"),
            R.string.prepaidRentRegulation to value("prepaidRentRegulation"), R.string.depositRegulation to value("depositRegulation"))
        // Guards the seed, so the filter below actually drops a row.
        assertTrue("the seed has a zero balance", economy["depositRegulation"].asDouble == 0.0)
        val balanceRows = rows(activity.findViewById(R.id.balance_container))
        // Zero balances get no row; the rows must match the others in order.
        assertEquals(balances.filter { it.second != 0.0 }.map { activity.getString(it.first) to it.second },
            balanceRows.map { it.findViewById<TextView>(R.id.title).text.toString() to kr(it.findViewById<TextView>(R.id.amount).text) })
    }

    /** J29: the account overview: the upcoming statement and the earlier ones; a tap lists that month's postings. */
    @Test
    fun accountOverviewDialogListsTheMonthsPostings() {
        val activity = login()
        openTile(activity, R.string.economy_leaserent_title)
        Host.waitUntil { activity.findViewById<View>(R.id.content)?.isShown == true }
        activity.findViewById<View>(R.id.button_leaseaccountoverview).performClick()
        // Waits for both the month rows and the upcoming statement's balance.
        Host.waitUntil { activity.findViewById<RecyclerView>(android.R.id.list)?.childCount ?: 0 > 0 && activity.findViewById<View>(R.id.balance).isShown }
        val list = activity.findViewById<RecyclerView>(android.R.id.list)

        val rent = ledger("rent")
        val now = YearMonth.now()
        // The upcoming statement holds the next calendar month's rent postings.
        val upcoming = rent.inMonth(now.plusMonths(1))
        assertEquals(upcoming.sumOf { it.amount }, kr(activity.findViewById<TextView>(R.id.balance).text), 0.001)
        activity.findViewById<View>(R.id.details_button).performClick()
        // The detail list is complete when it has one row per upcoming posting.
        Host.waitUntil { activity.findViewById<RecyclerView>(R.id.widget_list).childCount == upcoming.size }
        assertPostings(upcoming, activity.findViewById(R.id.widget_list), R.id.title_text, R.id.amount)

        // This month and the eleven before it, newest first, skipping months with no rent posting.
        val months = (0..11).map { now.minusMonths(it.toLong()) }.filter { rent.inMonth(it).isNotEmpty() }
        assertEquals(months.map { "${monthName(it)} ${it.year}" to rent.inMonth(it).sumOf { p -> p.amount } },
            rows(list).map { it.findViewById<TextView>(R.id.date).text.toString() to kr(it.findViewById<TextView>(R.id.amount).text) })

        // The first month with more than one posting, so the dialog must list several; throws if
        // there is none.
        val month = months.first { rent.inMonth(it).size > 1 }
        // Rows line up with months by index, as checked just above.
        rows(list)[months.indexOf(month)].performClick()
        val dialog = dialogList()
        assertEquals("${monthName(month)} ${month.year}", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.header).text.toString())
        assertPostings(rent.inMonth(month), dialog, R.id.title_text, R.id.amount)

        // After recreation, dialogList reads the restored dialog, which must list the same
        // postings.
        Host.recreate(activity)
        assertPostings(rent.inMonth(month), dialogList(), R.id.title_text, R.id.amount)
    }

    /** J29: the overview opened again in a new screen, after its list was cached, still shows the upcoming statement. */
    @Test
    fun accountOverviewReopenedShowsTheUpcomingStatement() {
        fun overview(activity: Activity) {
            openTile(activity, R.string.economy_leaserent_title)
            Host.waitUntil { activity.findViewById<View>(R.id.content)?.isShown == true }
            activity.findViewById<View>(R.id.button_leaseaccountoverview).performClick()
            // Passes once the upcoming statement's balance has text; a timeout fails the test.
            Host.waitUntil { activity.findViewById<TextView>(R.id.balance)?.text?.isNotEmpty() == true }
        }
        overview(login())
        // No reset runs between the two passes, so the second screen starts with the session and
        // cached data of the first.
        overview(economy(Host.launch(MainActivity::class.java)))
    }

    /** J30: the chart of a year from the ledger; the arrows go back a year and not past this year; the list starts at this month; a month's postings. */
    @Test
    fun laundryChartFollowsTheYearArrows() {
        val activity = login()
        openTile(activity, R.string.economy_laundryconsumption_title)
        val year = activity.findViewById<TextView>(R.id.year)
        val next = activity.findViewById<View>(R.id.next_year)
        val laundry = ledger("laundry")
        // Bar ids are in month order, so index i is month i+1.
        val bars = listOf(R.id.jan, R.id.feb, R.id.mar, R.id.apr, R.id.may, R.id.jun, R.id.jul, R.id.aug, R.id.sep, R.id.oct, R.id.nov, R.id.dec)
        fun assertChart(y: Int) {
            val sums = (1..12).map { m -> laundry.inMonth(YearMonth.of(y, m)).sumOf { it.amount } }
            // The scale's top is the largest month rounded up to a hundred: 237.5 gives 300, 200
            // stays 200, and an all-zero year gives 0.
            val top = (ceil(sums.max() / 100) * 100).toInt()
            // A bar must have height exactly when its month has a non-zero sum.
            Host.waitUntil { activity.findViewById<TextView>(R.id.procent_100).text.toString() == top.toString() &&
                bars.indices.all { (activity.findViewById<View>(bars[it]).layoutParams.height > 0) == (sums[it] > 0) } }
            // Integer division sets the labels; 300 gives 225, 150 and 75.
            assertEquals(listOf(top, top * 3 / 4, top / 2, top / 4).map { it.toString() },
                listOf(R.id.procent_100, R.id.procent_75, R.id.procent_50, R.id.procent_25).map { activity.findViewById<TextView>(it).text.toString() })
        }
        val thisYear = LocalDate.now().year
        assertEquals(thisYear.toString(), year.text.toString())
        // The next-year arrow is hidden on the current year.
        assertEquals(View.INVISIBLE, next.visibility)
        assertChart(thisYear)

        activity.findViewById<View>(R.id.prev_year).performClick()
        assertEquals((thisYear - 1).toString(), year.text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        assertChart(thisYear - 1)
        // A late answer for the year before the arrow was tapped leaves the chart as it is.
        ViewModelProvider(activity as ViewModelStoreOwner)[LaundryConsumptionViewModel::class.java].getWidgetData(activity, thisYear)
        Host.settle()
        // Settling finishes the call and the step delivers its answer; the chart must not switch
        // back to this year.
        Host.step()
        assertChart(thisYear - 1)

        next.performClick()
        // The second tap comes while the arrow is already hidden and must not move past this year.
        next.performClick()
        assertEquals(thisYear.toString(), year.text.toString())
        assertEquals(View.INVISIBLE, next.visibility)
        assertChart(thisYear)

        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        Host.waitUntil { list.childCount > 0 }
        val first = rows(list).first()
        val month = monthOf(first, R.id.month, R.id.year)
        // The list starts at the current month.
        assertEquals(YearMonth.now(), month)
        assertEquals(laundry.inMonth(month).sumOf { it.amount }, kr(first.findViewById<TextView>(R.id.amount).text), 0.001)
        first.performClick()
        // Laundry titles include the machine suffix added by ledger.
        assertPostings(laundry.inMonth(month), dialogList(), R.id.title, R.id.amount)
        Host.recreate(activity)
        assertPostings(laundry.inMonth(month), dialogList(), R.id.title, R.id.amount)
    }

    /** J31: the maintenance balance is the sum of the postings due so far; the list starts at this month; a month's dialog lists its postings. */
    @Test
    fun maintenanceBalanceAndMonthPostings() {
        val activity = login()
        openTile(activity, R.string.economy_leasemaintenance_tile_title)
        val balance = activity.findViewById<TextView>(R.id.balance_text)
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        // Balance and list load separately, so the test waits for both.
        Host.waitUntil { balance.text.isNotEmpty() && list.childCount > 0 }

        val maintenance = ledger("maintenance")
        // The balance counts only postings due by today.
        assertEquals(maintenance.filter { !it.due.isAfter(LocalDate.now()) }.sumOf { it.amount }, kr(balance.text), 0.001)
        // The maintenance rows show the month in title and the year in yeardate.
        assertEquals(YearMonth.now(), monthOf(rows(list).first(), R.id.title, R.id.yeardate))

        // The first row whose month has several postings, so the dialog must list more than one.
        val row = rows(list).first { maintenance.inMonth(monthOf(it, R.id.title, R.id.yeardate)).size > 1 }
        val month = monthOf(row, R.id.title, R.id.yeardate)
        assertEquals(maintenance.inMonth(month).sumOf { it.amount }, kr(row.findViewById<TextView>(R.id.amount).text), 0.001)
        row.performClick()
        assertPostings(maintenance.inMonth(month), dialogList(), R.id.title_description, R.id.amount)
        assertEquals("${monthName(month)} ${month.year}", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.month_year_header).text.toString())
        Host.recreate(activity)
        // The recreated dialog must list the same postings.
        assertPostings(maintenance.inMonth(month), dialogList(), R.id.title_description, R.id.amount)
    }
}
