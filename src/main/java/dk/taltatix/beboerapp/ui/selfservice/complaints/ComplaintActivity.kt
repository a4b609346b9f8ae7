/*
 * Hosts the complaint-creation screen: a toolbar wired to the nav host fragment, plus the ways to
 * attach a camera photo, a gallery image or any file. Each source checks runtime permissions
 * first. If any are denied it requests them, and onRequestPermissionsResult calls the same step
 * again once they are granted. Picker and camera results arrive in onActivityResult, which copies
 * the content into the cache through FileHelper, wraps it in an ExtendedAttachment and appends it
 * to the view model's pendingAttachments. The camera's target Uri is kept in imageUri and saved
 * across recreation, because the capture branch reads the photo from that Uri, not from the result
 * Intent.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ActivityComplaintBinding
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.ExtendedAttachmentType

class ComplaintActivity : AppCompatActivity() {

    private lateinit var binding: ActivityComplaintBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Scoped to this activity, so it outlives configuration changes; this class reads
     * isSubmittingComplaint and edits pendingAttachments through it.
     */
    private val viewModel: ComplaintViewModel by viewModels()
    private lateinit var navController: NavController

    /**
     * Null until openCamera creates a MediaStore row; the IMAGE_CAPTURE_CODE branch of
     * onActivityResult dereferences it with !!, so it must still hold that Uri when the camera
     * returns.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored first so a recreation while the camera app is open (for example a rotation)
        // still leaves the capture target available; without it imageUri!! would throw when the
        // result arrives.
        imageUri = savedInstanceState?.getParcelable<Uri>("imageUri")

        binding = ActivityComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appbar.toolbar)
        // Both ids are treated as top-level destinations, so the nav controller does not supply an
        // Up arrow for them on its own.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_complaint_content, R.id.nav_viewimage,
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Returning false reports that an Up navigation with nothing left to pop was not
                // handled.
                false
            }
            .build()
        navController = findNavController(R.id.nav_host_fragment)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Keeps the soft keyboard hidden when the screen opens, even if a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.colorMainActivityNavigationBarColor)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("imageUri", imageUri)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Forces the Up button on with a close icon whenever the menu is prepared, so the toolbar
        // shows a close button on the top-level destinations too.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_times)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar button through onBackPressed, so the close confirmation also
                // applies to it.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {

        // Both !! assume a current destination and a set isSubmittingComplaint value. Confirmation
        // appears only on the content destination while nothing is being submitted; on
        // nav_viewimage, or during a submit, back acts normally.
        if (navController.currentDestination!!.id == R.id.nav_complaint_content && !viewModel.isSubmittingComplaint.value!!) {
            confirmClose()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Ask before closing the complaint being created
     */
    private fun confirmClose() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.selfservice_cancel_create_complaint_title)
        builder.setMessage(R.string.selfservice_cancel_create_complaint_message)
        // super here is the activity's base implementation, which skips this class's onBackPressed
        // check, so confirming closes without opening the dialog a second time.
        builder.setPositiveButton(R.string.yes) { _, _ ->
            super.onBackPressed()
        }
        // Choosing no only dismisses the dialog and leaves the complaint open.
        builder.setNegativeButton(R.string.no) { _, _ -> }
        builder.create().show()
    }

    /**
     * Add attachment
     */
    fun addAttachment() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.choose_file_type)
        // The `which` index follows the array order: 0 is camera, 1 is gallery, and any other
        // index (2) falls to the file picker.
        builder.setItems(arrayOf(getString(R.string.camera), getString(R.string.gallery), getString(R.string.filearchive))) { dialog: DialogInterface, which: Int ->

            when(which) {
                0 -> takePicture()
                1 -> choosePicture()
                else -> chooseFile()
            }

        }
        builder.create().show()

    }



    /**
     * Open or remove a file attachment
     */
    fun openAttachment(attachment: ExtendedAttachment) {

        // Only File attachments get this dialog; calling it with any other type does nothing.
        if (attachment.type == ExtendedAttachmentType.File) {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.open_file_title)
            builder.setItems(arrayOf(getString(R.string.open_file), getString(R.string.remove_file))) { dialog: DialogInterface, which: Int ->

                if (which == 0) {

                    val uri = Uri.parse(attachment.url)

                    openFile(uri)

                } else if (which == 1) {

                    // The list is edited in place and then assigned back to value, because
                    // assigning to LiveData's value is what notifies observers; the in-place edit
                    // alone would not update the UI.
                    viewModel.pendingAttachments.value!!.remove(attachment)
                    viewModel.pendingAttachments.value = viewModel.pendingAttachments.value

                }

            }
            builder.create().show()

        }

    }

    private fun choosePicture() {

        // If either storage permission is missing, both are requested; the answer comes back under
        // GALLERY_PERMISSION_CODE.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {

            //permission was not enabled
            val permission = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            //show popup to request permission
            requestPermissions(permission, GALLERY_PERMISSION_CODE)

        } else {

            //permission already granted
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // ACTION_PICK over MediaStore images; the chosen content Uri returns under
            // IMAGE_CHOOSE_CODE.
            startActivityForResult(intent, IMAGE_CHOOSE_CODE)

        }

    }

    private fun chooseFile() {

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {

            //permission was not enabled
            val permission = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            //show popup to request permission
            requestPermissions(permission, FILE_PERMISSION_CODE)

        } else {


            val intent = Intent()
                .setType("*/*")
                .setAction(Intent.ACTION_GET_CONTENT)

            startActivityForResult(intent, FILE_CHOOSE_CODE)


        }

    }

    private fun openFile(uri: Uri) {

        // The MIME type comes from the resolver for the original Uri and may be null, in which
        // case the view intent is sent without a type.
        val mimetype = contentResolver.getType(uri)

        val shareIntent = Intent(Intent.ACTION_VIEW)

        // toFile() accepts only file: Uris and throws on any other scheme. getUriForFile also
        // throws if the authority does not match a declared provider or the file lies outside its
        // configured paths.
        val fileUri = FileProvider.getUriForFile(
            this,
            "dk.taltatix.beboerapp.aabaarhus.provider",
            uri.toFile()
        )

        shareIntent.setDataAndType(fileUri, mimetype)
        // Assigning flags replaces any earlier ones, so the read grant has to be added after this
        // line.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(shareIntent, FILE_OPEN_CODE)

    }

    private fun takePicture() {

        // The camera needs all three rights; if any one is missing, all three are requested under
        // PERMISSION_CODE.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {

            //permission was not enabled
            val permission = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            //show popup to request permission
            requestPermissions(permission, PERMISSION_CODE)

        } else {

            //permission already granted
            openCamera()

        }

    }

    private fun openCamera() {

        val values = ContentValues()

        values.put(MediaStore.Images.Media.TITLE, "Nyt billede")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Fra kamera")

        // Creates an empty MediaStore row for the camera app to write into through EXTRA_OUTPUT;
        // insert can return null, and then imageUri is null.
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, IMAGE_CAPTURE_CODE)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when(requestCode) {
            PERMISSION_CODE -> {

                // CAMERA, the first permission requested, decides; the storage rights are needed
                // only before Android 10, where openCamera's MediaStore insert requires them.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {

                    //permission from popup granted
                    openCamera()

                } else {

                    Toast.makeText(applicationContext, getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show()

                }


            }
            GALLERY_PERMISSION_CODE -> {

                // Both storage rights must be granted, or choosePicture would ask again at once.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

                    //permission from popup granted
                    choosePicture()

                } else {

                    Toast.makeText(applicationContext, getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show()

                }

            }
            // Mirrors the gallery branch: both storage rights must be granted before chooseFile
            // runs again.
            FILE_PERMISSION_CODE -> {

                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

                    //permission from popup granted
                    chooseFile()

                } else {

                    Toast.makeText(applicationContext, getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show()

                }

            }
        }

        // The base class is told of every permission result after this class has handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when {
            requestCode == IMAGE_CAPTURE_CODE && resultCode == RESULT_OK -> {

                // The name is read from the MediaStore Uri before the copy, and the cache copy
                // becomes the attachment's location.
                val filename = FileHelper.getFileName(applicationContext, imageUri!!)

                val file = FileHelper.copyFileToCache(applicationContext, imageUri!!)

                // For images, both Uri arguments point to the cached file's file: Uri, which
                // openFile's toFile() can handle; the Image type excludes these from
                // openAttachment's dialog.
                val attachment = ExtendedAttachment(
                    "",
                    0,
                    filename,
                    Uri.fromFile(file).toString(),
                    Uri.fromFile(file).toString(),
                    ExtendedAttachmentType.Image
                )

                viewModel.pendingAttachments.value!!.add(attachment)
                viewModel.pendingAttachments.value = viewModel.pendingAttachments.value


            }
            requestCode == IMAGE_CHOOSE_CODE && resultCode == RESULT_OK -> {

                // Unlike the file branch, this one has no try, so a result without data makes
                // uri!! throw.
                var uri = data?.data

                val filename = FileHelper.getFileName(applicationContext, uri!!)
                val file = FileHelper.copyFileToCache(applicationContext, uri)

                    val attachment = ExtendedAttachment(
                        "",
                        0,
                        filename,
                        Uri.fromFile(file).toString(),
                        Uri.fromFile(file).toString(),
                        ExtendedAttachmentType.Image
                    )

                    viewModel.pendingAttachments.value!!.add(attachment)
                    viewModel.pendingAttachments.value = viewModel.pendingAttachments.value


            }
            requestCode == FILE_CHOOSE_CODE && resultCode == RESULT_OK -> {

                // Catches failures from a missing Intent, a missing Uri or the copy, and logs them
                // instead of letting the activity crash.
                try {

                    val selectedFile = data!!.data
                    val filename = FileHelper.getFileName(applicationContext, selectedFile!!)
                    val file = FileHelper.copyFileToCache(applicationContext, selectedFile)

                    // Files of 50 MB (52428800 bytes) or more are rejected
                    if (file.length() >= 52428800L) {

                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Filen er for stor")
                        builder.setMessage("Maks filst\u00f8rrelse er 50mb")
                        builder.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                        }
                        builder.create().show()

                        // Returns from onActivityResult before the attachment is added and before
                        // the base onActivityResult call.
                        return

                    }

                    // File attachments pass an empty fourth argument, while image attachments
                    // repeat the cache Uri there.
                    val attachment = ExtendedAttachment(
                        "",
                        0,
                        filename,
                        "",
                        Uri.fromFile(file).toString(),
                        ExtendedAttachmentType.File
                    )

                    viewModel.pendingAttachments.value!!.add(attachment)
                    viewModel.pendingAttachments.value = viewModel.pendingAttachments.value

                } catch (e: Exception) {

                    Log.w("ComplaintActivity", e)

                }

            }
        }
        // Every result reaches the base class, except a rejected oversized file.
        super.onActivityResult(requestCode, resultCode, data)
    }


    companion object {

        /**
         * Request codes for permissions and activity results
         */
        const val IMAGE_CAPTURE_CODE = 1001
        const val IMAGE_CHOOSE_CODE = 1002
        const val FILE_CHOOSE_CODE = 1003
        const val FILE_OPEN_CODE = 1004
        const val PERMISSION_CODE = 1000
        const val FILE_PERMISSION_CODE = 1005
        const val GALLERY_PERMISSION_CODE = 1006

    }


}
