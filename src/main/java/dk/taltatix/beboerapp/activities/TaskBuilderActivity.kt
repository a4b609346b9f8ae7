/*
 * Hosts the task builder's navigation and adds pictures to TaskBuilderViewModel's attachments.
 * addPicture, called through OnAddPictureListener, lets the user choose camera or gallery. The
 * chosen path checks its runtime permissions, requests any that are missing, and continues in
 * onRequestPermissionsResult. The picture returns in onActivityResult as a content URI and is
 * stored as a new Attachment. For the camera, openCamera first creates the MediaStore row and
 * keeps its URI in imageUri. That URI is saved in the instance state, so a recreated activity
 * still knows where the picture went. The companion's request codes tie each permission request
 * and each activity result to its path.
 */
package dk.taltatix.beboerapp.activities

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
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.OnAddPictureListener
import dk.taltatix.beboerapp.databinding.ActivityTaskBuilderBinding
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderViewModel

/**
 * Hosts the task builder's own navigation graph. It owns the builder's view model and puts the
 * pictures taken with the camera or picked in the gallery into its attachments.
 */
class TaskBuilderActivity : AppCompatActivity(), OnAddPictureListener {

    private lateinit var binding: ActivityTaskBuilderBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Scoped to this activity, so it outlives a rotation and keeps the attachments added in
     * onActivityResult.
     */
    private val viewModel: TaskBuilderViewModel by viewModels()
    private lateinit var navController: NavController

    /**
     * The MediaStore row the camera writes into. It is set by openCamera and read back when the
     * capture result arrives.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first, because the camera's result can reach an activity that was recreated
        // while the camera was open.
        imageUri = savedInstanceState?.getParcelable(KEY_IMAGE_URI)

        binding = ActivityTaskBuilderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Neither of these two destinations shows an up arrow. The fallback returns false, so
        // navigateUp beyond the graph is reported as not handled.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_task_builder_content, R.id.nav_viewimage,
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        navController = findNavController(R.id.nav_host_fragment)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Keeps the keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The navigation bar takes the colour of the main activity's bar.
        window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.colorMainActivityNavigationBarColor)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_IMAGE_URI, imageUri)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The home button closes the builder; the image view swaps in its own back arrow.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_times)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close button takes the same route as the Back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Asks whether the picture comes from the camera or the gallery.
     */
    override fun addPicture() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.taskbuilder_add_picture)
        // Index 0 is the first array entry, the camera. Any other index opens the gallery.
        builder.setItems(arrayOf(getString(R.string.camera), getString(R.string.gallery))) { dialog: DialogInterface, which: Int ->
            when (which) {
                0 -> takePicture()
                else -> choosePicture()
            }
        }
        builder.create().show()
    }

    private fun choosePicture() {
        // If either storage permission is missing, both are requested under
        // GALLERY_PERMISSION_CODE. On a grant, choosePicture runs again and checks once more.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {
            val permission = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            requestPermissions(permission, GALLERY_PERMISSION_CODE)
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // The picked image's content URI comes back in the result intent's data.
            startActivityForResult(intent, IMAGE_CHOOSE_CODE)
        }
    }

    private fun takePicture() {
        // If any of the three permissions is missing, all three are requested together.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {
            val permission = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            requestPermissions(permission, PERMISSION_CODE)
        } else {
            openCamera()
        }
    }

    private fun openCamera() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Nyt billede")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Fra kamera")

        // The camera writes into this new MediaStore row, read back in onActivityResult.
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT the camera writes the picture into the new row. onActivityResult then
        // takes the URI from imageUri, not from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, IMAGE_CAPTURE_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_CODE -> {
                // CAMERA comes first; the storage rights are needed only before Android 10, where
                // openCamera's MediaStore insert requires them.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {
                    openCamera()
                } else {
                    Toast.makeText(applicationContext, getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show()
                }
            }
            GALLERY_PERMISSION_CODE -> {
                // Every requested permission must be granted. Any single denial shows the toast.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    choosePicture()
                } else {
                    Toast.makeText(applicationContext, getString(R.string.permission_is_required), Toast.LENGTH_SHORT).show()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picture stays a content URI: the thumbnails and the image view load it directly,
        // and its data is read as base64 when the task is submitted.
        val uri: Uri? = when {
            // imageUri comes from openCamera, or from the saved state after a recreation.
            requestCode == IMAGE_CAPTURE_CODE && resultCode == RESULT_OK -> imageUri
            // A missing result intent gives null, and then nothing is added.
            requestCode == IMAGE_CHOOSE_CODE && resultCode == RESULT_OK -> data?.data
            else -> null
        }
        if (uri != null) {
            // The name comes from FileHelper for this URI, and the URI string fills both of the
            // last two fields.
            val attachment = Attachment(
                "",
                0,
                FileHelper.getFileName(applicationContext, uri),
                uri.toString(),
                uri.toString()
            )
            // The list must already exist in the view model, or the !! throws.
            viewModel.attachments.value!!.add(attachment)
            // Reassigning the mutated list is what notifies the observers.
            viewModel.attachments.value = viewModel.attachments.value
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The four codes differ, so each branch in onRequestPermissionsResult and onActivityResult
         * matches exactly one request.
         */
        const val PERMISSION_CODE = 1000
        const val IMAGE_CAPTURE_CODE = 1001
        const val IMAGE_CHOOSE_CODE = 1002
        const val GALLERY_PERMISSION_CODE = 1006
        /**
         * Bundle key under which imageUri survives recreation.
         */
        private const val KEY_IMAGE_URI = "imageUri"
    }
}
