/*
 * Shows the user's messages in two lists: new messages inside a collapsible widget, and older
 * messages below. Both lists are fed by a view model shared with the activity. onCreateView builds
 * each list's adapter and subscribes it to the matching view model data. onViewCreated then wires
 * the expand/collapse toggle, asks the view model to load messages and reacts to the loading and
 * empty flags. Tapping a message in either list opens the single-message screen with that message
 * as an argument.
 */
package dk.taltatix.beboerapp.ui.message

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.NewMessagesAdapter
import dk.taltatix.beboerapp.adapters.OldMessagesAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseMessagesBinding
import dk.taltatix.beboerapp.models.core.Message

class BrowseMessagesFragment : Fragment() {
    private var _binding: FragmentBrowseMessagesBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the loaded messages and the toggle state outlive this
     * fragment's view.
     */
    private val viewModel: BrowseMessagesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseMessagesBinding.inflate(inflater, container, false)
        subscribeOldAdapter(setupOldList())
        subscribeNewAdapter(setupNewList())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; observers registered with viewLifecycleOwner stop at
        // the same point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CHANGING animates size changes of children, such as the new-messages list growing or
        // shrinking after the toggle.
        binding.widget.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.innerLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.viewAllMessages.setOnClickListener {
            // Flips the mode, then re-sorts the current messages so the view model rebuilds the
            // new-message list for that mode; the re-sort is skipped while nothing has loaded.
            viewModel.viewAllNewMessages.value = !viewModel.viewAllNewMessages.value!!
            if (viewModel.messages.value != null)
                viewModel.sortMessages(viewModel.messages.value!!)
            // For example, when the flag has just become true the label offers "see less" and the
            // caret points up.
            if (viewModel.viewAllNewMessages.value!!) {
                binding.viewAllMessages.text =
                    requireContext().getString(R.string.see_less_messages)
                binding.showMoreLessIcon.setImageResource(R.drawable.ic_caret_up)
            } else {
                binding.viewAllMessages.text =
                    requireContext().getString(R.string.see_all_messages)
                binding.showMoreLessIcon.setImageResource(R.drawable.ic_caret_down)
            }
        }

        // Results arrive later through the LiveData observed below, not as a return value.
        viewModel.getMessages(requireActivity())
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing) {
                binding.progressBar.visibility = View.VISIBLE
                // Hides the empty state during loading so it cannot show over the progress bar.
                binding.emptyState.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.noOldMessages.observe(viewLifecycleOwner) { noMessages ->
            if (noMessages && !viewModel.isRefreshing.value!!) {
                binding.emptyState.visibility = View.VISIBLE
                binding.oldMessages.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.GONE
                binding.oldMessages.visibility = View.VISIBLE
            }
        }

        viewModel.noNewMessages.observe(viewLifecycleOwner) { noNewMessages ->
            if (noNewMessages)
                binding.widget.visibility = View.GONE
            else
                binding.widget.visibility = View.VISIBLE
        }
    }

    private fun subscribeOldAdapter(adapter: OldMessagesAdapter) {
        viewModel.oldMessages.observe(viewLifecycleOwner) { oldMessages ->
            adapter.submitList(oldMessages)
        }
    }

    private fun subscribeNewAdapter(adapter: NewMessagesAdapter) {
        viewModel.newMessages.observe(viewLifecycleOwner) { newMessages ->
            adapter.submitList(newMessages)
        }
        viewModel.viewAllNewMessagesVisible.observe(viewLifecycleOwner) { visible ->
            binding.viewAllMessages.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setupOldList(): OldMessagesAdapter {
        val adapter = OldMessagesAdapter {
            onMessageClicked(it)
        }
        binding.list.adapter = adapter
        val linearLayout = LinearLayoutManager(requireContext())
        binding.list.layoutManager = linearLayout
        // Adds a divider only when the list has no decoration yet, so repeated setup does not
        // stack dividers.
        if (binding.list.itemDecorationCount == 0) {
            val decoration =
                DividerItemDecoration(binding.list.context, linearLayout.orientation)
            binding.list.addItemDecoration(decoration)
        }

        return adapter
    }

    private fun setupNewList(): NewMessagesAdapter {
        val adapter = NewMessagesAdapter {
            onMessageClicked(it)
        }
        binding.newMessagesList.adapter = adapter
        val linearLayout = LinearLayoutManager(requireContext())
        binding.newMessagesList.layoutManager = linearLayout
        if (binding.newMessagesList.itemDecorationCount == 0) {
            val decoration =
                DividerItemDecoration(binding.newMessagesList.context, linearLayout.orientation)
            binding.newMessagesList.addItemDecoration(decoration)
        }

        return adapter
    }

    private fun onMessageClicked(model: Message) {
        // The destination has to read the message under the key "model"; bundleOf throws for
        // values a Bundle cannot hold.
        val bundle = bundleOf(
            "model" to model
        )

        findNavController().navigate(R.id.action_messages_to_view_message, bundle)
    }
}
