/*
 * Lists the contacts of one ContactGroup that arrives as the serializable "model" argument. The
 * group is read in onCreateView and bound to a ContactAdapter in onViewCreated, so the argument
 * must be present before the view is built. Without it the list gets no adapter and stays empty.
 * As an IContactSheetHandler the fragment opens a bottom sheet for a contact that the adapter
 * hands over.
 */
package dk.taltatix.beboerapp.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.ContactAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseContactsBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup

class BrowseContactsFragment : Fragment(), IContactSheetHandler {
    private var model: ContactGroup? = null
    private var adapter: ContactAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    private var _binding: FragmentBrowseContactsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowseContactsBinding.inflate(inflater, container, false)
        // The unchecked cast throws ClassCastException if "model" holds any other serializable
        // type; a missing argument leaves model null.
        arguments?.getSerializable("model")?.let { model = it as ContactGroup }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No adapter or layout manager is set when model is null.
        model?.apply {
            adapter = ContactAdapter(this, this@BrowseContactsFragment)
            binding.list.adapter = adapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is released, because the adapter and model hold no view of their own.
        _binding = null
    }

    override fun showContactSheet(contact: Contact, isMainContact: Boolean) {
        val dialog = ContactBottomSheetFragment(contact, isMainContact)
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }
}
