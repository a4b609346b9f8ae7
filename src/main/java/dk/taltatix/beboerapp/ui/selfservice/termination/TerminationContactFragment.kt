/*
 * Shows the contact step of the termination flow and shares TerminationViewModel with the
 * activity, so values survive moving between steps. The phone field and contactPhoneNumber are
 * kept in step both ways: typing writes the LiveData, and the observer writes back only when the
 * text differs, which stops the two from updating each other endlessly. Tapping the meeting time
 * row opens TerminationMeetingTimeDialog, whose picks toggle entries in selectedContactTimes, and
 * a label shows how many are chosen. selectedContactTimes must already hold a non-null value when
 * the view is created, because every access uses !!.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentTerminationContactBinding
import dk.taltatix.beboerapp.utils.UserSession

class TerminationContactFragment : Fragment() {
    private lateinit var binding: FragmentTerminationContactBinding
    /**
     * Scoped to the activity, so every termination step fragment reads and writes the same
     * instance.
     */
    private val viewModel by activityViewModels<TerminationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTerminationContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Comparing with the current text skips setText on the field's own echo, which would
        // otherwise fire the TextWatcher again and reset the cursor.
        viewModel.contactPhoneNumber.observe(viewLifecycleOwner) { phone ->
            if(phone != null && phone != binding.contactPhoneNumber.text.toString()) {
                binding.contactPhoneNumber.setText(phone)
            }
        }

        // Runs on each phone number change, including the first delivery, so the chosen-count
        // label is filled in when the view appears.
        viewModel.contactPhoneNumber.observe(viewLifecycleOwner) {
            if(viewModel.selectedContactTimes.value!!.size != 0) {
                binding.meetingTimeChoosen.text = String.format(requireContext().getString(R.string.termination_meeting_times_choosen), viewModel.selectedContactTimes.value!!.size.toString())
            } else {
                binding.meetingTimeChoosen.text = ""
            }
        }

        binding.contactPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.contactPhoneNumber.value = s.toString()
            }
        })

        binding.meetingTimeContainer.setOnClickListener {
            TerminationMeetingTimeDialog(object : OnMeetingTimeSelectedListener {
                override fun onMeetingTimeSelected(meetingTime: String) {
                    // Picking a time that is already chosen removes it and picking a new one adds
                    // it, so choosing the same time twice leaves it unselected.
                    if(viewModel.selectedContactTimes.value!!.contains(meetingTime)) {
                        viewModel.selectedContactTimes.value!!.remove(meetingTime)
                    } else {
                        viewModel.selectedContactTimes.value!!.add(meetingTime)
                    }

                    // The collection is changed in place without setting the LiveData, so no
                    // observer fires and the label is updated here directly. For example, two
                    // chosen times put "2" into the format string, and zero clears the label.
                    if(viewModel.selectedContactTimes.value!!.size != 0) {
                        binding.meetingTimeChoosen.text = String.format(requireContext().getString(R.string.termination_meeting_times_choosen), viewModel.selectedContactTimes.value!!.size.toString())
                    } else {
                        binding.meetingTimeChoosen.text = ""
                    }
                }
            }, viewModel).show(parentFragmentManager, "MeetingTime")
        }

        binding.information.text = UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationMeetingTimeDescription
    }
}
