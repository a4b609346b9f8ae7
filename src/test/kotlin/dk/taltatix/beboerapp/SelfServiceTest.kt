/*
 * Robolectric tests of the self-service hub cover which module tiles appear for a tenant, the
 * terminated-lease widget, filling in and sending each application form, and the list of the
 * tenant's applications with its unread marks. The main field holds the MainActivity from the
 * latest login, and every helper reads the current screen as the primary navigation fragment of
 * the nav host. A test opens the hub from the drawer, opens a tile by its title and types into
 * fields. It then either expects a missing-field alert with no request sent, or sends and waits
 * for the success text and the return to the hub. Results are checked through the server's
 * recorded requests, stored applications and request bodies.
 */
package dk.taltatix.beboerapp

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.ui.document.ViewDocumentFragment
import dk.taltatix.beboerapp.ui.selfservice.SelfServiceFragment
import dk.taltatix.beboerapp.ui.selfservice.myapplications.MyApplicationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SelfServiceTest {
    /**
     * Set by login and read by every helper, so each test must log in before anything else.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J32: the hub shows a tile per module the tenant's settings turn on, my applications first. */
    @Test
    fun hubTilesFollowTheTenantsSettings() {
        login("anna.hansen", "Sommer2024")
        assertEquals(listOf("Mine ansøgninger", "Opsigelse", "Installationer", "Parabol", "Hund", "Kat", "Andre dyr", "Klage"),
            rows(hub().findViewById(R.id.recycler_view)).map { it.first() })
        // Host.reset between the two logins gives the second tenant fresh state, and login
        // replaces main.
        Host.reset()
        login("maria.jensen", "Efteraar2024")
        // A tenant whose settings turn on only one module still gets the applications tile first.
        assertEquals(listOf("Mine ansøgninger", "Kat"), rows(hub().findViewById(R.id.recycler_view)).map { it.first() })
    }

    /** J32: a terminated lease shows the termination widget, whose button opens the termination document. */
    @Test
    fun terminatedLeaseShowsTheWidgetAndItsDocument() {
        login("ole.olsen", "Foraar2024")
        val hub = hub()
        // The widget appears only after the lease data arrives, so the wait comes before its dates
        // are read.
        Host.waitUntil { hub.findViewById<View>(R.id.terminated_widget).isShown }
        // Dates are shown as a weekday abbreviation followed by dd-MM-yy.
        assertEquals("Sun 28-02-27", hub.findViewById<TextView>(R.id.terminated_widget_paying_until).text.toString())
        assertEquals("Wed 24-02-27", hub.findViewById<TextView>(R.id.terminated_widget_inspection_date).text.toString())
        hub.findViewById<View>(R.id.watch_termination_document).performClick()
        // The document screen must be showing, and the server must have been asked for the
        // termination note's id.
        Host.waitUntil { fragment() is ViewDocumentFragment && Host.server.requests().any { "noteId=5201" in it } }
    }

    /** J33: conditions must be accepted, a required field blocks, then the typed cat is sent and listed. */
    @Test
    fun catApplicationIsSentWithTheTypedValues() {
        login("anna.hansen", "Sommer2024")
        val cat = open("Kat")
        // Next without acceptance must show the missing-acceptance toast and stay on page 1 of 2.
        cat.findViewById<View>(R.id.next).performClick()
        Host.step()
        assertEquals(main.getString(R.string.selfservice_cat_conditions_missing_accept), ShadowToast.getTextOfLatestToast())
        assertEquals("1 af 2", cat.findViewById<TextView>(R.id.page_num).text.toString())
        cat.findViewById<CheckBox>(R.id.accepted).performClick()
        cat.findViewById<View>(R.id.next).performClick()
        Host.step()
        // Required fields are marked by a trailing asterisk in their labels.
        assertTrue(Host.texts(cat).containsAll(listOf("Race *", "Farve", "Chipnummer *", "Øremærke")))
        type(cat, R.id.cat_breed to "Perser", R.id.cat_gender to "Hun", R.id.cat_name to "Mis", R.id.cat_color to "Grå")
        // Every field except the chip number is filled, so the alert must name only that field and
        // no submit request may reach the server.
        assertBlocked(cat.findViewById(R.id.next), "Chipnummer", "SubmitCatApplication")
        type(cat, R.id.cat_chipnumber to "208123456789")
        send(cat.findViewById(R.id.next))
        // The stored keys differ from the view ids; for example, the chip number arrives as
        // chipNumber.
        assertEquals(mapOf("breed" to "Perser", "gender" to "Hun", "name" to "Mis", "color" to "Grå", "chipNumber" to "208123456789"), sent())
        assertEquals("Ansøgning om kat", newestListed())
    }

    /** J34: the dog's insurance fields are required and reach the server under their own names. */
    @Test
    fun dogApplicationIsSentWithTheInsurance() {
        login("anna.hansen", "Sommer2024")
        val dog = open("Hund")
        dog.findViewById<CheckBox>(R.id.accepted).performClick()
        dog.findViewById<View>(R.id.next).performClick()
        Host.step()
        type(dog, R.id.dog_breed to "Puddel", R.id.dog_gender to "Han", R.id.dog_name to "Fido", R.id.dog_chipnumber to "208000111222",
            R.id.dog_policenumber to "P-42")
        // Everything except the insurance company is filled, so that is the one field the alert
        // must name.
        assertBlocked(dog.findViewById(R.id.next), "Forsikringsselskab", "SubmitDogApplication")
        type(dog, R.id.dog_insurancecompany to "Tryg")
        send(dog.findViewById(R.id.next))
        // The police number field reaches the server as insuranceNumber.
        assertEquals(mapOf("breed" to "Puddel", "gender" to "Han", "name" to "Fido", "chipNumber" to "208000111222",
            "insuranceNumber" to "P-42", "insuranceCompany" to "Tryg"), sent())
        assertEquals("Ansøgning om hund", newestListed())
    }

    /** J35: another animal needs its species; then it is sent as typed. */
    @Test
    fun otherAnimalApplicationIsSentWithTheSpecies() {
        login("anna.hansen", "Sommer2024")
        val other = open("Andre dyr")
        other.findViewById<CheckBox>(R.id.accepted).performClick()
        other.findViewById<View>(R.id.next).performClick()
        Host.step()
        type(other, R.id.otheranimals_name to "Bob")
        // Only the name is filled, so the missing species blocks the send.
        assertBlocked(other.findViewById(R.id.next), "Art", "SubmitOtherAnimalApplication")
        type(other, R.id.otheranimals_species to "Hamster")
        send(other.findViewById(R.id.next))
        assertEquals(mapOf("species" to "Hamster", "name" to "Bob"), sent())
        assertEquals("Ansøgning om dyr", newestListed())
    }

    /** J36: the satellite dish is only applied for once the information is accepted. */
    @Test
    fun satelliteDishApplicationNeedsTheAcceptance() {
        login("anna.hansen", "Sommer2024")
        val dish = open("Parabol")
        // The tenant's name appearing in the form shows that its data has loaded.
        Host.waitUntil { Host.texts(dish).contains("Anna Hansen") }
        dish.findViewById<View>(R.id.sendbutton).performClick()
        // Host.follow with 600 lets the toast appear; the click without acceptance must send no
        // submit request.
        Host.follow(main, 600)
        assertEquals(main.getString(R.string.selfservice_parabole_conditions_missing_accept), ShadowToast.getTextOfLatestToast())
        assertTrue(Host.server.requests().none { "SubmitSatelliteDish" in it })
        dish.findViewById<CheckBox>(R.id.accepted).performClick()
        send(dish.findViewById(R.id.sendbutton))
        // The dish form sends no typed fields, so the type of the stored application is checked
        // instead.
        assertEquals("SatelliteDish", Host.server.applications("anna.hansen").last().asJsonObject["type"].asString)
        assertEquals("Ansøgning om parabol", newestListed())
    }

    /** J37: at least one installation must be chosen; the chosen types are sent by their keys. */
    @Test
    fun installationsAreSentByTheirKeys() {
        login("anna.hansen", "Sommer2024")
        val view = open("Installationer")
        Host.waitUntil { Host.texts(view).contains("Anna Hansen") }
        view.findViewById<View>(R.id.sendbutton).performClick()
        Host.follow(main, 600)
        assertEquals(main.getString(R.string.selfservice_installations_conditions_missing_accept), ShadowToast.getTextOfLatestToast())
        assertTrue(Host.server.requests().none { "SubmitInstallationApplication" in it })
        val list = view.findViewById<RecyclerView>(R.id.list)
        assertEquals(listOf("Opvaskemaskine", "Vaskemaskine", "Tørretumbler", "Emhætte med motor"), rows(list).map { it.first() })
        // Tapping positions 1 and 2, the second and third installations, must send keys 2 and 3.
        row(list, 1).performClick()
        row(list, 2).performClick()
        send(view.findViewById(R.id.sendbutton))
        // The body is a bracketed, comma-separated list; it is stripped, split and compared as a
        // set, so the order is ignored.
        assertEquals(setOf(2, 3), Host.server.lastBody("/V2/Applications/SubmitInstallationApplication")!!
            .trim('[', ']').split(",").map { it.trim().toInt() }.toSet())
        assertEquals("Ansøgning om installation", newestListed())
    }

    /**
     * J38: the applications are listed with status and unread dot; a tap marks one seen on the
     * server and opens its document, asking application or response when there is a response.
     */
    @Test
    fun myApplicationsMarkSeenAndOpenTheDocument() {
        login("anna.hansen", "Sommer2024")
        val hub = hub()
        // The first hub tile is my applications; its badge counts the unread applications, one
        // here.
        Host.waitUntil { row(hub.findViewById(R.id.recycler_view), 0).findViewById<TextView>(R.id.badge).isShown }
        assertEquals("1", row(hub.findViewById(R.id.recycler_view), 0).findViewById<TextView>(R.id.badge).text.toString())
        var list = myApplications(hub)
        assertEquals(listOf(listOf("Ansøgning om installation", "Sun d. 15-11-26 kl. 09:00", "Indsendt"),
            listOf("Ansøgning om kat", "Thu d. 01-10-26 kl. 10:00", "Godkendt")), rows(list))
        // The approved application shows its status in green and has the unread dot.
        assertEquals(main.getColor(R.color.colorGreen), row(list, 1).findViewById<TextView>(R.id.status).currentTextColor)
        assertTrue(row(list, 1).findViewById<View>(R.id.read_dot).isShown)
        assertFalse(row(list, 0).findViewById<View>(R.id.read_dot).isShown)

        // This application has a response, so the tap asks which document to open. Item 1 opens
        // the response note, and the server must then mark application 801 as read.
        row(list, 1).performClick()
        val choice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Åbn ansøgning", "Åbn svar"), shadowOf(choice).items.map { it.toString() })
        shadowOf(choice).clickOnItem(1)
        Host.waitUntil { fragment() is ViewDocumentFragment && Host.server.requests().any { "noteId=5102" in it } }
        Host.waitUntil { Host.server.applications("anna.hansen").any { it.asJsonObject["id"].asInt == 801 && it.asJsonObject["isRead"].asBoolean } }

        // Going back rebuilds the list, so it is looked up again before its dot is checked.
        main.onBackPressed()
        Host.waitUntil { fragment() is MyApplicationsFragment && fragment().view != null }
        list = fragment().requireView().findViewById(android.R.id.list)
        Host.waitUntil { list.adapter != null }
        assertFalse(row(list, 1).findViewById<View>(R.id.read_dot).isShown)
        // The submitted application has no response, so the tap opens its own note, and the
        // mark-as-seen request must have been made.
        row(list, 0).performClick()
        Host.waitUntil { fragment() is ViewDocumentFragment && Host.server.requests().any { "noteId=5103" in it } }
        assertTrue(Host.server.requests().any { "MarkApplicationAsSeenByTenant" in it })

        // Two backs go from the document to the list and then to the hub; once the hub has
        // refreshed, the badge must be hidden.
        main.onBackPressed()
        main.onBackPressed()
        val again = settle()
        assertTrue(fragment() is SelfServiceFragment)
        Host.follow(main, 600)
        assertFalse(row(again.findViewById(R.id.recycler_view), 0).findViewById<TextView>(R.id.badge).isShown)
    }

    private fun login(username: String, password: String) {
        main = Host.login(username, password) as MainActivity
    }

    /**
     * Fails with a NullPointerException if the nav host or its primary fragment is missing.
     */
    private fun fragment(): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits for the current fragment's view and gives Host.follow 600 before returning that view.
     */
    private fun settle(): View {
        Host.waitUntil { fragment().view != null }
        Host.follow(main, 600)
        return fragment().requireView()
    }

    /** The self-service hub, opened from the drawer. */
    private fun hub(): View {
        // Fires the drawer item directly and waits until the hub fragment is current.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_selfservice, 0)
        Host.waitUntil { fragment() is SelfServiceFragment }
        return settle()
    }

    /** Opens the hub and taps the tile with this title. */
    private fun open(title: String): View {
        val tiles = hub().findViewById<RecyclerView>(R.id.recycler_view)
        // The tile is found by the first text of its row and tapped; the wait ends once navigation
        // has left the hub.
        row(tiles, rows(tiles).indexOfFirst { it.first() == title }).performClick()
        Host.waitUntil { fragment() !is SelfServiceFragment }
        return settle()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView binds only the rows near the visible area, so the row is scrolled to first
        // and then waited for until its holder exists.
        list.scrollToPosition(position)
        Host.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The visible texts of each row of the list, scrolled into view one by one. */
    private fun rows(list: RecyclerView): List<List<String>> {
        Host.waitUntil { list.adapter != null }
        // Every row is scrolled into view in turn and becomes its list of visible texts, with the
        // title first.
        return (0 until list.adapter!!.itemCount).map { Host.texts(row(list, it)) }
    }

    private fun type(root: View, vararg fields: Pair<Int, String>) {
        // Each pair is a view id and the text to set in that EditText, applied in the order given.
        for ((id, text) in fields) root.findViewById<EditText>(id).setText(text)
    }

    /** Tapping send names the missing required field and sends nothing. */
    private fun assertBlocked(send: View, field: String, endpoint: String) {
        send.performClick()
        Host.follow(main, 600)
        // Comparing with true makes a missing dialog fail with this message instead of a null
        // error.
        assertTrue("the missing field is named", ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)
        val alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(main.getString(R.string.selfservice_missing_required_fields), alert.title.toString())
        assertEquals(field, alert.message.toString())
        assertTrue(Host.server.requests().none { endpoint in it })
        // The alert is dismissed so it does not cover the form for the next step.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
    }

    /** Taps send, sees the success in the progress dialog and waits until the app is back at the hub. */
    private fun send(button: View) {
        button.performClick()
        // Success shows up as a text in the progress dialog's info view, and only after that does
        // the app navigate back to the hub.
        Host.waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.info)?.text?.toString() ==
                main.getString(R.string.selfservice_sendapplication_success)
        }
        Host.waitUntil { fragment() is SelfServiceFragment }
    }

    /** The fields the server stored with the newest application. */
    private fun sent(): Map<String, String> {
        // Reads the stored applications of the account that the form tests log in as, and turns
        // each field value into a string.
        val fields: JsonObject = Host.server.applications("anna.hansen").last().asJsonObject["fields"].asJsonObject
        return fields.entrySet().associate { it.key to it.value.asString }
    }

    private fun myApplications(hub: View): RecyclerView {
        row(hub.findViewById(R.id.recycler_view), 0).performClick()
        Host.waitUntil { fragment() is MyApplicationsFragment }
        val list = settle().findViewById<RecyclerView>(android.R.id.list)
        // The list is accepted only when its count matches the server's, so a list that has not
        // yet caught up with a new send is not read.
        val count = Host.server.applications("anna.hansen").size()
        Host.waitUntil { list.adapter?.itemCount == count }
        return list
    }

    /** From the hub the app returned to: the title of the first row of my applications. */
    private fun newestListed(): String = rows(myApplications(settle()))[0][0]
}
