/*
 * Lists task type categories by name and reports the tapped category to a listener. No selection
 * is kept: each tap simply forwards the bound model. The adapter hands the listener to each view
 * holder when it creates it. Binding then gives the holder the category it stands for.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.databinding.ItemTasktypecategoryCellBinding
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.ui.tasks.builder.OnTaskTypeCategorySelectedListener

/**
 * taskTypeCategories is a public mutable list. The item count and each bind read it at the moment
 * they run.
 */
class TaskTypeCategoryAdapter(
    val taskTypeCategories: ArrayList<TaskTypeCategoryModel>,
    private val onTaskTypeCategorySelectedListener: OnTaskTypeCategorySelectedListener
) : RecyclerView.Adapter<TaskTypeCategoryAdapter.TaskTypeCategoryViewHolder>() {
    class TaskTypeCategoryViewHolder(
        private val binding: ItemTasktypecategoryCellBinding,
        private val onTaskTypeCategorySelectedListener: OnTaskTypeCategorySelectedListener
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * Stays null until the holder is first bound, and is replaced whenever the holder is
         * recycled for another position.
         */
        private var model: TaskTypeCategoryModel? = null

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: TaskTypeCategoryModel) {
            this.model = model
            binding.title.text = model.name
        }

        /**
         * A tap before any bind is ignored, because model is still null.
         */
        override fun onClick(view: View?) {
            model?.let {
                onTaskTypeCategorySelectedListener.onSelected(it)
            }
        }
    }

    /**
     * Rebinding replaces both the title and the model, so a recycled holder reports its new
     * category.
     */
    override fun onBindViewHolder(
        holder: TaskTypeCategoryViewHolder,
        position: Int
    ) {
        val category = taskTypeCategories[position]
        holder.bindModel(category)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskTypeCategoryViewHolder {
        val binding = ItemTasktypecategoryCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TaskTypeCategoryViewHolder(binding, onTaskTypeCategorySelectedListener)
    }

    override fun getItemCount(): Int {
        return taskTypeCategories.size
    }
}
