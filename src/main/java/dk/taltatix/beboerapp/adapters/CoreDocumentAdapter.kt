/*
 * Shows documents in a RecyclerView with a title, an optional group name and a formatted creation
 * date, and opens a document view on tap. Each holder gets the showDescription flag and
 * NavController when it is created and the Context when it is bound. updateSource replaces the
 * list but tells RecyclerView only about rows added at the end, which fits loading more pages.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemDocumentCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.documents.Document

class CoreDocumentAdapter(var documents: List<Document>,
                          private val showDescription: Boolean = true,
                          private val navController: NavController,
                          private val adapterContext: Context) : RecyclerView.Adapter<CoreDocumentAdapter.DocumentViewHolder>() {
    /**
     * Only rows past the old count are announced, so the new list should keep the old items in the
     * same places at its front. For example, going from 20 to 30 documents notifies inserts at
     * positions 20 through 29.
     */
    fun updateSource(source: List<Document>){
        val positionStart = documents.count()
        documents = source
        val itemCount = documents.count() - positionStart

        notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        holder.bindModel(adapterContext, document)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(
            ItemDocumentCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), showDescription, navController
        )
    }

    override fun getItemCount(): Int {
        return documents.count()
    }

    class DocumentViewHolder(private val binding: ItemDocumentCellBinding, private val showDescription: Boolean, private val navController: NavController): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private lateinit var model: Document

        fun bindModel(context: Context, model: Document){
            this.model = model

            if(showDescription){
                binding.description.visibility = View.VISIBLE
            }else{
                binding.description.visibility = View.GONE
            }

            // An empty file name falls back to a localized placeholder title.
            if(model.fileName.isEmpty()){
                binding.title.text = context.resources.getText(R.string.empty_document_title)
            }else{
                binding.title.text = model.fileName
            }

            // An empty group name hides the description whatever showDescription says. Otherwise
            // visibility is set again from the flag, because a recycled holder may still be GONE
            // from an earlier row.
            if (model.groupName.isEmpty()){
                binding.description.visibility = View.GONE
            }else{
                binding.description.text = model.groupName
                binding.description.visibility = if (showDescription) View.VISIBLE else View.GONE
            }

            binding.date.text = DateHelper.formatDate(model.createdDate, "EEE 'd.' dd-MM-yy")
            binding.dot.visibility = View.INVISIBLE
        }

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Passes the bound document under the key coreModel. bundleOf throws if its type
            // cannot be stored in a Bundle.
            val bundle: Bundle = bundleOf("coreModel" to model)
            navController.navigate(R.id.action_documents_to_view_document, bundle)
        }
    }

}
