package dk.taltatix.beboerapp.adapters

import androidx.recyclerview.widget.DiffUtil
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

/**
 * Two results are the same row when they point at the same DAWA address id; the row is unchanged
 * when the whole result is equal.
 */
class DawaDiffCallback : DiffUtil.ItemCallback<DawaAutoCompleteResult>() {
    override fun areItemsTheSame(oldItem: DawaAutoCompleteResult, newItem: DawaAutoCompleteResult): Boolean {
        return oldItem.address.id == newItem.address.id
    }

    override fun areContentsTheSame(oldItem: DawaAutoCompleteResult, newItem: DawaAutoCompleteResult): Boolean {
        return oldItem == newItem
    }
}
