package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.CoreDocumentAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseDocumentsBinding
import dk.taltatix.beboerapp.models.core.documents.Document

/**
 * Lists documents and searches them. The view model is scoped to the activity, so the latest list,
 * search query and search results outlive this fragment's view.
 */
class BrowseDocumentsFragment : Fragment() {
    /**
     * Documents view model
     */
    private val viewModel: DocumentsViewModel by activityViewModels()

    /**
     * Variables for layout
     */
    private var _binding: FragmentBrowseDocumentsBinding? = null

    /**
     * Searching menu
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Replaced on every setupAdapterForList call together with the adapter.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Layout binding
     */
    private val binding get() = _binding!!

    /**
     * Document recycler view adapter
     */
    private lateinit var documentAdapter: CoreDocumentAdapter

    /**
     * Setup view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding throws until this assignment has run, so every binding access must come after
        // onCreateView.
        _binding = FragmentBrowseDocumentsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Without this, onCreateOptionsMenu is never called and the search item is not shown.
        setHasOptionsMenu(true)
        return root
    }

    /**
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Observer serach data
         */
        viewModel.searchDocumentData.observe(viewLifecycleOwner, { data ->
            if (data != null && viewModel.searchVisible.value!!) { // Check that search view is visible
                // Results are applied only while search is open, so results arriving after
                // collapse do not replace the restored latest list. searchVisible must already
                // hold a value, or the !! read throws.
                setupAdapterForList(ArrayList(data))
            }
        })

        /**
         * Update view on search visibility change
         */
        viewModel.searchVisible.observe(viewLifecycleOwner, {
            // Opening search empties the list so the latest documents are not mistaken for search
            // results.
            if(it){
                // Update list with empty array during search
                setupAdapterForList(ArrayList())
            }
        })

        /**
         * Observer searching
         */
        viewModel.isSearching.observe(viewLifecycleOwner, {
            if(viewModel.searchVisible.value!!) {
                binding.refreshView.isRefreshing = it

                // The empty view is shown only when there is a failure message and no documents
                // are listed. The isInitialized check is needed because the adapter is first
                // created in setupAdapterForList.
                binding.empty.visibility = when ((::documentAdapter.isInitialized && documentAdapter.documents.isNotEmpty()) || viewModel.failedMessage.value.isNullOrEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }

                // Set hidden
                binding.emptyIcon.visibility = binding.empty.visibility

                // Update empty text
                binding.empty.text = viewModel.failedMessage.value
            }
        })

        /**
         * Observe new docucments
         */
        viewModel.latestDocuments.observe(viewLifecycleOwner, {
            // Ignored while search is open or running, so a background load cannot overwrite
            // search results.
            if (it != null && !viewModel.searchVisible.value!! && !viewModel.isSearching.value!!) { // check that search is not visible
                setupAdapterForList(ArrayList(it))
            }
        })

