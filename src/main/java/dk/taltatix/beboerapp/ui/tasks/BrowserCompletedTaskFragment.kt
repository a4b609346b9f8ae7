/*
 * Lists the completed tasks held by a view model shared with the activity, and shows an empty or
 * failure message with a create-task button when nothing is listed. Each new task list goes to
 * setupAdapterForList, which keeps only completed tasks and builds a new adapter on the UI thread.
 * The refresh-state observer chooses between the failure text, the no-tasks text and hiding the
 * empty views. Scroll position is saved in onPause and restored in onResume, and the binding is
 * valid only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.tasks

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TaskAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowsecompletedtaskBinding
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

class BrowserCompletedTaskFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of that activity sees the same task list, refresh
     * flag and failure message.
     */
    private val viewModel: BrowseTasksViewModel by activityViewModels()
    private var _binding: FragmentBrowsecompletedtaskBinding? = null
    /**
     * Layout manager state captured in onPause; it stays null until the first pause.
     */
    private var state: Parcelable? = null
    private var taskAdapter: TaskAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowsecompletedtaskBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * Builds a new adapter and layout manager on every call, so earlier scroll position is lost
     * unless onResume restores it. For example, five tasks of which two are Completed give a
     * two-row list. The empty-message views are left unchanged.
     */
    private fun setupAdapterForList(tasks: ArrayList<SlimTaskModel>) {
        activity?.runOnUiThread {
            val localTaskList = ArrayList<SlimTaskModel>()
            tasks.forEach { task ->
                if(task.status == TaskStatus.Completed)
                    localTaskList.add(task)
            }
            taskAdapter = TaskAdapter(this.requireContext(), localTaskList, findNavController())
            binding.list.adapter = taskAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            val dividerItemDecoration = DividerItemDecoration(
                binding.list.context,
                linearLayoutManager.orientation
            )
            // Without this check, every rebuild would add one more divider.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null, non-empty list is shown; null or empty data shows the no-tasks message
        // instead.
        viewModel.tasksDataModel.observe(viewLifecycleOwner) { data ->
            if (data != null && data.isNotEmpty()) {
                setupAdapterForList(data)
            } else {
                // DISPLAY EMPTY MESSAGE
                binding.empty.visibility = View.VISIBLE
                binding.empty.text = getString(R.string.no_tasks)

                binding.emptyIcon.visibility = View.VISIBLE
                binding.emptyButton.visibility = View.VISIBLE
            }
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.refreshView.isRefreshing = isRefreshing
            val failedMessage = viewModel.failedMessage.value
            // The failure message is shown only when no tasks are listed and loading has finished
            if (taskAdapter?.tasks?.isEmpty() != false) {
                if (!failedMessage.isNullOrEmpty() && !isRefreshing) {
                    binding.empty.visibility = View.VISIBLE
                    binding.empty.text = failedMessage
                    binding.emptyIcon.visibility = View.VISIBLE
                    binding.emptyButton.visibility = View.VISIBLE
                } else if (!isRefreshing && viewModel.tasksDataModel.value != null) {
                    // A loaded list without completed tasks shows the no-tasks message
                    binding.empty.visibility = View.VISIBLE
                    binding.empty.text = getString(R.string.no_tasks)
                    binding.emptyIcon.visibility = View.VISIBLE
                    binding.emptyButton.visibility = View.VISIBLE
                } else {
                    binding.emptyIcon.visibility = View.GONE
                    binding.emptyButton.visibility = View.GONE
                    binding.empty.visibility = View.GONE
                    binding.empty.text = failedMessage
                }
            } else {
                binding.emptyIcon.visibility = View.GONE
                binding.emptyButton.visibility = View.GONE
                binding.empty.visibility = View.GONE
                binding.empty.text = failedMessage
            }
        }
        // A swipe asks the view model to reload; the !! throws if the fragment is no longer
        // attached to an activity.
        binding.refreshView.setOnRefreshListener { viewModel.getTasks(activity!!) }
        binding.emptyButton.setOnClickListener { findNavController().navigate(R.id.nav_create_task)  }

        // Shows a list that was already loaded before this view existed.
        if (viewModel.tasksDataModel.value != null) {
            setupAdapterForList(viewModel.tasksDataModel.value!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view can be freed, while the fragment itself may
        // live on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Taken while the view still exists, so the position survives a pause.
        state = binding.list.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        if (state != null) binding.list.layoutManager?.onRestoreInstanceState(state)
    }
}
