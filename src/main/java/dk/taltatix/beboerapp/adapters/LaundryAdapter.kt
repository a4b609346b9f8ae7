package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemLaundryconsumptionCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import dk.taltatix.beboerapp.models.core.economy.Posting
import java.text.DecimalFormat

/**
 * One row per posting in source.postings.
 */
class LaundryAdapter(
    val context: Context,
    val source: LaundryModel
) : RecyclerView.Adapter<LaundryAdapter.LaundryViewHolder>() {
    /**
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaundryViewHolder {
        val binding = ItemLaundryconsumptionCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The parent's context is passed so the holder can resolve string resources.
        return LaundryViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        return source.postings.size
    }

    /**
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: LaundryViewHolder, position: Int) {
        val laundry = source.postings[position]
        holder.bindModel(laundry)
    }

    class LaundryViewHolder(
        private val binding: ItemLaundryconsumptionCellBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindModel(model: Posting) {
            // Groups thousands and always shows two decimals, using default-locale separators. For
            // example, 1234.5 becomes "1,234.50" in an English locale and "1.234,50" in a Danish
            // one. There is no leading zero, so 0.5 becomes ".50".
            val formatter = DecimalFormat("#,##0.00")
            binding.title.text = model.text
            binding.amount.text = "${formatter.format(model.amount)} kr."
            // The payment date is formatted as day-month-year and inserted into the
            // laundry_payment_date string.
            binding.duedate.text = context.getString(
                R.string.laundry_payment_date,
                DateHelper.formatDate(model.paymentDate, "dd-MM-yyyy")
            )
        }
    }
}
