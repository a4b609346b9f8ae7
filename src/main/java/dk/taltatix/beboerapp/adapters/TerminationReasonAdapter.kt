/*
 * Shows termination reasons as a single-choice list of rows with radio buttons. The adapter tracks
 * the checked button on screen and the selected reason string, and its view holders update both
 * directly. Binding checks a row when its text equals the stored reason. Tapping a row checks it
 * and unchecks the one before. Tapping the checked row clears the selection. The listener is told
 * only when a row becomes checked.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemTerminationreasonCellBinding
import dk.taltatix.beboerapp.ui.selfservice.termination.OnTerminationReasonSelectedListener

/**
 * selectedTerminationReason is a var seeded from the caller. Taps overwrite it, so rebinds reflect
 * later choices.
 */
class TerminationReasonAdapter(
    private val terminationReasons: List<String>,
    private var selectedTerminationReason: String?,
    private val terminationReasonSelectedListener: OnTerminationReasonSelectedListener
) : RecyclerView.Adapter<TerminationReasonAdapter.TerminationReasonViewHolder>() {

    // Radio button of the currently selected row, unchecked when another row is picked
    var lastRadioButton: RadioButton? = null

    /**
     * Keeps a reference to its adapter so a tap can update the adapter's shared radio button and
     * selection.
     */
    class TerminationReasonViewHolder(
        private val binding: ItemTerminationreasonCellBinding,
        private val adapter: TerminationReasonAdapter,
        private val terminationReasonSelectedListener: OnTerminationReasonSelectedListener
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        var model: String? = null

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * The checked state is set every time, because recycled holders may carry the previous
         * row's state.
         */
        fun bindModel(model: String, isSelected: Boolean) {
            this.model = model
            binding.title.text = model
            binding.radiobutton.isChecked = isSelected
            // With the button not clickable, taps reach the row's click listener and all toggling
            // goes through onClick.
            binding.radiobutton.isClickable = false
            if (isSelected)
                adapter.lastRadioButton = binding.radiobutton
        }

        /**
         * Example: with reason X checked, a tap on Y checks Y, unchecks X, stores Y and reports Y.
         * A second tap on Y unchecks it, stores null and reports nothing.
         */
        override fun onClick(v: View?) {
            binding.radiobutton.toggle()
            if (binding.radiobutton.isChecked) {
                // The tapped button is excluded, so the row that was just checked is not unchecked
                // again.
                if ((adapter.lastRadioButton != null) && (adapter.lastRadioButton != binding.radiobutton))
                    adapter.lastRadioButton!!.isChecked = false
                adapter.lastRadioButton = binding.radiobutton
                adapter.selectedTerminationReason = model
                terminationReasonSelectedListener.onSelected(model!!)
            } else {
                adapter.lastRadioButton = null
                adapter.selectedTerminationReason = null
            }
        }
    }

    override fun onBindViewHolder(holder: TerminationReasonViewHolder, position: Int) {
        val model = terminationReasons[position]
        // Matching is exact string equality. Duplicate reason strings would both show as checked.
        holder.bindModel(model, selectedTerminationReason == model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerminationReasonViewHolder {
        val binding =
            ItemTerminationreasonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TerminationReasonViewHolder(binding, this, terminationReasonSelectedListener)
    }

    override fun getItemCount(): Int {
        return terminationReasons.size
    }
}
