/*
 * Lists rent account entries, one row per month, each showing a fixed rent label, the month name
 * with the year, and an amount in kroner. Tapping a row opens a dialog for that entry. Bound rows
 * share one pattern: the holder keeps the entry it last bound, and its click handler passes that
 * entry to the dialog through the adapter's fragment manager. The number format and the currency
 * wrapper both come from string resources, so changing those resources changes every row.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemLeaseaccountoverviewCellBinding
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.ui.economy.leaseaccountoverview.LeaseAccountOverviewDialog
import java.text.DateFormatSymbols
import java.text.DecimalFormat

class LeaseAccountOverviewAdapter(
        val context: Context,
        val source: RentAccountListModel,
        val fragmentManager: FragmentManager
    ) : RecyclerView.Adapter<LeaseAccountOverviewAdapter.LeaseAccountOverviewViewHolder>() {

    class LeaseAccountOverviewViewHolder(private val binding: ItemLeaseaccountoverviewCellBinding,
                                         private val context: Context,
                                         private val fragmentManager: FragmentManager
    ) : RecyclerView.ViewHolder(
            binding.root), View.OnClickListener {

        /**
         * Assigned in bindModel before any view is filled. onClick reads it, so a tap always
         * refers to the row's current entry after recycling.
         */
        private lateinit var model: RentAccountModel

        init {
            // Registered once in init, so rebinding a recycled holder never adds a second
            // listener.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val dialog = LeaseAccountOverviewDialog(model)
            dialog.show(fragmentManager, "leaseAccountOverview")
        }

        fun bindModel(model: RentAccountModel) {
            this.model = model

            // The number pattern comes from a resource rather than a literal, so it can differ per
            // resource configuration.
            val decimalFormat = DecimalFormat(context.getString(R.string.decimal_format_double_zero))
            binding.houserent.text = context.getString(R.string.houserent)
            // Month is 1-based. For example, 3 selects index 2 of the default locale's month
            // names, and the year is appended after a space. A month below 1 throws an index
            // error.
            binding.date.text =
                DateFormatSymbols().months[model.month - 1].capitalize() + " " + model.year
            // The krFormat resource must accept one string argument, the already formatted amount.
            // String.format applies the default locale.
            binding.amount.text =
                String.format(
                    context.getString(R.string.krFormat),
                    decimalFormat.format(model.amount)
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaseAccountOverviewViewHolder {
        // Inflated without attaching to the parent, because RecyclerView adds the view itself when
        // it places the row.
        val _binding = ItemLeaseaccountoverviewCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return LeaseAccountOverviewViewHolder(_binding, parent.context, fragmentManager)
    }

    override fun onBindViewHolder(holder: LeaseAccountOverviewViewHolder, position: Int) {
        holder.bindModel(source[position])
    }

    override fun getItemCount(): Int {
        return source.size
    }
}
