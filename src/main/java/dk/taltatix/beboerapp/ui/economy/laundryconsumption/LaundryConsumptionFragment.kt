/*
 * Shows laundry consumption as a refreshable list of laundry groups and a twelve-month bar chart
 * for one selected year, both fed by a view model scoped to the activity. On view creation it
 * observes the view model's list, refresh state, chart data and selected year, then sets the year
 * to the current calendar year. The list is fetched only when the view model holds none; otherwise
 * the held list is bound again. The year buttons step the selected year, and its observer reloads
 * chart data and hides the next-year button once the current year is reached.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.LaundryGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLaundryconsumptionBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

class LaundryConsumptionFragment : Fragment() {
    /**
     * Scoped to the activity, so its values outlive this fragment's view, which is why the list
     * may already be present when the view is recreated.
     */
    val viewModel: LaundryConsumptionViewModel by activityViewModels()
    private lateinit var laundryGroupAdapter: LaundryGroupAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Assigned once in onViewCreated and compared against the selected year to stop navigation
     * beyond the current year.
     */
    private var currentYear = 0

    private var _binding: FragmentEconomyLaundryconsumptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEconomyLaundryconsumptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.laundryList.observe(viewLifecycleOwner) { it?.apply { setupAdapterForList(this) } }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.apply {
                isRefreshing = it

                // The empty state is shown only when there are no list items and a failure message
                // exists; once items are present the empty views stay hidden even if a message is
                // set.
                if (!::laundryGroupAdapter.isInitialized || laundryGroupAdapter.source.isEmpty()) {
                    if (!viewModel.failedMessage.value.isNullOrEmpty()) {
                        binding.empty.visibility = View.VISIBLE
                        binding.emptyIcon.visibility = View.VISIBLE
                    } else {
                        binding.empty.visibility = View.GONE
                        binding.emptyIcon.visibility = View.GONE
                    }
                    binding.emptyText.text = viewModel.failedMessage.value
                } else {
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = View.GONE
                    binding.emptyText.text = viewModel.failedMessage.value
                }
            }
        }

        viewModel.laundryWidgetData.observe(viewLifecycleOwner) { updateWidgetView(it) }
        // Runs for every year change, including the first assignment below, and triggers a chart
        // data request each time.
        viewModel.selectedYear.observe(viewLifecycleOwner) {
            viewModel.getWidgetData(requireActivity(), it)
            binding.year.text = it.toString()
            if (viewModel.selectedYear.value == currentYear) {
                binding.nextYear.visibility = View.INVISIBLE
            } else {
                binding.nextYear.visibility = View.VISIBLE
            }
        }

        binding.refreshView.setOnRefreshListener { viewModel.getLaundryList(requireActivity()) }

        // Observers on the view lifecycle are notified only once it is started, so currentYear is
        // already set when the year observer first compares against it.
        viewModel.selectedYear.value = Calendar.getInstance().get(Calendar.YEAR)
        currentYear = viewModel.selectedYear.value!!

        if (viewModel.laundryList.value == null){
            viewModel.getLaundryList(requireActivity())
        } else {
            setupAdapterForList(viewModel.laundryList.value!!)
        }

        binding.prevYear.setOnClickListener { viewModel.selectedYear.value = viewModel.selectedYear.value!! - 1 }
        // The visibility check keeps the selected year from moving past the current year.
        binding.nextYear.setOnClickListener { if (binding.nextYear.visibility != View.INVISIBLE) viewModel.selectedYear.value = viewModel.selectedYear.value!! + 1 }

        viewModel.getWidgetData(requireActivity(), viewModel.selectedYear.value!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.laundryList.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    private fun updateWidgetView(list: List<LaundryModel>) {
        var highestValue = 0.0
        list.forEach { if (it.amount > highestValue) highestValue = it.amount }

        // Rounds the maximum up to the next hundred for the axis labels, e.g. 342.5 becomes
        // ceil(3.425)*100 = 400, giving labels 400, 300, 200 and 100.
        highestValue = ceil(highestValue / 100) * 100

        binding.procent100.text = highestValue.toInt().toString()
        binding.procent75.text = (highestValue * 0.75).toInt().toString()
        binding.procent50.text = (highestValue * 0.50).toInt().toString()
        binding.procent25.text = (highestValue * 0.25).toInt().toString()

        // Pixel distance from the bottom of the 0 row to the middle of the 100 row; it depends on
        // the views already being laid out.
        val fullBarLength = (binding.p0Layout.y + binding.p0Layout.height) - (binding.p100Layout.y + (binding.p100Layout.height / 2))

        for (i in 0..11) {
            val currentMonth = i+1
            val monthTextView = findMonthTextView(i)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val monthDate = LocalDate.of(1, currentMonth, 1) // any year will do

                val monthFormat = DateTimeFormatter.ofPattern("MMM")
                // Abbreviated month names end with a period in some locales, and the period is
                // stripped.
                monthTextView.setText(monthFormat.format(monthDate).replace(".", ""))
            } else {
                // Day is set first so the month change cannot overflow into the next month
                val monthDate = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, i)
                }.time

                val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
                monthTextView.setText(monthFormat.format(monthDate).replace(".", ""))
            }
            // Integer division, so each month column gets an equal whole-pixel share of the footer
            // width.
            val width = binding.monthFooter.width / 12

            val lp1 = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            monthTextView.layoutParams = lp1
            monthTextView.gravity = Gravity.CENTER
            monthTextView.setTextAppearance(R.style.TextAppearance_xxs)

            val report = findBarView(i)
            val data = list.find { it.month == currentMonth }

            // Interpolates from half the 0-label height at ratio 0 to the full length at ratio 1,
            // e.g. amount 200, max 400, label height 40 and length 300 give 0.5*20 + 0.5*300 = 160
            // px; missing or zero months get 0.
            val barHeight = if (data != null && data.amount != 0.0) (((1 - (data.amount / highestValue)) * (binding.procent0.height/2)) + (((data.amount/highestValue) * fullBarLength))).toInt() else 0
            // Animates the bar from its previous bounds to the new height set below.
            TransitionManager.beginDelayedTransition(report, ChangeBounds())

            val lp2 = LinearLayout.LayoutParams(width, barHeight)
            lp2.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            report.layoutParams = lp2
        }
    }

    /**
     * Maps indices 0 to 11 to January through December; any other index yields a new detached
     * view, so changes to it never appear on screen.
     */
    private fun findMonthTextView(index: Int): TextView {
        return when (index){
            2 -> binding.marText
            3 -> binding.aprText
            4 -> binding.mayText
            5 -> binding.junText
            6 -> binding.julText
            7 -> binding.augText
            8 -> binding.sepText
            9 -> binding.octText
            10 -> binding.novText
            11 -> binding.decText
            1 -> binding.febText
            0 -> binding.janText
            else -> TextView(requireContext())
        }
    }

    /**
     * Same month index mapping as the text lookup, returning the bar container for each month.
     */
    private fun findBarView(index: Int): LinearLayout {
        return when (index) {
            0 -> binding.jan
            1 -> binding.feb
            2 -> binding.mar
            3 -> binding.apr
            4 -> binding.may
            5 -> binding.jun
            6 -> binding.jul
            7 -> binding.aug
            8 -> binding.sep
            9 -> binding.oct
            10 -> binding.nov
            11 -> binding.dec
            else -> LinearLayout(requireContext())
        }
    }

    private fun setupAdapterForList (source: LaundryListModel) {
        // A new adapter and layout manager are built for every list update, replacing the previous
        // ones.
        activity?.runOnUiThread {
            laundryGroupAdapter = LaundryGroupAdapter(requireContext(), source, parentFragmentManager)
            binding.list.adapter = laundryGroupAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())

            binding.list.layoutManager = linearLayoutManager
        }

        val dividerItemDecoration = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
        // The count check keeps repeated list updates from stacking extra dividers.
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(dividerItemDecoration)
    }
}
