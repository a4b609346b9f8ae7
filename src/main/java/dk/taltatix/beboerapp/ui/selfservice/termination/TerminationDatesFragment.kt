/*
 * Lets the user pick a desired move-out date on a calendar and shows the termination date that the
 * shared TerminationViewModel calculates for it. The view model is scoped to the activity, so a
 * date chosen earlier is put back into the picker and recalculated when the view is recreated.
 * Each day change goes to getTerminationDates, and the result comes back through the observed
 * terminationDate LiveData; while the view model reports a refresh, the picker is disabled.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationDatesBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Calendar
import kotlin.math.roundToInt

class TerminationDatesFragment : Fragment(), CalendarView.OnDateChangeListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the getter below throws if
     * used outside that window.
     */
    private var _binding: FragmentTerminationDatesBinding? = null
    private val binding get() = _binding!!

    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationDatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isRefreshingReconditionPeriod.observe(viewLifecycleOwner) {
            it?.let {
                // Disabled while a refresh runs and enabled again once the flag turns false; a
                // null value leaves the picker as it is.
                binding.moveOutDatePicker.isEnabled = !it
            }
        }

        viewModel.terminationDate.observe(viewLifecycleOwner) {
            // Null dates are skipped, so the label keeps its previous text until a date arrives.
            it?.let {
                binding.terminationDate.text =
                    String.format(
                        requireContext().getString(R.string.calculated_termination_date),
                        viewModel.terminationDate.value?.let { date ->
                            DateHelper.formatDate(
                                date,
                                "dd-MM-yyyy"
                            )
                        }
                    )
            }
        }

        binding.information.text = viewModel.getDatesHeaderText(requireContext())
        binding.moveOutDatePicker.date =
            viewModel.desiredMoveOutByDate.value?.time ?: Calendar.getInstance().timeInMillis
        binding.moveOutDatePicker.setOnDateChangeListener(this)
        // Uses the current moment, so no day before today can be selected.
        binding.moveOutDatePicker.minDate = Calendar.getInstance().timeInMillis

        // Fills the information text from the session's termination settings and the
        // authentication scope.
        setupSettings(UserSession.instance.settings.selfServiceSettings.terminationSettings)

        // Recalculates a restored date so the termination label fills without the user picking
        // again.
        if (viewModel.desiredMoveOutByDate.value != null) {
            val date = viewModel.desiredMoveOutByDate.value!!
            viewModel.getTerminationDates(date, requireActivity())
        }

        binding.moveOutDatePicker.date =
            viewModel.desiredMoveOutByDate.value?.time ?: Calendar.getInstance().timeInMillis
        binding.moveOutDatePicker.setOnDateChangeListener(this)
        binding.moveOutDatePicker.minDate = Calendar.getInstance().timeInMillis
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold on to the destroyed view.
        _binding = null
    }

    private fun setupSettings(settings: TerminationSettings) {
        binding.information.text =
            getString(
                R.string.termination_dates_information,
                UserSession.instance.authenticationResult.formattedScope,
                calculateDayTimeString(settings.terminationNoticeInDays),
                calculateDayTimeString(settings.reconditionPeriodInDays)
            )
    }

    /**
     * Turns a day count into a rough duration: up to 28 stays in days, 29 to 44 is one month, and
     * 45 or more is divided by 30 and rounded half up. For example, 14 gives 14 days, 44 gives
     * 1.47 and so 1 month, and 45 gives 1.5 and so 2 months; every Int falls into a branch, so the
     * result is never empty.
     */
    private fun calculateDayTimeString(days: Int): String {
        val builder = StringBuilder()
        when {
            days <= 28 -> builder.append("$days ${getString(R.string.days)}")
            days in 29..44 -> builder.append("${(days / 30.0).roundToInt()} ${getString(R.string.month)}")
            days >= 45 -> builder.append("${(days / 30.0).roundToInt()} ${getString(R.string.months)}")
        }
        return builder.toString()
    }

    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only year, month and day are set, so the time of day stays at the current time, and
        // month is zero-based as CalendarView supplies it.
        calendar.set(year, month, dayOfMonth)
        viewModel.getTerminationDates(calendar.time, requireActivity())
    }
}
