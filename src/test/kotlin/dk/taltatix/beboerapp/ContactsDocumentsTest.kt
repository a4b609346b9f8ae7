package dk.taltatix.beboerapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.adapters.ContactAdapter
import dk.taltatix.beboerapp.adapters.ContactGroupAdapter
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.adapters.DocumentGroupAdapter
import dk.taltatix.beboerapp.ui.contact.ContactBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ContactsDocumentsTest {
    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.settle()

    /** J24: a contact group opens its contacts, a contact its sheet, and the call button dials. */
    @Test
    fun contactGroupContactSheetDials() {
        val main = open(R.id.nav_browse_contact_groups)
        val groups = list(main) { it.adapter is ContactGroupAdapter }
        assertEquals(listOf("Ejendomskontor"), Host.texts(row(groups, 0)))
        row(groups, 0).performClick()

        val contacts = list(main) { it.adapter is ContactAdapter }
        assertTrue(Host.texts(row(contacts, 0)).contains("Ejendomskontoret Solhaven"))
        row(contacts, 1).performClick()
        Host.waitUntil { sheet(main) != null }
        assertEquals("Kontakt Lise Mortensen", Host.texts(sheet(main)!!.requireView()).first())
        // The sheet that the system recreates, as on a rotation, shows the same contact
        val again = Host.recreate(main)
        val sheet = sheet(again)!!.requireView()
        assertEquals("Kontakt Lise Mortensen", Host.texts(sheet).first())
        sheet.findViewById<Button>(R.id.workphone).performClick()

        val dial = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:86112234", dial.dataString)
    }

    /** J25: the latest documents show, a search finds by name, one that finds nothing says so. */
    @Test
    fun latestDocumentsAndSearch() {
        val main = open(R.id.nav_documents)
        val latest = list(main) { it.adapter is CoreDocumentAdapter && it.adapter!!.itemCount > 0 }
        assertEquals(10, latest.adapter!!.itemCount)
        assertEquals("Varsel om vandafbrydelse", row(latest, 0).findViewById<TextView>(R.id.title).text.toString())

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("vedtægter", true)
        Host.waitUntil { titles(main) == listOf("Vedtægter") }

        (search.actionView as SearchView).setQuery("budget", true)
        Host.waitUntil { titles(main).isEmpty() && Host.texts(main.window.decorView).contains("Ingen søgeresultater for 'budget'") }

        search.collapseActionView()
        Host.waitUntil { titles(main).size == 10 }
    }

    /** J25: a group shows pages of 25, the next page at the end, and a pull starts over without doubles. */
    @Test
    fun groupPagesWithoutDoublesOnRefresh() {
        val main = open(R.id.nav_documents)
        val groups = list(main) { it.adapter is DocumentGroupAdapter && it.adapter!!.itemCount == 3 }
        row(groups, 1).performClick()
        at(main, R.id.nav_browse_documentgroup_documents)
        Host.waitUntil { titles(main).size == 25 }
        assertEquals("Referater", (main as AppCompatActivity).supportActionBar!!.title)

        val docs = list(main) { it.adapter is CoreDocumentAdapter }
        docs.smoothScrollToPosition(24)
        Host.waitUntil { titles(main).size == 30 }
        assertEquals(30, titles(main).distinct().size)

        pull(views(main).filterIsInstance<SwipeRefreshLayout>().first { it.isShown })
        Host.waitUntil { Host.server.requests().count { it.contains("GetDocumentsInGroup") && it.contains("skip=0") } == 2 }
        Host.waitUntil { titles(main).size == 25 }
        assertEquals(25, titles(main).distinct().size)
    }

    /** J26: a PDF opens in the viewer, and saving writes its bytes where the save picker says. */
    @Test
    fun pdfDocumentOpensAndSaves() {
        val main = open(R.id.nav_documents)
        row(list(main) { it.adapter is CoreDocumentAdapter && it.adapter!!.itemCount > 0 }, 0).performClick()
        val pdf = waitShown<PDFView>(main)
        assertTrue(pdf.pageCount > 0)

        val saved = save(main, "application/pdf")
        assertTrue(saved.contentEquals(pdf.bytes))
        assertTrue(String(saved, Charsets.ISO_8859_1).startsWith("%PDF-"))
    }

    /** J26: a document that is not a PDF is shown in the web view, and saving writes it under its own type. */
    @Test
    fun textDocumentOpensInWebView() {
        val main = open(R.id.nav_documents)
        row(list(main) { it.adapter is CoreDocumentAdapter && it.adapter!!.itemCount > 0 }, 1).performClick()
        val web = waitShown<WebView>(main)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<h1>Referat nr. 30</h1>"))
        assertFalse(views(main).filterIsInstance<PDFView>().single().isShown)
        assertEquals(shadowOf(web).lastLoadDataWithBaseURL.data, String(save(main, "text/html")))
    }

    /** Saves the open document from the toolbar where the save picker, which asks for this type, says; the bytes written. */
    private fun save(main: Activity, type: String): ByteArray {
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_downloaddocument, 0)
        val save = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        assertEquals(type, save.intent.type)
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fdocument")
        val out = ByteArrayOutputStream()
        shadowOf(main.contentResolver).registerOutputStream(uri, out)
        shadowOf(main).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(uri))
        return out.toByteArray()
    }

    private fun open(item: Int): Activity {
        val main = Host.login("anna.hansen", "Sommer2024")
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

    private fun views(main: Activity): List<View> = all(main.window.decorView)

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun list(main: Activity, test: (RecyclerView) -> Boolean): RecyclerView {
        var found: RecyclerView? = null
        Host.waitUntil { found = views(main).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && test(it) }; found != null }
        return found!!
    }

    /** The row at the position, laid out as the screen would once it is scrolled to. */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The names of the documents listed. */
    private fun titles(main: Activity): List<String> {
        val docs = views(main).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.adapter is CoreDocumentAdapter }
        return (docs?.adapter as CoreDocumentAdapter?)?.documents.orEmpty().map { it.fileName }
    }

    private fun sheet(main: Activity) =
        (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ContactBottomSheetFragment>().firstOrNull()

    private inline fun <reified T : View> waitShown(main: Activity): T {
        Host.waitUntil { views(main).filterIsInstance<T>().any { it.isShown } }
        return views(main).filterIsInstance<T>().first { it.isShown }
    }

    /** A pull to refresh. A pull ends in a view animation whose end calls this listener, and Robolectric runs no view animations. */
    private fun pull(refresh: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
