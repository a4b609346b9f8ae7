package dk.taltatix.beboerapp.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemSelfserviceInstallationsCellBinding
import dk.taltatix.beboerapp.databinding.ItemSelfserviceInstallationsCustomCellBinding
import dk.taltatix.beboerapp.ui.selfservice.installations.InstallationsViewModel
import dk.taltatix.beboerapp.ui.selfservice.installations.OnInstallationTypeCheckedListener
import dk.taltatix.beboerapp.ui.selfservice.installations.OnInstallationUserTypeTextChangedListener

/**
 * Shows one checkbox row per entry in viewModel.installationTypes. Positions follow the iteration
 * order of that collection.
 */
class InstallationsAdapter(
    val viewModel: InstallationsViewModel,
    private val checkedListener: OnInstallationTypeCheckedListener,
    private val textChangedListener: OnInstallationUserTypeTextChangedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val STANDARD = 0
        const val CUSTOM = 1
    }

    /**
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == STANDARD) {
            val binding = ItemSelfserviceInstallationsCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return InstallationsViewHolder(binding, checkedListener)
        } else {
            val binding = ItemSelfserviceInstallationsCustomCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CustomInstallationsViewHolder(binding, textChangedListener)
        }
    }

    /**
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return viewModel.installationTypes.size
    }

    /**
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder check guards the bind, so a holder of another type is never given a key/value
        // pair.
        if (getItemViewType(position) == STANDARD && holder is InstallationsViewHolder) {
            // Finds the entry at this position by counting through the iteration order. For
            // example, position 2 gets the third entry. If no entry matches, key stays 0 and value
            // stays "".
            var keyCursor = 0
            var key = 0
            var value = ""
            viewModel.installationTypes.forEach { (k, v) ->
                if(keyCursor == position) {
                    key = k
                    value = v
                }
                keyCursor++
            }
            holder.bindModel(key, value)
        }
    }

    /**
     * To differentiate between multiple [RecyclerView.ViewHolder] (e.g. header, cell or
     * other special cell), the adapter must return the view type for the given position.
     * Here we differentiate two cells: the standard installation type and the custom one.
     * @param position The index of the item.
     */
    override fun getItemViewType(position: Int): Int {
        // Positions below the number of installation types are standard rows. Any higher position
        // gets the custom cell.
        return if (position < viewModel.installationTypes.size) STANDARD else CUSTOM
    }

    class InstallationsViewHolder(
        private val binding: ItemSelfserviceInstallationsCellBinding,
        private val onCheckedListener: OnInstallationTypeCheckedListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Holds the entry's key. The checked callback reports only the display text.
         */
        var rawValue: Int = 0
        private var displayValue: String = ""

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Reports the checkbox state as it is at click time.
            onCheckedListener.onChecked(displayValue, binding.checkbox.isChecked)
        }

        fun bindModel(rawValue: Int, displayValue: String) {
            this.displayValue = displayValue
            this.rawValue = rawValue
            binding.checkbox.text = displayValue
        }
    }

    class CustomInstallationsViewHolder(
        private val binding: ItemSelfserviceInstallationsCustomCellBinding,
        private val onTextChangedListener: OnInstallationUserTypeTextChangedListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var model: String? = null

        init {
            binding.checkbox.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the event fires, so it follows moves. It is
            // RecyclerView.NO_POSITION while the holder is not bound to a position.
            onTextChangedListener.onChecked(adapterPosition, binding.checkbox.isChecked)
        }

        fun bindModel(model: String) {
            this.model = model
            // The custom cell always starts checked with an empty label; its text comes from the
            // separate text field.
            binding.checkbox.isChecked = true
            binding.checkbox.text = ""
            binding.text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Sends the full text after every edit, together with the holder's position at
                    // that moment.
                    onTextChangedListener.onTextChanged(adapterPosition, s.toString())
                }
            })
        }
    }
}
