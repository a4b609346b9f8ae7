/*
 * A self-service screen that shows the tenant's contact details, an HTML information block and a
 * list of installation types the user can tick or fill in, then sends the application. Ticks and
 * typed text go straight into the activity-scoped InstallationsViewModel through the listener
 * callbacks the adapter calls, so the view model holds all form state. The tenant is requested
 * once and drawn by setupTenant each time the LiveData emits. Sending runs through
 * submitApplication, which shows a progress dialog, calls the view model after a delay, and either
 * leaves the screen on success or allows a retry after a failure.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.InstallationsAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceInstallationsBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService

class InstallationsFragment : Fragment(), OnInstallationTypeCheckedListener, OnInstallationUserTypeTextChangedListener {
    /**
     * Scoped to the activity, so selections and typed text outlive this fragment's view and are
     * seen by any other fragment of the activity that asks for the same view model.
     */
    private val viewModel: InstallationsViewModel by activityViewModels()
    private var _binding: FragmentSelfserviceInstallationsBinding? = null
    private lateinit var installationsAdapter: InstallationsAdapter

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set on the first send and cleared only when a failure dialog is dismissed; after a success
     * it stays set, so a second tap cannot resend while the screen closes.
     */
    private var isSubmitting: Boolean = false
    private var submitDialog: SubmitApplicationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceInstallationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupAdapter() {
        activity?.runOnUiThread {
            // The fragment is passed as both the checkbox and the text listener, so the adapter's
            // callbacks land in the onChecked and onTextChanged methods below.
            installationsAdapter = InstallationsAdapter(viewModel, this, this)
            binding.list.adapter = installationsAdapter
            val llm = LinearLayoutManager(context)
            binding.list.layoutManager = llm

            val dividerItemDecoration = DividerItemDecoration(binding.list.context, llm.orientation)
            binding.list.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no tenant yet, a load is started and the observer below draws it when it arrives;
        // otherwise it is drawn at once, and the observer will draw it again with the current
        // value, which setupTenant tolerates.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }
        viewModel.tenant.observe(viewLifecycleOwner) {
            if (it != null) {
                setupTenant(it)
            }
        }

        // The view model's information text is rendered as HTML with no base URL.
        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)
        binding.sendbutton.setOnClickListener {
            // Both the page conditions and a loaded tenant are required; otherwise the view
            // model's message explains what is missing.
            if (viewModel.isPageConditionsFulfilled() && viewModel.tenant.value != null) {
                submitApplication()
            } else {
                Toast.makeText(context, viewModel.getPageConditionsMessage(requireActivity()), Toast.LENGTH_SHORT).show()
            }
        }
        setupAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun submitApplication() {
        // Ensure we only submit once
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        // Setup submit dialog to show progress status
        submitDialog = SubmitApplicationDialog(requireContext())
        submitDialog!!.show()

        // Submit after a short delay once the dialog is shown
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.submitApplication(object : CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(flag: Boolean) {
                    activity?.runOnUiThread {
                        // The response can arrive after the fragment is detached, where getString
                        // would throw, so the result is then dropped.
                        if (!isAdded) return@runOnUiThread
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)
                        // Dismissal, by the user or by the timer below, leaves the screen.
                        submitDialog!!.setOnDismissListener {
                            activity?.onBackPressed()
                        }
                        // Auto-closes after 3000 ms unless the user has already closed it.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (submitDialog!!.isShowing) {
                                submitDialog!!.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                override fun onFailed(message: String) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        submitDialog!!.setOnDismissListener {
                            // Re-enables sending only once the failure dialog is gone.
                            isSubmitting = false
                        }
                        // Held in a local so this timer acts on this dialog, not on a newer one
                        // created by a retry started after a manual dismiss.
                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing) {
                                dialog.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                // Handled the same way as onFailed.
                override fun onError(message: String) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        submitDialog!!.setOnDismissListener {
                            isSubmitting = false
                        }
                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing) {
                                dialog.dismiss(true)
                            }
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }
            })
        }, SUBMIT_DIALOG_SHOW_DELAY)
    }

    private fun setupTenant(tenant: Tenant) {
        binding.progressBar.visibility = View.GONE

        // The first tenant block appears only with a non-blank full name; the mobile and email
        // rows are each hidden when blank.
        if (!tenant.fullName.isNullOrBlank()) {
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity
            if (tenant.mobile.isNullOrBlank()) {
                binding.tenant1Mobile.visibility = View.GONE
            } else {
                binding.tenant1Mobile.text = "Mobil: ${tenant.mobile}"
            }
            if (tenant.email.isNullOrBlank()) {
                binding.tenant1Email.visibility = View.GONE
            } else {
                binding.tenant1Email.text = "Email: ${tenant.email}"
            }
            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        // The second tenant block is keyed on the first name but shows the full name, and its
        // divider shows or hides with it.
        if (!tenant.firstName2.isNullOrBlank()) {
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Address.text = tenant.address2
            binding.tenant2Postcity.text = tenant.postCity2
            if (tenant.mobile2.isNullOrBlank()) {
                binding.tenant2Mobile.visibility = View.GONE
            } else {
                binding.tenant2Mobile.text = "Mobil: ${tenant.mobile2}"
            }
            if (tenant.email2.isNullOrBlank()) {
                binding.tenant2Email.visibility = View.GONE
            } else {
                binding.tenant2Email.text = "Email: ${tenant.email2}"
            }
            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }

    override fun onChecked(key: String, isChecked: Boolean) {
        if (isChecked) {
            viewModel.selectedInstallations.add(key)
        } else {
            viewModel.selectedInstallations.remove(key)
        }
    }

    override fun onTextChanged(position: Int, text: String) {
        // The adapter lists predefined types first and user-entered rows after them; for example,
        // with 5 predefined types, position 6 maps to index 1 in the user lists.
        val pos = position - viewModel.installationTypes.size
        viewModel.userInstallationTypes[pos] = text
    }

    override fun onChecked(position: Int, isChecked: Boolean) {
        // Same offset as onTextChanged; the user-row index, not the adapter position, is stored.
        val pos = position - viewModel.installationTypes.size
        if (isChecked) {
            viewModel.selectedUserInstallationTypes.add(pos)
        } else {
            viewModel.selectedUserInstallationTypes.remove(pos)
        }
    }

    companion object {
        /**
         * Both values are in milliseconds, used by Handler.postDelayed.
         */
        private const val SUBMIT_DIALOG_SHOW_DELAY: Long = 500
        private const val SUBMIT_DIALOG_TIME_OUT: Long = 3000
    }
}
