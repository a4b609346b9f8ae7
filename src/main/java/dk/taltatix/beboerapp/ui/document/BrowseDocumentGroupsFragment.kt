/*
 * Displays the document groups held by the activity-scoped DocumentsViewModel as a list. The
 * adapter is rebuilt on every emission of the groups LiveData, and once more from the current
 * value when the view is created. The refreshing flag drives the swipe indicator and chooses
 * between the no-documents message and the view model's failure text. Pull-to-refresh asks the
 * view model to load the groups again.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.DocumentGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentgroupsBinding
import dk.taltatix.beboerapp.models.core.documents.DocumentGroup

class BrowseDocumentGroupsFragment : Fragment() {

    /**
     * Scoped to the host activity, so groups already loaded by another screen are available here
     * without a new request.
     */
    private val viewModel: DocumentsViewModel by activityViewModels()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentBrowseDocumentgroupsBinding? = null

    private var documentGroupAdapter: DocumentGroupAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowseDocumentgroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.documentGroups.observe(viewLifecycleOwner) { liveData ->
            if (liveData != null) {
                setupAdapterForList(liveData)
            }
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it
            if (viewModel.failedMessage.value.isNullOrEmpty()) {
                // The empty state is only shown once an adapter exists and holds no groups
                if (documentGroupAdapter?.documentGroups?.isEmpty() == true) {
                    binding.empty.text = getString(R.string.no_documents)
                    binding.emptyIcon.visibility = View.VISIBLE
                    binding.empty.visibility = View.VISIBLE
                } else {
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = View.GONE
                }
            } else {
                // With a failure message set, the label shows that text only while no groups are
                // listed, and the empty icon's visibility is left unchanged.
                binding.empty.visibility = if (documentGroupAdapter?.documentGroups.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.empty.text = viewModel.failedMessage.value
            }
        }
        binding.refreshView.setOnRefreshListener {
            viewModel.getDocumentGroups(requireActivity())
        }
        if (viewModel.documentGroups.value != null) {
            setupAdapterForList(viewModel.documentGroups.value!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAdapterForList(source: ArrayList<DocumentGroup>) {
        requireActivity().runOnUiThread {
            // Each call creates a new adapter and layout manager rather than updating the existing
            // ones.
            documentGroupAdapter = DocumentGroupAdapter(source, findNavController())
            binding.list.adapter = documentGroupAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // The RecyclerView keeps its decorations across adapter swaps, so this check stops
            // repeated calls from stacking extra divider lines.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(DividerItemDecoration(binding.list.context, linearLayoutManager!!.orientation))
            }
        }
    }
}
