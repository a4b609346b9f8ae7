/*
 * Lists address autocomplete results from an ArrayList owned by the caller and turns a tapped
 * result into an Address for an OnAddressSelectedListener. The adapter only reads source. It is a
 * plain RecyclerView.Adapter with no diffing, so whoever replaces or edits source must also call a
 * notify method before the rows refresh.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemDawaautocompleteresultCellBinding
import dk.taltatix.beboerapp.helpers.DawaHelper
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.ui.dawa.OnAddressSelectedListener

class DawaAutoCompleteResultAdapter(var source: ArrayList<DawaAutoCompleteResult>, val listener: OnAddressSelectedListener): RecyclerView.Adapter<DawaAutoCompleteResultAdapter.DawaAutoCompleteResultViewHolder>() {

    class DawaAutoCompleteResultViewHolder(private val binding: ItemDawaautocompleteresultCellBinding, private val listener: OnAddressSelectedListener): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Holds the result last bound by bindModel, which runs before this row can be shown and
         * clicked.
         */
        private lateinit var model: DawaAutoCompleteResult

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: DawaAutoCompleteResult){
            binding.title.text = DawaHelper.street(model)
            binding.description.text = DawaHelper.postalCity(model)
            this.model = model
        }

        /**
         * Builds the Address from the same street text shown in the title, plus the result's
         * postal city and postal code. The other three arguments are empty strings.
         */
        override fun onClick(v: View?) {
            listener.onAddressSelected(Address(DawaHelper.street(model), "", model.address.postalCity, model.address.postalCode, "", ""))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DawaAutoCompleteResultViewHolder {
        return DawaAutoCompleteResultViewHolder(
            ItemDawaautocompleteresultCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    override fun getItemCount(): Int {
        return source.count()
    }

    override fun onBindViewHolder(holder: DawaAutoCompleteResultViewHolder, position: Int) {
        holder.bindModel(source[position])
    }
}
