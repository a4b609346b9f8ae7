/*
 * Shows the economy screen: a two-column grid of tiles, an optional information text and a widget
 * for the upcoming rent statement. onViewCreated first registers observers on the activity-scoped
 * EconomyViewModel's LiveData, then asks the view model to build the tiles and to fetch the rent
 * statements, so rendering happens whenever those values arrive. The view binding exists only
 * between onCreateView and onDestroyView, and every UI update goes through it.
 */
package dk.taltatix.beboerapp.ui.economy

import android.graphics.Rect
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DecimalFormat

class EconomyFragment : Fragment() {

    private val viewModel: EconomyViewModel by activityViewModels()
    private var _binding: FragmentEconomyBinding? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var tileAdapter: TileAdapter

    /**
     * Throws if read after onDestroyView has cleared the binding, so it must only be used while
     * the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEconomyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tiles emission builds a fresh layout manager and adapter, replacing any earlier
        // ones; null emissions are ignored.
        viewModel.tiles.observe(viewLifecycleOwner) { tiles ->
            tiles?.let {
                requireActivity().runOnUiThread {
                    gridLayoutManager = GridLayoutManager(context, 2)
                    binding.recyclerView.layoutManager = gridLayoutManager
                    tileAdapter = TileAdapter(tiles, findNavController())
                    binding.recyclerView.adapter = tileAdapter
                }
            }
        }
        // Reads the current value instead of the lambda argument; when the view model sets null
        // because the due date has passed, the widget is left as it is rather than hidden.
        viewModel.upcomingRentAccountStatement.observe(viewLifecycleOwner) {
            if (viewModel.upcomingRentAccountStatement.value != null) {
                viewModel.upcomingRentAccountStatement.value?.let { setupWidget(it) }
            }
        }

        // A blank description hides only the surrounding block; the text is still assigned below.
        if (viewModel.description.isBlank()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.visibility = View.VISIBLE
        }
        binding.economyContent.text = viewModel.description

        // Tiles are set synchronously, but the statement fetch completes later and reaches
        // setupWidget through the observer above.
        viewModel.setupTiles()
        // The space is passed straight to the Rect, so it is in pixels: 16 on every side, giving
        // 32 between neighbouring tiles.
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16))
        viewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setupWidget(model: RentAccountModel) {

        // Assumes postings is non-empty, because first() throws on an empty list; only the first
        // posting's due date is checked and displayed.
        if (model.postings.first().dueDate.isEmpty()) {
            return
        }

        binding.upcomingRentWidget.visibility = View.VISIBLE

        // Animates the bounds change caused by the layout params set on the next lines.
        TransitionManager.beginDelayedTransition(binding.upcomingLinearLayout, ChangeBounds())
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.upcomingLinearLayout.layoutParams = param
        val df = DecimalFormat(requireContext().getString(R.string.decimal_format_double_zero))
        // The amount is formatted with the resource's decimal pattern and then placed into the
        // currency string.
        binding.balance.text = String.format(requireContext().getString(R.string.krFormat), df.format(model.amount))

        // The raw due date is reformatted to day and full month name before being inserted into
        // the expiry text.
        binding.upcomingDate.text = String.format(getString(R.string.expire_date), DateHelper.formatDate(model.postings.first().dueDate, "dd MMMM"))

        binding.upcomingRentWidget.setOnClickListener {
            findNavController().navigate(R.id.action_economy_leaserent_widget_to_leaserent)
        }
    }

    /**
     * Adds the same inset to all four sides of every item, whatever its position.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
            outRect.top = space
        }
    }
}
