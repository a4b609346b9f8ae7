/*
 * Fills the lease screen from a MyLeaseVM, either taken from MemoryCache or fetched from
 * AppService and then cached. While fetching, the progress bar shows and the information box is
 * hidden. setupLease reverses this once every row is filled, and a failure only hides the progress
 * bar and shows a toast. Network callbacks return to the UI thread and check _binding first,
 * because the view may have been destroyed in the meantime. setupLease hands the other tenant and
 * the subleases to helpers.
 */
package dk.taltatix.beboerapp.ui.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentMyleaseBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession
import java.text.DecimalFormat

/**
 * Shows the tenant's lease: company, department, address, size, dates, the other tenant and any
 * subleases. A lease already in MemoryCache is shown without a request.
 */
class MyLeaseFragment : Fragment() {

    private var _binding: FragmentMyleaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyleaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val myLeaseVM = MemoryCache.instance.myLeaseVM
        if (myLeaseVM != null) {
            setupLease(myLeaseVM)
        } else {
            getMyLease()
        }
    }

    /**
     * Clearing the binding here is what the _binding checks in the callbacks rely on to detect a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getMyLease() {
        // The box stays hidden so that its rows appear only once setupLease has filled them.
        binding.progressBar.visibility = View.VISIBLE
        binding.tenantInformationBox.visibility = View.GONE

        AppService.instance.getMyLeaseVM(
            UserSession.instance.authenticationResult.jwt,
            object : ApiService.OnResponseListener<MyLeaseVM> {
                override fun onSuccess(result: MyLeaseVM) {
                    // The callback may arrive off the main thread; the view may be gone by then.
                    activity?.runOnUiThread {
                        // Cached even when the view is already gone, so the next opening needs no
                        // request.
                        MemoryCache.instance.myLeaseVM = result
                        if (_binding != null) {
                            setupLease(result)
                        }
                    }
                }

                override fun onFailed(message: String) {
                    Log.w("MyLeaseFragment", "Failed retrieving my lease: $message")
                    // Failure and error are handled alike: the box stays hidden and nothing is
                    // cached, so reopening the screen fetches again.
                    showFailed()
                }

                override fun onError(message: String) {
                    Log.w("MyLeaseFragment", "Error retrieving my lease: $message")
                    showFailed()
                }
            })
    }

    private fun showFailed() {
        activity?.runOnUiThread {
            // With no activity the block never runs, and a destroyed view skips it, so
            // requireContext is only reached while the view exists.
            if (_binding != null) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), R.string.mylease_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupLease(myLeaseVM: MyLeaseVM) {
        val lease = myLeaseVM.lease
        val tenant = myLeaseVM.tenant

        // The logged-in tenant's own name; a co-tenant sees the first tenant further down.
        binding.infoContainerTitle.text = UserSession.instance.authenticationResult.fullName
        binding.infoContainerScope.text = "${getString(R.string.tenantstring_prefix)} ${UserSession.instance.authenticationResult.formattedScope}"

        binding.myleaseCompanyvalue.text = myLeaseVM.company.name
        binding.myleaseDepartmentvalue.text = myLeaseVM.department.name
        binding.myleaseAddressvalue.text = lease.fullAddress

        // The scope row shows the kind of dwelling and is left out when the lease has none.
        if (lease.apartmentType.isNullOrBlank()) {
            binding.myleaseScope.visibility = View.GONE
        } else {
            binding.myleaseScope.visibility = View.VISIBLE
            binding.myleaseScopevalue.text = lease.apartmentType
        }

        binding.myleaseRoomsvalue.text = lease.rooms.toString()
        // The pattern groups thousands and keeps at most two decimals, using the default locale's
        // signs; for example, a size of 72.0 shows as 72 and 85.456 as 85.46.
        binding.myleaseArea.text = getString(R.string.mylease_area_value, DecimalFormat("#,##0.##").format(lease.size))

        binding.myleaseMoveindatevalue.text = DateHelper.formatDate(tenant.moveInDate, DateHelper.DATE_ONLY_FORMATTED_DATE_SHORT)

        // A move-out date exists only once the lease is terminated.
        if (tenant.moveOutDate.isNullOrBlank()) {
            binding.myleaseMoveoutdate.visibility = View.GONE
            // The spacer goes with the row, so no gap is left when the date is hidden.
            binding.moveoutdateSpacer.visibility = View.GONE
        } else {
            binding.myleaseMoveoutdate.visibility = View.VISIBLE
            binding.moveoutdateSpacer.visibility = View.VISIBLE
            binding.myleaseMoveoutdatevalue.text = DateHelper.formatDate(tenant.moveOutDate, DateHelper.DATE_ONLY_FORMATTED_DATE_SHORT)
        }

        // Both helpers set their container's visibility on every call, so a second call of
        // setupLease hides or shows them afresh.
        setupOtherTenant(myLeaseVM)
        setupSubleases(myLeaseVM)

        binding.progressBar.visibility = View.GONE
        // The box is only shown now, after every row above has been set.
        binding.tenantInformationBox.visibility = View.VISIBLE
    }

    /**
     * A primary tenant sees the co-tenant (the "2" fields), a co-tenant sees the primary tenant.
     * Without a name the box is hidden.
     */
    private fun setupOtherTenant(myLeaseVM: MyLeaseVM) {
        val tenant = myLeaseVM.tenant
        val isPrimaryTenant = UserSession.instance.authenticationResult.isPrimaryTenant

        // For example, a primary tenant whose fullName2 is empty gets the box hidden, while a
        // co-tenant sees fullName with the unnumbered phone, mobile and email.
        val name = if (isPrimaryTenant) tenant.fullName2 else tenant.fullName
        if (name.isNullOrBlank()) {
            binding.coContainer.visibility = View.GONE
            return
        }

        binding.coContainer.visibility = View.VISIBLE
        binding.coContainerTitle.text = getString(R.string.otherTenantInformation)
        binding.coName.text = name
        setContactText(binding.coPhone, R.string.termination_telephone, if (isPrimaryTenant) tenant.telephone2 else tenant.telephone)
        setContactText(binding.coMobile, R.string.termination_mobile, if (isPrimaryTenant) tenant.mobile2 else tenant.mobile)
        setContactText(binding.coEmail, R.string.termination_email, if (isPrimaryTenant) tenant.email2 else tenant.email)
    }

    /**
     * Each contact line is hidden when its value is null or blank. Otherwise, format is a string
     * resource that takes the value as its one argument, such as the telephone label.
     */
    private fun setContactText(textView: TextView, format: Int, value: String?) {
        if (value.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = getString(format, value)
        }
    }

    private fun setupSubleases(myLeaseVM: MyLeaseVM) {
        // Old cells are removed first, so setting up again does not duplicate rows.
        binding.subleasesLayout.removeAllViews()

        // A null list is handled like an empty one and hides the whole section.
        val subleases = myLeaseVM.sublease
        if (subleases.isNullOrEmpty()) {
            binding.subleaseContainer.visibility = View.GONE
            return
        }

        binding.subleaseContainer.visibility = View.VISIBLE
        binding.subleaseContainerTitle.text = getString(R.string.mylease_subleases)
        for (sublease in subleases) {
            // The container only supplies layout params; each cell is added by hand below, one per
            // sublease in list order.
            val cell = ItemSubleaseCellBinding.inflate(layoutInflater, binding.subleasesLayout, false)
            cell.subleaseName.text = sublease.name
            cell.subleaseScope.text = sublease.scope
            cell.subleaseStreet.text = sublease.address
            cell.subleaseCitypostal.text = sublease.postalCodeAndCity
            binding.subleasesLayout.addView(cell.root)
        }
    }
}
