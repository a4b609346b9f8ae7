/*
 * Lists the postings of one maintenance entry, each row showing the posting text and an amount
 * followed by a fixed " kr." suffix. Rows are indexed directly into source.postings, and the count
 * is its size. The rows have no click handling.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemLeasemaintenanceDialogCellBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenancePosting
import java.text.DecimalFormat

class LeaseMaintenanceDialogAdapter(
    val context: Context,
    val source: MaintenanceModel
) : RecyclerView.Adapter<LeaseMaintenanceDialogAdapter.LeaseMaintenanceDialogViewHolder>() {

    class LeaseMaintenanceDialogViewHolder(private val binding: ItemLeasemaintenanceDialogCellBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindModel(model: MaintenancePosting) {

            // Uses the default locale's separators. For example, 1234.5 becomes "1,234.50" in an
            // English locale.
            val decimalFormat = DecimalFormat("#,##0.00")

            binding.titleDescription.text = model.text
            binding.amount.text = decimalFormat.format(model.amount) + " kr."
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LeaseMaintenanceDialogAdapter.LeaseMaintenanceDialogViewHolder {
        // Not attached to the parent, because RecyclerView adds the view itself.
        val itemBinding = ItemLeasemaintenanceDialogCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LeaseMaintenanceDialogViewHolder(itemBinding, parent.context)
    }

    override fun onBindViewHolder(holder: LeaseMaintenanceDialogViewHolder, position: Int) {
        // The position must stay within postings. getItemCount returns that same list's size,
        // which keeps them consistent.
        holder.bindModel(source.postings[position])
    }

    override fun getItemCount(): Int {
        return source.postings.size
    }
}
