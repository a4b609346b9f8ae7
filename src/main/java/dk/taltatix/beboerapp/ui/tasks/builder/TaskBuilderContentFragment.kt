/*
 * Runs a paged task-creation flow: a ViewPager2 filled by the pager adapter, with back and next
 * buttons and a page counter kept in step with the selected page. Moving forward, by button or by
 * swipe, is allowed only when the shared view model reports the relevant page's conditions as met;
 * otherwise a toast shows its message. On the last page the next button submits the task through
 * the view model, behind a progress dialog whose text and dismiss action depend on the outcome.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskBuilderPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderContentBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class TaskBuilderContentFragment : Fragment(), TaskBuilder {
    private var _binding: FragmentTaskBuilderContentBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this fragment and the pages share the same builder state and
     * condition checks.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()
    private lateinit var pagerAdapter: TaskBuilderPagerAdapter
    /**
     * Blocks repeat submissions while one is in progress; it is reset only when a failure dialog
     * is dismissed, so after success it stays true.
     */
    private var isSubmitting = false
    private var creatingTaskDialog: CreatingTaskDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTaskBuilderContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment hosts the pager, and the pages call back into it as their TaskBuilder.
        pagerAdapter = TaskBuilderPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        binding.back.setOnClickListener {
            navigateBack()
            hideKeyboard()
        }
        binding.next.setOnClickListener {
            // currentItem is zero-based, so with 3 pages items 0 and 1 advance and item 2 submits.
            if (binding.viewPager.currentItem < pagerAdapter.itemCount - 1) {
                navigateNext()
            } else {
                submitTask()
            }
            hideKeyboard()
        }

        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Swiping past a page whose conditions are unmet sends the user back to it
                    if (
                        position != 0 &&
                            !viewModel.isPageConditionsFulfilled(position - 1)
                    ) {
                        // Changing currentItem fires onPageSelected again for the previous page,
                        // and that call updates the counter, so this one returns without doing so.
                        binding.viewPager.currentItem -= 1
                        Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, activity!!), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Pager positions are zero-based while the counter shows one-based numbers.
                    updatePageNum(position + 1)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            },
        )

        // Sets the first page's state (counter at 1, back hidden) without waiting for a page
        // callback.
        updatePageNum(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Accessing binding after this point throws, because the getter asserts non-null.
        _binding = null
    }

    private fun submitTask() {
        if (!isSubmitting) {
            isSubmitting = true
            creatingTaskDialog = CreatingTaskDialog(requireContext())
            creatingTaskDialog?.show()

            // Each callback switches to the UI thread and stops early if the fragment is detached,
            // because getString and the dialog need an attached fragment.
            viewModel.submitTask(requireContext(),
                object : ApiService.OnResponseListener<Long> {
                    override fun onSuccess(result: Long) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            // Uses the configured header and text when they are non-blank;
                            // otherwise the header is empty and the text is the built-in
                            // task-created string.
                            creatingTaskDialog!!.setResult(if (UserSession.instance.settings.taskSettings.creationPopUpHeader.isNotBlank()) UserSession.instance.settings.taskSettings.creationPopUpHeader else "", if (UserSession.instance.settings.taskSettings.creationPopUpText.isNotBlank()) UserSession.instance.settings.taskSettings.creationPopUpText else getString(R.string.task_is_created), true)
                            MemoryCache.instance.tasksDataModel = null
                            // Only after the success dialog is dismissed does this activity finish
                            // and MainActivity come to the front, with the browse-tasks
                            // destination in the STARTFRAGMENT extra.
                            creatingTaskDialog!!.setOnDismissListener {
                                activity!!.finish()

                                val intent = Intent(activity!!, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                intent.putExtra("STARTFRAGMENT", R.id.nav_browse_tasks)
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onFailed(message: String) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            // Failure and error are handled the same way: the dialog shows the
                            // failure string, and dismissing it allows another submission.
                            creatingTaskDialog?.setOnDismissListener { isSubmitting = false }
                            creatingTaskDialog?.setResult("", getString(R.string.failed_creating_task), false)
                        }
                    }

                    override fun onError(message: String) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            creatingTaskDialog?.setOnDismissListener { isSubmitting = false }
                            creatingTaskDialog?.setResult("", getString(R.string.failed_creating_task), false)
                        }
                    }
                },
            )
        }
    }

    /**
     * Takes a one-based position from which the counter, back visibility, next label and icon are
     * all derived; with 3 pages, position 3 shows the create label and check icon. INVISIBLE keeps
     * the back button's space so the layout doesn't shift.
     */
    fun updatePageNum(position: Int) {
        binding.pageNum.text =
            String.format(
                getString(R.string.page_num_out_of_num),
                position,
                pagerAdapter.itemCount,
            )

        binding.back.visibility = if (position <= 1) View.INVISIBLE else View.VISIBLE

        binding.next.text =
            if (position < pagerAdapter.itemCount) {
                getString(R.string.next)
            } else {
                getString(R.string.create)
            }

        binding.next.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            getRightDrawable(position),
            null,
        )
    }

    /**
     * Returns a chevron for every page before the last and a check mark for the last.
     */
    private fun getRightDrawable(position: Int): Drawable? =
        if (position < pagerAdapter.itemCount) {
            ContextCompat.getDrawable(requireContext(), R.drawable.chevron_right)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.check)
        }

    override fun navigateNext() {
        // Checks the current page before advancing; the swipe path checks the same conditions for
        // the page being left.
        if (viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem)) {
            binding.viewPager.currentItem++
        } else {
            Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, requireActivity()), Toast.LENGTH_SHORT).show()
        }
    }

    override fun navigateBack() {
        // Going backwards involves no condition check.
        binding.viewPager.currentItem--
    }
}
