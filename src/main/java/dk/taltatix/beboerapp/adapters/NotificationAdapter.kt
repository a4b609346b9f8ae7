/*
 * Shows notifications in a RecyclerView as two collapsible groups, unread ("Nye") followed by read
 * ("Tidligere"), each newest first. The constructor sorts the list and splits it into itemTypeMap.
 * getItemCount then flattens the map into viewTypes, one entry per visible row, and the bind and
 * type methods read rows back by position. Header clicks arrive through HeaderViewHolderCallback,
 * flip the group's flag in headerExpandTracker and report the inserted or removed range. Tapping
 * an item opens the screen its action points to, then asks the server to mark the notification
 * read.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.shared.HeaderViewHolder
import dk.taltatix.beboerapp.adapters.shared.ViewType
import dk.taltatix.beboerapp.databinding.ItemBaseHeaderBinding
import dk.taltatix.beboerapp.databinding.ItemNotificationCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.notifications.Notification
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * notifications is sorted in place by the constructor. itemTypeMap is built once from it, so items
 * added to the list later never show.
 */
class NotificationAdapter(
    val notifications : ArrayList<Notification>,
    private val navController: NavController,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderViewHolder.HeaderViewHolderCallback {

    /**
     * These values serve both as RecyclerView view types and as the type field stored in each
     * ViewType.
     */
    companion object {
        const val HEADER_TYPE = 0
        const val ITEM_TYPE = 1
    }

    /**
     * Maps a header index to 1 (expanded) or 0 (collapsed). SparseIntArray returns 0 for a missing
     * key, so any group not yet touched is collapsed.
     */
    private val headerExpandTracker = SparseIntArray()
    /**
     * Maps an adapter position to its row. For a header, dataIndex is the header index; for an
     * item, it is the index within its group's list. Only getItemCount fills it, so every lookup
     * by position depends on the latest call to that method.
     */
    private val viewTypes = SparseArray<ViewType>()
    private val itemTypeMap: LinkedHashMap<String, ArrayList<Notification>> = groupNotificationsByReadState()

    /**
     * itemTypeMap always holds both keys, so the first group, "Nye", starts expanded and
     * "Tidligere" starts collapsed.
     */
    init {
        if (itemTypeMap.size > 0) {
            headerExpandTracker.put(0, 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        val type: ViewType = viewTypes.get(position)
        if (itemViewType == ITEM_TYPE) {
            bindItemViewHolder(holder, type)
        } else {
            bindHeaderViewHolder(holder, position, type)
        }
    }

    private fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType) {
        // typeName always comes from a key of itemTypeMap, so the !! lookup finds a list.
        val notification: Notification = itemTypeMap[viewType.typeName]!![viewType.dataIndex]
        (holder as NotificationViewHolder).bindModel(notification)
    }

    private fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: ViewType) {
        val headerHolder: HeaderViewHolder = holder as HeaderViewHolder
        val typeName: String = viewType.typeName
        val expanded = isExpanded(position)
        val list = itemTypeMap[viewType.typeName]
        // The full size of the group is passed even when it is collapsed, so a header can show its
        // count without showing its rows.
        headerHolder.bind(typeName, expanded, list?.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ITEM_TYPE) {
            val cellViewBinding = ItemNotificationCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = NotificationViewHolder(cellViewBinding, navController, parent.context)
        } else {
            val baseHeaderViewBinding = ItemBaseHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The adapter passes itself as the callback, which routes header clicks to
            // onHeaderClick and expansion queries to isExpanded.
            viewHolder = HeaderViewHolder(baseHeaderViewBinding, this)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewTypes.get(position).type == HEADER_TYPE) HEADER_TYPE else ITEM_TYPE
    }

    /**
     * Rebuilds viewTypes on every call. Example: "Nye" has 2 notifications, "Tidligere" has 3, and
     * only header 0 is expanded. Position 0 is the Nye header, 1 and 2 are items 0 and 1, and 3 is
     * the Tidligere header with dataIndex 1. The count is 4.
     */
    override fun getItemCount(): Int {
        viewTypes.clear()
        var overallIndex = 0
        var headerIndex = 0
        for ((key, value) in itemTypeMap) {
            viewTypes.put(overallIndex, ViewType(headerIndex, key, HEADER_TYPE))
            overallIndex++
            if (headerExpandTracker.get(headerIndex) != 0) {
                var i = 0
                while (i < value.size) {
                    viewTypes.put(overallIndex, ViewType(i, key, ITEM_TYPE))
                    i++
                    overallIndex++
                }
            } else {
                val subItems: Int = value.size
            }
            headerIndex++
        }
        return overallIndex
    }

    private fun groupNotificationsByReadState(): LinkedHashMap<String, ArrayList<Notification>> {
        val map: LinkedHashMap<String, ArrayList<Notification>> = LinkedHashMap()
        // The sort runs first so that each group, filled in list order below, stays newest first.
        Collections.sort(notifications, NotificationDateComparator())

        // Add groups
        map["Nye"] = ArrayList()
        // Both groups exist even with no entries, and the LinkedHashMap insertion order puts "Nye"
        // ahead of "Tidligere".
        map["Tidligere"] = ArrayList()

        // Add notifications
        for (n in notifications) {
            val key = if (n.isReadByUser) "Tidligere" else "Nye"
            val list = map[key]
            list?.add(n)
        }
        return map
    }

    /**
     * Reads viewTypes as it stood before the toggle. The flag change only affects rows when
     * getItemCount next rebuilds the table. Example: with the layout above, clicking the Tidligere
     * header at position 3 reports 3 rows inserted at position 4.
     */
    override fun onHeaderClick(position: Int) {
        val type = viewTypes[position]
        val headerIndex: Int = type.dataIndex
        if (headerExpandTracker[headerIndex] == 0) {
            headerExpandTracker.put(headerIndex, 1)
            val subItems = itemTypeMap[type.typeName]!!.size
            notifyItemRangeInserted(position + 1, subItems)
        } else {
            headerExpandTracker.put(headerIndex, 0)
            val subItems = itemTypeMap[type.typeName]!!.size
            notifyItemRangeRemoved(position + 1, subItems)
        }
    }

    override fun isExpanded(position: Int): Boolean {
        // Only 0 and 1 are ever stored, so this matches the != 0 test in getItemCount.
        return headerExpandTracker.get(viewTypes.get(position).dataIndex) == 1
    }

    class NotificationViewHolder (
        private val binding: ItemNotificationCellBinding,
        private val navController: NavController,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Set on each bind. The click handler reads it, so a click can only act on a bound row.
         */
        private lateinit var model: Notification

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: Notification) {
            this.model = model
            binding.title.text = model.subject
            binding.description.text = model.description
            binding.date.text = DateHelper.formatDate(model.created, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
            binding.sender.text = model.createdBy
            binding.iconType.setImageDrawable(ContextCompat.getDrawable(context, getIconType(model.action.type)))
            // Recycled holders keep their last styling, so every bind applies either the read or
            // the unread style.
            when (model.isReadByUser) {
                true -> setReadState()
                false -> setUnreadState()
            }
        }

        override fun onClick(v: View?) {
            // Navigate
            when(model.action.type.lowercase(Locale.getDefault())) {
                "selfservice", "document" -> {
                    // A usable argument has three comma-separated parts. The third is parsed as an
                    // Int, and the first two fill the last two DocumentModel parameters. Any other
                    // count skips navigation.
                    val arg = model.action.argument.split(",")
                    if (arg.size == 3) {
                        val bundle = bundleOf(
                            "model" to DocumentModel(
                                "", "",
                                arg[2].toInt(),
                                0,
                                "",
                                "",
                                DocumentGroupModel(
                                    0,
                                    "",
                                    "",
                                    ArrayList(),
                                    "",
                                    0,
                                    0,
                                    0,
                                    ArrayList()
                                ),
                                false,
                                arg[0],
                                arg[1]
                            )
                        )
                        navController.navigate(R.id.action_browse_notifications_to_view_document, bundle)
                    }
                }
                "task" -> {
                    // The whole argument must parse as a Long. The "comment" case below adds
                    // navigateToComments to the same destination.
                    val bundle = bundleOf(
                        "taskId" to model.action.argument.toLong()
                    )
                    navController.navigate(R.id.action_browse_notifications_to_view_task, bundle)
                }
                "comment" -> {
                    val bundle = bundleOf(
                        "taskId" to model.action.argument.toLong(),
                        "navigateToComments" to true
                    )
                    navController.navigate(R.id.action_browse_notifications_to_view_task, bundle)
                }
            }
            // Runs for every type, including unknown ones and ones that did not navigate. On
            // success only the model's flag is changed. This holder does not restyle the row or
            // move it to the other group, and failures are ignored.
            val apiService = CoreAppService.instance
            apiService.markNotificationAsRead(model.id, object : CoreApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    model.isReadByUser = true
                }

                override fun onError(message: String) {}
                override fun onFailed(message: String) { }
            })
        }

        private fun getIconType(type: String): Int {
            return when(type.lowercase(Locale.getDefault())) {
                "selfservice" -> R.drawable.ic_hand_pointer
                "task" -> R.drawable.ic_file_check
                "comment" -> R.drawable.ic_comment
                else -> {
                    // Any unmatched type, such as "document", gets the task icon and logs this
                    // warning on every bind.
                    Log.w("NotificationAdapter", "Could not find icon for type '$type'")
                    R.drawable.ic_file_check
                }
            }
        }

        private fun setUnreadState() {
            binding.title.setTextAppearance(R.style.TextAppearance_m_bold)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.colorTextUnread))
            binding.iconType.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorTextUnread))
        }

        private fun setReadState() {
            binding.title.setTextAppearance(R.style.TextAppearance_m)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            binding.iconType.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlack))
        }
    }

    class NotificationDateComparator: Comparator<Notification> {
        override fun compare(left: Notification, right: Notification): Int {
            // Compares right against left, so later dates sort first. If A was created before B, B
            // comes ahead of A.
            return DateHelper.dateStringToDate(right.created)!!.compareTo(DateHelper.dateStringToDate(left.created))
        }
    }
}
