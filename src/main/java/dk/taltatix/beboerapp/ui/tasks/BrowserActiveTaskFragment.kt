/*
 * Shows the shared task list, without completed tasks, in a RecyclerView with pull-to-refresh. The
 * view model is scoped to the activity, so this fragment sees the same tasks and refresh state as
 * any other fragment of that activity that uses it. Each update to tasksDataModel rebuilds the
 * adapter. Each change to isRefreshing decides whether to show the list, the failure message, or
 * an empty placeholder whose button opens task creation. The scroll position is kept in memory
 * from onPause and put back in onResume.
 */
package dk.taltatix.beboerapp.ui.tasks

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TaskAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseactivetaskBinding
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

class BrowserActiveTaskFragment : Fragment() {
    private var _binding: FragmentBrowseactivetaskBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and any access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the filtered list. The visibility checks read null or an empty list as nothing on
     * screen.
     */
    private var taskAdapter : TaskAdapter? = null
    private val viewModel : BrowseTasksViewModel by activityViewModels()
    /**
     * Saved layout manager state, held in the fragment only and not written to the saved-instance
     * Bundle.
     */
    private var state: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentBrowseactivetaskBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tasksDataModel.observe(viewLifecycleOwner, Observer { taskDataModel ->
            if (taskDataModel != null && !taskDataModel.isEmpty()) {
                setupAdapterForList(taskDataModel)
            } else {
                binding.empty.visibility = View.VISIBLE
                binding.empty.text= getString(R.string.no_tasks)
                binding.emptyIcon.visibility = View.VISIBLE
                binding.emptyButton.visibility = View.VISIBLE
            }
        })
        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer { isRefreshing ->
            binding.refreshView.isRefreshing = isRefreshing
            // If at least one active task is listed, the placeholder is hidden. Otherwise it shows
            // only when there is a failure message, and the button below also waits for the
            // refresh to finish.
            binding.empty.visibility = if (taskAdapter != null && !taskAdapter!!.tasks.isEmpty()) View.GONE else if (viewModel.failedMessage != null && !viewModel.failedMessage.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.empty.text= viewModel.failedMessage.value
            binding.emptyIcon.visibility = if (taskAdapter != null && !taskAdapter!!.tasks.isEmpty()) View.GONE else if (viewModel.failedMessage != null && !viewModel.failedMessage.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.emptyButton.visibility = if (taskAdapter != null && !taskAdapter!!.tasks.isEmpty()) View.GONE else if (viewModel.failedMessage != null && !viewModel.failedMessage.value.isNullOrEmpty() && !isRefreshing) View.VISIBLE else View.GONE
            // A loaded list without active tasks shows the no-tasks message instead.
            if (!isRefreshing && viewModel.failedMessage.value.isNullOrEmpty() && viewModel.tasksDataModel.value != null && taskAdapter?.tasks?.isEmpty() != false) {
                // For example, a successful fetch returning only Completed tasks leaves the
                // adapter empty with an empty message, so the no-tasks text and the create button
                // appear.
                binding.empty.visibility = View.VISIBLE
                binding.empty.text = getString(R.string.no_tasks)
                binding.emptyIcon.visibility = View.VISIBLE
                binding.emptyButton.visibility = View.VISIBLE
            }
        })

        binding.refreshView.setOnRefreshListener {
            // Passing the activity lets the view model post its results back on that activity's UI
            // thread.
            viewModel.getTasks(requireActivity())
        }


        binding.emptyButton.setOnClickListener { findNavController().navigate(R.id.nav_create_task) }

        // Builds the list at once from cached data instead of waiting for the observer's first
        // delivery.
        if (viewModel.tasksDataModel.value != null) {
            setupAdapterForList(viewModel.tasksDataModel.value!!)
        }

    }

    override fun onPause() {
        super.onPause()

        // Stays null if no adapter was ever set up, because the layout manager is only attached in
        // setupAdapterForList.
        state = binding.list.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()

        // Applies the saved position to whichever layout manager is current. A refresh in between
        // replaces the manager, and without this the list would reopen at the top.
        if(state != null){
            binding.list.layoutManager?.onRestoreInstanceState(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not keep them alive after its view is gone.
        _binding = null
    }

    private fun setupAdapterForList(taskDataModel: ArrayList<SlimTaskModel>) {
        activity?.runOnUiThread {
            // For example, three tasks of which one is Completed give an adapter with two rows.
            var tasks = ArrayList<SlimTaskModel>()
            for (task in taskDataModel) {
                if (task.status != TaskStatus.Completed) {
                    tasks.add(task)
                }
            }
            // A fresh adapter and layout manager on every update, so the scroll position resets
            // unless onResume restores it.
            taskAdapter = TaskAdapter(
                requireContext(),
                tasks,
                findNavController()
            )
            binding.list.adapter = taskAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
            val decoration = DividerItemDecoration(
                binding.list.context,
                linearLayoutManager.orientation
            )
            // Only add the divider once, since this runs on every list update
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(decoration)
            }

        }
    }


}
