/*
 * Acts as the tenant API client for the app as a single shared instance over ApiService and its
 * base URL. Each request method builds a relative path, usually with the jwt and ids as query
 * parameters. It then hands the path, the expected result type and the caller's listener to the
 * base class's GET, PUT or POST helper. Results reach callers only through those listeners. When
 * the base class needs an unauthorized call recovered, it gets a new jwt through CoreAppService.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.SlimTaskListModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskTypeCategoryListModel
import dk.taltatix.beboerapp.models.lease.MyLeaseVM

class AppService : ApiService("https://{env}tenantapi.example") {

    /**
     * The holder's lazy property creates the instance once, on first use of instance.
     */
    private object HOLDER { val INSTANCE: AppService by lazy { AppService() } }
    companion object {
        val instance: AppService by lazy { HOLDER.INSTANCE }
    }

    /**
     * These fields live on the singleton, so a value set by one caller is seen by all others.
     */
    var username: String? = null
    var password: String? = null
    var accessCode: String?= null
    var context: Context?= null
    var pid: String?= null

    /**
     * Passes CoreAppService's outcome straight through: a new jwt on success or its failure
     * message.
     */
    override fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener) {
        CoreAppService.instance.recoverUnauthorized(object : CoreApiService.OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                listener.onSuccess(jwt)
            }
            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })
    }

    fun getTasksSlim(jwt: String, listener: OnResponseListener<SlimTaskListModel>) {
        val api = "/V2/Tasks/GetTasksSlim?jwt=$jwt"
        getFromApiBase(SlimTaskListModel::class, api, listener)
    }

    fun getTaskTypeCategories(jwt: String, listener: OnResponseListener<TaskTypeCategoryListModel>) {
        val api = "/V2/Tasks/TasktypeCategories?jwt=$jwt"
        getFromApiBase(TaskTypeCategoryListModel::class, api, listener)
    }

    /**
     * Sends the id both in the query and as the body, and expects no result value.
     */
    fun markDocumentAsRead(id: Int, listener: OnEmptyResponseListener) {
        val api = "/V1/DocumentsMinlejeBolig/App/MarkDocumentAsRead?id=$id"
        putToApiBase(api, id, listener)
    }

    /**
     * It is the only /V2 call here that puts no jwt in the query.
     */
    fun getTask(taskId: Long, listener: OnResponseListener<FullTaskModel>) {
        val api = "/V2/Tasks/GetTask?taskid=$taskId"
        getFromApiBase(FullTaskModel::class, api, listener)
    }

    fun getLatestTask(jwt: String, listener: OnResponseListener<SlimTaskModel>) {
        val api = "/V2/Tasks/GetLatestTask?jwt=$jwt"
        getFromApiBase(SlimTaskModel::class, api, listener)
    }

    /**
     * Issued as a POST, with taskId in the query and again as the body, and read back as a
     * Boolean.
     */
    fun taskViewed(taskId: Long, jwt: String, listener: OnResponseListener<Boolean>) {
        val api = "/V2/Tasks/TaskViewed?jwt=$jwt&taskId=$taskId"
        postToApiBase(Boolean::class, api, taskId, listener)
    }

    /**
     * Marks the message through a GET request, unlike markCommentsAsRead, which uses a PUT.
     */
    fun markMessageAsRead(jwt: String, messageId: Int, listener: OnResponseListener<Boolean>) {
        val api = "/V2/Messages/MarkMessageAsRead?jwt=$jwt&messageId=$messageId"
        getFromApiBase(Boolean::class, api, listener)
    }

    fun getActiveTermination(jwt: String, listener: OnResponseListener<ActiveTerminationModel>) {
        val api = "/V2/SelfService/GetActiveTermination?jwt=$jwt"
        getFromApiBase(ActiveTerminationModel::class, api, listener)
    }

    fun getTasksBadgeCount(jwt: String, listener: OnResponseListener<Int>) {
        val api = "/V1/Badge/GetTasksBadgeCount?jwt=$jwt"
        getFromApiBase(Int::class, api, listener)
    }

    fun getMessagesBadgeCount(jwt: String, listener: OnResponseListener<Int>) {
        val api = "/V1/Badge/GetMessagesBadgeCount?jwt=$jwt"
        getFromApiBase(Int::class, api, listener)
    }

    fun getMyLeaseVM(jwt: String, listener: OnResponseListener<MyLeaseVM>) {
        // Adds a fixed system parameter besides the jwt.
        val api = "/V1/LeasesMinlejeBolig/GetMyLeaseViewModel?jwt=$jwt&system=BeboerApp"
        getFromApiBase(MyLeaseVM::class, api, listener)
    }

    /**
     * Issued as a PUT with taskId in the query and again as the body, and read back as a Boolean
     * that ViewTaskViewModel does not inspect.
     */
    fun markCommentsAsRead(jwt: String, taskId: Long, listener: OnResponseListener<Boolean>) {
        val api = "/V2/Tasks/MarkTaskCommentsRead?jwt=$jwt&taskId=$taskId"
        putToApiBase(Boolean::class, api, taskId, listener)
    }
}
