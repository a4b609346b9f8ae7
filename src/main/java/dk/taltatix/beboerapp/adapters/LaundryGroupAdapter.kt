/*
 * Shows monthly laundry entries as rows with a month name, a year and an amount in kroner, and
 * opens a detail dialog when a row is tapped. onBindViewHolder hands each holder the entry at its
 * position. The holder stores that entry so its click handler can pass it to the dialog, which is
 * shown through the fragment manager given to the adapter.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemLaundrygroupCellBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.ui.economy.laundryconsumption.LaundryDialog
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.util.Locale

class LaundryGroupAdapter(
        val context: Context,
        val source: LaundryListModel,
        val fragmentManager: FragmentManager
    ) : RecyclerView.Adapter<LaundryGroupAdapter.LaundryGroupViewHolder>() {

    class LaundryGroupViewHolder(private val binding: ItemLaundrygroupCellBinding,
                                 private val context: Context,
                                 private val fragmentManager: FragmentManager
    ) : RecyclerView.ViewHolder(
            binding.root), View.OnClickListener {
        /**
         * Set by bindModel and read by onClick. Because holders are recycled, a click always opens
         * the entry bound last. A click before the first bind would throw, since the property is
         * still uninitialized.
         */
        private lateinit var model: LaundryModel

        init {
            // The listener is registered once per holder, not on every bind, so recycled rows
            // never stack up handlers.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val dialog = LaundryDialog(model)
            dialog.show(fragmentManager, "laundryDialog")
        }

        fun bindModel(model: LaundryModel) {
            this.model = model

            // Uses the separators of the default locale. For example, 1234.5 becomes "1,234.50" in
            // an English locale and "1.234,50" in a Danish one.
            val decimalFormat = DecimalFormat("#,##0.00")
            // Month is 1-based: 1 maps to index 0, the first month name in the default locale. A
            // month below 1 throws an index error.
            binding.month.text =
                DateFormatSymbols().months[model.month - 1].capitalize(Locale.getDefault())
            binding.year.text = model.year.toString()
            binding.amount.text = decimalFormat.format(model.amount) + " kr."
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaundryGroupViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so that the row's layout params resolve.
        val itemBinding = ItemLaundrygroupCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return LaundryGroupViewHolder(itemBinding, parent.context, fragmentManager)
    }

    override fun onBindViewHolder(holder: LaundryGroupViewHolder, position: Int) {
        holder.bindModel(source[position])
    }

    override fun getItemCount(): Int {
        return source.size
    }
}
