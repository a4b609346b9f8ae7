/*
 * Keeps the fields of a three-page task form in LiveData, checks each page's required fields and
 * gives the matching error message. On submit, it reads each attachment's URI into Base64 and
 * sends a CreateTaskModel through CoreAppService. Pages should be filled before submitTask is
 * called, because submit needs taskType to be set.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.models.TaskTypeModel
import dk.taltatix.beboerapp.models.core.tasks.CreateTaskModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

import java.io.BufferedInputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class TaskBuilderViewModel : ViewModel() {
    val taskTypeCategory = MutableLiveData<TaskTypeCategoryModel>()
    val taskType = MutableLiveData<TaskTypeModel>()
    val subject = MutableLiveData<String>()
    val webdescription = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val attachments = MutableLiveData<ArrayList<Attachment>>()

    /**
     * Starting with an empty list lets fetchAttachmentsData and submitTask use !! on attachments;
     * setting it to null would make both throw.
     */
    init {
        attachments.value = ArrayList()
    }


    /**
     * Any page other than 1 to 3, such as 0 or 4, returns true. Page 3 needs both subject and
     * description to be non-blank, and webdescription is checked on no page.
     */
    fun isPageConditionsFulfilled(page: Int): Boolean {
        when(page) {
            1 -> {
                if (taskTypeCategory.value == null) { return false }
            }
            2 -> {
                if (taskType.value == null) { return false }
            }
            3 -> {
                if (subject.value.isNullOrBlank()) { return false }
                if (description.value.isNullOrBlank()) { return false }
            }
        }

        return true
    }

    /**
     * Pairs with isPageConditionsFulfilled for the same page; any page other than 1 to 3 gives an
     * empty string.
     */
    fun getPageConditionsMessage(page: Int, activity: FragmentActivity): String {
        when(page) {
            1 -> {
                return activity.applicationContext.getString(R.string.createtask_missing_category)
            }
            2 -> {
                return activity.applicationContext.getString(R.string.createtask_missing_type)
            }
            3 -> {
                // Page 3 requires a non-null subject here or the !! throws. Only a blank subject
                // picks the subject message; any other subject picks the description message.
                return if (subject.value!!.isBlank()) {
                    activity.applicationContext.getString(R.string.createtask_missing_subject)
                } else {
                    activity.applicationContext.getString(R.string.createtask_missing_description)
                }
            }
        }

        return ""
    }

    fun submitTask(context: Context, onCreateTaskListener: ApiService.OnResponseListener<Long>) {
        // The block runs on a background dispatcher, outside this ViewModel's lifetime, and the
        // returned Deferred is not kept.
        GlobalScope.async {
            // Attachments are read first, so each one carries its fileData when the list goes into
            // CreateTaskModel.
            fetchAttachmentsData(context)
            // A null taskType throws here, while a null description or subject is sent as an empty
            // string.
            val task = CreateTaskModel(attachments.value!!, description.value ?: "", taskType.value!!.id, subject.value ?: "")
            // Each of the three outcomes passes straight through to the caller's listener.
            CoreAppService.instance.createTask(task ,object: CoreApiService.OnResponseListener<Long> {
                override fun onSuccess(result: Long) {
                    onCreateTaskListener.onSuccess(result)
                }

                override fun onFailed(message: String) {
                    onCreateTaskListener.onFailed(message)
                }

                override fun onError(message: String) {
                    onCreateTaskListener.onError(message)
                }

            })
        }
    }

    private fun fetchAttachmentsData(context: Context) {
        for(attachment in attachments.value!!) {
            val urlString = attachment.url
            if (urlString.isNullOrBlank()) { continue }
            try {
                // Uri.parse does not check that the target exists; a bad URI fails in
                // openInputStream and lands in the catch.
                val uri: Uri = Uri.parse(urlString)
                //you take file input stream  here
                context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    val bufferedStream = if (inputStream !is BufferedInputStream) BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE) else inputStream
                    //encode stream contents as a Base64 string
                    bufferedStream.use() { stream ->
                        attachment.fileData = Base64.encodeToString(stream.readBytes(), Base64.DEFAULT)
                    }
                }
            } catch (ex: Exception) {
                // A failure on one attachment is only logged and the loop goes on, so the task is
                // still sent without data for that attachment.
                Log.w("TaskBuilderViewModel", "Could not get data from attachments. $ex")
            }
        }
    }
}
