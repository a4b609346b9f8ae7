/*
 * Lists the postings of one rent account entry, one row each, showing the posting text, an amount
 * in kroner and a due date. Positions index directly into source.postings, and the item count is
 * its size, so the rows follow that list as it stands at each bind. The rows have no click
 * handling.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemLeaseAccountOverviewDialogCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountPosting
import java.text.DecimalFormat

class LeaseAccountOverviewDialogAdapter(
    val context: Context,
    val source: RentAccountModel
) :
        RecyclerView.Adapter<LeaseAccountOverviewDialogAdapter.LeaseAccountOverviewViewHolder>() {

    class LeaseAccountOverviewViewHolder(
        private val binding: ItemLeaseAccountOverviewDialogCellBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A new DecimalFormat is built on every bind. Its pattern comes from the same resource the
         * month list uses, so amounts look alike in both lists.
         */
        fun bindModel(model: RentAccountPosting) {

            val decimalFormat =
                DecimalFormat(context.getString(R.string.decimal_format_double_zero))

            binding.titleText.text = model.text
            // krFormat takes the formatted amount as its only argument.
            binding.amount.text = String.format(
                context.getString(R.string.krFormat),
                decimalFormat.format(model.amount)
            )
            // The duedate resource wraps the date text. The date is rendered by DateHelper with a
            // day-month-year pattern.
            binding.duedate.text = context.getString(
                R.string.duedate,
                DateHelper.formatDate(model.dueDate, "dd-MM-yyyy")
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LeaseAccountOverviewViewHolder {
        val _binding = ItemLeaseAccountOverviewDialogCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LeaseAccountOverviewViewHolder(_binding, parent.context)
    }

    override fun onBindViewHolder(holder: LeaseAccountOverviewViewHolder, position: Int) {
        // Assumes position stays within postings. getItemCount reports the same list's size, which
        // keeps the two in step.
        holder.bindModel(source.postings[position])
    }

    override fun getItemCount(): Int {
        return source.postings.size
    }
}
