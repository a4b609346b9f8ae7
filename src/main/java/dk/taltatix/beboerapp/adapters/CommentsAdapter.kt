/*
 * Shows comments as chat bubbles, picking a sent or received layout for each row by comparing the
 * comment's author with the logged-in user's full name. The view type chosen in getItemViewType
 * decides which holder onCreateViewHolder inflates. onBindViewHolder then dispatches on the
 * holder's class to fill in the sender, the text and a formatted timestamp.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.taltatix.beboerapp.databinding.ItemCommentCellReceivedBinding
import dk.taltatix.beboerapp.databinding.ItemCommentCellSentBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.Comment
import dk.taltatix.beboerapp.utils.UserSession

/**
 * The list is read directly by position, so any change to comments needs a matching notify call
 * for the rows to stay in step.
 */
class CommentsAdapter(val context: Context, val comments: ArrayList<Comment>) :RecyclerView.Adapter<CommentsAdapter.CommentViewHolder<*>>() {
    companion object {
        private const val SENT = 0
        private const val RECEIVED = 1
    }

    // Comments written by the logged-in user are shown as sent, all others as received
    override fun getItemViewType(position: Int) = if (comments[position].createdBy != UserSession.instance.authenticationResult.fullName) RECEIVED else SENT

    /**
     * Any view type other than SENT falls back to the received layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder<*> {
        return when (viewType) {
            SENT -> SentViewHolder(ItemCommentCellSentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ReceivedViewHolder(ItemCommentCellReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder<*>, position: Int) {
        val model = comments[position]
        when (holder) {
            is SentViewHolder -> holder.bindModel(model)
            is ReceivedViewHolder -> holder.bindModel(model)
            else -> throw IllegalArgumentException()
        }
    }

    class SentViewHolder(private val binding: ItemCommentCellSentBinding) : CommentViewHolder<Comment>(binding.root) {

        override fun bindModel(item: Comment) {
            binding.senderName.text = item.createdBy
            binding.bubbleMessage.text = item.text
            // The pattern yields a short weekday, then day-month-two-digit-year, the literal text
            // kl. and a 24-hour time.
            binding.sentTimestamp.text = DateHelper.formatDate(item.createdDate, "EEE dd-MM-yy 'kl.' HH:mm")
        }
    }

    class ReceivedViewHolder(private val binding: ItemCommentCellReceivedBinding) : CommentViewHolder<Comment>(binding.root) {

        override fun bindModel(item: Comment) {
            binding.senderName.text = item.createdBy
            binding.bubbleMessage.text = item.text
            binding.sentTimestamp.text = DateHelper.formatDate(item.createdDate, "EEE dd-MM-yy 'kl.' HH:mm")
        }
    }



    /**
     * T is declared in because holders only consume items through bindModel; both concrete holders
     * bind a Comment.
     */
    abstract class CommentViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindModel(item: T)
    }
}
