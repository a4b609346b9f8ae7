/*
 * Shows the self-service screen: a two-column grid of tiles, an optional information text and a
 * termination widget with inspector, inspection date, a document link and an address button. It
 * shares the activity-scoped view model and observes its LiveData with the view lifecycle owner,
 * so updates stop when the view is destroyed. After the observers are registered it asks the view
 * model to build the tile list, which comes back through the tiles observer and creates the
 * adapter. Badge counts can arrive before or after the adapter exists, so both the badge observer
 * and a delayed post from the cache apply them.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.utils.MemoryCache

class SelfServiceFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists, and is cleared in onDestroyView so the
     * fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentSelfserviceBinding? = null

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var tileAdapter: TileAdapter

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and its init block (cached badge and termination request) runs once per
     * activity.
     */
    internal val viewModel: SelfServiceViewModel by activityViewModels()

    /**
     * Throws if used before onCreateView or after onDestroyView, so it may only be read from
     * view-lifecycle callbacks.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup observers
        // Observe Tiles for changes; create Tile Adapter
        viewModel.tiles.observe(viewLifecycleOwner) {
            // A null list is ignored and leaves the current grid as it is.
            it?.let { list ->
                requireActivity().runOnUiThread {
                    // Every emission builds a new layout manager and adapter with two columns
                    // instead of updating the old ones, so any change to the list rebuilds the
                    // whole grid.
                    gridLayoutManager = GridLayoutManager(context, 2)
                    binding.recyclerView.layoutManager = gridLayoutManager
                    tileAdapter = TileAdapter(list, findNavController())
                    binding.recyclerView.adapter = tileAdapter
                    // tiles loaded
                    if (MemoryCache.instance.selfserviceBadgeCount != null && ::tileAdapter.isInitialized) {
                        // set the cached badge after a short delay on the main thread
                        val runnable = Runnable {
                            tileAdapter.setBadge(
                                TileIdentifier.SelfService_MyApplications,
                                MemoryCache.instance.selfserviceBadgeCount!!
                            )
                        }

                        // The cached badge is applied 250 ms later on the main looper, after the
                        // new adapter is attached; the cache is read again when the runnable runs,
                        // not when it is posted.
                        Handler(Looper.getMainLooper()).postDelayed(runnable, 250)
                    }
                }
            }
        }
        // Observe selfService badge count; set badge on/off (if applicable)
        viewModel.selfserviceBadgeCount.observe(viewLifecycleOwner) {
            // Counts that arrive before the first tile list has created the adapter are skipped
            // here; the cache path in the tiles observer covers that case when the cache holds a
            // count.
            if (::tileAdapter.isInitialized) {
                tileAdapter.setBadge(TileIdentifier.SelfService_MyApplications, it)
            }
        }
        // Observe terminated widget; show/hide terminated widget
        viewModel.terminationWidgetTerminationDate.observe(viewLifecycleOwner) { termination ->
            if (termination != null) {
                // Any non-null termination date shows the widget; null, which the view model posts
                // on failure or error, hides it.
                binding.terminatedWidget.visibility = View.VISIBLE
                binding.terminatedWidgetPayingUntil.text =
                    DateHelper.formatDate(termination, "EEE dd-MM-yy")
            } else {
                binding.terminatedWidget.visibility = View.GONE
            }
        }
        // Observe inspector
        viewModel.terminationWidgetInspector.observe(viewLifecycleOwner) {
            // A null or empty inspector leaves the previous text in place rather than clearing it.
            if (it != null && it != "") {
                binding.terminatedWidgetInspector.text = it
            }
        }
        // Observe inspection date
        viewModel.terminationWidgetInspectionDate.observe(viewLifecycleOwner) {
            // A null inspection date also keeps the previous text.
            if (it != null) {
                binding.terminatedWidgetInspectionDate.text =
                    DateHelper.formatDate(it, "EEE dd-MM-yy")
            }
        }
        // Observe newAddressAllow settings and show/hide newAddress button
        val showNewAddress = {
            binding.newAddress.visibility =
                if (viewModel.terminationWidgetAllowChangeNewAddress.value != true && viewModel.terminationWidgetAllowChangeOtherTenantNewAddress.value != true) {
                    // The button is hidden only when neither flag is true, and null counts as not
                    // allowed, so the pair (null, true) shows it.
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        // Both flags share one lambda because visibility depends on the current value of each,
        // whichever changed.
        viewModel.terminationWidgetAllowChangeNewAddress.observe(viewLifecycleOwner) {
            showNewAddress()
        }
        viewModel.terminationWidgetAllowChangeOtherTenantNewAddress.observe(viewLifecycleOwner) {
            showNewAddress()
        }

        // populate fields
        binding.description.visibility =
            if (viewModel.description.isNotBlank()) View.VISIBLE else View.GONE
        // The description is read once from session settings when the view model is created, so it
        // is set directly rather than observed.
        binding.economyContent.text = viewModel.description
        // This is called after the observers are registered; the tiles value is set synchronously
        // and is delivered once the view lifecycle is started.
        viewModel.setupTiles()

        // setup recyclerview
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16))

        // Click listeners
        binding.watchTerminationDocument.setOnClickListener {
            // Passes the document id under "activeTermination"; it is null until widget data has
            // loaded, or after a failed load.
            findNavController().navigate(R.id.action_selfservice_to_view_document,
                bundleOf(
                    "activeTermination" to viewModel.terminationWidgetDocumentId.value
                )
            )
        }
        binding.newAddress.setOnClickListener {
            // Create and show newAddressDialog
            val newAddressDialog = UpdateAddressDialog(
                viewModel.terminationWidgetAllowChangeNewAddress.value == true,
                viewModel.terminationWidgetAllowChangeOtherTenantNewAddress.value == true
            ) {
                // Address changed; reload termination widget data
                viewModel.getTerminatedWidgetData()
            }
            // The dialog callback reloads termination data, and the new values come back through
            // the same observers.
            newAddressDialog.show(parentFragmentManager, "UpdateAddressDialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Adds the same space on all four sides of each item, so adjacent tiles are 16 + 16 = 32 px
     * apart while outer edges get 16 px.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            with(outRect) {
                left = space
                right = space
                bottom = space
                top = space
            }
        }
    }
}
