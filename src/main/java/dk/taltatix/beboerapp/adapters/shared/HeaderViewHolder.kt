/*
 * Binds a collapsible section header row in a RecyclerView. bind sets the title, the count and the
 * chevron from adapter data. A tap on the row asks the callback to toggle the section, then reads
 * the callback's expanded state back to pick the chevron. The callback owns the expanded state,
 * and the holder only mirrors it.
 */
package dk.taltatix.beboerapp.adapters.shared

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemBaseHeaderBinding

class HeaderViewHolder(
    private val binding: ItemBaseHeaderBinding,
    private val callback: HeaderViewHolderCallback
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Both chevrons are loaded once per holder, and the !! throws at construction if either
     * drawable cannot be loaded.
     */
    private val upDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_up)!!
    private val downDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_down)!!

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // adapterPosition is passed on unchanged, so the callback can receive
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
        val position = adapterPosition
        callback.onHeaderClick(position)
        // isExpanded is read after onHeaderClick, so the icon shows the state after the toggle: up
        // for expanded, down for collapsed.
        if (callback.isExpanded(position)) {
            binding.icon.setImageDrawable(upDrawable)
        } else {
            binding.icon.setImageDrawable(downDrawable)
        }
    }

    fun bind(title: String, isExpanded: Boolean, count: Int? = null) {
        binding.title.text = title
        // A null count hides the whole header row, not just the count label. A non-null count
        // makes the row visible again.
        count?.let {
            binding.root.visibility = View.VISIBLE
            binding.count.text = it.toString()
        } ?: kotlin.run {
            binding.root.visibility = View.GONE
        }
        if (isExpanded) {
            binding.icon.setImageDrawable(upDrawable)
        } else {
            binding.icon.setImageDrawable(downDrawable)
        }
    }

    interface HeaderViewHolderCallback {
        fun onHeaderClick(position: Int)
        fun isExpanded(position: Int): Boolean
    }

}
