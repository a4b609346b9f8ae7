/*
 * Shows the tenant details held by a view model shared with the host activity, an HTML information
 * text, an acceptance checkbox and a send button. When the view is created it either asks the view
 * model to fetch the tenant or shows the one already loaded, then observes the view model so later
 * updates are shown too. The send button checks the page conditions, then submitApplication shows
 * a dialog, waits briefly, sends the request through the view model and shows the result in the
 * same dialog. The isSubmitting flag blocks repeated submissions until a failed attempt's dialog
 * is closed.
 */
package dk.taltatix.beboerapp.ui.selfservice.parabole

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceParaboleBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService

class ParaboleFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null at all other
     * times.
     */
    private var _binding: FragmentSelfserviceParaboleBinding? = null
    /**
     * Scoped to the activity, so the tenant and the accepted state outlive this fragment's view
     * and can be shared with other fragments of the same activity.
     */
    private val viewModel: ParaboleViewModel by activityViewModels()
    /**
     * Set when a submission starts and cleared only when a failure or error dialog is dismissed,
     * so a successful submission is never resent from this instance.
     */
    private var isSubmitting = false
    private var submitDialog: SubmitApplicationDialog? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that touches
     * views must run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSelfserviceParaboleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no tenant is cached, the fetch runs and the observer below fills the views once the
        // value arrives. When one is cached, the observer also delivers it, so setupTenant may run
        // twice. Each run only sets view state.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }

        viewModel.tenant.observe(viewLifecycleOwner, { tenant ->
            tenant?.let { setupTenant(it) }
        })

        // View the information saved in the viewModel
        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)

        // Setup checkbox listener
        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.hasAccepted = isChecked
        }

        // Setup the submit button
        binding.sendbutton.setOnClickListener {
            // Submitting needs both the view model's page conditions and a loaded tenant.
            // Otherwise the view model supplies the toast text.
            if (viewModel.isPageConditionsFulfilled() && viewModel.tenant.value != null) {
                submitApplication()
            } else {
                Toast.makeText(context, viewModel.getPageConditionsMessage(requireActivity()), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitApplication() {
        // If already submitting, we do nothing
        if (isSubmitting)
            return

        isSubmitting = true
        // Inside the anonymous listener, this refers to the listener, so the fragment is kept here
        // to reach its activity and isAdded.
        val fragment = this

        // Start with showing initial dialog
        val dialog = SubmitApplicationDialog(requireActivity())
        submitDialog = dialog
        dialog.show()

        // Delay the submission while the dialog is shown
        Handler(Looper.getMainLooper()).postDelayed({
            // Submit the application
            viewModel.submitApplication(object: CoreApiService.OnResponseListener<Boolean> {

                override fun onSuccess(result: Boolean) {
                    fragment.activity?.runOnUiThread {
                        // The response can arrive after the fragment is detached, and getString on
                        // a detached fragment throws, so the update is skipped.
                        if (!fragment.isAdded) return@runOnUiThread
                        // Update the dialog for success state
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)
                        // After a success, closing the dialog navigates back instead of
                        // re-enabling submission.
                        submitDialog!!.setOnDismissListener {
                            fragment.activity?.onBackPressed()

                        }

                        // Dismiss the dialog after some time
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (submitDialog!!.isShowing)
                                submitDialog!!.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                override fun onFailed(message: String) {
                    fragment.activity?.runOnUiThread {
                        if (!fragment.isAdded) return@runOnUiThread
                        // Update the dialog for failure state
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                        // Allow a new submission once the dialog is dismissed
                        submitDialog!!.setOnDismissListener {
                            isSubmitting = false
                        }

                        // Dismiss the dialog after some time
                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing)
                                dialog.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                // Handles an error exactly like a failed result: it shows the fail text,
                // re-enables submission on dismissal and auto-dismisses after 3000 ms.
                override fun onError(message: String) {
                    fragment.activity?.runOnUiThread {
                        if (!fragment.isAdded) return@runOnUiThread
                        // Update the dialog for failure state
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                        // Allow a new submission once the dialog is dismissed
                        submitDialog!!.setOnDismissListener {
                            isSubmitting = false
                        }

                        // Dismiss the dialog after some time
                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing)
                                dialog.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

            })
        }, SUBMIT_DIALOG_SHOW_DELAY)
    }

    /**
     * Hides the progress bar, then fills up to two tenant blocks. The first block depends on
     * fullName and the second on firstName2. A blank mobile or email hides only that line, and
     * other lines get a label prefix.
     */
    private fun setupTenant(tenant: Tenant) {
        binding.progressBar.visibility = View.GONE

        if (tenant.fullName.isNullOrBlank()) {
            binding.tenant1Container.visibility = View.GONE
        } else {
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

            // Set explicitly because an earlier call may have hidden the container.
            binding.tenant1Container.visibility = View.VISIBLE
        }

        if (tenant.firstName2.isNullOrBlank()) {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        } else {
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
        }
    }

    companion object {
        /**
         * Times are in milliseconds. The dialog stays up 3000 ms after a result, and the request
         * starts 500 ms after the dialog opens so the dialog is on screen first.
         */
        const val SUBMIT_DIALOG_TIME_OUT = 3000L
        private const val SUBMIT_DIALOG_SHOW_DELAY = 500L
    }
}
