/*
 * Shows a frameless help dialog with a title, body text and two link buttons, all taken from the
 * anonymous settings in the activity-shared LoginViewModel. When the view is created, it fills in
 * the texts at once if settings are already there. Otherwise it starts a fetch, unless the
 * fetching flag is missing or already true. Observers fill in the texts again when settings arrive
 * and redraw visibility whenever the fetching flag changes. During loading, a spinner shows. A
 * non-blank failure message replaces the title and hides the other content.
 */
package dk.taltatix.beboerapp.ui.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentLoginHelpBinding
import dk.taltatix.beboerapp.extensions.openUrl

class LoginHelpFragment : DialogFragment() {

    private var _binding: FragmentLoginHelpBinding? = null

    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is in onCreate and not in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_AppCompat_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.anonymousSettings.observe(viewLifecycleOwner) {
            if(it != null) setupView()
        }
        // Only the fetching flag is observed, so failedSettingsMessage is read only when that flag
        // changes.
        viewModel.isFetchingSettings.observe(viewLifecycleOwner) {
            updateVisibility()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        if(viewModel.anonymousSettings.value != null) {
            setupView()
        }else{
            // A null flag also fails this check: if the flag was never set, no fetch is started
            // here.
            if(viewModel.isFetchingSettings.value == false) {
                viewModel.getAnonymousSettings(requireActivity())
            }
        }
    }

    private fun setupView(){
        binding.title.text = viewModel.anonymousSettings.value?.login?.messageHeader
        binding.content.text = viewModel.anonymousSettings.value?.login?.messageContent

        binding.helpButton.text = viewModel.anonymousSettings.value?.login?.helpButtonText
        binding.appButton.text = viewModel.anonymousSettings.value?.login?.siteButtonText

        binding.helpButton.setOnClickListener {
            // The link is read when the button is clicked, so it reflects the settings current at
            // that moment.
            val uri = Uri.parse(viewModel.anonymousSettings.value?.login?.helpLink)
            openUrl(uri)
        }

        binding.appButton.setOnClickListener {
            val uri = Uri.parse(viewModel.anonymousSettings.value?.login?.siteLink)
            openUrl(uri)
        }
    }

    private fun updateVisibility(){
        val loading = viewModel.isFetchingSettings.value == true
        // The failure state needs text with a non-whitespace character; for example, " " counts as
        // not failed.
        val failed = viewModel.failedSettingsMessage.value != null && viewModel.failedSettingsMessage.value?.isNotBlank() == true
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE

        if(failed){
            // INVISIBLE keeps the layout space, so the title that now holds the failure message
            // stays where it was.
            binding.appButton.visibility = View.INVISIBLE
            binding.helpButton.visibility = View.INVISIBLE
            binding.content.visibility = View.INVISIBLE
            binding.title.visibility = View.VISIBLE
            binding.title.text = viewModel.failedSettingsMessage.value
        }else {
            // Without a failure, loading removes all four views with GONE, and they all return
            // together when loading ends.
            binding.appButton.visibility = if (loading) View.GONE else View.VISIBLE
            binding.helpButton.visibility = if (loading) View.GONE else View.VISIBLE
            binding.title.visibility = if (loading) View.GONE else View.VISIBLE
            binding.content.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }
}
