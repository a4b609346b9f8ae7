/*
 * Lists the task types of the category held in the shared TaskBuilderViewModel and records the
 * user's choice. Each category value rebuilds the list and passes the current taskType so an
 * earlier pick can be shown as selected. The fragment is itself the adapter's selection listener.
 * A new selection writes the type, a derived subject and the web description into the view model,
 * then asks the parent TaskBuilder to move to the next page.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskTypeAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderTypeBinding
import dk.taltatix.beboerapp.models.TaskTypeModel

class TaskBuilderTypeFragment : Fragment(), OnTaskTypeSelectedListener {
	// The builder is the parent fragment, so a page that the system recreates finds it again.
	private val taskBuilder get() = requireParentFragment() as TaskBuilder

	private var _binding: FragmentTaskBuilderTypeBinding? = null
	private val binding: FragmentTaskBuilderTypeBinding get() = _binding!!

	private val viewModel: TaskBuilderViewModel by activityViewModels()

	private lateinit var taskTypeAdapter: TaskTypeAdapter
	private lateinit var linearLayoutManager: LinearLayoutManager

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		_binding = FragmentTaskBuilderTypeBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel.taskTypeCategory.observe(viewLifecycleOwner) {
			it?.let {
				// Reads the selected type at the moment the category arrives, not later.
				setupAdapterForList(it.taskTypes, viewModel.taskType.value)
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun setupAdapterForList(source: List<TaskTypeModel>, selectedTaskType: TaskTypeModel?) {
		activity?.runOnUiThread {
			taskTypeAdapter =
				TaskTypeAdapter(source, selectedTaskType, this as OnTaskTypeSelectedListener)

			binding.list.adapter = taskTypeAdapter

			linearLayoutManager = LinearLayoutManager(context)
			binding.list.layoutManager = linearLayoutManager

			val dividerItemDecoration = DividerItemDecoration(
				binding.list.context,
				linearLayoutManager.orientation
			)
			// The list is rebuilt for every category value, so the divider is added only on the
			// first build and later instances are discarded.
			if (binding.list.itemDecorationCount == 0) {
				binding.list.addItemDecoration(dividerItemDecoration)
			}
		}
	}

	override fun onSelected(taskTypeModel: TaskTypeModel) {
		activity?.runOnUiThread {
			// Picking the type that is already selected changes nothing and does not navigate.
			if (taskTypeModel != viewModel.taskType.value) {
				viewModel.taskType.value = taskTypeModel
				// The category must be non-null here. For a category named "A" and a type subject
				// "B", the subject becomes "A - B".
				viewModel.subject.value =
					viewModel.taskTypeCategory.value!!.name + " - " + taskTypeModel.subject
				viewModel.webdescription.value = taskTypeModel.webDescription

				// Runs after the view model is updated, so the next page sees the new values.
				taskBuilder.navigateNext()
			}
		}
	}
}
