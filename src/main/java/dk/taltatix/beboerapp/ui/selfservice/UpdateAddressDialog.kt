/*
 * Lets one or both tenants pick a new address, then sends the choice through the activity-scoped
 * UpdateAddressViewModel. Constructor flags decide which address boxes show. Each box opens a
 * DawaDialog whose chosen address is posted into the view model's LiveData, and observers render
 * it and enable the update button. The update button starts viewModel.updateAddress, and the
 * updatingAddress observer swaps the form for a progress view and back. Success runs onSuccess and
 * dismisses; failure shows a red message. Because the view model belongs to the activity, chosen
 * addresses outlive this dialog until a successful update clears them.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogUpdateAddressBinding
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.ui.dawa.DawaDialog
import dk.taltatix.beboerapp.ui.dawa.OnAddressSelectedListener

/**
 * Constructor arguments are not kept in the fragment's saved state, so a recreated instance gets
 * the defaults: both flags false and onSuccess null.
 */
class UpdateAddressDialog(private val allowChangeNewAddress: Boolean = false, private val allowChangeOtherTenantNewAddress: Boolean = false, private val onSuccess : (() -> Unit)? = null) : DialogFragment() {

    private var _binding: DialogUpdateAddressBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared with the hosting activity, so the picked addresses and the saving flag survive
     * closing and reopening this dialog.
     */
    private val viewModel :UpdateAddressViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without its success callback. Such a copy closes at once,
        // and the user opens the dialog again.
        if (onSuccess == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = DialogUpdateAddressBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        subscribeUi()
    }

    /**
     * Runs at view creation and again whenever updatingAddress turns false, restoring the boxes
     * the progress state hid; each box shows only if its constructor flag is true.
     */
    private fun setupView() {
        if(allowChangeNewAddress) {
            binding.addressBoxTenant1.visibility = View.VISIBLE
        } else {
            binding.addressBoxTenant1.visibility = View.GONE
        }

        if(allowChangeOtherTenantNewAddress) {
            binding.addressBoxTenant2.visibility = View.VISIBLE
        } else {
            binding.addressBoxTenant2.visibility = View.GONE
        }

        // The button is enabled only while a chosen address is kept in the view model.
        binding.updateButton.isEnabled = viewModel.tenant1Address.value != null || viewModel.tenant2Address.value != null
    }

    private fun subscribeUi() {

        //Subscribe to address updates
        viewModel.tenant1Address.observe(viewLifecycleOwner) { address ->
            if(address != null) {
                binding.address.text = viewModel.getAddressAsString(address)
                binding.address.setTextColor(requireContext().getColor(R.color.colorBlack))
                // Only ever enables the button; a later null leaves it as it was, and only
                // setupView recomputes it from both values.
                binding.updateButton.isEnabled = true
            } else {
                binding.address.text = getString(R.string.address_placeholder)
                binding.address.setTextColor(requireContext().getColor(R.color.colorGray50))
            }

        }

        viewModel.tenant2Address.observe(viewLifecycleOwner) { address ->
            if(address != null) {
                binding.address2.text = viewModel.getAddressAsString(address)
                binding.address2.setTextColor(requireContext().getColor(R.color.colorBlack))
                binding.updateButton.isEnabled = true
            } else {
                binding.address2.text = getString(R.string.address_placeholder)
                binding.address2.setTextColor(requireContext().getColor(R.color.colorGray50))
            }
        }

        //Update address for tenantId
        binding.addressBoxTenant1.setOnClickListener {
            DawaDialog(object : OnAddressSelectedListener {
                override fun onAddressSelected(address: Address) {
                    // postValue delivers later on the main thread, so the observer above updates
                    // the text, not this callback.
                    viewModel.tenant1Address.postValue(address)
                }
            }).show(parentFragmentManager, "Dawa")
        }

        binding.addressBoxTenant2.setOnClickListener {
            // Same as tenant 1 but writes tenant2Address; both boxes use the same "Dawa" tag.
            DawaDialog(object : OnAddressSelectedListener {
                override fun onAddressSelected(address: Address) {
                    viewModel.tenant2Address.postValue(address)
                }
            }).show(parentFragmentManager, "Dawa")
        }

        //When saving is in progess or not
        viewModel.updatingAddress.observe(viewLifecycleOwner) {inProgess ->
            if(inProgess) {
                // While saving, the button and both boxes are hidden, so no second update or
                // address pick can start.
                binding.progress.visibility = View.VISIBLE
                binding.progessText.visibility = View.VISIBLE
                binding.updateButton.visibility = View.GONE
                binding.addressBoxTenant1.visibility = View.GONE
                binding.addressBoxTenant2.visibility = View.GONE
                binding.title.visibility = View.GONE
            } else {
                binding.progress.visibility = View.GONE
                binding.progessText.visibility = View.GONE
                binding.updateButton.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                // Re-applies the constructor flags and the enabled state instead of simply showing
                // both boxes again.
                setupView()
            }
        }

        //Save new address
        binding.updateButton.setOnClickListener {
            // Replaces any earlier failure text with the neutral black "updating" message before
            // the new attempt.
            setDefaulState()
            viewModel.updateAddress({
                // Notifies the caller first, then closes this dialog.
                onSuccess?.invoke()
                dismiss()
            }, {
                // runOnUiThread keeps the view change on the main thread, whichever thread reports
                // the failure; with no activity attached, nothing is shown.
                activity?.runOnUiThread { setFailState() }
            })
        }
    }

    private fun setDefaulState() {
        binding.progessText.visibility = View.VISIBLE
        binding.progessText.text = requireContext().getText(R.string.updaing_new_address)
        binding.progessText.setTextColor(requireContext().getColor(R.color.colorBlack))
    }

    private fun setFailState() {
        binding.progessText.visibility = View.VISIBLE
        binding.progessText.text = requireContext().getText(R.string.update_address_failed)
        binding.progessText.setTextColor(requireContext().getColor(R.color.colorRed))
    }

    /**
     * The size is set here because the dialog window exists by onStart: full screen width, height
     * fitted to content.
     */
    override fun onStart() {
        super.onStart()
        // safety check (if null then no stretch)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed here, before any content is set, since requestFeature must
        // precede setContentView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
