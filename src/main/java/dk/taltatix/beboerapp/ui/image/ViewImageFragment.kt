/*
 * Shows one image full-screen from the fragment arguments, which hold either an Attachment or an
 * ExtendedAttachment, and offers a delete action when the "isEditable" flag is set. onCreateView
 * inflates the binding and turns on the options menu. onViewCreated then reads the arguments and
 * starts a Picasso load for whichever attachment is present. A successful load hides the spinner,
 * while a failed load shows a toast and pops this screen. Deleting removes the image from an
 * activity-scoped view model list, TaskBuilderViewModel for an Attachment or ComplaintViewModel
 * for an ExtendedAttachment, and then assigns the same list back.
 */
package dk.taltatix.beboerapp.ui.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentViewimageBinding
import dk.taltatix.beboerapp.helpers.ImageHelper
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.ui.selfservice.complaints.ComplaintViewModel
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderViewModel

class ViewImageFragment : Fragment() {
    private var _binding: FragmentViewimageBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so a removal here is seen by the screen that
     * opened this viewer.
     */
    private val taskBuilderViewModel: TaskBuilderViewModel by activityViewModels()
    private val complaintViewModel: ComplaintViewModel by activityViewModels()

    private var attachment: Attachment? = null
    private var extendedAttachment: ExtendedAttachment? = null
    /**
     * Drives both the up-arrow indicator and whether the delete menu is inflated.
     */
    private var isEditable = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewimageBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getSerializable("attachment") != null) {
            attachment = arguments?.getSerializable("attachment") as Attachment?
        }
        if (arguments?.getSerializable("extendedAttachment") != null) {
            extendedAttachment = arguments?.getSerializable("extendedAttachment") as ExtendedAttachment?
        }
        // The flag defaults to false when the "isEditable" key is absent.
        isEditable = arguments?.getBoolean("isEditable", false)!!

        // If both arguments are present, only the Attachment is shown, and it is also the one that
        // delete removes.
        if (attachment != null) {
            handleAttachment()
        } else if (extendedAttachment != null) {
            handleExtendedAttachment()
        }
    }


    private fun handleAttachment() {
        val picassoImage: Picasso = Picasso.get()
        if (attachment != null && attachment!!.url.isNotEmpty()) {
            val url: String = if (attachment!!.url.contains("content://")) {
                // Content image - load directly
                attachment!!.url
            } else if (attachment!!.url.contains("file://")) {
                // Local file - load directly
                attachment!!.url
            } else {
                // Otherwise build the image URL from the path
                ImageHelper.createImageUrl(attachment!!.url)
            }
            // fit waits until photoView is measured, and centerInside scales the image to fit
            // inside it while keeping its aspect ratio.
            picassoImage
                .load(url)
                .fit()
                .centerInside()
                .into(binding.photoView, object : Callback {
                    override fun onSuccess() {
                        // The spinner stays visible until this point.
                        binding.photoViewSpinner.visibility = View.GONE
                    }

                    override fun onError(e: Exception?) {
                        // The callback can arrive after the fragment is detached; activity is then
                        // null and the error is dropped silently.
                        val host = activity ?: return
                        Toast.makeText(host, R.string.viewimage_couldnotload, Toast.LENGTH_LONG).show()
                        // Removes this viewer so the user is not left on a screen with no image.
                        host.supportFragmentManager.popBackStack()
                    }
                })
        }
    }
    /**
     * Same steps as handleAttachment, applied to the ExtendedAttachment argument.
     */
    private fun handleExtendedAttachment() {
        val picassoImage: Picasso = Picasso.get()
        if (extendedAttachment != null && extendedAttachment!!.url.isNotEmpty()) {
            val url: String = if (extendedAttachment!!.url.contains("content://")) {
                // Content image - load directly
                extendedAttachment!!.url
            } else if (extendedAttachment!!.url.contains("file://")) {
                // Local file - load directly
                extendedAttachment!!.url
            } else {
                // Otherwise build the image URL from the path
                ImageHelper.createImageUrl(extendedAttachment!!.url)
            }
            picassoImage
                .load(url)
                .fit()
                .centerInside()
                .into(binding.photoView, object : Callback {
                    override fun onSuccess() {
                        binding.photoViewSpinner.visibility = View.GONE
                    }

                    override fun onError(e: Exception?) {
                        val host = activity ?: return
                        Toast.makeText(host, R.string.viewimage_couldnotload, Toast.LENGTH_LONG).show()
                        host.supportFragmentManager.popBackStack()
                    }
                })
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        // The up-arrow is replaced only in editable mode, so read-only viewing keeps the
        // activity's current action bar.
        if (isEditable) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by the activity or other fragments, so an editable view shows only
        // the view_image menu and a read-only view shows none.
        menu.clear()

        if (isEditable) {
            inflater.inflate(R.menu.view_image, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                if (attachment != null) {
                    // remove changes the list in place. Assigning the same list back to value on
                    // the next line is what republishes it to observers of attachments.
                    taskBuilderViewModel.attachments.value!!.remove(attachment)
                    taskBuilderViewModel.attachments.value = taskBuilderViewModel.attachments.value
                } else if (extendedAttachment != null) {
                    complaintViewModel.pendingAttachments.value!!.remove(extendedAttachment)
                    complaintViewModel.pendingAttachments.value = complaintViewModel.pendingAttachments.value
                }
                // Go back
                activity?.onBackPressed()
                // Returning true marks the delete item as handled so it is not passed on.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
