/*
 * Fills the home screen from two activity-scoped view models and the user session settings.
 * onViewCreated first registers LiveData observers for the latest task, the badge counts, the tile
 * list and an active lease termination, then sets the background and welcome text and starts the
 * loads whose results reach the screen through those observers. The tile grid is rebuilt each time
 * the tile list is emitted, and cached badge counts are applied to it shortly after. The binding
 * is valid only between onCreateView and onDestroyView, where the adapter, layout manager and
 * binding are all released.
 */
package dk.taltatix.beboerapp.ui.home

import android.graphics.Rect
import android.os.Bundle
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
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentHomeBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.helpers.TaskHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null

    private var tileAdapter: TileAdapter? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, so view access must stay inside
     * the view lifecycle.
     */
    private val binding get() = _binding!!
    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: HomeViewModel by activityViewModels()

    private var gridLayoutManager: GridLayoutManager? = null

    companion object {
        /**
         * Milliseconds to wait after a new tile adapter is attached before the cached badge counts
         * are pushed into it.
         */
        const val SHOW_BADGES_DELAY: Long = 250
    }

    /**
     * Adds the same space on every side of each item, so two neighbouring tiles end up 2 × space
     * apart; with the 16 used below that is 32 px between tiles and 16 px at the grid edges.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
            outRect.top = space
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
                                        ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the references are dropped, so the RecyclerView no longer
        // points at an adapter created for this view.
        binding.recyclerView.adapter = null
        tileAdapter = null
        gridLayoutManager = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set latest task
        viewModel.isRetrievingLatestTask.observe(viewLifecycleOwner) { isRetrieving ->

            // Show loading view
            if(isRetrieving) {
                binding.latestTaskLoadingContainer.visibility = View.VISIBLE
                binding.latestTaskTaskContainer.visibility = View.GONE
                binding.latestTaskEmptyContainer.visibility = View.GONE
            }

            // Show latest task
            else {
                binding.latestTaskLoadingContainer.visibility = View.GONE

                // latestTask is read when the retrieving flag turns false, so the view model must
                // already hold the result by then; a null value shows the empty state.
                if(viewModel.latestTask.value != null) {
                    binding.latestTaskTaskContainer.visibility= View.VISIBLE
                    binding.latestTaskTaskTitle.text = viewModel.latestTask.value!!.subject
                    binding.latestTaskTaskDescription.text = TaskHelper.formatTaskListString(requireContext(),viewModel.latestTask.value!!)
                }
                else {
                    binding.latestTaskEmptyContainer.visibility = View.VISIBLE
                }
            }
        }

        // Set tasks badge
        mainViewModel.tasksBadgeCount.observe(viewLifecycleOwner) { badgeCount: Int? ->
            tileAdapter?.setBadge(TileIdentifier.MyTasks, badgeCount!!)
        }

        // Set messages badge
        mainViewModel.messagesBadgeCount.observe(viewLifecycleOwner) { badgeCount: Int? ->
            tileAdapter?.setBadge(TileIdentifier.Messages, badgeCount!!)
        }

        // Setup tiles panel
        viewModel.tiles.observe(viewLifecycleOwner) { tiles ->
            if (tiles != null) {
                // Observers already run on the main thread, so this block executes at once.
                requireActivity().runOnUiThread(
                    Runnable {
                        // Each emission of tiles replaces the layout manager and adapter with new
                        // ones in a two-column grid.
                        gridLayoutManager = GridLayoutManager(context, 2)

                        binding.recyclerView.layoutManager = gridLayoutManager

                        tileAdapter = TileAdapter(tiles, findNavController())
                        binding.recyclerView.adapter = tileAdapter

                        // Set badges with delay
                        if (MemoryCache.instance.tasksBadgeCount != null
                            && MemoryCache.instance.messagesBadgeCount != null
                        ) {
                            // The badge observers above only reach an adapter that already exists,
                            // so counts that arrived before this adapter was built are taken from
                            // MemoryCache. This happens only when both cached counts are non-null.
                            if(tileAdapter != null) {
                                val handler = android.os.Handler(Looper.getMainLooper())
                                handler.postDelayed(Runnable {
                                    // The safe call matters because the view can be destroyed
                                    // during the delay, which sets tileAdapter to null.
                                    tileAdapter?.setBadge(
                                        TileIdentifier.MyTasks,
                                        MemoryCache.instance.tasksBadgeCount!!
                                    )
                                    tileAdapter?.setBadge(
                                        TileIdentifier.Messages,
                                        MemoryCache.instance.messagesBadgeCount!!
                                    )
                                }, SHOW_BADGES_DELAY)
                            }
                        }
                    }
                )
            }
        }

        // Set active termination
        viewModel.activeTermination.observe(viewLifecycleOwner) { activeTermination ->
            if(activeTermination != null) {
                // The pattern gives the abbreviated weekday, the literal text "d." and a two-digit
                // day, month and year separated by dashes.
                binding.leaseTerminationDate.text = DateHelper.formatDate(
                    activeTermination.createdDate,
                    "EEE 'd.' dd-MM-yy"
                )
                binding.leaseTermination.visibility = View.VISIBLE
                binding.leaseTermination.setOnClickListener {
                    // The document screen receives the termination's noteId under the key
                    // "activeTermination".
                    val bundle = bundleOf("activeTermination" to activeTermination.noteId)
                    findNavController().navigate(R.id.action_home_to_view_document, bundle)
                }
            }
        }

        // Set background
        Picasso.get()
            .load("https://portal.example" + UserSession.instance.settings.homeSettings.logoUri)
            .into(binding.backgroundImage)

        // Set welcome tile
        binding.welcomeTileTitle.text =
            UserSession.instance.settings.homeSettings.welcomeTitle
        binding.welcomeTileContent.text =
            UserSession.instance.settings.homeSettings.welcomeContent

        // Set latest task tile

        if(UserSession.instance.settings.homeSettings.tiles.any { it == TileIdentifier.LatestTask }) {
            // The panel and the request for the latest task exist only when the home settings list
            // the LatestTask tile. Otherwise no load is started and the panel stays hidden.
            binding.latestTask.visibility = View.VISIBLE

            // Load latest task
            requireActivity().let { viewModel.getLatestTask(it) }

            // Set listener on task container to open task
            binding.latestTaskTaskContainer.setOnClickListener {
                // Taps are ignored until a task has been loaded.
                if (viewModel.latestTask.value != null) {
                    val bundle = bundleOf("taskId" to viewModel.latestTask.value!!.taskId)
                    findNavController().navigate(R.id.action_home_to_view_task, bundle)
                }
            }
        }
        else {
            binding.latestTask.visibility = View.GONE
        }

        // Other setup
        requireActivity().let { viewModel.getActiveTermination(it) }
        // The tile list reaches the screen through the tiles observer registered above.
        viewModel.setupTiles()
        // Decorations are added once per created view, so each new binding starts with only this
        // one.
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16))
    }
}
