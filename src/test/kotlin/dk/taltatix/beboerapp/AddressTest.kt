/*
 * Robolectric tests of the self-service address update. A logged-in tenant opens the update dialog
 * from the hub, opens the DAWA dialog for one tenant's box, and either picks a searched address or
 * types one by hand. The test then checks the termination record held by the test server. Host
 * supplies login, stepping, waiting and the test server; it is reset before each test and settled
 * after it. The helpers are used in order: openUpdateAddress, then openDawa, then pick, and each
 * hands back the newest dialog.
 */
package dk.taltatix.beboerapp

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.models.core.selfservice.CountryTerminationModel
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

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J40: a DAWA search picks the new address, which the dialog shows and the server then holds. */
    @Test
    fun searchedAddressIsStored() {
        val update = openUpdateAddress()
        val dawa = openDawa(update, R.id.address_box_tenant1)
        dawa.findViewById<SearchView>(R.id.search_view).setQuery("Søndergade 27", false)
        pick(dawa, "Søndergade 27, 3. tv")
        // The dialog shows the picked line, then a newline and the city, so the check matches that
        // prefix.
        Host.waitUntil { update.findViewById<TextView>(R.id.address).text.startsWith("Søndergade 27, 3. tv\nAarhus C") }
        update.findViewById<View>(R.id.update_button).performClick()
        Host.waitUntil { !update.isShowing }

        // The server's record for the logged-in tenant holds the first tenant's box under
        // newAddress.
        val stored = Host.server.termination("ole.olsen")!!.getAsJsonObject("newAddress")
        assertEquals("Søndergade 27, 3. tv", stored.get("addressLine1").asString)
        assertEquals("8000", stored.get("postalCode").asString)
        assertEquals("Aarhus C", stored.get("city").asString)
        // A search that already found the address never sends a fuzzy query.
        assertFalse(Host.server.requests().any { it.contains("fuzzy") })
    }

    /** A manual address without a city is refused; with the city it is stored for the other tenant. */
    @Test
    fun manualAddressNeedsCity() {
        val update = openUpdateAddress()
        val dawa = openDawa(update, R.id.address_box_tenant2)
        // Switches the DAWA dialog from searching to typing the address by hand.
        dawa.findViewById<View>(R.id.specify_address_button).performClick()
        dawa.findViewById<EditText>(R.id.address_one).setText("Rue de Rivoli 10")
        dawa.findViewById<EditText>(R.id.postal_code).setText("75001")
        // The spinner position is the index of the country name in the model's list, so the
        // spinner and the model must list the countries in the same order.
        dawa.findViewById<Spinner>(R.id.country).setSelection(CountryTerminationModel().countries.indexOf("Frankrig"))
        // Accepts through the toolbar menu item, as a tap would. It is kept as a lambda so the
        // same accept can be repeated after the city is filled in.
        val accept = { dawa.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.dawa_custom_accept, 0) }
        accept()
        Host.step()
        // The refusal alert's message equals the city field's title, so the test does not
        // hard-code the text.
        assertEquals(dawa.findViewById<TextView>(R.id.city_title).text.toString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(dawa.isShowing)

        dawa.findViewById<EditText>(R.id.city).setText("Paris")
        accept()
        Host.waitUntil { !dawa.isShowing && update.findViewById<TextView>(R.id.address2).text.startsWith("Rue de Rivoli 10\n") }
        update.findViewById<View>(R.id.update_button).performClick()
        Host.waitUntil { !update.isShowing }

        // The second tenant's box is stored under otherTenantNewAddress, with the chosen country
        // kept as given.
        val stored = Host.server.termination("ole.olsen")!!.getAsJsonObject("otherTenantNewAddress")
        assertEquals("Rue de Rivoli 10", stored.get("addressLine1").asString)
        assertEquals("75001", stored.get("postalCode").asString)
        assertEquals("Paris", stored.get("city").asString)
        assertEquals("Frankrig", stored.get("country").asString)
    }

    /** A search with no exact hits is asked again as fuzzy, whose hits are listed. */
    @Test
    fun searchWithoutHitsFallsBackToFuzzy() {
        val update = openUpdateAddress()
        val dawa = openDawa(update, R.id.address_box_tenant1)
        dawa.findViewById<SearchView>(R.id.search_view).setQuery("Vestergde 8", false)
        val list = dawa.findViewById<RecyclerView>(R.id.list)
        // The misspelt query finds no exact hit, and the fuzzy retry lists the corrected address.
        Host.waitUntil { Host.texts(list).contains("Vestergade 8, 1., Risskov") }
        assertTrue(Host.server.requests().any { it.contains("q=Vestergde") && !it.contains("fuzzy") })
        assertTrue(Host.server.requests().any { it.contains("q=Vestergde") && it.contains("fuzzy") })
    }

    /** The update and DAWA dialogs that the system recreates have lost their callbacks and close; the tenant opens them again. */
    @Test
    fun recreatedDialogsCloseAndOpenAgain() {
        // Recreation brings the open dialogs back without their callbacks. The test expects the
        // newest dialog to be closed and a newly opened pair to work on the new activity.
        val main = Host.login("ole.olsen", "Foraar2024")
        openDawa(openUpdateAddress(main), R.id.address_box_tenant1)
        val again = Host.recreate(main)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(openDawa(openUpdateAddress(again), R.id.address_box_tenant1).findViewById<View>(R.id.search_view).isShown)
    }

    /** Ole's lease is terminated with no new address yet: the hub offers to set one. */
    private fun openUpdateAddress(main: Activity = Host.login("ole.olsen", "Foraar2024")): Dialog {
        // The self-service item in the navigation drawer loads the hub, and the test waits until
        // its new-address button is shown.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_selfservice, 0)
        Host.waitUntil { main.findViewById<View>(R.id.new_address)?.isShown == true }
        main.findViewById<View>(R.id.new_address).performClick()
        // One step lets the dialog open, so the newest dialog is the one just opened.
        Host.step()
        return ShadowDialog.getLatestDialog()
    }

    /** The tenant's box on the update dialog opens the DAWA dialog. */
    private fun openDawa(update: Dialog, box: Int): Dialog {
        update.findViewById<View>(box).performClick()
        Host.step()
        return ShadowDialog.getLatestDialog()
    }

    private fun pick(dawa: Dialog, text: String) {
        val list = dawa.findViewById<RecyclerView>(R.id.list)
        Host.waitUntil { find(list, text) != null }
        // The matching text may sit deep inside a row, so the test climbs to the list's direct
        // child, which is the row that handles the click.
        var row: View = find(list, text)!!
        while (row.parent != list) row = row.parent as View
        row.performClick()
        Host.waitUntil { !dawa.isShowing }
    }

    private fun find(view: View, text: String): View? {
        // Depth-first search that returns the first text view whose whole text equals the given
        // text, or null if there is none.
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
