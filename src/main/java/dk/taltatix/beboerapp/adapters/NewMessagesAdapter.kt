/*
 * Lists messages with a ListAdapter, which diffs each list passed to submitList using
 * NewMessageDiffCallback. Each row shows the title, text, formatted timestamp and, if the user's
 * message settings allow it, the sender name. Tapping a row passes its Message to the
 * adapterOnClick lambda supplied by the caller.
 */
package dk.taltatix.beboerapp.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemMessageCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.Message
import dk.taltatix.beboerapp.utils.UserSession

class NewMessagesAdapter(
    val adapterOnClick: (Message) -> Unit
) :
    ListAdapter<Message, NewMessagesAdapter.NewMessageViewHolder>(NewMessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewMessageViewHolder {
        val binding = ItemMessageCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NewMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewMessageViewHolder, position: Int) {
        val current = getItem(position)
        holder.bindModel(current)
    }

    /**
     * An inner class, so a row click can reach the adapter's adapterOnClick.
     */
    inner class NewMessageViewHolder(private val binding: ItemMessageCellBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Set on every bind, so a click always reports the message the row currently shows.
         */
        private lateinit var model: Message

        init {
            itemView.setOnClickListener(this)
        }

        fun bindModel(model: Message) {
            this.model = model
            binding.apply {
                title.text = model.title
                description.text = model.text
                date.text =
                    DateHelper.formatDate(model.timestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")

                // The sender is cleared when it is hidden, so a recycled row cannot show the
                // sender of an earlier message.
                if (UserSession.instance.settings.messageSettings.showSender) {
                    sender.text = model.senderName
                } else {
                    sender.text = ""
                }

                // Every row gets the bold unread styling, whatever the message's own state.
                title.setTypeface(Typeface.DEFAULT_BOLD)
                title.setTextColor(binding.title.context.getColor(R.color.colorTextUnread))
            }
        }

        override fun onClick(v: View?) {
            adapterOnClick(model)
        }
    }
}
