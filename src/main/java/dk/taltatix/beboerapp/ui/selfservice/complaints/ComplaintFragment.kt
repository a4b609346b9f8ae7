/*
 * Runs the neighbor-complaint form: it shows the tenant's own details loaded by the
 * activity-scoped ComplaintViewModel, lets the user pick the incident date and time, checks the
 * required fields, sends a CreateNeighborComplaint and then uploads the pending attachments to the
 * new complaint one at a time. The view model is shared with the host activity. isFetchingData,
 * tenantInfo and errorMessage decide whether content, progress or error is shown.
 * pendingAttachments feeds the attachment grid, and failedAttachments collects uploads that did
 * not succeed. One SubmitComplaintDialog, created by a valid submit, is reused by every later step
 * to show progress and the final result. UI work inside the request callbacks is wrapped in
 * runOnUiThread.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.ExtendedAttachmentAdapter
import dk.taltatix.beboerapp.adapters.OnAddExtendedAttachmentListener
import dk.taltatix.beboerapp.adapters.OnOpenExtendedAttachmentListener
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceComplaintBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.utils.CoreApiService
import java.util.Calendar
import java.util.Date

class ComplaintFragment : Fragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener, OnAddExtendedAttachmentListener,
    OnOpenExtendedAttachmentListener {
    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var _binding: FragmentSelfserviceComplaintBinding? = null
    private val binding get() = _binding!!
    /**
     * activityViewModels gives the same instance as the host activity, so its state outlives this
     * fragment's view.
     */
    private val viewModel: ComplaintViewModel by activityViewModels()
    private lateinit var attachmentsAdapter: ExtendedAttachmentAdapter
    /**
     * Created by the first submit that passes validation; all later callbacks reach it with !!, so
     * they must only run after that point.
     */
    private var submitDialog: SubmitComplaintDialog? = null

    /**
     * The five parts are filled by the pickers; incidentMonth is zero-based, as DatePicker
     * delivers it and Calendar.set expects it.
     */
    private var incidentYear: Int? = null
    private var incidentMonth: Int? = null
    private var incidentDay: Int? = null
    private var incidentHour: Int? = null
    private var incidentMinutes: Int? = null
    /**
     * Set only by updateTimestamp once all five parts exist; submitComplaint reads it with !!
     * after validation has required the timestamp field to be non-empty.
     */
    private var incidentTimestamp: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceComplaintBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts loading tenant data; the result reaches the screen through the isFetchingData
        // observer below.
        viewModel.getTenantInfo(requireActivity())

        binding.hasWitnesses.setOnCheckedChangeListener { _, _ ->
            toggleWitnessFields()
        }
        // Called once directly so the witness fields match the switch's initial state before any
        // change fires.
        toggleWitnessFields()

        // Only isFetchingData is observed, so tenantInfo and errorMessage must already hold their
        // new values when it changes, or toggleContent shows stale data.
        viewModel.isFetchingData.observe(viewLifecycleOwner) {
            toggleContent()
        }
        // Renders at once; a LiveData observer is only called after the view lifecycle has
        // started.
        toggleContent()

        binding.submitButton.setOnClickListener {
            submitComplaint()
        }

        binding.incidentTimestamp.setOnClickListener {
            showDatePicker()
        }

        viewModel.pendingAttachments.observe(viewLifecycleOwner) { newData ->
            if (newData != null) {
                setupAdapterForList(newData)
            }
        }
        // The !! requires the view model to start pendingAttachments with a list; the observer
        // above skips null values.
        setupAdapterForList(viewModel.pendingAttachments.value!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showDatePicker() {
        // Use the current date as the default values for the picker
        val c = Calendar.getInstance()

        val dialog = DatePickerDialog(requireContext(),
                this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))

        // The current moment is the latest selectable date, so an incident cannot be placed in the
        // future.
        dialog.datePicker.maxDate = c.timeInMillis

        dialog.show()
    }

    /**
     * Prefills hour and minute with the current time, so the field already shows a full timestamp
     * even if the following time dialog is cancelled.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()

        incidentYear = year
        incidentMonth = month
        incidentDay = dayOfMonth
        incidentHour = c.get(Calendar.HOUR_OF_DAY)
        incidentMinutes = c.get(Calendar.MINUTE)
        updateTimestamp()

        // Use the current time as the default values for the picker
        TimePickerDialog(requireContext(),
            this,
            c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE),
            true)
            .show()
    }

    /**
     * Replaces the prefilled hour and minute with the picked ones and refreshes the field.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        incidentHour = hourOfDay
        incidentMinutes = minute

        updateTimestamp()
    }

    /**
     * If any part is still null the field is cleared, which makes validation report it as missing.
     */
    private fun updateTimestamp() {
        if (incidentYear != null && incidentMonth != null && incidentDay != null && incidentHour != null && incidentMinutes != null) {
            val c = Calendar.getInstance()
            // This overload sets only year through minute, so seconds and milliseconds stay at
            // those of the current moment.
            c.set(incidentYear!!, incidentMonth!!, incidentDay!!, incidentHour!!, incidentMinutes!!)
            incidentTimestamp = c.time
            // The pattern shows the abbreviated weekday, the literal "d.",
            // day-month-two-digit-year, the literal "kl." and the 24-hour time.
            binding.incidentTimestamp.setText(
                DateHelper.formatDate(
                    incidentTimestamp!!,
                    "EEE 'd.' dd-MM-yy 'kl.' HH:mm"
                )
            )
        } else {
            binding.incidentTimestamp.setText("")
        }
    }

    private fun toggleWitnessFields() {
        binding.witnessFields.visibility = if (binding.hasWitnesses.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Shows the form only when a tenant is loaded; otherwise it shows progress while fetching, or
     * the error once fetching has ended with a non-empty message, or nothing.
     */
    private fun toggleContent() {
        if (viewModel.tenantInfo.value?.tenant != null) {
            binding.content.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.error.visibility = View.GONE

            val tenant = viewModel.tenantInfo.value!!.tenant
            // The first space-separated token is the postal code and the rest is the city.
            // Example: "8210 Aarhus V" gives "8210" and "Aarhus V".
            val postcity = tenant.postCity.split(" ", limit = 2)
            val postalCode = if (postcity.isNotEmpty()) postcity[0] else ""
            val city = if (postcity.size > 1) postcity[1] else ""

            binding.name.setText(tenant.fullName)
            binding.address.setText(tenant.address)
            binding.postalCode.setText(postalCode)
            binding.city.setText(city)
            // The telephone is used whenever it is non-null, even if empty; mobile is used only
            // when telephone is null.
            binding.phone.setText(if (tenant.telephone != null) tenant.telephone else tenant.mobile)
            binding.email.setText(tenant.email)
        } else {
            binding.error.text = viewModel.errorMessage.value
            binding.content.visibility = View.GONE
            binding.progress.visibility = if (viewModel.isFetchingData.value == true) View.VISIBLE else View.GONE
            // The error is hidden while fetching is true or still unknown (null), and when the
            // message is null or empty.
            binding.error.visibility = if (viewModel.isFetchingData.value == false && viewModel.errorMessage.value.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The steps run in a fixed order: busy guard, validation, busy flag, progress dialog, reading
     * the fields, then the request.
     */
    private fun submitComplaint() {
        if (viewModel.isSubmittingComplaint.value == true) {
            // Do not submit if another complaint is being submitted.
            return
        }

        // Besides returning the missing labels, this colors every checked title red or gray.
        val missingFields = validateComplaint()

        if (missingFields.size > 0) {
            val builder = AlertDialog.Builder(requireContext())

            builder.setTitle(getString(R.string.selfservice_missing_required_fields))
            var message = ""

            // Joins the labels with newlines; for example, missing "A" and "B" gives "A\nB".
            for (missingField in missingFields) {
                if (message.isEmpty()) {
                    message = missingField
                }
                else {
                    message += "\n$missingField"
                }
            }

            builder.setMessage(message)
            builder.setPositiveButton(R.string.ok, null)
            builder.show()

            submitDialog?.dismiss(true)

            return
        }

        // Set before any asynchronous work so that repeated taps stop at the guard above; it is
        // set back to false only by the dismiss listeners in the failure callbacks.
        viewModel.isSubmittingComplaint.value = true

        submitDialog = SubmitComplaintDialog(requireContext())
        submitDialog!!.show()

        val name = binding.name.text.toString()
        val address = binding.address.text.toString()
        val postalCode = binding.postalCode.text.toString()
        val city = binding.city.text.toString()
        val phone = binding.phone.text.toString()
        val email = binding.email.text.toString()
        val culpritName = binding.culpritName.text.toString()
        val culpritAddress = binding.culpritAddress.text.toString()
        val culpritCity = binding.culpritCity.text.toString()
        val culpritPostalCode = binding.culpritPostalCode.text.toString()
        val incidentTimestamp = DateHelper.dateToDateString(incidentTimestamp!!)
        // Location and description are sent as one text; for example, location "Stairs" and
        // description "Noise" become "Stairs\nNoise".
        val incidentDescription = "${binding.incidentLocation.text}\n${binding.incidentDescription.text}"
        val relatedCaseNumber = binding.incidentRelatedCaseNumber.text.toString()
        // When the switch is off, a fixed Danish text is sent and anything typed in the witness
        // field is ignored.
        val witnessDescription = if (binding.hasWitnesses.isChecked) binding.witnessDescription.text.toString() else "Ingen vidner"

        // Create neighbor complaint
        val newComplaint = CreateNeighborComplaint(
            culpritCity,
            culpritPostalCode,
            culpritAddress,
            culpritName,
            true,
            relatedCaseNumber,
            incidentDescription,
            email,
            phone,
            city,
            postalCode,
            address,
            name,
            incidentTimestamp,
            witnessDescription)

        submitDialog!!.update("", "Opretter klage...")

        viewModel.submitNeighborComplaint(newComplaint, object : CoreApiService.OnResponseListener<NeighborComplaint> {
            override fun onSuccess(complaint: NeighborComplaint) {
                // The view model's own list is passed on, so the upload chain removes items from
                // pendingAttachments in place without posting a new value.
                if (viewModel.pendingAttachments.value.isNullOrEmpty())
                    this@ComplaintFragment.onSubmitComplaintSuccess()
                else {
                    this@ComplaintFragment.iterateUploadForAttachments(
                        complaint.id,
                        this@ComplaintFragment.submitDialog!!,
                        viewModel.pendingAttachments.value!!
                    )
                }
            }

            // The isAdded check skips getString and dialog work once the fragment is detached; the
            // dismiss listener clears the busy flag so the user can submit again after closing the
            // result.
            override fun onFailed(message: String) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    this@ComplaintFragment.submitDialog!!.setResult(
                        "",
                        this@ComplaintFragment.getString(R.string.selfservice_sendcomplaint_fail),
                        false
                    )
                    this@ComplaintFragment.submitDialog!!.setOnDismissListener {
                        this@ComplaintFragment.viewModel.isSubmittingComplaint.value = false
                    }
                }
            }

            // Handled exactly like onFailed: the same failure text and the same reset of the busy
            // flag when the dialog is dismissed.
            override fun onError(message: String) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    this@ComplaintFragment.submitDialog!!.setResult(
                        "",
                        this@ComplaintFragment.getString(R.string.selfservice_sendcomplaint_fail),
                        false
                    )
                    this@ComplaintFragment.submitDialog!!.setOnDismissListener {
                        this@ComplaintFragment.viewModel.isSubmittingComplaint.value = false
                    }
                }
            }
        })
    }

    /**
     * Uploads attachments[0], removes it when its callback returns, and calls itself again while
     * items remain, so only one upload is in flight at a time. For example, with three files where
     * the second fails, failedAttachments ends with one item and the last callback shows the
     * files-failed result.
     */
    private fun iterateUploadForAttachments(
        complaintId: Long,
        dialog: SubmitComplaintDialog,
        attachments: ArrayList<ExtendedAttachment>
    ) {
        // The count includes the file that is about to upload, so the last upload shows "1
        // tilbage".
        this.requireActivity().runOnUiThread {
            submitDialog!!.update("", "Vedhæfter filer (${attachments.size} tilbage)...")
        }

        viewModel.uploadFileToComplaint(
            this.requireContext(),
            complaintId,
            Uri.parse(attachments[0].url),
            object : CoreApiService.OnResponseListener<Long> {
                override fun onSuccess(id: Long) {
                    attachments.removeAt(0)
                    if (attachments.isEmpty()) {
                        // Even after a successful last upload, earlier failures lead to the
                        // files-failed result instead of success.
                        if (viewModel.failedAttachments.value!!.size > 0) {
                            this@ComplaintFragment.onSubmitComplaintFilesFailed(complaintId, dialog)
                        } else {
                            this@ComplaintFragment.onSubmitComplaintSuccess()
                        }
                    } else {
                        this@ComplaintFragment.iterateUploadForAttachments(
                            complaintId,
                            dialog,
                            attachments
                        )
                    }
                }

                override fun onFailed(message: String) {
                    // The failed item is recorded before removal, because index 0 is the file this
                    // callback belongs to.
                    viewModel.failedAttachments.value!!.add(attachments[0])

                    attachments.removeAt(0)
                    if (attachments.size > 0)
                        this@ComplaintFragment.iterateUploadForAttachments(
                            complaintId,
                            dialog,
                            attachments
                        )
                    else
                        this@ComplaintFragment.onSubmitComplaintFilesFailed(complaintId, dialog)
                }

                override fun onError(message: String) {
                    viewModel.failedAttachments.value!!.add(attachments[0])

                    attachments.removeAt(0)
                    if (attachments.size > 0)
                        this@ComplaintFragment.iterateUploadForAttachments(
                            complaintId,
                            dialog,
                            attachments
                        )
                    else
                        this@ComplaintFragment.onSubmitComplaintFilesFailed(complaintId, dialog)
                }
            })
    }

    /**
     * The message gives the failure count followed by one original filename per line. Try again
     * re-runs the chain on those files only.
     */
    private fun onSubmitComplaintFilesFailed(complaintId: Long, dialog: SubmitComplaintDialog) {
        requireActivity().runOnUiThread {
            // Show message dialog
            var message = "${viewModel.failedAttachments.value!!.size} filer mangler"

            for (attachment in viewModel.failedAttachments.value!!) {
                message += "\n${attachment.originalFilename}"
            }

            submitDialog!!.setResult(
                "Det lykkedes ikke at vedhæfte alle filer",
                message,
                false,
                true,
                object : SubmitComplaintDialog.OnClickListener {
                    override fun onTryAgain() {
                        val failedAttachments = ArrayList(viewModel.failedAttachments.value!!) // kinda hacky way of avoiding a reference to the viewModels value

                        // Cleared so that the retry pass collects only the files that fail again.
                        viewModel.failedAttachments.value = ArrayList()

                        iterateUploadForAttachments(
                            complaintId,
                            dialog,
                            failedAttachments
                        )
                    }

                    override fun onAccept() {
                        if (submitDialog!!.isShowing) {
                            submitDialog!!.dismiss(true)
                        }
                    }
                }
            )
            // Closing the result leaves the screen whether or not the user retried, and
            // isSubmittingComplaint is not reset on this path.
            submitDialog!!.setOnDismissListener {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Shows success, goes back when the dialog closes, and closes the dialog by itself after
     * SUBMIT_DIALOG_TIME_OUT milliseconds.
     */
    private fun onSubmitComplaintSuccess() {
        this.requireActivity().runOnUiThread {
            submitDialog!!.setResult("", getString(R.string.selfservice_sendcomplaint_success), true)

            submitDialog!!.setOnDismissListener {
                requireActivity().onBackPressed()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                // The isShowing check avoids a second dismiss when the user has already closed the
                // dialog within the timeout.
                if (submitDialog!!.isShowing) {
                    submitDialog!!.dismiss(true)
                }
            }, SUBMIT_DIALOG_TIME_OUT)
        }
    }

    /**
     * The title's text doubles as the label in the missing list; gray resets titles that turned
     * red on an earlier attempt.
     */
    private fun validateField(field: EditText, title: TextView, missingFields: ArrayList<String>) {
        if (field.text.isNullOrEmpty()) {
            missingFields.add(title.text.toString())
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
        } else {
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
    }

    /**
     * The order of these calls sets the order of lines in the missing-fields message; the witness
     * description is required only while the switch is on.
     */
    private fun validateComplaint(): ArrayList<String> {
        val missingFields = ArrayList<String>()

        validateField(binding.name, binding.nameTitle, missingFields)
        validateField(binding.address, binding.addressTitle, missingFields)
        validateField(binding.city, binding.cityTitle, missingFields)
        validateField(binding.postalCode, binding.postalCodeTitle, missingFields)
        validateField(binding.phone, binding.phoneTitle, missingFields)
        validateField(binding.email, binding.emailTitle, missingFields)

        validateField(binding.culpritName, binding.culpritNameTitle, missingFields)
        validateField(binding.culpritAddress, binding.culpritAddressTitle, missingFields)
        validateField(binding.culpritPostalCode, binding.culpritPostalCodeTitle, missingFields)
        validateField(binding.culpritCity, binding.culpritCityTitle, missingFields)

        if (binding.hasWitnesses.isChecked) {
            validateField(binding.witnessDescription, binding.witnessDescriptionTitle, missingFields)
        }

        validateField(binding.incidentTimestamp, binding.incidentTimestampTitle, missingFields)
        validateField(binding.incidentLocation, binding.incidentLocationTitle, missingFields)
        validateField(binding.incidentDescription, binding.incidentDescriptionTitle, missingFields)

        return missingFields
    }

    /**
     * Adds only a right and a bottom gap, in pixels, so items in the grid are spaced apart without
     * a gap at the left or top edge.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = 0
            outRect.right = space
            outRect.bottom = space
            outRect.top = 0
        }
    }

    /**
     * Builds a new adapter on each list change instead of notifying the old one; the
     * itemDecorationCount check keeps the 4 px spacing from being added again on each rebuild.
     */
    private fun setupAdapterForList(list: ArrayList<ExtendedAttachment>) {
        activity?.runOnUiThread {
            attachmentsAdapter = ExtendedAttachmentAdapter(
                requireContext(),
                list,
                findNavController(),
                R.id.action_complaint_to_viewimage,
                true,
                this,
                this
            )

            binding.attachments.adapter = attachmentsAdapter
            binding.attachments.layoutManager = GridLayoutManager(context, 3)
            if (binding.attachments.itemDecorationCount == 0) {
                binding.attachments.addItemDecoration(SpacesItemDecoration(4))
            }
        }
    }

    /**
     * The cast requires the host to be ComplaintActivity; any other host throws
     * ClassCastException.
     */
    override fun addExtendedAttachment() {
        (activity as ComplaintActivity).addAttachment()
    }

    /**
     * Same host requirement as addExtendedAttachment; opening is handed to the activity.
     */
    override fun openExtendedAttachment(attachment: ExtendedAttachment) {
        (activity as ComplaintActivity).openAttachment(attachment)
    }

    companion object {
        /**
         * 3000 milliseconds, so the success dialog closes itself after three seconds.
         */
        private const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }
}
