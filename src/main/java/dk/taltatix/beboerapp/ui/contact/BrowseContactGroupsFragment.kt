/*
 * Shows the contact groups held by the activity-scoped ContactsViewModel, loading them on first
 * display and reusing the stored value afterwards. Two LiveData observers drive the list and the
 * refresh spinner, and pull-to-refresh asks the view model to load again. A single group skips the
 * group level and lists its contacts at once, while several groups get a ContactGroupAdapter that
 * navigates through the NavController. As an IContactSheetHandler the fragment opens a contact's
 * bottom sheet when ContactAdapter asks for it.
 */
package dk.taltatix.beboerapp.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.ContactAdapter
import dk.taltatix.beboerapp.adapters.ContactGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseContactGroupsBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup

class BrowseContactGroupsFragment : Fragment(), IContactSheetHandler {
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Scoped to the activity, so loaded groups outlive this fragment's view and are shared with
     * other fragments of the same activity.
     */
    private val viewModel: ContactsViewModel by activityViewModels()
    private var adapter: ContactGroupAdapter? = null
    private var singleAdapter: ContactAdapter? = null

    private var _binding: FragmentBrowseContactGroupsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseContactGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebuilds the adapter from a copy of the list, so later changes to the view
        // model's list do not reach the adapter's source.
        viewModel.contactGroups.observe(viewLifecycleOwner) { contactGroups ->
            contactGroups?.apply {
                setupAdapterForList(ArrayList(contactGroups))
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.refreshView.isRefreshing = isRefreshing
            // Shown when there is no group adapter or its source is empty, and a failure message
            // exists; e.g. adapter null with failedMessage set gives null != false, which is true,
            // so the text is shown.
            binding.empty.isVisible = adapter?.source?.isEmpty() != false && viewModel.failedMessage.value.isNullOrEmpty().not()
            binding.empty.text = viewModel.failedMessage.value
        }

        binding.refreshView.setOnRefreshListener {
            viewModel.getContacts(requireActivity())
        }

        // Only a missing value triggers a fetch; coming back to the screen reuses the stored
        // groups without a network call.
        if (viewModel.contactGroups.value == null) {
            viewModel.getContacts(requireActivity())
        }
        else {
            viewModel.contactGroups.value?.apply {
                setupAdapterForList(ArrayList(this))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching observers and dropping the adapters and binding keeps nothing pointing at the
        // destroyed view.
        viewModel.contactGroups.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
        adapter = null
        singleAdapter = null
        _binding = null
    }

    private fun setupAdapterForList(source: ArrayList<ContactGroup>) {
        // Runs on the UI thread since it touches views; if the fragment is detached and activity
        // is null, nothing is set up.
        activity?.runOnUiThread {
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // if there is only one category, select it
            source.apply {
                // Exactly one group shows its contacts directly and disables pull-to-refresh; zero
                // groups fall to the else branch with an empty group adapter.
                if (this.size == 1) {
                    val group = this.first()
                    singleAdapter = ContactAdapter(group, this@BrowseContactGroupsFragment)
                    binding.list.adapter = singleAdapter
                    binding.info.isVisible = false
                    binding.refreshView.isEnabled = false
                }
                else {
                    adapter = ContactGroupAdapter(this, findNavController())
                    binding.list.adapter = adapter

                    // Check if decorator has been added once
                    if (binding.list.itemDecorationCount == 0) {
                        val dividerItemDecoration = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
                        binding.list.addItemDecoration(dividerItemDecoration)
                    }
                }
            }
        }
    }

    /**
     * Reached through the handler passed to ContactAdapter in the single-group case.
     */
    override fun showContactSheet(contact: Contact, isMainContact: Boolean) {
        val dialog = ContactBottomSheetFragment(contact, isMainContact)
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }
}
