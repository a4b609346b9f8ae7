/*
 * Shows the task builder's category page: a list of task type categories fetched from the server,
 * with a progress indicator while loading and a label when nothing can be shown. onViewCreated
 * starts the request, and each response callback hands its work to the UI thread through
 * runOnUiThread. Tapping a category stores it in the view model shared with the rest of the
 * activity and asks the parent TaskBuilder to move to the next page.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskTypeCategoryAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderCategoryBinding
import dk.taltatix.beboerapp.models.TaskTypeCategoryListModel
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.UserSession

class TaskBuilderCategoryFragment : Fragment(), OnTaskTypeCategorySelectedListener {
    // The builder is the parent fragment, so a page that the system recreates finds it again.
    private val taskBuilder get() = requireParentFragment() as TaskBuilder

    private var _binding: FragmentTaskBuilderCategoryBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the other builder pages read and write the same taskType and
     * taskTypeCategory values.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()

    private lateinit var taskTypeCategoryAdapter: TaskTypeCategoryAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTaskBuilderCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateState(isLoading = true)
        AppService.instance.getTaskTypeCategories(
            UserSession.instance.authenticationResult.jwt,
            object : ApiService.OnResponseListener<TaskTypeCategoryListModel> {
                override fun onFailed(message: String) {
                    Log.w("TaskBuilderCategory", "Failed retrieving tasktypecategories: ${message}")
                    updateState(isLoading = false, message = message)
                }

                override fun onSuccess(result: TaskTypeCategoryListModel) {
                    // The adapter is built before the loading state is cleared, so the empty check
                    // in updateState sees it. Both steps go through runOnUiThread, which keeps
                    // them in this order.
                    setupAdapterForList(result)
                    updateState(isLoading = false)
                }

                override fun onError(message: String) {
                    Log.w("TaskBuilderCategory", "Error retrieving tasktypecategories")
                    updateState(isLoading = false, message = message)
                }
            }
        )
    }

    /**
     * Receives the TaskTypeCategoryListModel from onSuccess as the ArrayList it extends.
     */
    private fun setupAdapterForList(source: ArrayList<TaskTypeCategoryModel>) {
        activity?.runOnUiThread {
            taskTypeCategoryAdapter = TaskTypeCategoryAdapter(
                taskTypeCategories = source,
                onTaskTypeCategorySelectedListener = this
            )

            binding.recyclerView.adapter = taskTypeCategoryAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = linearLayoutManager

            val dividerItemDecoration = DividerItemDecoration(
                binding.recyclerView.context,
                linearLayoutManager.orientation
            )
            // The check keeps a second setup on the same RecyclerView from adding another divider.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(dividerItemDecoration)
            }

        }

    }

    override fun onSelected(categoryModel: TaskTypeCategoryModel) {
        requireActivity().runOnUiThread {
            // Reset the tasktype and set the selected category
            if (viewModel.taskTypeCategory.value != categoryModel) {
                viewModel.taskType.value = null
                viewModel.taskTypeCategory.value = categoryModel
            }
            taskBuilder.navigateNext()
        }
    }

    private fun updateState(isLoading: Boolean, message: String? = null) {
        activity?.runOnUiThread {
            // Each branch runs only when the progress visibility differs from the requested state,
            // so a repeated call with the same isLoading does nothing.
            if (binding.progress.visibility != View.VISIBLE && isLoading == true) {
                binding.progress.show()
            } else if (binding.progress.visibility == View.VISIBLE && isLoading == false) {
                binding.progress.hide()
                // After a failure the adapter was never built, so the label shows the server's
                // message. After a successful but empty load it shows the fallback text.
                binding.empty.isVisible =
                    !this::taskTypeCategoryAdapter.isInitialized || taskTypeCategoryAdapter.taskTypeCategories.isEmpty()
                binding.empty.text = if (!message.isNullOrEmpty()) message else "Der er ingen kategorier"
            }
        }
    }

}
