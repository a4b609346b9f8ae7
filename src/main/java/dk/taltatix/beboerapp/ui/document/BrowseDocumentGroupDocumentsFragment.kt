/*
 * Shows the documents of one document group as a paged list, backed by an activity-scoped
 * DocumentsViewModel. The group id and name come from the arguments and go to setCurrentGroup
 * before any fetch. LiveData observers then push loaded rows into the adapter, drive the spinner
 * and the empty or error text, and set the action bar title. Reaching the bottom of the list
 * requests another slice of 25 rows.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentgroupDocumentsBinding
import dk.taltatix.beboerapp.models.core.documents.Document

class BrowseDocumentGroupDocumentsFragment : Fragment() {

	/**
	 * Held only between onCreateView and onDestroyView, so the fragment does not keep a destroyed
	 * view hierarchy.
	 */
	private var _binding: FragmentBrowseDocumentgroupDocumentsBinding? = null

	private lateinit var documentAdapter: CoreDocumentAdapter
	private lateinit var linearLayoutManager: LinearLayoutManager

	/**
	 * Stays 0 when no arguments were passed, and getInt also returns 0 for a missing key.
	 */
	private var groupId: Int = 0
	private var groupName: String = ""

	/**
	 * Scoped to the activity, so loaded documents survive leaving and reopening this fragment and
	 * are reused by the load step below.
	 */
	private val viewModel: DocumentsViewModel by activityViewModels()

	// This property is only valid after onCreateView.
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentBrowseDocumentgroupDocumentsBinding.inflate(inflater, container, false)

		arguments?.getInt("groupId")?.let { groupId = it }
		arguments?.getString("groupName")?.let { groupName = it }

		val root: View = binding.root
		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// LiveData delivers only once the view lifecycle has started, which is after the load step
		// has created documentAdapter. Empty lists are skipped, so the list cleared by a refresh
		// never reaches updateList.
		viewModel.selectedDocumentGroup.observe(viewLifecycleOwner) { list ->
			if (!list.isNullOrEmpty()) {
				updateList(list)
			}
		}

		viewModel.isRefreshingDocumentGroup.observe(viewLifecycleOwner) {
			binding.refreshView.isRefreshing = it

			// An error message takes priority and its text is shown, but it stays hidden while
			// rows are already listed. The icon is left as it was.
			if (!viewModel.failedMessage.value.isNullOrEmpty()) {
				binding.empty.visibility =
					if (this::documentAdapter.isInitialized && documentAdapter.documents.isNotEmpty()) View.GONE else View.VISIBLE
				binding.empty.text = viewModel.failedMessage.value.toString()
				return@observe
			}

			// Reached only with no error. If the adapter is not yet initialized, this check is
			// skipped and the empty state is hidden.
			if (this::documentAdapter.isInitialized && documentAdapter.documents.isEmpty()) {
				binding.empty.text = getString(R.string.no_documents)
				binding.emptyIcon.visibility = View.VISIBLE
				binding.empty.visibility = View.VISIBLE
				return@observe
			}

			binding.empty.visibility = View.GONE
			binding.emptyIcon.visibility = View.GONE
		}

		viewModel.currentDocumentGroupName.observe(viewLifecycleOwner) { groupName ->
			val activity = activity as AppCompatActivity
			activity.supportActionBar?.title = groupName
		}

		viewModel.setCurrentGroup(groupName, groupId)

		binding.refreshView.setOnRefreshListener {
			// A refresh starts over from the first page, so the loaded pages and rows are dropped
			// first; the page is otherwise appended to them again.
			viewModel.selectedDocumentGroup.value = mutableListOf()
			setupAdapterForList(emptyList())
			viewModel.getDocumentsForGroup(requireActivity(), groupId)
		}

		binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)

				if (!recyclerView.canScrollVertically(1)) { // 1 for down
					// The value passed as page is the number of rows already shown, for example 50
					// after two slices of 25, or 0 when nothing is loaded.
					val page =
						if (!this@BrowseDocumentGroupDocumentsFragment::documentAdapter.isInitialized || documentAdapter.documents?.isEmpty() == true) 0 else documentAdapter.itemCount
					viewModel.getDocumentsForGroup(requireActivity(), groupId, page, 25)
					Toast.makeText(
						requireActivity(),
						"Indlæser dokumenter",
						Toast.LENGTH_LONG
					).show()
				}
			}
		})

		// Load list
		binding.list.apply {
			// Rows cached in the view model are shown without a fetch. Otherwise an empty adapter
			// is set up before the first page is requested.
			val documents = viewModel.selectedDocumentGroup.value

			if (!documents.isNullOrEmpty()) {
				setupAdapterForList(documents)
			} else {
				setupAdapterForList(emptyList())
				viewModel.getDocumentsForGroup(requireActivity(), groupId)
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Builds a fresh adapter and layout manager on every call, replacing whatever the list held.
	 */
	private fun setupAdapterForList(source: List<Document>) {
		activity?.runOnUiThread {
			val appNav = findNavController()
			val context = requireContext()
			documentAdapter = CoreDocumentAdapter(
				source,
				false,
				appNav,
				context
			)

			binding.list.adapter = documentAdapter
			linearLayoutManager = LinearLayoutManager(context)
			binding.list.layoutManager = linearLayoutManager
			// Decoration
			if (binding.list.itemDecorationCount == 0) {
				// The list keeps its decorations across adapter swaps, so the divider is added
				// only on the first setup.
				val dividerItemDecoration = DividerItemDecoration(
					binding.list.context,
					linearLayoutManager.orientation
				)
				binding.list.addItemDecoration(dividerItemDecoration)
			}
		}
	}

	/**
	 * Passes the observed rows to the current adapter, so it must not run before
	 * setupAdapterForList has assigned documentAdapter.
	 */
	private fun updateList(source: List<Document>) {
		activity?.runOnUiThread {
			documentAdapter.updateSource(source)
		}
	}
}
