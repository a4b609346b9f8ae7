/*
 * Holds the state of one task's detail screen as LiveData for the UI to observe. fetchTask loads
 * the task, publishes it with its comments reversed, then reports the view to the server and sets
 * the title. Later calls (adding a local comment, marking comments read, copying the unread state
 * into the browse list) act on that loaded task and do nothing while none is loaded. A private
 * flag stops repeated mark-as-read requests for the same loaded task.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.Comment
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksViewModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class ViewTaskViewModel : ViewModel() {

    /**
     * Replaced on each fetch and reassigned to itself after in-place edits, so observers are
     * notified.
     */
    val task = MutableLiveData<FullTaskModel>()
    val showViewPager = MutableLiveData<Boolean>()
    val taskName = MutableLiveData<String>()

    /**
     * Reset by every successful fetch, so a reloaded task can be marked read again.
     */
    private var _commentsMarkedAsRead : Boolean = false

    fun fetchTask(taskId: Long, activity: Activity, browseTaskViewModel: BrowseTasksViewModel) {
        AppService.instance.getTask(taskId, object : ApiService.OnResponseListener<FullTaskModel> {
            override fun onSuccess(result: FullTaskModel) {
                activity.runOnUiThread {
                    // Clears the flag before publishing, so a markCommentsAsRead call made after
                    // this fetch sends a new request.
                    _commentsMarkedAsRead = false
                    // Reverses the list in place before any observer sees it.
                    result.comments?.reverse()
                    task.value = result
                    AppService.instance.taskViewed(taskId, UserSession.instance.authenticationResult.jwt, object: ApiService.OnResponseListener<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            // Clearing the cached badge count is done only when the server accepts
                            // the view report.
                            MemoryCache.instance.tasksBadgeCount = null
                            // Runs after the report, so the title comes from the task published
                            // above.
                            activity.runOnUiThread { setNavbarTitle() }
                        }
                        override fun onError(message: String) {
                        }
                        override fun onFailed(message: String) {
                        }
                    })
                }
            }
            override fun onError(message: String) {
                Log.i("FetchTask", message)
            }
            override fun onFailed(message: String) {
                Log.i("FetchTask", message)
            }
        })
    }

    fun setShowViewPager(state: Boolean) {
        showViewPager.value = state
    }

    fun addNewComment(message: String, activity: FragmentActivity) {
        val comment = Comment(
            UserSession.instance.authenticationResult.fullName,
            0,
            DateHelper.getCurrentTimeAsString(),
            false,
            0,
            true,
            message,
            ""
        )

        activity.runOnUiThread {
            // Adds the comment only to the local copy; the list must be mutable, and nothing is
            // added when no task or no comment list is loaded.
            task.value?.comments?.add(comment)
            // Setting the same object again makes LiveData dispatch the change that the in-place
            // add caused.
            task.value = task.value
        }
    }

    fun markCommentsAsRead() {
        // Sends at most one request per loaded task until fetchTask resets the flag.
        if (task.value != null && !_commentsMarkedAsRead) {
            AppService.instance.markCommentsAsRead(
                UserSession.instance.authenticationResult.jwt,
                task.value!!.taskId,
                object : ApiService.OnResponseListener<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        MemoryCache.instance.tasksBadgeCount = null
                        // Zeroing the local count lets a later updateTaskStatus clear hasUpdate
                        // without a new fetch.
                        task.value!!.unreadTenantComments = 0
                        _commentsMarkedAsRead = true
                    }
                    override fun onError(message: String) {
                    }
                    override fun onFailed(message: String) {
                    }
                }
            )
        }
    }

    fun updateTaskStatus(browseTaskViewModel: BrowseTasksViewModel, activity: Activity) {
        activity.runOnUiThread {
            (browseTaskViewModel.tasksDataModel.value as ArrayList<SlimTaskModel>?)?.let { items ->
                if (task.value != null) {
                    val firstIndex = items.indexOfFirst { x -> x.taskId == task.value!!.taskId }
                    if (firstIndex != -1) {
                        val index = items.indexOfFirst { x -> x.taskId == task.value!!.taskId }
                        // For example, an unread count of 3 sets hasUpdate to true, and 0 sets it
                        // to false.
                        items[index].hasUpdate = task.value!!.unreadTenantComments != 0
                    }
                    // Reassigns the list even when no entry matched, so observers of the browse
                    // list are notified either way.
                    browseTaskViewModel.tasksDataModel.value = items
                }
            }
        }
    }

    fun setNavbarTitle() {
        // Yields a null title while no task is loaded.
        taskName.value = task.value?.title
    }
}
