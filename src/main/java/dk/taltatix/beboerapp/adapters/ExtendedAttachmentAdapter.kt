package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemAddImageCellBinding
import dk.taltatix.beboerapp.databinding.ItemEditableImageCellBinding
import dk.taltatix.beboerapp.databinding.ItemFileCellBinding
import dk.taltatix.beboerapp.helpers.ImageHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.ExtendedAttachmentType

/**
 * Lists attachments as picture or file cells. In edit mode a trailing add cell follows them.
 * Positions below attachments.size map one to one onto attachments.
 */
class ExtendedAttachmentAdapter(
    val context: Context,
    val attachments: ArrayList<ExtendedAttachment>,
    private val navController: NavController,
    @IdRes private val imageNavigationResId: Int,
    private val isEditable: Boolean,
    private val addExtendedAttachmentListener: OnAddExtendedAttachmentListener? = null,
    private val openExtendedAttachmentListener: OnOpenExtendedAttachmentListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val PICTURE_TYPE = 0
        const val ADD_TYPE = 1
        const val FILE_TYPE = 2
    }

    /**
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch serves ADD_TYPE and any other view type, so unknown types get the add
        // cell.
        return when (viewType) {
            PICTURE_TYPE -> {
                val binding = ItemEditableImageCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PictureDisplayViewHolder(binding, navController, imageNavigationResId, isEditable)
            }
            FILE_TYPE -> {
                val binding = ItemFileCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return FileDisplayViewHolder(binding, isEditable, openExtendedAttachmentListener)
            }
            else -> {
                val binding = ItemAddImageCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return AddExtendedAttachmentViewHolder(binding, addExtendedAttachmentListener)
            }
        }
    }

    /**
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Edit mode reserves one extra trailing slot for the add cell. For example, 3 attachments
        // give 4 items, and index 3 is the add cell.
        return if(isEditable) attachments.size + 1 else attachments.size
    }

    /**
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The add cell has no model, so only picture and file positions index into attachments.
        if (getItemViewType(position) == PICTURE_TYPE) {
            val attachment = attachments[position]
            (holder as PictureDisplayViewHolder).bindModel(attachment)
        } else if(getItemViewType(position) == FILE_TYPE) {
            val attachment = attachments[position]
            (holder as FileDisplayViewHolder).bindModel(attachment)
        }
    }

    /**
     * To differentiate between multiple [RecyclerView.ViewHolder] (e.g. header, cell or
     * other special cell), the adapter must return the view type for the given position.
     * Here we differentiate three cells: the one that contains an image, the one that
     * contains a file and the one that is a button to add a new attachment.
     * @param position The index of the item.
     */
    override fun getItemViewType(position: Int): Int {
        // The add check must run before attachments is indexed. In edit mode the last position
        // equals attachments.size, so attachments[position] would be out of range there.
        return if (position == itemCount - 1 && isEditable) ADD_TYPE else {
            // Every type other than File, including any added later, is shown as a picture.
            return when(attachments[position].type) {
                ExtendedAttachmentType.File -> FILE_TYPE
                else -> PICTURE_TYPE
            }
        }
    }

    class AddExtendedAttachmentViewHolder(
        private val binding: ItemAddImageCellBinding,
        private val addExtendedAttachmentListener: OnAddExtendedAttachmentListener?
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Does nothing when no listener was given.
            addExtendedAttachmentListener?.addExtendedAttachment()
        }
    }

    class PictureDisplayViewHolder(
        private val binding: ItemEditableImageCellBinding,
        private val navController: NavController,
        @IdRes private val navigationResId: Int,
        private val isEditable: Boolean
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Holders are reused, so this is whatever model was bound last and changes with each bind.
         */
        private var model: ExtendedAttachment? = null
        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: ExtendedAttachment) {
            this.model = model
            Picasso.get()
                .load(
                    if(model.thumbnailUrl.contains("content://") || model.thumbnailUrl.contains("file://")) model.thumbnailUrl else ImageHelper.createImageUrl(model.thumbnailUrl)
                )
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(binding.imageView)
        }

        override fun onClick(view: View?) {
            // The destination reads these keys. bundleOf throws for value types it cannot store,
            // so ExtendedAttachment must be Parcelable or Serializable.
            val bundle = bundleOf(
                "extendedAttachment" to model,
                "isEditable" to isEditable
            )
            navController.navigate(navigationResId, bundle)
        }
    }

    class FileDisplayViewHolder(
        private val binding: ItemFileCellBinding,
        private val isEditable: Boolean,
        private val openExtendedAttachmentListener: OnOpenExtendedAttachmentListener?
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var model: ExtendedAttachment? = null
        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: ExtendedAttachment) {
            this.model = model
            binding.title.text = model.originalFilename
        }

        override fun onClick(view: View?) {
            // Clicks before the first bind are ignored, as are clicks with no listener.
            model?.let {
                openExtendedAttachmentListener?.openExtendedAttachment(it)
            }
        }

    }
}
