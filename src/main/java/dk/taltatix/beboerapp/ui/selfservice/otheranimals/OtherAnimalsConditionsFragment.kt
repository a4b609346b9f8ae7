/*
 * Shows the other-animals conditions HTML from OtherAnimalsViewModel in a WebView and passes the
 * accept checkbox state back to it. Because the view model is activity-scoped, other fragments of
 * the same activity see the choice.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceOtheranimalsConditionsBinding

class OtherAnimalsConditionsFragment : Fragment() {

    /**
     * activityViewModels gives every fragment in the activity the same instance.
     */
    private val viewModel: OtherAnimalsViewModel by activityViewModels()

    private var _binding: FragmentSelfserviceOtheranimalsConditionsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; access outside that throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSelfserviceOtheranimalsConditionsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No base URL or history URL is given; the markup comes from the view model.
        binding.information.loadDataWithBaseURL(null, viewModel.information, "text/html", "UTF-8", null)

        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHasAccepted(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so the fragment does not keep it alive.
        _binding = null
    }
}
