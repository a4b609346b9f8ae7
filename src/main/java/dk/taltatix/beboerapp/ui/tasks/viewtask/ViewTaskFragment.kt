/*
 * Shows one task in a two-tab pager, with the tabs hidden behind a progress bar until the
 * activity-scoped ViewTaskViewModel delivers the task. Observers on the view model's task,
 * pager-visibility and name values drive the layout and the action bar title, and opening the
 * second tab marks comments as read. The task id and an optional jump-to-comments flag come from
 * the fragment arguments. Leaving the fragment clears the shared task.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.ViewTaskPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskBinding
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksViewModel

class ViewTaskFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentViewtaskBinding? = null

    private val binding
        get() = _binding!!

    /**
     * Both view models are scoped to the activity, so the task outlives this fragment and is
     * shared with other screens, which is why onDestroy resets it.
     */
    private val viewModel: ViewTaskViewModel by activityViewModels()
    private val browseTaskViewModel: BrowseTasksViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewtaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.task.observe(viewLifecycleOwner, Observer {
            setState(it)
        })

        viewModel.showViewPager.observe(viewLifecycleOwner, Observer {
            viewPagerState(it)
        })

        viewModel.taskName.observe(viewLifecycleOwner, Observer {
            // When the name differs from the loaded task's title, including when no task is loaded
            // yet, a generic string is shown instead.
            if (it != viewModel.task.value?.title) {
                ((activity as AppCompatActivity)?.supportActionBar)?.setTitle(resources.getText(R.string.viewtask_task))
            } else {
                ((activity as AppCompatActivity)?.supportActionBar)?.setTitle(it)
            }
        })

        val pagerAdapter = ViewTaskPagerAdapter(childFragmentManager, resources)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_file_alt)
        binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_comments)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Index 1 is the comments tab, matching the icon set on tab 1 above.
                if (position == 1) {
                    viewModel.markCommentsAsRead()
                }
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Loads the task given in the arguments and optionally scrolls to the comments tab.
        arguments?.getLong("taskId")?.let { taskId ->
            viewModel.fetchTask(taskId, requireActivity(), browseTaskViewModel)
            // getBoolean gives false when the key is absent, so the jump happens only when the
            // flag is passed as true.
            arguments?.getBoolean("navigateToComments")?.let { navigateToComments ->
                if (navigateToComments) {
                    // The page listener is already registered, so this jump also fires
                    // onPageSelected and marks the comments as read.
                    binding.viewPager.setCurrentItem(1, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the task when leaving the fragment.
        viewModel.task.value = null
    }

    private fun viewPagerState(show: Boolean?) {
        // A null value counts as hidden.
        if (show == true) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun setState(task: FullTaskModel?) {
        // A null task, such as before the fetch completes, changes nothing and leaves the loading
        // state showing.
        task?.apply {
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

}
