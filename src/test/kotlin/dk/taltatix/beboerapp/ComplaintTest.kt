/*
 * Robolectric tests of filing a complaint with attached files from the self-service hub, plus one
 * test that turns a primary-storage document Uri into a file path. Each complaint test logs in,
 * scrolls to the complaint tile, fills in the form and picks the incident time. It then attaches
 * files by answering the picker activity with a content Uri served by the PickedFiles provider
 * registered in setUp. The stored complaint and the count of upload requests on Host's test server
 * show what arrived.
 */
package dk.taltatix.beboerapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.ui.selfservice.complaints.ComplaintActivity
import org.junit.Assert.assertEquals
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
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ComplaintTest {
    @Before
    fun setUp() {
        Host.reset()
        // Registers the provider under its authority so the content Uris handed back by attach can
        // be opened.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // The tenant has already let the app use the camera and the files.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = Host.settle()

    /** J39: a complaint with a picture from the gallery and a file arrives with both files. */
    @Test
    fun complaintWithPictureAndFileArrivesWithBothFiles() {
        // These bytes are compared, as base64, with what the server stored.
        val photo = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)
        val notes = "Støj hver nat".toByteArray()
        val complaint = openFilledComplaint()
        // Choice 1, the gallery, is answered through ACTION_PICK. Choice 2, the file archive, is
        // answered through ACTION_GET_CONTENT.
        attach(complaint, 1, "photo.jpg", photo, Intent.ACTION_PICK)
        attach(complaint, 2, "notes.txt", notes, Intent.ACTION_GET_CONTENT)
        complaint.findViewById<View>(R.id.submit_button).performClick()
        // Submitting is complete when the complaint activity finishes.
        Host.waitUntil { complaint.isFinishing }

        val stored = Host.server.complaints("anna.hansen").single().asJsonObject
        assertEquals("Anna Hansen", stored.get("name").asString)
        // Postal code and city are checked as a pair, so a failure shows both values.
        assertEquals("8000" to "Aarhus C", stored.get("postalCode").asString to stored.get("city").asString)
        assertEquals("Ole Larsen", stored.get("neighborName").asString)
        // Location and description arrive joined by a newline in one field.
        assertEquals("Opgang B\nMusik efter midnat", stored.get("description").asString)
        // Files are keyed by name, so their order does not matter.
        val files = stored.getAsJsonArray("files").associate { it.asJsonObject.get("name").asString to it.asJsonObject.get("data").asString }
        assertEquals(mapOf("photo.jpg" to b64(photo), "notes.txt" to b64(notes)), files)
    }

    /** A file the server refuses is listed with try again, which sends it once more. */
    @Test
    fun failedUploadOffersTryAgain() {
        val complaint = openFilledComplaint()
        // The empty file is the one the server refuses, and the second file is still sent.
        attach(complaint, 2, "empty.txt", ByteArray(0), Intent.ACTION_GET_CONTENT)
        attach(complaint, 2, "notes.txt", "ok".toByteArray(), Intent.ACTION_GET_CONTENT)
        complaint.findViewById<View>(R.id.submit_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        Host.waitUntil { dialog.findViewById<View>(R.id.try_again_button).isShown }
        assertTrue(dialog.findViewById<TextView>(R.id.info).text.contains("empty.txt"))
        // Only the accepted file is stored, while the dialog's info names the refused one.
        assertEquals(listOf("notes.txt"), Host.server.complaints("anna.hansen").single().asJsonObject
            .getAsJsonArray("files").map { it.asJsonObject.get("name").asString })

        dialog.findViewById<View>(R.id.try_again_button).performClick()
        // Three uploads means the two first sends plus one retry of the refused file. The retry
        // fails again, so try again is shown once more.
        Host.waitUntil { uploads() == 3 && dialog.findViewById<View>(R.id.try_again_button).isShown }
        // Accepting ends the flow even with a file still refused.
        dialog.findViewById<View>(R.id.accept_button).performClick()
        Host.waitUntil { complaint.isFinishing }
    }

    /**
     * Counts every request to the upload path, including retries.
     */
    private fun uploads() = Host.server.requests().count { it.contains("/V1/Complaints/UploadFileToComplaint") }

    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    /** Logs in, opens the complaint tile of the self-service hub and fills in the form. */
    private fun openFilledComplaint(): Activity {
        val main = Host.login("anna.hansen", "Sommer2024", "4711")
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_selfservice, 0)
        val first = main.getString(R.string.selfservice_myapplications_title)
        Host.waitUntil { Host.find(main.window.decorView, first) != null }
        // The complaint tile is the last one, below the screen: the tenant scrolls down to it
        var tiles: View = Host.find(main.window.decorView, first)!!
        // Climbs from the first tile's text up to the list that holds the tiles.
        while (tiles !is RecyclerView) tiles = tiles.parent as View
        tiles.scrollToPosition(tiles.adapter!!.itemCount - 1)
        val tile = main.getString(R.string.selfservice_complaint_title)
        Host.waitUntil { Host.find(main.window.decorView, tile) != null }
        Host.click(Host.find(main.window.decorView, tile)!!)
        // Host.follow hands back the activity that the tap started.
        val complaint = Host.follow(main)
        assertEquals(ComplaintActivity::class.java, complaint.javaClass)
        // Prefilled from the lease
        Host.waitUntil { complaint.findViewById<EditText>(R.id.name).text.toString() == "Anna Hansen" }
        mapOf(R.id.culprit_name to "Ole Larsen", R.id.culprit_address to "Solhavevej 12, 2. tv", R.id.culprit_postal_code to "8000",
            R.id.culprit_city to "Aarhus C", R.id.incident_location to "Opgang B", R.id.incident_description to "Musik efter midnat")
            .forEach { (id, text) -> complaint.findViewById<EditText>(id).setText(text) }
        // A tap on the time field opens a date picker and then a time picker. Accepting both with
        // their preset values fills the field.
        complaint.findViewById<View>(R.id.incident_timestamp).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.step()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.step()
        assertTrue(complaint.findViewById<EditText>(R.id.incident_timestamp).text.isNotEmpty())
        return complaint
    }

    /** Taps the add cell, picks camera (0), gallery (1) or file archive (2) and hands back a content Uri. */
    private fun attach(activity: Activity, choice: Int, name: String, bytes: ByteArray, action: String) {
        // The bytes are stored before the picker is answered, so the file name in the Uri resolves
        // through the provider.
        PickedFiles.files[name] = bytes
        val list = activity.findViewById<RecyclerView>(R.id.attachments)
        // The add cell is the last item, and the test waits until it is laid out before tapping
        // it.
        val count = list.adapter!!.itemCount
        Host.waitUntil { list.findViewHolderForAdapterPosition(count - 1) != null }
        list.findViewHolderForAdapterPosition(count - 1)!!.itemView.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
        // The started picker must carry the expected action. It is then answered with RESULT_OK
        // and the file's Uri.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://${PickedFiles.AUTHORITY}/$name")))
        // One more item in the list shows that the attachment was added.
        Host.waitUntil { list.adapter!!.itemCount == count + 1 }
    }

    /** A document picked from the primary storage volume is found under the storage root. */
    @Test
    fun primaryStorageDocumentIsFoundUnderTheStorageRoot() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Registers the external storage documents provider with the package manager, so the Uri's
        // authority resolves to a documents provider.
        val provider = ProviderInfo().apply { authority = "com.android.externalstorage.documents"; packageName = "com.android.externalstorage"; name = "ExternalStorageProvider" }
        shadowOf(context.packageManager).addOrUpdateProvider(provider)
        shadowOf(context.packageManager).addIntentFilterForProvider(ComponentName(provider.packageName, provider.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        val uri = DocumentsContract.buildDocumentUri(provider.authority, "primary:Download/kvittering.pdf")
        // The document id primary:Download/kvittering.pdf must map to that relative path under the
        // external storage directory.
        assertEquals(File(Environment.getExternalStorageDirectory(), "Download/kvittering.pdf").path, FileHelper.getRealPathFromUri(context, uri))
    }
}
