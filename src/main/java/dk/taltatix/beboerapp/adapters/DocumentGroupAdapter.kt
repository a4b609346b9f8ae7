/*
 * Shows document groups in a RecyclerView and, on a tap, navigates to that group's documents. At
 * bind time the holder copies only the group's id and name out of the model. onClick puts them in
 * a plain Bundle under groupId and groupName, so the DocumentGroup itself never needs to be
 * storable in a Bundle.
 */
package dk.taltatix.beboerapp.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemDocumentgroupCellBinding
import dk.taltatix.beboerapp.models.core.documents.DocumentGroup

class DocumentGroupAdapter(val documentGroups: ArrayList<DocumentGroup>, val navController: NavController): RecyclerView.Adapter<DocumentGroupAdapter.DocumentGroupViewHolder>() {
    class DocumentGroupViewHolder(private val binding: ItemDocumentgroupCellBinding, private val navController: NavController): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Both are overwritten on every bind, so after recycling they describe the row now on
         * screen.
         */
        private var groupId: Int = 0
        private var groupName = ""

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: DocumentGroup){
            binding.title.text = model.name
            binding.description.text = model.groupDescription
            groupId = model.id
            groupName = model.name
            // The dot is kept invisible but still takes up its layout space.
            binding.dot.visibility = View.INVISIBLE
        }

        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("groupName", groupName)
            bundle.putInt("groupId", groupId)
            navController.navigate(R.id.action_documents_to_browse_documentgroup_documents, bundle)
        }
    }

    override fun onBindViewHolder(holder: DocumentGroupViewHolder, position: Int) {
        holder.bindModel(documentGroups[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentGroupViewHolder {
        return DocumentGroupViewHolder(
            ItemDocumentgroupCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            navController
        )
    }

    override fun getItemCount(): Int {
        return documentGroups.count()
    }
}
