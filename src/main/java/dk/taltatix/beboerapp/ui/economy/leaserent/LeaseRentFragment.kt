/*
 * Builds the lease rent economy screen from an overview held by an activity-scoped view model.
 * Once the overview is non-null, it draws a donut chart, a rent line list and a balance list, then
 * swaps the progress bar for the content. Rent lines are sorted by amount, largest first, in both
 * the chart and the list, and both colour a line by its position in that order, so a list dot
 * matches its chart segment. Positive lines are listed first, then negative ones in red, then a
 * bold total. Data is requested only when the view model holds none.
 */
package dk.taltatix.beboerapp.ui.economy.leaserent

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeaserentBinding
import dk.taltatix.beboerapp.databinding.ItemEconomyLeaserentBalanceCellBinding
import dk.taltatix.beboerapp.databinding.ItemEconomyLeaserentRentCellBinding
import dk.taltatix.beboerapp.models.core.economy.EconomyOverviewLine
import dk.taltatix.beboerapp.utils.UserSession

import java.text.DecimalFormat

class LeaseRentFragment : Fragment() {

    //region declarations
    private var _binding: FragmentEconomyLeaserentBinding? = null
    /**
     * Only valid from onCreateView until onDestroyView clears _binding; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so a loaded overview outlives this fragment's view and is reused
     * when the view is rebuilt.
     */
    val viewModel: LeaseRentViewModel by activityViewModels()
    /**
     * Nine segment colours shared by the chart and the rent list; position i uses colors[i % 9],
     * so the tenth line reuses the first colour.
     */
    private val colors = listOf<Int>(
        R.color.colorGraphSegment1, R.color.colorGraphSegment2, R.color.colorGraphSegment3,
        R.color.colorGraphSegment4, R.color.colorGraphSegment5, R.color.colorGraphSegment6, R.color.colorGraphSegment7,
        R.color.colorGraphSegment8, R.color.colorGraphSegment9
    )
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEconomyLeaserentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        viewModel.economyOverview.observe(viewLifecycleOwner)
        {
            // Until an overview arrives nothing is built and the progress bar stays visible.
            if (it == null) return@observe

            // The three builders read viewModel.economyOverview.value rather than the observed
            // argument, and append views to their containers.
            setupChart()
            setupRentList()
            setupBalanceList()

            binding.progressBar.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }

        //if this is the first time we come to this tab.
        if (viewModel.economyOverview.value == null)
            // Runs only when no overview is held; otherwise the observer above receives the stored
            // value as soon as the view lifecycle starts.
            viewModel.getEconomyOverviewData(requireActivity())