        /**
         * Observe loading
         */
        viewModel.isRefreshing.observe(viewLifecycleOwner, { loading ->
            if (!viewModel.searchVisible.value!! && !viewModel.isSearching.value!!) { // check that search is not visible
                // Update view
                binding.refreshView.isRefreshing = loading

                // Show message on error
                if (!viewModel.failedMessage.value.isNullOrEmpty()) {
                    // On failure, documents already listed stay visible and the message stays
                    // hidden.
                    binding.empty.visibility = when (::documentAdapter.isInitialized && documentAdapter.documents.isNotEmpty()) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }

                    // Set hidden
                    binding.emptyIcon.visibility = binding.empty.visibility
                    binding.empty.text = viewModel.failedMessage.value
                } else if (::documentAdapter.isInitialized && documentAdapter.documents.isEmpty()) {
                    // No failure and an empty list: show the default empty text.
                    binding.empty.text = getString(R.string.no_documents)
                    binding.empty.visibility = View.VISIBLE
                    binding.emptyIcon.visibility = binding.empty.visibility // Show icon too

                } else {
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = binding.empty.visibility // hide icon too
                }
            }
        })

        /**
         * Observer error message
         */
        viewModel.failedMessage.observe(viewLifecycleOwner, { message ->
            // Update empty view with error message
            binding.empty.text = message
        })

        /**
         * Listen to refresh calls
         */
        binding.refreshView.setOnRefreshListener {
            // Close search
            if (searchMenuItem != null && searchMenuItem!!.isActionViewExpanded)
                // Collapsing runs onMenuItemActionCollapse, which restores the list and resets
                // search state before reloading.
                searchMenuItem!!.collapseActionView()

            // Refresh view
            viewModel.getDocuments(requireActivity())
        }


        /**
         * Fill view with data if any
         */
        if (viewModel.latestDocuments!!.value != null && viewModel.latestDocuments!!.value!!.count() > 0) {
            // Initial fill, used when the view is recreated with documents already loaded.
            setupAdapterForList(viewModel.latestDocuments!!.value!!)
        } else {
            binding.empty.text = getString(R.string.no_documents)
            binding.empty.visibility = View.VISIBLE
            binding.emptyIcon.visibility = binding.empty.visibility // Show icon too
        }
    }


    /**
     * Show search action
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // clear() drops items other menus added, so only the documents menu is shown.
        super.onCreateOptionsMenu(menu, inflater) // Super

        // Setup menu for fragment
        menu.clear()
        inflater.inflate(R.menu.documents, menu)

        // Define search menu item
        searchMenuItem = menu.findItem(R.id.action_search)

        // Define search action view
        val searchView: SearchView = searchMenuItem?.actionView as SearchView

        // Continue searching from previous query
        if (!viewModel.searchQuery.value.isNullOrEmpty()) {
            // Focus on action view
            searchView.isFocusableInTouchMode = true
            // Reopens search with the previous query when the menu is rebuilt. The expand listener
            // is attached further down.
            searchMenuItem!!.expandActionView()

            // Set old search text
            searchView.setQuery(viewModel.searchQuery.value, false)

            // Remove focus
            searchView.clearFocus()
        }

        // Listen for search text submission
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Passing false to setQuery does not resubmit, so searching runs only here.
                viewModel.searchDocuments(activity!!, query)
                // Returning false lets SearchView carry out its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never searches. Only submit does.
                return false
            }
        })

        // Event listener for open and ending of the search action view
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // Set first so the searchVisible observer clears the list and the other observers
                // switch to search mode.
                viewModel.searchVisible.value = true

                // Disable refresh
                binding.refreshView.isEnabled = false

                // Remove error message if any from view for now
                viewModel.failedMessage.value = ""

                // Return
                return true
            }

            // searchVisible is set to false last. Until then the observers still treat the view as
            // searching.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Return old list if any, when search is closed
                if (viewModel.latestDocuments.value != null && viewModel.latestDocuments.value!!.size > 0) {
                    // Re-add previous items
                    setupAdapterForList(viewModel.latestDocuments.value!!)

                    // Update visibility
                    binding.empty.visibility = View.GONE

                    // Hide icon too
                    binding.emptyIcon.visibility = binding.empty.visibility
                } else {
                    binding.empty.text = getString(R.string.no_documents)
                    binding.empty.visibility = View.VISIBLE

                    // Show icon too
                    binding.emptyIcon.visibility = binding.empty.visibility
                }

                // Remove search
                viewModel.searchDocumentData.value = null
                // An empty query keeps onCreateOptionsMenu from reopening search later.
                viewModel.searchQuery.value = ""

                // Clear search text
                searchView.setQuery("", false)

                // Enable refresh
                binding.refreshView.isEnabled = true

                // Set no longer visible
                viewModel.searchVisible.value = false

                // Return
                return true
            }
        })

        // Listen for search close click to clear the query
        val closeButton = searchView.findViewById(R.id.search_close_btn) as ImageView
        // Replaces the default close handling. The button only clears the text and search stays
        // open.
        closeButton.setOnClickListener {
            // Clear search text
            searchView.setQuery("", false)
        }
    }

    /**
     * Setup adapter with data
     */
    private fun setupAdapterForList(source: ArrayList<Document>) {
        // Does nothing once the fragment is detached (activity is null).
        activity?.runOnUiThread {
            // Show empty display
            if (source.count() == 0) { // no items
                // Always show icon (can only show on refresh if we have no search visible
                binding.empty.visibility = View.VISIBLE

                // Show empty text and icon
                binding.emptyIcon.visibility = View.VISIBLE

                // Only update text if no search is visible
                if (!viewModel.searchVisible.value!!) {
                    // Set default text
                    binding.empty.text = getString(R.string.no_documents)

                    // Force visible view
                    binding.emptyIcon.visibility = View.VISIBLE

                    // Force visible
                    binding.empty.visibility = View.VISIBLE
                }
            } else {
                // Hide empty indicator
                binding.empty.visibility = View.GONE

                // Hide icon too
                binding.emptyIcon.visibility = binding.empty.visibility
            }

            // Update list
            documentAdapter = CoreDocumentAdapter(source, true, findNavController(), requireContext())

            // Update to use new adapter
            binding.list.adapter = documentAdapter

            // Setup layout manager and other related stuff
            linearLayoutManager = LinearLayoutManager(context)
            // A new layout manager is created each time. The divider is added only once, or
            // separators would stack on each call.
            binding.list.layoutManager = linearLayoutManager

            // If decoration is not there, add one
            if (binding.list.itemDecorationCount == 0) {
                // Add separator line
                val itemDecoration = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
                binding.list.addItemDecoration(itemDecoration)
            }
        }
    }
}
