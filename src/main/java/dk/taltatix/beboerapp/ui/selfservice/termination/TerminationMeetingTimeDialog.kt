/*
 * Shows the contact times from the session's termination settings as a list and passes a tapped
 * time on to the caller's listener. Both the listener and the view model come in through the
 * constructor, so only a dialog built in code has them. The onCreate check closes any copy that
 * was recreated without a listener. The close button just dismisses the dialog.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.TerminationMeetingTimeAdapter
import dk.taltatix.beboerapp.databinding.DialogTerminationMeetingTimeBinding
import dk.taltatix.beboerapp.utils.UserSession

class TerminationMeetingTimeDialog(
    var listener: OnMeetingTimeSelectedListener? = null,
    private val viewModel: TerminationViewModel? = null
) : DialogFragment() {
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var linearLayoutMAnager: LinearLayoutManager
    private var _binding: DialogTerminationMeetingTimeBinding? = null
    private var result = ArrayList<String>()
    private var adapter: TerminationMeetingTimeAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without its listener. Such a copy closes at once,
        // and the user opens the dialog again.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()

        // Widens the window to the screen width. Without this the dialog window would take its
        // default width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTerminationMeetingTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigns the settings list itself, not a copy, as the adapter's source.
        result =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.contactTimes
        setupAdapter()


        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }


    private fun setupAdapter() {
        activity?.runOnUiThread {
            // The first call creates the adapter and layout manager. Any later call only swaps the
            // source and redraws the list.
            if (adapter == null) {
                // The wrapper reads listener at tap time, so a later reassignment of listener
                // takes effect. The viewModel!! argument throws if the dialog was built without a
                // view model.
                adapter = TerminationMeetingTimeAdapter(result, object : OnMeetingTimeSelectedListener{
                    override fun onMeetingTimeSelected(meetingTime: String) {
                        listener?.onMeetingTimeSelected(meetingTime)
                    }

                }, viewModel!!)
                binding.meetingTimeList.adapter = adapter
                linearLayoutMAnager = LinearLayoutManager((context))
                binding.meetingTimeList.layoutManager = linearLayoutMAnager
            } else {
                adapter!!.source = result
                adapter!!.notifyDataSetChanged()
            }
        }
    }
}
