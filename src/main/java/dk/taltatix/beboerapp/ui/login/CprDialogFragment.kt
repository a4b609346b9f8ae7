/*
 * Shows a full-screen dialog that takes a ten-character number and an agreement checkbox, then
 * sends the number with the pId, application id and test-domain flag from its arguments through
 * CoreAppService.writePIDOnContact. Its texts and loading state come from the activity-shared
 * LoginViewModel, which it asks to fetch settings when the view is created and then observes. On
 * success it posts showCprDialog false and closes. On failure or error it sets updateCprFailed,
 * shows an alert built from the view model's fail title and message, and closes too.
 */
package dk.taltatix.beboerapp.ui.login

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogCprBinding
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

class CprDialogFragment(): DialogFragment() {
    // The values are kept in the arguments, so a dialog that the system recreates still has them.
    constructor(pId : String, applicationId: String, useTestDomain: Boolean) : this() {
        arguments = bundleOf("pId" to pId, "applicationId" to applicationId, "useTestDomain" to useTestDomain)
    }
    /**
     * Each getter reads the arguments on every access, and requireArguments throws if the fragment
     * was made with the empty constructor and given no arguments.
     */
    private val pId get() = requireArguments().getString("pId")!!
    private val applicationId get() = requireArguments().getString("applicationId")!!
    private val useTestDomain get() = requireArguments().getBoolean("useTestDomain")

    private var _binding: DialogCprBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    /**
     * Once set, it stays true for this instance, so at most one request is sent per dialog.
     */
    private var buttonPressed = false
    internal val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accept.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.sendbutton.isEnabled = isChecked
        }

        binding.sendbutton.setOnClickListener {
            // Only input of exactly 10 characters starts a request; other lengths are ignored
            // without any message to the user.
            if (!buttonPressed && binding.inputfield.text?.length == 10) {
                buttonPressed = true
                binding.progress.show()
                CoreAppService.instance.writePIDOnContact(
                    model = NemIDAuthenticationParams(
                        pId = pId,
                        packageId = applicationId,
                        useTestDomain = useTestDomain,
                        cprNo = binding.inputfield.text.toString()
                    ),
                    listener = object : CoreApiService.OnEmptyResponseListener {
                        override fun onSuccess() {
                            // postValue can be called from whatever thread the callback runs on.
                            viewModel.showCprDialog.postValue(false)
                            dismiss()
                        }

                        // Failure and error are handled the same way; the message is not used, and
                        // the alert text comes from the view model.
                        override fun onFailed(message: String) {
                            viewModel.updateCprFailed.postValue(true)
                            createFailDialog()
                        }

                        override fun onError(message: String) {
                            viewModel.updateCprFailed.postValue(true)
                            createFailDialog()
                        }
                    }
                )
            }
        }

        // The fetch starts before the observers below are attached, but each LiveData observer
        // still receives the latest value once it is attached.
        viewModel.getNemIdSettings(requireContext())
        viewModel.cprDialogAgreementText.observe(viewLifecycleOwner) { agreementText ->
            binding.accept.text = agreementText
        }
        viewModel.cprDialogInformationText.observe(viewLifecycleOwner) { informationText ->
            binding.information.text = informationText
        }
        viewModel.loadingCprSettings.observe(viewLifecycleOwner) { isFetching ->
            if (isFetching) {
                binding.settingsProgress.show()
                binding.container.visibility = View.GONE
            } else {
                binding.settingsProgress.hide()
                binding.container.visibility = View.VISIBLE
            }
        }
        // The checkbox listener only fires on changes, so this sets the starting state, for
        // example when the checkbox is restored as checked.
        binding.sendbutton.isEnabled = binding.accept.isChecked
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is resized here to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    internal fun createFailDialog() {
        // Called from request callbacks, so the alert is built and shown on the UI thread.
        // The dialog may have been closed while the request ran; then there is nothing to show on.
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            // Create the AlertDialog object
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

            // Uses whatever the view model holds at this moment, which may be nothing if the
            // settings never loaded.
            builder.setTitle(viewModel.cprDialogFailMessageTitle.value)
            builder.setMessage(viewModel.cprDialogFailMessage.value)
                .setPositiveButton(R.string.ok) { dialog, id -> }

            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()

            // The alert was built on the activity context, so it stays visible after this fragment
            // is dismissed.
            viewModel.showCprDialog.postValue(false)
            dismiss()
        }
    }
}
