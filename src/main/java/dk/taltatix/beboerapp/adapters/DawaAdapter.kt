/*
 * Shows address autocomplete results in a RecyclerView and reports a tapped result through the
 * adapterOnClick callback. As a ListAdapter it keeps its list internally. Callers pass new lists
 * to submitList, DawaDiffCallback decides which rows changed, and getItem supplies each row to
 * bindModel.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemDawaautocompleteresultCellBinding
import dk.taltatix.beboerapp.helpers.DawaHelper
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

class DawaAdapter(val adapterOnClick: (DawaAutoCompleteResult) -> Unit): ListAdapter<DawaAutoCompleteResult, DawaAdapter.DawaViewHolder>(
    DawaDiffCallback()
) {
    /**
     * Declared inner so the holder can call the adapter's adapterOnClick directly instead of
     * taking it as a constructor parameter.
     */
    inner class DawaViewHolder(private val binding: ItemDawaautocompleteresultCellBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private lateinit var model: DawaAutoCompleteResult

        init {
            itemView.setOnClickListener(this)
        }

        fun bindModel(model: DawaAutoCompleteResult){
            this.model = model
            binding.title.text = DawaHelper.street(model)
            binding.description.text = DawaHelper.postalCity(model)
        }

        /**
         * Hands back the whole bound result, not an Address as DawaAutoCompleteResultAdapter does.
         */
        override fun onClick(v: View?) {
            adapterOnClick(model)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DawaViewHolder {
        return DawaViewHolder(
            ItemDawaautocompleteresultCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DawaViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindModel(item)
    }

}
