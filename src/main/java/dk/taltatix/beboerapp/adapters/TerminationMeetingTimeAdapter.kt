/*
 * Shows meeting time strings as rows with a check mark. A tap passes the time to a listener and
 * flips that row's mark. When a row is bound, its mark comes from the view model's
 * selectedContactTimes. When a tap changes the mark, it is only flipped on that row's view. After
 * a rebind, rows agree with the view model only as far as the listener has updated
 * selectedContactTimes.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemMeetingTimeCellBinding
import dk.taltatix.beboerapp.ui.selfservice.termination.OnMeetingTimeSelectedListener
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationViewModel

/**
 * source is a var. getItemCount and onBindViewHolder read whatever list it holds at the moment
 * they run.
 */
class TerminationMeetingTimeAdapter(
    var source: ArrayList<String>,
    val listener: OnMeetingTimeSelectedListener,
    val viewModel: TerminationViewModel,
) : RecyclerView.Adapter<TerminationMeetingTimeAdapter.TerminationMeetingTimeViewHolder>() {
    class TerminationMeetingTimeViewHolder(
        private val binding: ItemMeetingTimeCellBinding,
        private val listener: OnMeetingTimeSelectedListener,
        private val viewModel: TerminationViewModel
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        private lateinit var model: String

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: String) {
            this.model = model
            binding.meetingTimeRowText.text = model

            // selectedContactTimes must hold a non-null value when any row binds. A time counts as
            // selected when that collection contains the exact same string.
            if (viewModel.selectedContactTimes.value!!.contains(model))
                binding.checkMark.visibility = View.VISIBLE
            else
                binding.checkMark.visibility = View.INVISIBLE
        }

            /**
             * The listener is called before the mark flips. The flip is based on what the view
             * shows, not on the view model's state.
             */
            override fun onClick(view: View?) {
                listener.onMeetingTimeSelected(model)

                if(binding.checkMark.visibility == View.VISIBLE)
                    binding.checkMark.visibility = View.INVISIBLE
                else
                    binding.checkMark.visibility = View.VISIBLE
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TerminationMeetingTimeViewHolder {
        val binding = ItemMeetingTimeCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return TerminationMeetingTimeViewHolder(binding, listener, viewModel)
    }

    override fun onBindViewHolder(
        holder: TerminationMeetingTimeViewHolder,
        position: Int
    ) {
        val meetingTime = source[position]
        holder.bindModel(meetingTime)
    }

    override fun getItemCount(): Int {
        return source.size
    }
}
