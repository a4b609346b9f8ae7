/*
 * Lists the lease's subleases and lets the user choose whether they should be terminated too,
 * keeping the choice in a view model shared with the activity. The sublease array is loaded once
 * through the view model and rendered whenever its LiveData changes. Explanatory and switch texts
 * come from the session's termination settings.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentTerminationSubleasesBinding
import dk.taltatix.beboerapp.databinding.ItemSubleaseCellBinding
import dk.taltatix.beboerapp.models.core.lease.Sublease
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession

class TerminationSubLeasesFragment : Fragment() {

    private var _binding: FragmentTerminationSubleasesBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; _binding is null outside that window.
     */
    private val binding get() = _binding!!

    val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTerminationSubleasesBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null value means the data is not loaded yet, so nothing is drawn and the progress bar
        // stays visible.
        viewModel.subLeases.observe(viewLifecycleOwner) {
            if (it != null) {
                setupSubLeases(it)
            }
        }
        // Sets the stored choice, or false if none, before the listener is attached, so this
        // initial value is not written back.
        binding.terminateSwitch.isChecked = viewModel.shouldTerminateSubLeases.value ?: false
        binding.terminateSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.shouldTerminateSubLeases.value = isChecked
        }

        setupSettings(UserSession.instance.settings.selfServiceSettings.terminationSettings)

        // Starts a load only when no data exists yet; otherwise renders cached data at once, and
        // the observer may render it again.
        if (viewModel.subLeases.value == null) {
            viewModel.getSubLeases(requireActivity())
        } else {
            setupSubLeases(viewModel.subLeases.value!!)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupSettings(settings: TerminationSettings) {
        binding.information.text = settings.subleaseDescription
        binding.terminateSwitch.text = settings.subleaseConfirmation
    }


    private fun setupSubLeases(subLeases: Array<Sublease>) {
        // Clearing first keeps repeated renders, from the observer and the direct call, from
        // duplicating rows.
        binding.subleaseContainer.removeAllViews()
        for (sublease in subLeases){

            var cell = ItemSubleaseCellBinding.inflate(layoutInflater, binding.subleaseContainer, false)
            cell.subleaseName.text = sublease.name
            cell.subleaseScope.text = sublease.scope
            cell.subleaseStreet.text = sublease.address
            cell.subleaseCitypostal.text = sublease.postalCodeAndCity
            binding.subleaseContainer.addView(cell.root)
        }

        // Runs even for an empty array, so the container replaces the progress bar once any result
        // arrives.
        binding.progressBar.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }





}
