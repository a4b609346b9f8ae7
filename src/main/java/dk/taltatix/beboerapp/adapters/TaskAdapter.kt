/*
 * Shows a list of slim task summaries, each row with a subject, a description built by TaskHelper
 * and a read or unread look. onBindViewHolder binds the text and then sets the read state from
 * hasUpdate. The holder keeps the bound task id so a tap can navigate to the task view with that
 * id.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemSlimtaskCellBinding
import dk.taltatix.beboerapp.helpers.TaskHelper
import dk.taltatix.beboerapp.models.SlimTaskModel

class TaskAdapter(
    val context: Context,
    val tasks: ArrayList<SlimTaskModel>,
    private val navController: NavController
) :
    RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {

        val binding = ItemSlimtaskCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return TaskViewHolder(
            binding, parent.context, navController
        )
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {

        val model = tasks[position]
        holder.bindModel(model)
        // Both branches are needed because holders are recycled: without setReadState, a row
        // reused from an unread task would keep its bold title and dot.
        if (model.hasUpdate) {
            holder.setUnreadState()
        } else {
            holder.setReadState()
        }
    }

    class TaskViewHolder(
        private val binding: ItemSlimtaskCellBinding,
        val context: Context,
        private val navController: NavController
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Stays -1 until bindModel runs, and onClick sends whatever value it holds.
         */
        var taskId: Long = -1

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: SlimTaskModel) {
            binding.title.text = model.subject
            binding.description.text = TaskHelper.formatTaskListString(
                context, model
            )

            taskId = model.taskId
        }

        override fun onClick(view: View) {
            val bundle = bundleOf("taskId" to taskId)
            navController.navigate(R.id.action_browse_tasks_to_view_tasks, bundle)
        }

        fun setUnreadState() {
            // Text colour, bold typeface and the visible dot together mark a task that has
            // updates.
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextUnread))
            binding.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding.dot.visibility = View.VISIBLE
        }

        fun setReadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextPrimary))
            binding.title.setTypeface(Typeface.DEFAULT)
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread titles line up
            // the same.
            binding.dot.visibility = View.INVISIBLE
        }
    }
}
