package dk.taltatix.beboerapp.ui.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.adapters.TaskPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseTasksBinding

/**
 * Hosts the active and completed task tabs, which share the activity-scoped view model.
 */
class BrowseTasksFragment : Fragment() {

    private var _binding: FragmentBrowseTasksBinding? = null
    private val binding get() = _binding!!

    private val viewModel: BrowseTasksViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = TaskPagerAdapter(childFragmentManager, resources)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Fetched every time the list is opened, so a task created meanwhile is shown.
        viewModel.getTasks(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
