/*
 * Runs the move-out inspection step of a termination flow and shares its activity-scoped
 * TerminationViewModel with the other screens of the flow. On view creation it fills the time
 * spinner from the session's termination settings. If a desired move-out date is already set, it
 * asks the view model for inspection dates, and it observes inspectionDates to rebuild the date
 * spinner. Spinner choices are written back to moveOutInspectionDay and moveOutInspectionTime, and
 * the chosen day is echoed in a preview label. A switch flips between the editable layout and the
 * preview, and its state is kept in the view model so it survives view recreation.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CalendarView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.databinding.FragmentTerminationInspectionBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Calendar
import java.util.Date

class TerminationInspectionFragment : Fragment(), CalendarView.OnDateChangeListener {
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so every fragment of the flow reads and writes the same instance.
     */
    val viewModel: TerminationViewModel by activityViewModels()
    private var _binding: FragmentTerminationInspectionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTerminationInspectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the preview label in step with the chosen day, including a value restored from an
        // earlier visit.
        viewModel.moveOutInspectionDay.observe(viewLifecycleOwner) { inspectionDate ->
            if (inspectionDate != null) {
                setInspectionViewText(inspectionDate)
            }
        }


        val settings =
            UserSession.instance.settings.selfServiceSettings.terminationSettings
        setupSettings(settings)


        // Without a desired move-out date no request is made, and the date spinner shows whatever
        // inspectionDates already holds.
        val desiredMoveOutBy: Date? = viewModel.desiredMoveOutByDate.value
        if (desiredMoveOutBy != null) viewModel.getTerminationDates(
            desiredMoveOutBy,
            requireActivity()
        )

        // The adapter is rebuilt on each new list. Labels use the same pattern as the lookup
        // below, so getPosition can match the stored day by its text.
        viewModel.inspectionDates.observe(viewLifecycleOwner) { inspectionDate ->

            val arrayAdapter =
                ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)

            for (i in inspectionDate) {
                arrayAdapter.add(DateHelper.formatDate(i, "EEE dd-MM-yy"))
            }

            binding.moveOutInspectionDateValue.setAdapter(arrayAdapter)

            if (viewModel.moveOutInspectionDay.value != null) {
                val indexValue =
                    DateHelper.formatDate(viewModel.moveOutInspectionDay.value!!, "EEE dd-MM-yy")
                binding.moveOutInspectionDateValue.setSelection(arrayAdapter.getPosition(indexValue))
            } else if (arrayAdapter.getCount() > 0) {
                // With no stored day, selecting position 0 makes the spinner report the first
                // date, which onItemSelected then stores as moveOutInspectionDay.
                binding.moveOutInspectionDateValue.setSelection(0)
            }
        }


        binding.inspectionSwitch.setOnCheckedChangeListener { _, isChecked ->

            setInspectionView(isChecked)


            viewModel.inspectionSwitchOn.value = isChecked
            if (isChecked) {
                // The short delay lets the newly shown inspection layout be measured before
                // scrolling, so the scroll reaches its real bottom.
                binding.scrollView.postDelayed(
                    { binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) },
                    100
                )
            }
        }
        binding.moveOutInspectionDateValue.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes inspectionDates directly because the adapter was filled
                // from that list in the same order.
                viewModel.moveOutInspectionDay.value =
                    viewModel.inspectionDates.value?.get(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.moveOutInspectionTimeValue.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position matches timeIndications because setupSettings added those strings
                // in the same order.
                viewModel.moveOutInspectionTime.value = settings.timeIndications[position]
                Log.d("TerminationDates", viewModel.moveOutInspectionTime.value!!)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }





        // Applies a switch state stored on an earlier visit; while it is null, the layout keeps
        // its defaults.
        if (viewModel.inspectionSwitchOn.value != null) {
            setInspectionView(viewModel.inspectionSwitchOn.value!!)
        }



        binding.terminationMoveOutWishDescription.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationMoveOutWishDescription
    }




    /**
     * true shows the editable inputs and hides the preview; false does the reverse.
     */
    private fun setInspectionView(isChecked: Boolean) {

        if (isChecked) {
            binding.inspectionLayout.visibility = View.VISIBLE
            binding.inspectionPreview.visibility = View.GONE
        } else {
            binding.inspectionLayout.visibility = View.GONE
            binding.inspectionPreview.visibility = View.VISIBLE

        }
    }

    private fun setInspectionViewText(inspectionDate: Date) {

        // Uses a four-digit year, unlike the spinner labels, which use two.
        val dateString = DateHelper.formatDate(inspectionDate, "dd-MM-yyyy")


        binding.moveOutInspectionDateValuePreview.text = dateString
    }

    private fun setupSettings(settings: TerminationSettings) {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        adapter.addAll(settings.timeIndications)


        binding.moveOutInspectionTimeValue.setAdapter(adapter)
    }

    /**
     * CalendarView passes a zero-based month, as Calendar.set expects; the time of day stays at
     * the current time. The new dates arrive through the inspectionDates observer.
     */
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        val chosenDay = calendar.time
        viewModel.getTerminationDates(chosenDay, requireActivity())
    }
}
