/*
 * Shows the task types as a single-choice list of rows, each with a title and a radio button. The
 * adapter keeps two pieces of shared state that its view holders update directly: the radio button
 * currently checked on screen, and the model currently selected. Binding a row checks its button
 * when its model equals the current selection. Tapping a row moves the check to that row. The
 * listener is told only when a row becomes checked, not when a tap clears it.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemTasktypeCellBinding
import dk.taltatix.beboerapp.models.TaskTypeModel
import dk.taltatix.beboerapp.ui.tasks.builder.OnTaskTypeSelectedListener

/**
 * The item list is read by position and never changed here. selectedTaskType only seeds the
 * starting selection.
 */
class TaskTypeAdapter(
    private val taskTypes: List<TaskTypeModel>,
    private val selectedTaskType: TaskTypeModel?,
    private val taskTypeSelectedListener: OnTaskTypeSelectedListener
) : RecyclerView.Adapter<TaskTypeAdapter.TaskTypeViewHolder>() {

    // Radio button of the currently selected row, unchecked when another row is picked
    var lastRadioButton: RadioButton? = null

    // Model of the row currently checked, starting from the one given at construction
    private var currentSelection: TaskTypeModel? = selectedTaskType

    /**
     * Holds a reference to its adapter so that a tap can uncheck another row's button and update
     * the adapter's selection.
     */
    class TaskTypeViewHolder(
        private val binding: ItemTasktypeCellBinding,
        private val adapter: TaskTypeAdapter,
        private val taskTypeSelectedListener: OnTaskTypeSelectedListener
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        var model: TaskTypeModel? = null

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * Called for every bind, including recycled holders, so it must set the checked state both
         * ways and not only when the row is selected.
         */
        fun bindModel(model: TaskTypeModel, isSelected: Boolean) {
            this.model = model
            binding.title.text = model.subject
            binding.radiobutton.isChecked = isSelected
            // A non-clickable button lets taps fall through to the row's click listener, so every
            // toggle goes through onClick.
            binding.radiobutton.isClickable = false
            if (isSelected) {
                adapter.lastRadioButton = binding.radiobutton
            }
        }

        /**
         * Example: rows A and B, with A checked. A tap on B checks B, unchecks A, stores B and
         * reports B to the listener. A second tap on B unchecks it, clears the selection and
         * reports nothing.
         */
        override fun onClick(v: View?) {
            binding.radiobutton.toggle()
            if (binding.radiobutton.isChecked) {
                // Skips the uncheck when the tapped button is the remembered one, because it was
                // just toggled on.
                if (adapter.lastRadioButton != null && adapter.lastRadioButton != binding.radiobutton) {
                    adapter.lastRadioButton!!.isChecked = false
                }
                adapter.lastRadioButton = binding.radiobutton
                adapter.currentSelection = model
                // model is set in bindModel, which runs before any row is shown.
                taskTypeSelectedListener.onSelected(model!!)
            } else {
                adapter.lastRadioButton = null
                adapter.currentSelection = null
            }
        }
    }

    override fun onBindViewHolder(holder: TaskTypeViewHolder, position: Int) {
        val model = taskTypes[position]
        // The check state comes from equality with the currently selected model, which follows
        // earlier taps.
        holder.bindModel(model, currentSelection == model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTypeViewHolder {
        val binding =
            ItemTasktypeCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskTypeViewHolder(binding, this, taskTypeSelectedListener)
    }

    override fun getItemCount(): Int {
        return taskTypes.size
    }
}
