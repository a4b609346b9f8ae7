/*
 * Shows contact groups in a RecyclerView and, on a tap, navigates to the contact list for that
 * group. The adapter owns the list and gives each holder the shared NavController.
 * onBindViewHolder stores the group in the holder, and the holder's click listener later puts that
 * stored group into the navigation bundle.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemContactgroupCellBinding
import dk.taltatix.beboerapp.models.contact.ContactGroup

class ContactGroupAdapter(val source: ArrayList<ContactGroup>, val navController: NavController): RecyclerView.Adapter<ContactGroupAdapter.ContactGroupViewHolder>() {
    class ContactGroupViewHolder(private val binding: ItemContactgroupCellBinding, private val navController: NavController): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Set only by bindModel, and RecyclerView binds a holder before showing it, so a click
         * reads the group last bound to this row.
         */
        private lateinit var model: ContactGroup

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: ContactGroup){
            binding.title.text = model.roleName
            this.model = model
        }

        override fun onClick(v: View?) {
            // bundleOf throws unless the group's type is one a Bundle can store.
            val bundle = bundleOf("model" to model)
            navController.navigate(R.id.action_browse_contact_groups_to_browse_contacts, bundle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactGroupViewHolder {
        return ContactGroupViewHolder(
            ItemContactgroupCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            navController
        )
    }

    override fun getItemCount(): Int {
        return source.count()
    }

    override fun onBindViewHolder(holder: ContactGroupViewHolder, position: Int) {
        holder.bindModel(source[position])
    }
}
