/*
 * Shows the notification list held by an activity-scoped view model and lets the user pull to
 * refresh it. Two observers drive the screen: every new list rebuilds the adapter, and every
 * change of the refreshing flag updates the spinner and the error label. On each view creation it
 * either fetches from the network, when the view model holds no list yet, or draws the list it
 * already has. The binding exists only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.NotificationAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseNotificationsBinding
import dk.taltatix.beboerapp.models.notifications.Notification

class BrowseNotificationsFragment : Fragment() {

    /**
     * Scoped to the activity, so the loaded list outlives this fragment's view and is reused when
     * the user navigates back.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    private var _binding: FragmentBrowseNotificationsBinding? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var notificationAdapter: NotificationAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = FragmentBrowseNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.notifications.observe(viewLifecycleOwner, {
            it?.let {
                // A copy of the list is passed, so the adapter does not share the LiveData's list
                // instance.
                setupAdapterForList(ArrayList(it))
            }
        })

        viewModel.isRefreshing.observe(viewLifecycleOwner, {
            binding.refreshView.isRefreshing = it
            // The label shows only when no rows are displayed (adapter not built yet, or empty)
            // and a failure message exists; a failed refresh over a shown list keeps it hidden,
            // and success clears the message to "".
            binding.empty.visibility = if ((!this::notificationAdapter.isInitialized || notificationAdapter.notifications.isEmpty()) && !viewModel.failedMessage.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.empty.text = viewModel.failedMessage.value
        })

        binding.refreshView.setOnRefreshListener {
            viewModel.getNotifications(requireActivity())
        }

        // If we haven't got any previous results, we need to refresh
        if(viewModel.notifications.value == null){
            viewModel.getNotifications(requireActivity())
        } else {
            // A list is already held, so it is drawn straight away without a network call.
            setupAdapterForList(ArrayList(viewModel.notifications.value!!))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.notifications.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    private fun setupAdapterForList(source: ArrayList<Notification>){
        requireActivity().runOnUiThread {
            // Each update builds a new adapter and layout manager instead of changing the old
            // adapter's data.
            notificationAdapter = NotificationAdapter(source, findNavController())
            this.binding.list.adapter = notificationAdapter
            linearLayoutManager = LinearLayoutManager(this.context)
            binding.list.layoutManager = linearLayoutManager
            // Runs on every list update, so the check stops divider decorations from stacking up.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(DividerItemDecoration(binding.list.context, linearLayoutManager.orientation))
            }
        }
    }
}