        //open lease account overview
        val navController = findNavController()
        binding.buttonLeaseaccountoverview.setOnClickListener {
            navController.navigate(R.id.action_economy_leaserent_to_leaseaccountoverview )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    private fun setupRentList()
    {
        activity?.runOnUiThread {

            val decimalFormat = DecimalFormat("#,##0.00")

            val rentLines = viewModel.economyOverview.value!!.rentOverviewLines
            // The same descending sort is used by setupChart, so positions line up between list
            // and chart.
            var sortedRentList = rentLines.sortedByDescending{ it.amount }

            //color index follows the position in the sorted list, like the chart
            var i = 0
            for (rentLine in sortedRentList) {

                if (!rentLine.negative) {
                    val rentCellView = buildRentCellView(rentLine, i)

                    binding.rentContainer.addView(rentCellView)
                }
                // i also advances past negative lines, so every positive line keeps its sorted
                // position as its colour index, the same index its chart segment gets.
                i++
            }


            // Negative lines get no colour dot, and only the first of them gets a grey divider,
            // which sets the negative group apart from the positive lines.
            var firstNegative = true
            for (rentLine in sortedRentList) {

                if (!rentLine.negative) continue

                val rentCellView = buildRentCellView(rentLine, isFirstNegative = firstNegative)
                if (firstNegative) firstNegative = false

                binding.rentContainer.addView(rentCellView)
            }

            //region show totals

            val totalCell = ItemEconomyLeaserentRentCellBinding.inflate(this.layoutInflater)

            with(totalCell)
            {
                // INVISIBLE rather than GONE keeps the dot's space, so the total lines up with the
                // rows above it.
                ball.visibility = View.INVISIBLE

                title.setText(getString(R.string.rent_total))
                title.setTypeface(null, Typeface.BOLD)
                title.setTextColor(resources.getColor(R.color.colorBlack))

                divider.setBackgroundColor(resources.getColor(R.color.colorBlack))

                // The total comes from the overview's own rent field, not from summing the listed
                // lines.
                amount.setText(decimalFormat.format(viewModel.economyOverview.value!!.rent) + " kr.")
                amount.setTypeface(null, Typeface.BOLD)
                amount.setTextColor(resources.getColor(R.color.colorBlack))
            }

            binding.rentContainer.addView(totalCell.root)

            //endregion

            binding.rentContainer.forceLayout()
        }
    }

    /**
     * Without a colorIndex the dot is hidden; negative lines are built this way.
     */
    private fun buildRentCellView(rentLine: EconomyOverviewLine, colorIndex:Int? = null, isFirstNegative:Boolean = false): ConstraintLayout {

        val decimalFormat = DecimalFormat("#,##0.00")

        val rentCell = ItemEconomyLeaserentRentCellBinding.inflate(this.layoutInflater)

        with(rentCell)
        {
            // mutate() gives this cell its own drawable, so tinting one dot does not recolour
            // others that share the same resource state.
            if (colorIndex != null)
                //original color index
                ball.background.mutate().setTint(ContextCompat.getColor(requireContext(), colors[colorIndex % colors.size]))
            else
                //hidden so ball is not visible.
                ball.visibility = View.INVISIBLE

            title.setText(rentLine.name)

            // Zero is written as a literal.
            amount.setText(if (rentLine.amount == 0.0) "0,00 kr." else decimalFormat.format(rentLine.amount) + " kr.")
            // A negative line is coloured red; its text is still produced from its amount as
            // above.
            if (rentLine.negative)
                amount.setTextColor(requireContext().getColor(R.color.colorRed))

            if (isFirstNegative)
                divider.setBackgroundColor(requireContext().getColor(R.color.colorGray30))
        }

        return rentCell.root
    }

    //region Balance list

    fun setupBalanceList()
    {
        activity?.runOnUiThread {

            // Rows appear in this fixed order, and makeBalanceListCell drops any that are null or
            // zero.
            makeBalanceListCell(viewModel.economyOverview.value?.arrears, getString(R.string.arrears))
            makeBalanceListCell(viewModel.economyOverview.value?.securityDeposit, getString(R.string.securityDeposit))
            makeBalanceListCell(viewModel.economyOverview.value?.prepaidRent, getString(R.string.prepaidRent))
            makeBalanceListCell(viewModel.economyOverview.value?.initialDeposit, getString(R.string.initialDeposit))
            // The maintenance balance row is only considered when the user's termination settings
            // have isBScheme set.
            if (UserSession.instance.settings.selfServiceSettings.terminationSettings.isBScheme )
                makeBalanceListCell(viewModel.economyOverview.value?.maintenanceBalance, getString(R.string.maintenanceBalance))
            makeBalanceListCell(viewModel.economyOverview.value?.bankGuarantee, getString(R.string.bankGuarantee))
            makeBalanceListCell(viewModel.economyOverview.value?.bankGuaranteeRegulation, getString(R.string.bankGuaranteeRegulation))
            makeBalanceListCell(viewModel.economyOverview.value?.prepaidRentRegulation, getString(R.string.prepaidRentRegulation))
            makeBalanceListCell(viewModel.economyOverview.value?.depositRegulation, getString(R.string.depositRegulation))

            binding.balanceContainer.forceLayout()
        }
    }

    private fun makeBalanceListCell(value: Double?, title: String)
    {
        // Both a missing value and exactly 0.0 produce no row.
        if ( value == null || value == 0.0)
            return

        val decimalFormat = DecimalFormat("#,##0.00")

        val balanceCell = ItemEconomyLeaserentBalanceCellBinding.inflate(this.layoutInflater)

        with(balanceCell)
        {
            this.title.setText(title)
            amount.setText(when
                           {
                               // A negative value is formatted from its absolute value with a
                               // minus prepended. For example, -1234.5 becomes "-" plus the
                               // formatted 1234.5 plus " kr.", and is shown in red below.
                               value < 0.0 -> "-" + decimalFormat.format(-value) + " kr."
                               else -> decimalFormat.format(value) + " kr."
                           })
            if (value < 0.0)
                amount.setTextColor(requireContext().getColor(R.color.colorRed))
        }

        binding.balanceContainer.addView(balanceCell.root)
    }

    //endregion

    //region Donut

    fun setupChart()
    {
        activity?.runOnUiThread {

            // Get the screen's density scale
            val scale: Float = requireContext().resources.displayMetrics.density

            var expandSize = 300f
            // Convert the dps to pixels, based on density scale
            expandSize = (expandSize * scale + 0.5f)

            val layoutInflater = this.layoutInflater

            val values = viewModel.economyOverview.value!!.rentOverviewLines.sortedByDescending{ it.amount } .map {
                it.amount.toFloat()
            }

            // Only positive amounts form the total. For 6000, 3000, 1000 and -500 the total is
            // 10000, giving shares of 0.6, 0.3 and 0.1.
            val total = values.filter { it > 0 }.sum()

            var currentPercentage = 0f
            for (i in values.indices) {

                // Non-positive lines draw nothing, but i still counts them, so colours stay tied
                // to sorted positions as in the rent list.
                if (values[i] <= 0) continue

                // Each segment is its own ProgressBar from control_donut, all the same size and
                // stacked in graphContainer.
                val holder = layoutInflater.inflate(resources.getLayout(R.layout.control_donut), null) as ProgressBar
                holder.layoutParams = ViewGroup.LayoutParams(expandSize.toInt(), expandSize.toInt())
                // colors has nine entries, so from the tenth line on the colours repeat from the
                // start of the list.
                holder.progressDrawable.mutate().setTint(requireContext().getColor(colors[i % colors.size]))

                val percentage = values[i]/total
                holder.progress = (100 - 100*currentPercentage + percentage).toInt()
                // Accumulates the share covered by earlier segments; in the example it holds 0,
                // 0.6 and then 0.9 as each segment is drawn.
                currentPercentage += percentage

                binding.graphContainer.addView(holder)
            }

        }
    }

    //endregion

}
