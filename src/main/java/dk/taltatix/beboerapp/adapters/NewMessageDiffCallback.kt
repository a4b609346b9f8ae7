package dk.taltatix.beboerapp.adapters

import androidx.recyclerview.widget.DiffUtil
import dk.taltatix.beboerapp.models.core.Message

/**
 * Diffs the unread messages of NewMessagesAdapter. A row is the same message when the ids match.
 */
class NewMessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }
}
