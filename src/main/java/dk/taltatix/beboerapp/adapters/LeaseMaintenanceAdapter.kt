/*
 * Lists monthly maintenance entries as rows with the month name, the year and an amount in kroner.
 * Tapping a row opens a detail dialog for that entry. The holder stores the entry during
 * bindModel, and its click handler later passes it to the dialog using the fragment manager the
 * adapter received. Each entry is fetched by position from the source.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemLeasemaintenanceCellBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel
import dk.taltatix.beboerapp.ui.economy.leasemaintenance.LeaseMaintenanceDialog
import java.text.DateFormatSymbols
import java.text.DecimalFormat

class LeaseMaintenanceAdapter(
        val context: Context,
        val source: MaintenanceListModel,
        val fragmentManager: FragmentManager
    ) : RecyclerView.Adapter<LeaseMaintenanceAdapter.LeaseMaintenaceViewHolder>() {

    /**
     * Unlike the other holders, this one takes no context. It needs only the fragment manager for
     * its dialog.
     */
    class LeaseMaintenaceViewHolder(private val binding: ItemLeasemaintenanceCellBinding,
                                    private val fragmentManager: FragmentManager
    ) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Read by onClick. It must be set by bindModel before any tap, or access throws because
         * the property is uninitialized.
         */
        private lateinit var model: MaintenanceModel

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: MaintenanceModel) {
            this.model = model

            // Formats with the default locale's symbols. For example, 250 becomes "250.00" in an
            // English locale.
            val decimalFormat = DecimalFormat("#,##0.00")

            // Month is 1-based, so 1 selects the first name in the default locale's month array.
            // Only the first letter is upper-cased. A month below 1 throws an index error.
            binding.title.text =
                DateFormatSymbols().months[model.month - 1].capitalize()
            binding.yeardate.text = model.year.toString()
            // The " kr." suffix is a fixed literal, so it does not follow the locale.
            binding.amount.text = decimalFormat.format(model.amount) + " kr."
        }

        override fun onClick(v: View?) {
            val dialog = LeaseMaintenanceDialog(model)
            dialog.show(fragmentManager, "LeaseMaintenanceDialog")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaseMaintenaceViewHolder {
        val itemBinding = ItemLeasemaintenanceCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        // Inflated with attachToRoot false, because RecyclerView attaches the row when laying it
        // out.
        return LeaseMaintenaceViewHolder(itemBinding, fragmentManager)
    }

    override fun onBindViewHolder(holder: LeaseMaintenaceViewHolder, position: Int) {
        holder.bindModel(source[position])
    }

    override fun getItemCount(): Int {
        return source.size
    }
}
