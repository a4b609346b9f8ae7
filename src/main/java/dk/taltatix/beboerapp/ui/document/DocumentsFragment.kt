/*
 * Shows a two-tab pager of documents backed by a DocumentsViewModel scoped to the activity, so
 * loaded data outlives this fragment's view. The showLatestDocumentsFirst setting is passed to the
 * adapter and also picks which icon each tab gets. Data is requested only while the shared
 * LiveData is still null, and the tab strip is hidden whenever search is visible.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.DocumentPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentDocumentsBinding
import dk.taltatix.beboerapp.utils.UserSession

class DocumentsFragment : Fragment() {

    private var _binding: FragmentDocumentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: DocumentsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages are nested fragments, so they are managed by childFragmentManager.
        val documentPagerAdapter = DocumentPagerAdapter(
            childFragmentManager,
            resources,
            UserSession.instance.settings.documentSettings.showLatestDocumentsFirst
        )
        binding.viewPager.adapter = documentPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Icons must follow the same flag the adapter received; for example, when it is true, tab
        // 0 gets the calendar icon and tab 1 the folder icon.
        if(UserSession.instance.settings.documentSettings.showLatestDocumentsFirst) {
            binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_calendar_alt)
            binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_folder_open)
        } else {
            binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_folder_open)
            binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_calendar_alt)
        }

        // fetch documents
        if (viewModel.latestDocuments.value == null) {
            // When the view is recreated and data is already cached, no new request is made.
            viewModel.getDocuments(requireActivity())
        }

        // fetch documentGroups
        if (viewModel.documentGroups.value == null) {
            viewModel.getDocumentGroups(requireActivity())
        }

        viewModel.searchVisible.observe(viewLifecycleOwner) { visible ->
            if (visible)
                binding.tabLayout.visibility = View.GONE
            else
                binding.tabLayout.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()

        // Removes observers registered with this view's owner on six LiveData; searchVisible is
        // not among them and stays observed until the view is destroyed.
        viewModel.documentData.removeObservers(viewLifecycleOwner)
        viewModel.searchDocumentData.removeObservers(viewLifecycleOwner)
        viewModel.searchQuery.removeObservers(viewLifecycleOwner)
        viewModel.isSearching.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshingDocumentGroup.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference after the view is gone.
        _binding = null
    }
}
