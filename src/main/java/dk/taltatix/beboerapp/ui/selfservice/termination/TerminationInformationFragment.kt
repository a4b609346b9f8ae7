package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationInformationBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.UserSession

/**
 * First page of the termination flow. It loads the tenant, the subleases and the account
 * information into the shared view model, and lets the contact details of both tenants be edited.
 */
class TerminationInformationFragment : Fragment() {

    private var _binding: FragmentTerminationInformationBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the later pages read what is loaded and edited here.
     */
    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.information.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationDescription
        binding.cdltString.text =
            "${getString(R.string.tenantstring_prefix)} ${UserSession.instance.authenticationResult.formattedScope}"

        viewModel.isRefreshingTenant.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        viewModel.tenant.observe(viewLifecycleOwner) {
            if (it != null) {
                setupTenant(it)
                // The contact page starts from the logged-in tenant's own number.
                viewModel.setContactNumber()
            }
        }

        // The edits go straight into the shared tenant, which is what the page check, the summary
        // and the contact info update read.
        binding.tenant1Email.doAfterTextChanged { viewModel.tenant.value?.email = it.toString() }
        binding.tenant1Mobile.doAfterTextChanged { viewModel.tenant.value?.mobile = it.toString() }
        binding.tenant1Telephone.doAfterTextChanged { viewModel.tenant.value?.telephone = it.toString() }
        binding.tenant2Email.doAfterTextChanged { viewModel.tenant.value?.email2 = it.toString() }
        binding.tenant2Mobile.doAfterTextChanged { viewModel.tenant.value?.mobile2 = it.toString() }
        binding.tenant2Telephone.doAfterTextChanged { viewModel.tenant.value?.telephone2 = it.toString() }

        // Each is fetched only once; a fetch would overwrite what has been edited since.
        if (viewModel.tenant.value == null) viewModel.getTenant(requireActivity())
        if (viewModel.subLeases.value == null) viewModel.getSubLeases(requireActivity())
        if (viewModel.availableNemKonto.value == null) viewModel.getAccountInformation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Tenant 1 holds the unnumbered fields and tenant 2 the "2" fields; the heading tells which of
     * them is the one logged in.
     */
    private fun setupTenant(tenant: Tenant) {
        val isPrimaryTenant = UserSession.instance.authenticationResult.isPrimaryTenant
        val hasSecondTenant = !tenant.firstName2.isNullOrBlank()

        binding.oneOrTwoTenants.text = getString(
            if (hasSecondTenant) R.string.termination_information_two_tenants
            else R.string.termination_information_one_tenant
        )

        binding.tenant1Description.text =
            getString(if (isPrimaryTenant) R.string.tenantInformation else R.string.otherTenantInformation)
        binding.tenant1Name.text = tenant.fullName
        binding.tenant1Address.text = tenant.address
        binding.tenant1Postcity.text = tenant.postCity
        setField(binding.tenant1Email, tenant.email)
        setField(binding.tenant1Mobile, tenant.mobile)
        setField(binding.tenant1Telephone, tenant.telephone)
        binding.tenant1Container.visibility = View.VISIBLE

        if (hasSecondTenant) {
            binding.tenant2Description.text =
                getString(if (isPrimaryTenant) R.string.otherTenantInformation else R.string.tenantInformation)
            binding.tenant2Name.text = tenant.fullName2
            setField(binding.tenant2Email, tenant.email2)
            setField(binding.tenant2Mobile, tenant.mobile2)
            setField(binding.tenant2Telephone, tenant.telephone2)
            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }

    /**
     * Leaves a field alone when it already shows the value, so the cursor stays where it is.
     */
    private fun setField(field: EditText, value: String?) {
        if (field.text.toString() != (value ?: "")) field.setText(value ?: "")
    }
}
