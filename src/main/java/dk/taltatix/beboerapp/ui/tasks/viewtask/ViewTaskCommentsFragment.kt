/*
 * Shows a task's comments in a list and lets the user post a new one. The task comes as LiveData
 * from a view model shared with the host activity, and each emission with comments rebuilds the
 * adapter and scrolls to the newest entry. Typing switches the send button's tint. Pressing send
 * posts the trimmed text through CoreAppService and disables input behind a spinner until the
 * callback returns. On success the comment is appended through the view model, the field is
 * cleared and the list scrolls down.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CommentsAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskCommentsBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

class ViewTaskCommentsFragment : Fragment() {

    private var _binding: FragmentViewtaskCommentsBinding? = null
    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the task and the view pager state are shared with the host and
     * with sibling fragments.
     */
    private val viewModel: ViewTaskViewModel by activityViewModels()

    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Records the current tint so the active tint is applied once when the field turns non-empty,
     * not on every keystroke.
     */
    private var isSendActive = false
    /**
     * Blocks a second send while a request is still pending.
     */
    private var isSendingComment = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewtaskCommentsBinding.inflate(inflater, container, false)

        // observe
        viewModel.task.observe(viewLifecycleOwner) {
            setupComments(it)
        }

        binding.inputfield.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, typing "ab" tints the button on "a" and skips "b". Clearing the
                // field re-applies the inactive tint every time.
                if (binding.inputfield.text!!.isNotEmpty() && !isSendActive) {
                    animateSendActive()
                }
                else if (binding.inputfield.text!!.isEmpty()){
                    animateSendInactive()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        return binding.root
    }

    private fun animateSendActive(){
        ImageViewCompat.setImageTintList(binding.sendbutton, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.chatSendButtonActiveColor)));
        isSendActive = true
    }
    private fun animateSendInactive(){
        ImageViewCompat.setImageTintList(binding.sendbutton, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.chatSendButtonInactiveColor)));
        isSendActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sendbutton.setOnClickListener {
            // isNotBlank rejects whitespace-only text, even though such text has already turned
            // the button's tint active.
            if(binding.inputfield.text!!.isNotBlank() && !isSendingComment) {
                sendComment()
                hideKeyboard()
                binding.inputfield.clearFocus();
            }
        }

        binding.inputfield.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)
            {
                // Gaining focus hides the pager through the view model and brings the newest
                // comment into view.
                viewModel.setShowViewPager(false);
                scrollToBottomOfList()
            }
            else{
                viewModel.setShowViewPager(true);
            }
        }
    }

    private fun sendComment() {
        // Set before the request starts so a quick second tap is ignored.
        setSendingStatus(true)
        CoreAppService.instance.addCommentToTask(
            viewModel.task.value!!.taskId,
            binding.inputfield.text!!.trim().toString(), object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    // The callback's thread is not assumed, so UI work is posted to the main
                    // thread. It is skipped when the fragment has no activity.
                    activity?.runOnUiThread {
                        // The field still holds the sent text because input stayed disabled during
                        // the request.
                        addCommentToList(binding.inputfield.text.toString())
                        binding.inputfield.setText(null)
                        setSendingStatus(false)
                        scrollToBottomOfList();
                    }
                }

                override fun onFailed(message: String) {
                    // Only restores the controls. The text stays in the field, so the user can
                    // press send again.
                    setSendingStatus(false)
                }

                override fun onError(message: String) {
                    setSendingStatus(false)
                }
            })
    }

    private fun setSendingStatus(status: Boolean) {
        // The flag changes at once on the calling thread, while the view changes are posted to the
        // UI thread.
        isSendingComment = status
        activity?.runOnUiThread {
            if (status) {
                binding.loadingspinner.visibility = View.VISIBLE
                binding.sendbutton.visibility = View.GONE
                binding.inputfield.isEnabled = false
            } else {
                binding.loadingspinner.visibility = View.GONE
                binding.sendbutton.visibility = View.VISIBLE
                binding.inputfield.isEnabled = true
            }
        }
    }

    private fun addCommentToList(comment: String) {
        viewModel.addNewComment(comment, requireActivity());
    }

    private fun setupComments(task: FullTaskModel?) {
        // A null task or null comments leave the list untouched and the spinner as it is.
        if(task != null && task.comments != null) {
            binding.loadingspinner.visibility = View.GONE

            val context = requireContext();

            commentsAdapter = CommentsAdapter(
                context,
                task.comments
            )
            binding.list.adapter = commentsAdapter;

            linearLayoutManager = LinearLayoutManager(getContext()).apply {
                // Anchors items to the bottom, so a short list sits next to the input field.
                stackFromEnd = true
            }
            binding.list.layoutManager = linearLayoutManager;

            binding.list.setOnTouchListener { _, _ ->
                hideKeyboard();
                binding.inputfield.clearFocus();
                viewModel.setShowViewPager(true);
                // Returning false leaves the touch unconsumed, so the list still scrolls.
                false
            };

            scrollToBottomOfList();
        }
    }

    private fun scrollToBottomOfList() {
        viewModel.task.value ?: return
        // With three comments this scrolls to position 2. An empty list is skipped because index
        // -1 is invalid.
        if (viewModel.task.value!!.comments.size > 0)
            binding.list.smoothScrollToPosition(viewModel.task.value!!.comments.size - 1);
    }
}
