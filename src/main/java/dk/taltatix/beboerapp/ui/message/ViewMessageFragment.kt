package dk.taltatix.beboerapp.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dk.taltatix.beboerapp.databinding.FragmentViewMessageBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.Message
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Shows one message. It uses the activity-scoped BrowseMessagesViewModel, so the title and read
 * state change in the list's instance too.
 */
class ViewMessageFragment : Fragment() {
    private var _binding: FragmentViewMessageBinding? = null

    private lateinit var model: Message
    private val viewModel: BrowseMessagesViewModel by activityViewModels()
    /**
     * Throws if accessed before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewMessageBinding.inflate(inflater, container, false)

        // Get the data which was passed
        val messageSerializable = arguments?.getSerializable("model")
        // Arguments must carry a Message under "model". Otherwise model stays unset and its first
        // read in onViewCreated throws.
        if (messageSerializable != null) {
            model = messageSerializable as Message
        }

        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.currentMessageTitle.observe(viewLifecycleOwner) { currentMessage ->
            (activity as AppCompatActivity).supportActionBar?.title = currentMessage
        }

        viewModel.setNavbarTitle(model)

        // When showSender is off, the sender view keeps its layout text.
        if (UserSession.instance.settings.messageSettings.showSender) {
            // Set the sender field text
            binding.sender.text = model.senderName
        }

        // Set the other text fields
        binding.date.text = DateHelper.formatDate(model.timestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
        binding.title.text = model.title
        binding.description.text = model.text
        // Marking as read happens on display. On success the shared lists re-sort.
        viewModel.markMessageAsRead(model.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
