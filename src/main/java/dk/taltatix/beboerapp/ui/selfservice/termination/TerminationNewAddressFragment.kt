/*
 * Collects the new addresses of one or two departing tenants, optional cohabitant details and bank
 * account numbers for the termination flow. Every input is written into a TerminationViewModel
 * scoped to the host activity, so the values outlive this view and other fragments of that
 * activity can read them. Addresses are picked in a DawaDialog. Its callback posts to the view
 * model's LiveData, whose observers then render the address text through setupTenant. The binding
 * exists only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationNewaddressBinding
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.ui.dawa.DawaDialog
import dk.taltatix.beboerapp.ui.dawa.OnAddressSelectedListener
import dk.taltatix.beboerapp.utils.UserSession

class TerminationNewAddressFragment : Fragment() {
    private var _binding: FragmentTerminationNewaddressBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTerminationNewaddressBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Setup observers
        viewModel.tenant1Address.observe(viewLifecycleOwner) { newAddress ->
            newAddress?.let { setupTenant(it, true) }
        }

        viewModel.tenant2Address.observe(viewLifecycleOwner) { newAddress ->
            newAddress?.let { setupTenant(it, false) }
        }

        // Setup views
        viewModel.tenant1Address.value?.let { setupTenant(it, true) }
        // Fills both address labels right away from any address the view model already holds, for
        // example when returning to this screen.
        viewModel.tenant2Address.value?.let { setupTenant(it, false) }

        binding.tenant1AddressContainer.setOnClickListener {
            val dawaAddressSelectorDialog =
                DawaDialog(
                    object : OnAddressSelectedListener {
                        override fun onAddressSelected(address: Address) {
                            // postValue hands the address to the main thread, where the tenant-1
                            // observer then redraws the label.
                            viewModel.tenant1Address.postValue(address)
                        }
                    },
                )
            dawaAddressSelectorDialog.show(parentFragmentManager, "Dawa")
        }

        // Hide second tenant if only one tenant is present
        if (viewModel.tenant.value?.firstName2 == null) {
            // A null second first name is taken to mean a single tenant, and only in that case is
            // the cohabitant section offered.
            binding.tenant2AddressContainer.visibility = View.GONE
            binding.tenant2NewaddressCheck.visibility = View.GONE
            binding.tenant2Devider.visibility = View.GONE
            binding.cohabitantContainer.visibility = View.VISIBLE
        } else {
            binding.cohabitantContainer.visibility = View.GONE
        }

        binding.cohabitantSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cohabitantFields.visibility = View.VISIBLE
            } else {
                binding.cohabitantFields.visibility = View.GONE
            }
            // Hiding the fields does not clear them, so cohabitant name, mail and phones already
            // posted stay in the view model when the switch is turned off.
            viewModel.cohabitant.postValue(isChecked)
        }

        binding.tenant2AddressContainer.setOnClickListener {
            val dawaAddressSelectorDialog =
                DawaDialog(
                    object : OnAddressSelectedListener {
                        override fun onAddressSelected(address: Address) {
                            viewModel.tenant2Address.postValue(address)
                        }
                    },
                )
            dawaAddressSelectorDialog.show(parentFragmentManager, "Dawa")
        }

        binding.tenant2NewaddressCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.tenant2AddressContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.tenant2AddressContainerSpacer.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Set synchronously with value, unlike the other inputs here, which use postValue.
            viewModel.newAddressForTenant2.value = isChecked
        }

        binding.cohabitantName.doAfterTextChanged {
            // Each edit posts the field's whole current text; clearing the field posts an empty
            // string.
            viewModel.cohabitantName.postValue(it.toString())
        }

        binding.cohabitantEmail.doAfterTextChanged {
            viewModel.cohabitantMail.postValue(it.toString())
        }

        binding.cohabitantPhone.doAfterTextChanged {
            viewModel.cohabitantPhone.postValue(it.toString())
        }

        binding.cohabitantLandline.doAfterTextChanged {
            viewModel.cohabitantLandline.postValue(it.toString())
        }

        binding.accountNumber.doAfterTextChanged {
            viewModel.accountNumber.postValue(it.toString())
        }

        binding.registrationNumber.doAfterTextChanged {
            viewModel.registrationNumber.postValue(it.toString())
        }

        if (viewModel.accountInformationCallFailed.value == true) {
            // Only changes the text; noAccountFound is shown only in the branch below where no
            // NemKonto is available.
            binding.noAccountFound.text = getString(R.string.account_information_failed)
        }

        // Requires availableNemKonto to be set before the view is created; a null value throws
        // here.
        if (viewModel.availableNemKonto.value!!) {
            binding.existingAccount.visibility = View.VISIBLE
            binding.noAccountFound.visibility = View.GONE
            binding.registrationNumberContainer.visibility = View.GONE
            binding.accountNumberContainer.visibility = View.GONE
        } else {
            binding.existingAccount.visibility = View.GONE
            binding.noAccountFound.visibility = View.VISIBLE
            binding.registrationNumber.isEnabled = true
            binding.accountNumber.isEnabled = true
        }

        // Restores earlier input. setText also fires the doAfterTextChanged listeners above, which
        // post the same text back to the view model.
        binding.accountNumber.setText(viewModel.accountNumber.value)
        binding.registrationNumber.setText(viewModel.registrationNumber.value)

        // Taken from the global session settings rather than from the view model.
        binding.terminationNewAddressDescription.text = UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationNewAddressDescription
    }

    private fun setupTenant(address: Address, isPrimary: Boolean) {
        // Optional parts appear only when non-empty; address "Main St 1", empty address2, "8000"
        // "Aarhus C", empty countryState and country "Denmark" give "Main St 1\n8000 Aarhus
        // C\nDenmark".
        val concatenatedAddress =
            "${address.address}\n${if (address.address2.isEmpty()) "" else "${address.address2}\n"}${address.postalCode} ${address.postalCity}${if (address.countryState.isEmpty()) "" else ", ${address.countryState}"}${if (address.country.isEmpty()) "" else "\n${address.country}"}"

        // isPrimary chooses the tenant-1 label, otherwise the tenant-2 label.
        if (isPrimary) {
            binding.tenant1Address.text = concatenatedAddress
        } else {
            binding.tenant2Address.text = concatenatedAddress
        }
    }
}
