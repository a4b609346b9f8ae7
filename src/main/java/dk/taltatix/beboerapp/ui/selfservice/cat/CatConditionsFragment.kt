package dk.taltatix.beboerapp.ui.selfservice.cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatConditionsBinding

/**
 * First page of the cat application: the configured information and the accept box.
 */
class CatConditionsFragment : Fragment() {

    /**
     * Shared with CatFragment through the activity, so its page check sees hasAccepted.
     */
    private val viewModel: CatViewModel by activityViewModels()

    private var _binding: FragmentSelfserviceCatConditionsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSelfserviceCatConditionsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)

        // Each toggle writes straight to the shared view model.
        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.hasAccepted = isChecked
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
