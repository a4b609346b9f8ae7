/*
 * Shows a read-only summary of a tenant's termination request, built from the activity-scoped
 * TerminationViewModel, and sends it once the user has ticked the agreement switch. onViewCreated
 * draws each section once from the current values and also observes the matching LiveData fields,
 * so a later change redraws that section. Sending starts at the send button: getAuthenticationType
 * either starts a NemID login through MainActivity or calls submitApplication directly. The
 * userIsValid and pid2 observers continue the NemID path, asking the other tenant to confirm first
 * when there is one. The fields agreedSwitchOn and isSubmitting gate the send button and block a
 * second submission while one is running.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.databinding.FragmentTerminationSummaryBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.AuthenticationType
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.lease.Sublease
import dk.taltatix.beboerapp.ui.selfservice.SelfServiceViewModel
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.UserSession

class TerminationSummaryFragment : Fragment() {
    private var _binding: FragmentTerminationSummaryBinding? = null
    /**
     * Both view models are scoped to the activity, so values set by earlier termination steps in
     * the same activity are read here. SelfServiceViewModel is only used to refresh the hub after
     * a successful send.
     */
    private val viewModel: TerminationViewModel by activityViewModels()
    private val selfServiceViewModel: SelfServiceViewModel by activityViewModels()
    /**
     * Unwraps with !!, so any view access throws if _binding has not been set by onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * Remembers the agreement switch so that restoring the button after a spinner re-enables it
     * only when the user has agreed. It starts false, so the button starts disabled.
     */
    private var agreedSwitchOn: Boolean = false
    private var submitDialog: SubmitApplicationDialog? = null
    /**
     * validateDialog covers user validation after login; submitDialog covers the send itself and
     * later shows its result.
     */
    private var validateDialog: SubmitApplicationDialog? = null
    /**
     * Set to true when the send dialog opens. Only the failure and error dismiss listeners set it
     * back to false; after a success it stays true while the fragment navigates back.
     */
    private var isSubmitting: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null emissions are skipped in this and the following observers, so a section keeps its
        // last content instead of being blanked.
        viewModel.tenant.observe(viewLifecycleOwner, {
            if (it != null) {
                setupTenant(it)
            }
        })
        viewModel.contactPhoneNumber.observe(viewLifecycleOwner, {
            // Inside the observer, value is the same non-null value just checked as it, so the !!
            // cannot fail here.
            if (it != null) binding.contactPhoneNumber.text = viewModel.contactPhoneNumber.value!!
        })
        viewModel.terminationReason.observe(viewLifecycleOwner, {
            if (it != null) binding.reason.text = viewModel.terminationReason.value!!
        })
        viewModel.subLeases.observe(viewLifecycleOwner, { subleases ->
            if (subleases != null) {
                setupSubleases(viewModel.subLeases.value!!)
            }
        })
        // The five date and time fields all call setupDates. That method reads every current
        // value, so a change to any one of them redraws all the date rows.
        viewModel.terminationDate.observe(viewLifecycleOwner, { date ->
            if (date != null) setupDates()
        })

        viewModel.desiredMoveOutByDate.observe(viewLifecycleOwner, { date ->
            if (date != null) setupDates()
        })

        viewModel.earliestMoveOutDate.observe(viewLifecycleOwner, { date ->
            if (date != null) setupDates()
        })

        viewModel.moveOutInspectionDay.observe(viewLifecycleOwner, { date ->
            if (date != null) setupDates()
        })

        viewModel.moveOutInspectionTime.observe(viewLifecycleOwner, { time ->
            if (time != null) setupDates()
        })

        // Both addresses and the newAddressForTenant2 flag go through setupNewAddress, which reads
        // all three values together.
        viewModel.tenant1Address.observe(viewLifecycleOwner, { address ->
            if (address != null) setupNewAddress()
        })
        viewModel.tenant2Address.observe(viewLifecycleOwner, { address ->
            if (address != null) setupNewAddress()
        })
        viewModel.newAddressForTenant2.observe(viewLifecycleOwner, { value ->
            if (value != null) setupNewAddress()
        })

        viewModel.accountNumber.observe(viewLifecycleOwner, { value ->
            if (value != null) {
                setupAccount()
            }
        })
        viewModel.registrationNumber.observe(viewLifecycleOwner, { value ->
            if (value != null) {
                setupAccount()
            }
        })

        // Only an empty list hides the meeting-time section. A null list takes the else branch and
        // shows the container with nothing added. Each entry adds one TextView to meetingTimeList;
        // for example, two selected times add two rows.
        viewModel.selectedContactTimes.observe(viewLifecycleOwner, { times ->
            if (times?.size == 0) {
                binding.dividerLineForMeetingTime.visibility = View.GONE
                binding.meetingTimeContainer.visibility = View.GONE
            } else {
                binding.dividerLineForMeetingTime.visibility = View.VISIBLE
                binding.meetingTimeContainer.visibility = View.VISIBLE
                times?.forEach {
                    TextView(requireContext()).apply {
                        setTextAppearance(R.style.TextAppearance_m)
                        text = it
                        binding.meetingTimeList.addView(this)
                    }
                }
            }
        })

        // The dialog is shown while validation is running. It is dismissed with force when
        // validation reports false.
        viewModel.isValidatingUser.observe(viewLifecycleOwner, {
            // Posted to the UI thread. The dismiss branch runs for both false and null, and force
            // = true closes the dialog whatever state it is in.
            activity?.runOnUiThread {
                if (it == true)
                    validateDialog =
                        SubmitApplicationDialog(requireContext(), getString(R.string.validate_user)).also {
                            it.show()
                        }
                else validateDialog?.dismiss(force = true)
            }
        })

        // A false or null result does nothing here. A valid user with no second tenant submits at
        // once. With a second tenant, submission waits until that tenant's login produces pid2.
        viewModel.userIsValid.observe(viewLifecycleOwner, { isValid ->
            val hasOtherTenant = viewModel.hasOtherTenant()
            if (isValid == true && !hasOtherTenant) {
                validateDialog?.dismiss(force = true)
                this.submitApplication()
            } else if (isValid == true && hasOtherTenant) {
                // The other tenant has to confirm with NemID before the termination is sent
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.confirmation_tenant2_title))
                    .setMessage(this.getNemIdMessage())
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        val activity = activity as MainActivity
                        // Starts the second tenant's login. Submission on this path then comes
                        // only from the pid2 observer.
                        activity.startNemIdForSecondaryTenant()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.show()
            }
        })

        viewModel.pid2.observe(viewLifecycleOwner, { pid ->
            if (!pid.isNullOrEmpty()) {
                // The isSubmitting guard in submitApplication stops a second send if this observer
                // and userIsValid both lead to a submit.
                this.submitApplication()
            }
        })

        // These observers have no null check because setupCohabitant reads the values itself and
        // treats a null flag as false.
        viewModel.cohabitant.observe(viewLifecycleOwner, { cohabitant ->
            setupCohabitant()
        })
        viewModel.cohabitantName.observe(viewLifecycleOwner, { name ->
            setupCohabitant()
        })
        viewModel.cohabitantMail.observe(viewLifecycleOwner, { email ->
            setupCohabitant()
        })
        viewModel.cohabitantPhone.observe(viewLifecycleOwner, { phone ->
            setupCohabitant()
        })
        viewModel.cohabitantLandline.observe(viewLifecycleOwner, { phone ->
            setupCohabitant()
        })

        // Draws the sections immediately from current values, before the observers deliver
        // anything.
        setupAccount()
        setupCohabitant()

        // Requires the tenant to be set before this fragment opens; a null value throws here.
        setupTenant(viewModel.tenant.value!!)

        // A null reason leaves the text empty. The observer above fills it in later if a value
        // arrives.
        binding.reason.text = viewModel.terminationReason.value
        binding.terminationSummaryApprovalDescription.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationSummaryApprovalDescription

        // This sets the button through setAgreedButton(agreedSwitchOn). The call to
        // setAgreedButton below must come after it so the switch state wins.
        sendTerminationButtonHandler(false)

        setupDates()
        setupNewAddress()

        // agreedSwitchOn is false on first creation, so the button starts disabled at half opacity
        // until the switch is turned on.
        setAgreedButton(agreedSwitchOn)
        binding.agreedSwitch.setOnCheckedChangeListener { _, isChecked ->
            agreedSwitchOn = isChecked
            setAgreedButton(isChecked)
        }

        binding.sendTerminationButton.setOnClickListener {
            // Shows the spinner and disables the button, which blocks repeated taps while the
            // authentication type is being fetched.
            this.sendTerminationButtonHandler(true)

            // Called before each send attempt.
            viewModel.resetPid()
            viewModel.getAuthenticationType(requireContext(), object :
                TerminationViewModel.OnAuthenticationTypeListener {
                override fun onSuccess(authenticationType: AuthenticationType) {
                    // The callback can arrive after the fragment has left its activity. Returning
                    // early avoids requireContext and the binding throwing in that case.
                    if (!isAdded) return
                    if (authenticationType == AuthenticationType.NemID) {
                        val activity = activity as MainActivity
                        // Nothing is submitted here on the NemID path; only the userIsValid and
                        // pid2 observers call submitApplication after login.
                        activity.startNemIdForPrimaryTenant()
                    } else {
                        submitApplication()
                    }
                    // Restores the button text. The button is enabled only if the agreed switch is
                    // on.
                    sendTerminationButtonHandler(false)
                }

                override fun onFailed(message: String) {
                    if (!isAdded) return
                    // Shows a fixed string; the message from the failure is not displayed.
                    Toast.makeText(requireContext(), getString(R.string.termination_fail_auth), Toast.LENGTH_LONG).show()
                    sendTerminationButtonHandler(false)
                }
            })
        }
    }

    /**
     * A null cohabitant flag counts as false and selects the tenant message.
     */
    private fun getNemIdMessage(): String {
        return if (viewModel.cohabitant.value == true)
            getString(R.string.confirmation_tenant2_message_cohabitant)
        else
            getString(R.string.confirmation_tenant2_message_tenant)
    }


    /**
     * true shows the spinner and disables sending. false shows the label and enables sending when
     * the agreed switch is on. Work
     * is posted to the UI thread because this is called from listener callbacks.
     */
    fun sendTerminationButtonHandler(showProgressBar: Boolean) {
        // true passes !true, which is false, to setAgreedButton and so disables the button. false
        // restores the enabled state from agreedSwitchOn.
        if (showProgressBar) {
            requireActivity().runOnUiThread {
                binding.sendTerminationButtonText.visibility = View.GONE
                binding.sendTerminationButtonProgressBar.visibility = View.VISIBLE
                setAgreedButton(!showProgressBar)
            }
        } else {
            requireActivity().runOnUiThread {

                binding.sendTerminationButtonText.visibility = View.VISIBLE
                binding.sendTerminationButtonProgressBar.visibility = View.GONE
                setAgreedButton(agreedSwitchOn)
            }
        }
    }

    private fun setupAccount() {
        // Only the account number decides the "not specified" case. For example, a registration
        // number of "1234" with an empty account number still shows "not specified" for both
        // fields.
        if (viewModel.accountNumber.value.isNullOrEmpty()) {
            binding.accountNumber.text = getString(R.string.not_specified)
            binding.registrationNumber.text = getString(R.string.not_specified)
        } else {
            binding.accountNumber.text = viewModel.accountNumber.value
            binding.registrationNumber.text = viewModel.registrationNumber.value
        }
        // When availableNemKonto is true, the two entry fields are hidden and the existingAccount
        // view is kept. Otherwise existingAccount is hidden and the fields stay visible.
        if (viewModel.availableNemKonto.value == true) {
            binding.registrationNumberContainer.visibility = View.GONE
            binding.accountNumberContainer.visibility = View.GONE
        } else {
            binding.existingAccount.visibility = View.GONE
        }
    }

    fun submitApplication() {
        // Guards against a second submission from the button, userIsValid or pid2 while a send or
        // its result dialog is still open.
        if (this.isSubmitting) return

        activity?.runOnUiThread {
            this.isSubmitting = true
            this.submitDialog = SubmitApplicationDialog(
                requireContext(),
                getString(R.string.sending_termination)
            ).also{it.show()}
        }

        // The result callbacks post their work to the UI thread. That block runs after the dialog
        // block above, because either that block already ran or it was queued earlier, so
        // submitDialog is set when they use !!.
        viewModel.sendTermination(requireActivity(), object : ApiService.OnResponseListener<String>{
            override fun onSuccess(result: String) {
                activity?.runOnUiThread{
                    // Skips the UI update if the fragment was removed while the request was
                    // running.
                    if (!isAdded) return@runOnUiThread
                    // The hub loads its termination widget once; it shows the new termination now
                    selfServiceViewModel.getTerminatedWidgetData()
                    submitDialog!!.setResult("", getString(R.string.selfservice_sendtermination_success), true)
                    // Closing the success dialog leaves the summary screen. isSubmitting is not
                    // reset on this path.
                    submitDialog!!.setOnDismissListener {
                        activity?.onBackPressed()
                    }
                }
            }

            override fun onFailed(message: String) {
                activity?.runOnUiThread{
                    if (!isAdded) return@runOnUiThread
                    submitDialog!!.setResult("", getString(R.string.selfservice_sendtermination_fail), false)
                    // isSubmitting is reset only when the user closes the failure dialog, so a
                    // retry is ignored until then.
                    submitDialog!!.setOnDismissListener {
                        isSubmitting = false
                    }
                }
            }

            override fun onError(message: String) {
                activity?.runOnUiThread{
                    if (!isAdded) return@runOnUiThread
                    // Handled the same way as onFailed, with the same failure text and the same
                    // reset on dismiss.
                    submitDialog!!.setResult("", getString(R.string.selfservice_sendtermination_fail), false)
                    submitDialog!!.setOnDismissListener {
                        isSubmitting = false
                    }
                }
            }

        })

    }

    /**
     * Enabled and opacity always change together: enabled at full opacity, disabled at half
     * opacity.
     */
    private fun setAgreedButton(isChecked: Boolean) {
        if (isChecked) {
            binding.sendTerminationButton.alpha = 1f
            binding.sendTerminationButton.isEnabled = isChecked
        } else {
            binding.sendTerminationButton.alpha = .5f
            binding.sendTerminationButton.isEnabled = isChecked
        }
    }

    private fun setupNewAddress() {
        
        // Both addresses are set to "not specified" first. A present address then overwrites its
        // own field below.
        if (viewModel.tenant1Address.value == null && viewModel.tenant2Address.value == null){
            binding.newaddress.text = getString(R.string.not_specified)
            binding.newaddress2.text = getString(R.string.not_specified)
        }
        
        viewModel.tenant1Address.value?.let {
            // Builds the address line by line. For example, address "Main St 1", empty address2,
            // postal code "1000", city "Town", empty countryState and country "Land" give "Main St
            // 1\n1000 Town\nLand". With address2 "Apt 2" and countryState "X", and no country, the
            // result is "Main St 1\nApt 2\n1000 Town, X".
            binding.newaddress.text =
                it.address + "\n${if (it.address2.isNullOrEmpty()) {
                    ""
                } else {
                    it.address2 + "\n"
                }}" + it.postalCode + " " + it.postalCity + "${if (it.countryState.isNullOrEmpty()) "" else ", " + it.countryState}${if (it.country.isNullOrEmpty()) "" else "\n" + it.country}"
        }

        // A null flag counts as false. In that case the second address container is hidden and the
        // "different" label shows R.string.yes.
        if (viewModel.newAddressForTenant2.value ?: false) {
            binding.newaddressTenant2different.text = getString(R.string.no)
            viewModel.tenant2Address.value?.let {
                // Uses the same line layout as the first tenant's address.
                binding.newaddress2.text =
                    it.address + "\n${if (it.address2.isNullOrEmpty()) {
                        ""
                    } else {
                        it.address2 + "\n"
                    }}" + it.postalCode + " " + it.postalCity + "${if (it.countryState.isNullOrEmpty()) "" else ", " + it.countryState}${if (it.country.isNullOrEmpty()) "" else "\n" + it.country}"
            }
            binding.newaddress2Container.visibility = View.VISIBLE
        } else {
            binding.newaddressTenant2different.text = getString(R.string.yes)
            binding.newaddress2Container.visibility = View.GONE
        }
    }

    private fun setupDates() {
        if (viewModel.terminationDate.value != null)
            // Each date is formatted with the pattern "EEE dd-MM-yy" and is written only when it
            // is non-null, so a missing date keeps whatever text the row already has.
            binding.terminationDateValue.text = DateHelper.formatDate(
                viewModel.terminationDate.value!!,
                "EEE dd-MM-yy"
            )
        if (viewModel.desiredMoveOutByDate.value != null)
            binding.moveOutByDateValue.text = DateHelper.formatDate(
                viewModel.desiredMoveOutByDate.value!!,
                "EEE dd-MM-yy"
            )
        if (viewModel.moveOutInspectionDay.value != null)
            binding.moveOutInspectionDateValue.text = DateHelper.formatDate(
                viewModel.moveOutInspectionDay.value!!,
                "EEE dd-MM-yy"
            )
        // The time row is shown only when the inspection switch is on and a time exists. If the
        // switch is on but the time is null, the row's visibility is not changed.
        if (viewModel.inspectionSwitchOn.value != null && viewModel.inspectionSwitchOn.value!!) {
            if (viewModel.moveOutInspectionTime.value != null) {
                binding.moveOutInspectionTimeValue.text = viewModel.moveOutInspectionTime.value!!
                binding.moveOutInspectionTime.visibility = View.VISIBLE
                binding.inspectionTimeSpacer.visibility = View.VISIBLE
            }
        } else {
            binding.moveOutInspectionTime.visibility = View.GONE
            binding.inspectionTimeSpacer.visibility = View.GONE
        }
    }

    private fun setupSubleases(subleases: Array<Sublease>) {
        // An empty array hides the sublease container, but the header title is still set.
        if (!(subleases.any())) binding.subleaseContainer.visibility = View.GONE
        if (viewModel.shouldTerminateSubLeases.value == true) {
            binding.bleaseHeaderTitle.text = getString(R.string.termination_blease_title)
        } else {
            binding.bleaseHeaderTitle.text = getString(R.string.no_termination_blease_title)
        }
        for (sublease in subleases) {
            // The cell is inflated with attachToRoot false so that addView can attach it
            // explicitly. One cell is added per sublease.
            val cell = ItemSubleaseCellBinding.inflate(layoutInflater, binding.subleasesLayout, false)
            cell.subleaseName.text = sublease.name
            cell.subleaseScope.text = sublease.scope
            cell.subleaseStreet.text = sublease.address
            cell.subleaseCitypostal.text = sublease.postalCodeAndCity

            binding.subleasesLayout.addView(cell.root)
        }
    }

    private fun setupCohabitant() {
        // Each contact field is hidden when its value is null or blank. The container stays
        // visible even if all four fields are hidden.
        if (viewModel.cohabitant.value != null && viewModel.cohabitant.value!!) {
            binding.cohabitantInfo.visibility = View.VISIBLE
            binding.cohabitantContainer.visibility = View.VISIBLE
            if (viewModel.cohabitantName.value.isNullOrBlank()) {
                binding.cohabitantName.visibility = View.GONE
            } else {
                binding.cohabitantName.visibility = View.VISIBLE
                binding.cohabitantName.text = viewModel.cohabitantName.value!!
            }
            if (viewModel.cohabitantMail.value.isNullOrBlank()) {
                binding.cohabitantEmail.visibility = View.GONE
            } else {
                binding.cohabitantEmail.visibility = View.VISIBLE
                binding.cohabitantEmail.text = viewModel.cohabitantMail.value!!
            }
            if (viewModel.cohabitantPhone.value.isNullOrBlank()) {
                binding.cohabitantPhone.visibility = View.GONE
            } else {
                binding.cohabitantPhone.visibility = View.VISIBLE
                binding.cohabitantPhone.text = viewModel.cohabitantPhone.value!!
            }
            if (viewModel.cohabitantLandline.value.isNullOrBlank()) {
                binding.cohabitantLandline.visibility = View.GONE
            } else {
                binding.cohabitantLandline.visibility = View.VISIBLE
                binding.cohabitantLandline.text = viewModel.cohabitantLandline.value!!
            }

        } else {
            binding.cohabitantInfo.visibility = View.GONE
            binding.cohabitantContainer.visibility = View.GONE
        }
    }

    private fun setupTenant(tenant: Tenant) {
        // Tenant 1 is shown when firstName is not blank. Address and contact details are filled in
        // only when the signed-in user is the primary tenant; otherwise the section shows the name
        // under the otherTenantInformation heading.
        if (!tenant.firstName.isBlank()) {
            binding.tenant1Name.text = tenant.fullName
            if (UserSession.instance.authenticationResult.isPrimaryTenant) {
                binding.tenant1Address.text = tenant.address
                binding.tenant1Postcity.text = tenant.postCity
                binding.tenantInformation.text = requireContext().getString(R.string.tenantInformation)
                // A missing telephone hides its row. A present one is inserted into the localized
                // format string from R.string.termination_telephone.
                if (tenant.telephone.isNullOrEmpty()) binding.tenant1Telephone.visibility = View.GONE else binding.tenant1Telephone.text =
                    String.format(
                        requireContext().getString(R.string.termination_telephone),
                        tenant.telephone
                    )
                if (tenant.mobile.isNullOrBlank()) binding.tenant1Mobile.visibility = View.GONE else binding.tenant1Mobile.text =
                    String.format(requireContext().getString(R.string.termination_mobile), tenant.mobile)
                if (tenant.email.isNullOrBlank()) binding.tenant1Email.visibility = View.GONE else binding.tenant1Email.text =
                    String.format(requireContext().getString(R.string.termination_email), tenant.email)
            } else {
                binding.tenantInformation.text =
                    requireContext().getString(R.string.otherTenantInformation)
            }
            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        // Works like the tenant 1 section with the roles swapped: details are filled in only when
        // the signed-in user is not the primary tenant. For example, a primary user with a partner
        // sees their own full details and only the partner's name.
        if (!tenant.firstName2.isNullOrEmpty()) {
            binding.tenant2Name.text = tenant.fullName2
            if (!UserSession.instance.authenticationResult.isPrimaryTenant) {
                binding.tenant2Address.text = tenant.address2
                binding.tenant2Postcity.text = tenant.postCity2
                binding.otherTenantInformation.text =
                    requireContext().getString(R.string.tenantInformation)
                if (tenant.telephone2.isNullOrEmpty()) binding.tenant2Telephone.visibility =
                    View.GONE else binding.tenant2Telephone.text =
                    String.format(
                        requireContext().getString(R.string.termination_telephone),
                        tenant.telephone2
                    )
                if (tenant.mobile2.isNullOrBlank()) binding.tenant2Mobile.visibility =
                    View.GONE else binding.tenant2Mobile.text =
                    String.format(requireContext().getString(R.string.termination_mobile), tenant.mobile2)
                if (tenant.email2.isNullOrBlank()) binding.tenant2Email.visibility =
                    View.GONE else binding.tenant2Email.text =
                    String.format(requireContext().getString(R.string.termination_email), tenant.email2)
            } else {
                binding.otherTenantInformation.text =
                    requireContext().getString(R.string.otherTenantInformation)
            }
            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
            // With no second tenant, the otheraddress view is hidden as well.
            binding.otheraddress.visibility = View.GONE
        }
    }

}
