/*
 * Lists messages through a ListAdapter, which receives its rows via submitList and compares them
 * with OldMessageDiffCallback. Each row shows the title, text, formatted timestamp and, depending
 * on a session setting, the sender. Tapping a row hands its bound Message to the adapterOnClick
 * lambda given by the owner.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemMessageCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.Message
import dk.taltatix.beboerapp.utils.UserSession

class OldMessagesAdapter(
    val adapterOnClick: (Message) -> Unit
) : ListAdapter<Message, OldMessagesAdapter.OldMessageViewHolder>(OldMessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldMessageViewHolder {
        val cellViewBinding = ItemMessageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OldMessageViewHolder(cellViewBinding)
    }

    override fun onBindViewHolder(holder: OldMessageViewHolder, position: Int) {
        val current = getItem(position)
        holder.bindModel(current)
    }

    /**
     * Declared inner so the click handler can reach the adapter's adapterOnClick.
     */
    inner class OldMessageViewHolder(
        private val binding: ItemMessageCellBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private lateinit var model: Message

        init {
            itemView.setOnClickListener(this)
        }

        fun bindModel(model: Message) {
            this.model = model
            binding.title.text = model.title
            binding.description.text = model.text
            binding.date.text = DateHelper.formatDate(model.timestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
            // The setting is read at every bind, so a change applies to rows as they are re-bound.
            // The empty string clears any sender left in a recycled row.
            binding.sender.text = if (UserSession.instance.settings.messageSettings.showSender) model.senderName else ""
        }

        override fun onClick(v: View?) {
            adapterOnClick(model)
        }
    }
}
