package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderBasicinfoBinding

/**
 * Page where the subject and the description of the task are written. The subject starts as the
 * one the chosen type gave.
 */
class TaskBuilderBasicInfoFragment : Fragment() {
    private var _binding: FragmentTaskBuilderBasicinfoBinding? = null
    private val binding get() = _binding!!

    private val viewModel: TaskBuilderViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTaskBuilderBasicinfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only a changed value is written back, so the field's cursor is not reset while typing.
        viewModel.subject.observe(viewLifecycleOwner) {
            if (binding.subject.text.toString() != (it ?: "")) {
                binding.subject.setText(it)
            }
        }
        viewModel.description.observe(viewLifecycleOwner) {
            if (binding.description.text.toString() != (it ?: "")) {
                binding.description.setText(it)
            }
            updatePlaceholder()
        }
        // The chosen type's web description guides what to write.
        viewModel.webdescription.observe(viewLifecycleOwner) {
            binding.descriptionPlaceholder.text = it
            updatePlaceholder()
        }

        binding.subject.doAfterTextChanged { viewModel.subject.value = it.toString() }
        binding.description.doAfterTextChanged { viewModel.description.value = it.toString() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The placeholder shows only while the description is empty.
     */
    private fun updatePlaceholder() {
        binding.descriptionPlaceholder.visibility =
            if (binding.description.text.isNullOrEmpty() && !viewModel.webdescription.value.isNullOrBlank()) View.VISIBLE else View.GONE
    }
}
