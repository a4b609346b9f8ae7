/*
 * Shows attachment thumbnails in a RecyclerView and, when editable, adds one extra cell for adding
 * a new picture. getItemCount and getItemViewType decide which positions are pictures and which is
 * the add cell. onCreateViewHolder picks one of three holder classes from that type and the
 * editable flag, and onBindViewHolder loads thumbnails into picture holders only. Tapping a
 * picture navigates to navigationResId with the attachment in a bundle, while tapping the add cell
 * calls the optional listener.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemAddImageCellBinding
import dk.taltatix.beboerapp.databinding.ItemEditableImageCellBinding
import dk.taltatix.beboerapp.databinding.ItemImageCellBinding
import dk.taltatix.beboerapp.helpers.ImageHelper
import dk.taltatix.beboerapp.models.Attachment

/**
 * images is read by position and never changed here, so the caller must update it and notify the
 * adapter itself after adding or removing attachments.
 */
class PictureDisplayAdapter(
    val context: Context,
    private val images: ArrayList<Attachment>,
    private val navController: NavController,
    private val navigationResId: Int,
    private val isEditable: Boolean,
    private val addPictureListener: OnAddPictureListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == PICTURE_TYPE) {
            if (isEditable) {
                val binding = ItemEditableImageCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                viewHolder = EditablePictureDisplayViewHolder(
                    binding,
                    navController, navigationResId, isEditable
                )
            } else {
                val binding = ItemImageCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                viewHolder = PictureDisplayViewHolder(
                    binding, navController, navigationResId
                )
            }
        } else {
            val binding = ItemAddImageCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            viewHolder = AddPictureViewHolder(
                binding, addPictureListener
            )
        }
        return viewHolder
    }

    // One extra trailing cell for adding a picture when editable
    override fun getItemCount(): Int {
        // With three images and isEditable true this returns 4, and with isEditable false it
        // returns 3; an empty editable list still returns 1, the add cell alone.
        return images.size + (if (isEditable) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add cell has nothing to bind, so only picture positions index into images; this
        // keeps the trailing position, equal to images.size, from going out of range.
        if (getItemViewType(position) == PICTURE_TYPE) {
            val model = images[position]

            if (holder is EditablePictureDisplayViewHolder) {
                holder.bindModel(model)
            } else if (holder is PictureDisplayViewHolder) {
                holder.bindModel(model)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For 3 images in an editable adapter, positions 0 to 2 give PICTURE_TYPE and position 3
        // gives ADD_PICTURE_TYPE; when not editable the check short-circuits and every position is
        // a picture.
        if (position != itemCount - 1 || !isEditable) return PICTURE_TYPE
        return ADD_PICTURE_TYPE
    }

    class PictureDisplayViewHolder(
        private val binding: ItemImageCellBinding,
        private val navController: NavController,
        private val navigationResId: Int
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var model: Attachment? = null

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: Attachment) {
            this.model = model

            Picasso.get()
                .load(
                    if (model.thumbnailUrl.contains("content://")) model.thumbnailUrl
                    else ImageHelper.createImageUrl(model.thumbnailUrl)
                )
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(binding.imageView)
        }

        override fun onClick(v: View) {
            // This read-only holder always sends isEditable false, whatever the adapter was given.
            val bundle = bundleOf(
                "attachment" to model,
                "isEditable" to false
            )

            navController.navigate(navigationResId, bundle)
        }
    }

    class EditablePictureDisplayViewHolder(
        private val binding: ItemEditableImageCellBinding,
        private val navController: NavController,
        private val navigationResId: Int,
        private val isEditable: Boolean
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var model: Attachment? = null

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: Attachment) {
            this.model = model

            Picasso.get()
                .load(
                    if (model.thumbnailUrl.contains("content://")) model.thumbnailUrl
                    else ImageHelper.createImageUrl(model.thumbnailUrl)
                )
                .placeholder(R.drawable.ic_file_image)
                .resize(128, 128)
                .onlyScaleDown()
                .centerCrop()
                .into(binding.imageView)
        }

        override fun onClick(v: View) {
            // Forwards the holder's flag, which onCreateViewHolder only sets from an editable
            // adapter.
            val bundle = bundleOf(
                "attachment" to model,
                "isEditable" to isEditable
            )

            navController.navigate(navigationResId, bundle)
        }
    }

    class AddPictureViewHolder(
        binding: ItemAddImageCellBinding,
        private val addPictureListener: OnAddPictureListener?
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // With no listener supplied, tapping the add cell does nothing.
            addPictureListener?.addPicture()
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val PICTURE_TYPE = 0
        const val ADD_PICTURE_TYPE = 1
    }
}
