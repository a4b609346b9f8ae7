/*
 * Wraps the resident API behind one process-wide instance, and turns each feature call into a GET,
 * POST, PUT or DELETE on a relative endpoint through the inherited CoreApiService helpers. Results
 * come back through OnResponseListener or OnEmptyResponseListener callbacks. login and nemIdLogin
 * keep the returned jwt, and login also stores the context and credentials both here and on
 * AppService. When recoverUnauthorized runs, it needs those stored values to log in again, refresh
 * the tokens and rewrite the persisted auth row; without them it clears the session and cache and
 * opens LoginActivity. uploadFileToComplaint builds its own multipart OkHttp request instead of
 * using the base helpers.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.net.toFile

import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.models.ContactGroupListModel
import dk.taltatix.beboerapp.models.DocumentContentModel
import dk.taltatix.beboerapp.models.NotificationListModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.Message
import dk.taltatix.beboerapp.models.core.auth.AuthenticationParams
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.core.documents.DocumentGroupList
import dk.taltatix.beboerapp.models.core.documents.DocumentList
import dk.taltatix.beboerapp.models.core.economy.AccountInformation
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.lease.Sublease
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplicaiton
import dk.taltatix.beboerapp.models.core.selfservice.TerminationDates
import dk.taltatix.beboerapp.models.core.selfservice.UpdateAddress
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.models.core.settings.AnonymousSettings
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.models.core.tasks.CreateTaskModel
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.nemid.NemIdSettings
import dk.taltatix.beboerapp.models.notifications.DevicePlatform
import dk.taltatix.beboerapp.models.notifications.DeviceRegistration
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationFormData
import dk.taltatix.beboerapp.models.selfservice.TerminationWidget
import dk.taltatix.beboerapp.persistence.AuthDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

class CoreAppService : CoreApiService("https://{env}residentapi.example") {

    /**
     * Holds the single instance; Kotlin's default lazy is synchronized, so the first caller on any
     * thread creates it and every later caller gets the same object.
     */
    private object HOLDER {
        val INSTANCE: CoreAppService by lazy {
            CoreAppService()
        }
    }

    /**
     * Stays null until a successful login fills it; recoverUnauthorized reads it as the user name
     * for the silent re-login.
     */
    var username: String? = null
    /**
     * Either this or accessCode must be non-empty for recoverUnauthorized to try a re-login; a
     * null value is sent as an empty string.
     */
    var password: String? = null
    var accessCode: String? = null
    /**
     * Used to build the Room database and to start LoginActivity; if it is null,
     * recoverUnauthorized fails at once and no redirect happens.
     */
    var context: Context? = null
    /**
     * Not assigned anywhere in this class; nemIdLogin copies whatever it holds into AppService.
     */
    var pid: String? = null

    companion object {


        /**
         * Delegates to HOLDER, so both access paths share the same lazily created object.
         */
        val instance: CoreAppService by lazy {
            HOLDER.INSTANCE
        }
    }

    /**
     * Logs in again with the stored username and password or access code, sets jwt and
     * AppService.authToken, and hands the new jwt to the listener. Every failure path calls
     * listener.onFailed, even for transport errors, and then onRecoverUnauthorizedFailed.
     */
    override fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener) {
        try {
            if (context == null) {
                Log.d("AppService", "Cannot recover unauthorized call, since context is null")
                listener.onFailed("Cannot recover unauthorized call, since context is null")
                onRecoverUnauthorizedFailed()
                return
            }

            // Needs a user name plus at least one secret; for example, username "a", password null
            // and accessCode "1234" passes, while username "a" with both secrets null or empty
            // fails.
            if(username.isNullOrEmpty() || (password.isNullOrEmpty() && accessCode.isNullOrEmpty())) {
                Log.d("AppService", "Cannot recover unauthorized call, since username and password or accesscode is null")
                listener.onFailed("Cannot recover unauthorized call, since username and password or accesscode is null")
                onRecoverUnauthorizedFailed()
                return
            }

            // Missing secrets become empty strings; the fixed package string is the same one that
            // login sends.
            val authParams = AuthenticationParams(
                username!!,
                password ?: "",
                accessCode ?: "",
                "dk.taltatix.beboerapp.aabaarhus"
            )

            // Log in again with the stored credentials and persist the new result
            postToApiBase(AuthenticationResult::class, "/V1/Auth/Login", authParams,
                object : OnResponseListener<AuthenticationResult> {
                    override fun onSuccess(response: AuthenticationResult) {
                        // Replacing jwt first means requests made after this point carry the new
                        // token; AppService gets the matching token too.
                        jwt = response.jwt
                        AppService.instance.authToken = response.token
                        UserSession.instance.authenticationResult = response

                        // The database work runs on the IO dispatcher in a detached coroutine, so
                        // listener.onSuccess below can run before the stored row has been
                        // replaced.
                        GlobalScope.launch {
                            withContext(Dispatchers.IO) {
                                var rememberCredentials = false

                                val db = Room.databaseBuilder(
                                    context!!,
                                    AuthDatabase::class.java, "auth_db"
                                ).build()

                                // The rememberCredentials choice from the previous row carries
                                // over; with no previous row it stays false. Deleting before
                                // inserting leaves the new record as the only row this code
                                // writes.
                                val existingAuth = db.authenticationResultDao().load()
                                if (existingAuth != null) {
                                    db.authenticationResultDao().deleteAll()
                                    rememberCredentials = existingAuth.rememberCredentials
                                }

                                // pid is stored as an empty string here, whatever the previous row
                                // held.
                                db.authenticationResultDao().insert(
                                    AuthEntity(
                                        username = username!!,
                                        password = password!!,
                                        accessCode = accessCode!!,
                                        pid = "",
                                        rememberCredentials = rememberCredentials,
                                        authenticationResult = response
                                    )
                                )
                                // Closes the database instance that was built just for this write.
                                db.close()
                            }
                        }

                        Log.d(
                            "AppService",
                            "Recovering from unauthorized call\nUpdated token, expires at: ${response.expiresAt}"
                        )
                        // Passes the fresh jwt, not the whole result, back to the caller that
                        // asked for recovery.
                        listener.onSuccess(response.jwt)
                    }

                    // A rejected re-login forces a logout through onRecoverUnauthorizedFailed,
                    // after the listener is told.
                    override fun onFailed(message: String) {
                        Log.d(
                            "AppService", "Failed to recover unauthorized call\nlogin failed: $message"
                        )
                        listener.onFailed("Failed to recover unauthorized call\nlogin failed: $message")
                        onRecoverUnauthorizedFailed()
                    }

                    // Errors are reported to the listener as failures here, and a logout is forced
                    // just as for a rejected login.
                    override fun onError(message: String) {
                        Log.w(
                            "AppService",
                            "Failed to recover on unauthorized call\nlogin error: $message"
                        )
                        listener.onFailed("Failed to recover on unauthorized call\nlogin error: $message")
                        onRecoverUnauthorizedFailed()
                    }
                }, false
            )
        } catch (e: Exception) {
            // Any exception thrown while preparing or sending the re-login takes the same route:
            // listener.onFailed, then the forced logout.
            Log.w("AppService", "Failed to recover on unauthorized call\nerror: $e")
            listener.onFailed("Failed to recover on unauthorized call\nerror: $e")
            onRecoverUnauthorizedFailed()
        }
    }

    /**
     * Ends the session after recovery fails: it clears UserSession, wipes MemoryCache and starts
     * LoginActivity. It does nothing when context is null.
     */
    private fun onRecoverUnauthorizedFailed() {
        if (context != null) {
            UserSession.instance.clearSession(context!!)
            MemoryCache.instance.wipeCache()

            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes LoginActivity the root of a fresh task and
            // drops the old back stack; NEW_TASK also lets a non-activity context start it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
    }

    /**
     * Sends the credentials once and forwards the outcome unchanged. Only on success are the
     * context and credentials kept for a later recoverUnauthorized; a failed attempt leaves the
     * earlier values in place.
     */
    fun login(
        context: Context,
        username: String,
        password: String,
        accessCode: String,
        listener: OnResponseListener<AuthenticationResult>
    ) {
        val authParams = AuthenticationParams(
            username,
            password,
            accessCode,
            "dk.taltatix.beboerapp.aabaarhus"
        )

        postToApiBase(AuthenticationResult::class, "/V1/Auth/Login", authParams,
            object : OnResponseListener<AuthenticationResult> {
                override fun onSuccess(response: AuthenticationResult) {
                    jwt = response.jwt

                    AppService.instance.authToken = response.token
                    // Stored on this instance so recoverUnauthorized has what it needs to log in
                    // again.
                    this@CoreAppService.context = context
                    this@CoreAppService.username = username
                    this@CoreAppService.password = password
                    this@CoreAppService.accessCode = accessCode

                    // The same values are mirrored onto AppService, which keeps its own copy.
                    AppService.instance.context = context
                    AppService.instance.username = username
                    AppService.instance.password = password
                    AppService.instance.accessCode = accessCode

                    listener.onSuccess(response)
                }

                override fun onFailed(message: String) {
                    listener.onFailed(message)
                }

                override fun onError(message: String) {
                    listener.onError(message)
                }
            }, false)
    }

    /**
     * Logs in with NemID parameters and keeps jwt, context and AppService's token. It stores no
     * username or password, so a later recovery uses whatever an earlier login left behind.
     */
    fun nemIdLogin(context: Context, model: NemIDAuthenticationParams, listener: OnResponseListener<AuthenticationResult>) {

        postToApiBase(AuthenticationResult::class, "/V1/Auth/NemLogin", model,
            object : OnResponseListener<AuthenticationResult> {
                override fun onSuccess(response: AuthenticationResult) {
                    jwt = response.jwt
                    this@CoreAppService.context = context

                    AppService.instance.authToken = response.token
                    AppService.instance.context = context
                    // This copies this instance's pid property, not any value from model.
                    AppService.instance.pid = pid

                    listener.onSuccess(response)
                }

                override fun onFailed(message: String) {
                    listener.onFailed(message)
                }

                override fun onError(message: String) {
                    listener.onError(message)
                }
            }, false)

    }

    fun getSettings(listener: OnResponseListener<Settings>) {
        // Uses the base helper's default for the optional flags, unlike getAnonymousSettings
        // below.
        this.getFromApiBase(Settings::class, "/V2/Settings/GetSettings", listener)
    }

    fun getAnonymousSettings(orgId: String, siteId: String, listener: OnResponseListener<AnonymousSettings>) {
        val endpoint = "/V1/Settings/GetAnonymousSettings?orgId=${orgId}&siteId=${siteId}"
        // Passes false explicitly, as login does for its POST, since this settings call is made by
        // ID rather than by signed-in user.
        this.getFromApiBase(AnonymousSettings::class, endpoint, listener, false)
    }

    fun updateTenant(
        telephone: String,
        mobile: String,
        email: String,
        confirmed: Boolean,
        listener: OnResponseListener<Boolean>
    ) {
        // Uri.encode escapes each value; for example, "+45 12" is sent as "%2B45%2012". The update
        // itself is sent as a GET and the answer is read as a Boolean.
        val endpoint =
            "/V1/Tenants/UpdateTenant?telephone=${Uri.encode(telephone)}&mobile=${Uri.encode(mobile)}&email=${Uri.encode(email)}&acceptContactByEmail=$confirmed"
        this.getFromApiBase(Boolean::class, endpoint, listener)
    }

    fun updateTenantContactInfo(
        telephone: String,
        mobile: String,
        email: String,
        isPrimaryTenant: Boolean,
        listener: OnResponseListener<Boolean>
    ) {
        val endpoint =
            "/V2/Tenants/UpdateTenantContactInfo?telephone=${Uri.encode(telephone)}&mobile=${Uri.encode(mobile)}&email=${Uri.encode(email)}&isPrimaryTenant=$isPrimaryTenant"
        // All data travels in the query string, and the PUT body is an empty object.
        this.putToApiBase(Boolean::class, endpoint, Any(), listener)
    }

    fun addCommentToTask(taskId: Long, message: String, listener: OnEmptyResponseListener) {
        // The task id goes in the query and the comment text is posted as the body.
        val endpoint = "/V1/Tasks/AddTaskComment?taskid=${taskId}"
        this.postToApiBase(endpoint, message, listener)
    }

    fun createTask(task: CreateTaskModel, listener: OnResponseListener<Long>) {
        this.postToApiBase(Long::class, "/V1/Tasks/CreateTask", task, listener)
    }

    fun createHubRegistration(deviceToken: String, listener: OnResponseListener<String>) {
        // The platform is always Android; the String that comes back is the id that
        // deleteHubRegistration and updateHubRegistration take.
        val model = DeviceRegistration(DevicePlatform.Android, deviceToken)
        this.postToApiBase(
            String::class,
            "/V1/HubRegistrations/CreateHubRegistration",
            model,
            listener
        )
    }

    fun deleteHubRegistration(hubRegistrationId:String, listener: OnEmptyResponseListener) {
        // The id is sent twice, in the query string and as the request body.
        this.deleteToApiBase("/V1/HubRegistrations/DeleteHubRegistration?hubRegistrationId=${hubRegistrationId}", hubRegistrationId, listener)
    }

    fun updateHubRegistration(hubRegistrationId: String, deviceToken: String, listener: OnEmptyResponseListener) {
        val endpoint = "/V1/HubRegistrations/UpdateHubRegistration?hubRegistrationId=${hubRegistrationId}"
        val model = DeviceRegistration(DevicePlatform.Android, deviceToken)
        this.postToApiBase(endpoint, model, listener)
    }

    fun getNotifications(listener: OnResponseListener<NotificationListModel>) {
        this.getFromApiBase(NotificationListModel::class, "/V1/Notifications/GetNotifications", listener)
    }

    fun markNotificationAsRead(notificationId: Int, listener: OnEmptyResponseListener) {
        // The notification id is the whole PUT body; nothing goes in the query.
        this.putToApiBase("/V1/Notifications/MarkNotificationAsRead", notificationId, listener)
    }

    fun submitSatelliteDishApplication(listener: OnResponseListener<Boolean>) {
        // Takes no form data; the application is submitted by a GET with the flag set to true.
        this.getFromApiBase(Boolean::class, "/V1/Applications/SubmitSatelliteDishApplication", listener, true)
    }

    fun submitDogApplication(application: DogApplication, listener: OnResponseListener<Boolean>) {
        this.postToApiBase(Boolean::class ,"/V1/Applications/SubmitDogApplication", application, listener)
    }

    fun submitCatApplication(application: CatApplication, listener: OnResponseListener<Boolean>) {
        this.postToApiBase(Boolean::class ,"/V1/Applications/SubmitCatApplication", application, listener)
    }

    fun submitOtherAnimalsApplication(application: OtherAnimalApplicaiton, listener: OnResponseListener<Boolean>) {
        this.postToApiBase(Boolean::class ,"/V1/Applications/SubmitOtherAnimalApplication", application, listener)
    }

    fun submitInstallationApplication(installations: ArrayList<Int>, listener: OnResponseListener<Boolean>) {
        // The list of installation ids is serialized as the request body.
        this.postToApiBase(Boolean::class ,"/V2/Applications/SubmitInstallationApplication", installations, listener)
    }

    fun getTenantApplications(listener: OnResponseListener<ApplicationListModel>) {
        this.getFromApiBase(ApplicationListModel::class, "/V1/Applications/GetTenantApplications", listener)
    }

    fun getTenant(listener: OnResponseListener<Tenant>) {
        getFromApiBase(Tenant::class, "/V1/Tenants/GetTenant", listener)
    }

    fun getDocumentContent(type: String, key: String, noteId: Int, listener: OnResponseListener<DocumentContentModel>) {
        getFromApiBase(DocumentContentModel::class, "/V1/Documents/GetDocumentContent?key=${key}&noteId=${noteId}&type=${type}", listener)
    }

    fun markApplicationAsSeenByTenant(applicationId: Int, listener: OnEmptyResponseListener) {
        // The application id is sent as the POST body.
        postToApiBase("/V1/Applications/MarkApplicationAsSeenByTenant", applicationId, listener)
    }

    fun getLatestDocuments(listener: OnResponseListener<DocumentList>) {
        this.getFromApiBase(DocumentList::class, "/V1/Documents/GetLatestDocuments", listener)
    }

    fun getDocumentGroups(listener: OnResponseListener<DocumentGroupList>) {
        this.getFromApiBase(DocumentGroupList::class, "/V1/Documents/GetDocumentGroups", listener)
    }

    /**
     * Paging defaults to the first 50 items; the second page is skip=50, take=50. Because listener
     * comes after the defaulted parameters, callers who leave out skip or take must pass listener
     * by name.
     */
    fun getDocumentsInGroup(documentGroupId: Int, skip: Int = 0, take: Int = 50, listener: OnResponseListener<DocumentList>) {
        this.getFromApiBase(DocumentList::class, "/V1/Documents/GetDocumentsInGroup?documentGroupId=${documentGroupId}&skip=${skip}&take=${take}", listener)
    }

    fun searchForDocuments(searchString: String, listener: OnResponseListener<DocumentList>) {
        // The search text is URI-encoded, so spaces and symbols reach the server unchanged.
        this.getFromApiBase(DocumentList::class, "/V1/Documents/SearchForDocuments?searchString=${Uri.encode(searchString)}", listener)
    }

    fun submitLeaseTermination(formData: LeaseTerminationFormData, listener: OnResponseListener<String>) {
        // The whole termination form is posted, and a String result is returned.
        this.postToApiBase(String::class, "/V1/Termination/SubmitTermination", formData, listener)
    }

    fun getContacts(listener: OnResponseListener<ContactGroupListModel>) {
        getFromApiBase(ContactGroupListModel::class, "/V1/Contacts/GetContacts", listener)
    }

    fun getEconomyOverview(listener: OnResponseListener<EconomyOverview>) {
        // Passes true, true, like the other economy and lease reads in this class.
        this.getFromApiBase(EconomyOverview::class, "/V1/Tenants/GetEconomyOverview", listener, true, true)
    }

    fun submitNeighborComplaint(form: CreateNeighborComplaint, listener: OnResponseListener<NeighborComplaint>) {
        this.postToApiBase(NeighborComplaint::class, "/V1/Complaints/SubmitNeighborComplaint", form, listener)
    }

    /**
     * Uploads one file to a complaint as multipart form data and reports the new id as a Long. It
     * calls the listener directly and never calls recoverUnauthorized, so a 401 here ends in
     * onFailed.
     */
    fun uploadFileToComplaint(
        context: Context,
        complaintId: Long,
        fileUri: Uri,
        listener: OnResponseListener<Long>
    ) {
        var file: File? = null
        try {
            // toFile only accepts file-scheme URIs and throws for others, such as content URIs,
            // which leaves file null for the fallback below.
            file = fileUri.toFile()
        } catch (e: Exception){}

        if(file == null) {
            val filePath = FileHelper.getRealPathFromUri(context, fileUri)
            // If no path can be resolved, the listener gets onFailed("No file found") and no
            // request is sent.
            if(filePath.isNullOrBlank()) {
                listener.onFailed("No file found")
                return
            } else {
                file = File(filePath)
            }
        }

        // The MIME type is taken from the URI string; if it is null, the file part is sent without
        // a media type.
        val mimeType = FileHelper.getMimeType(fileUri.toString())
        // Three parts are sent: the complaint id as text, the file name, and the file contents
        // under "file".
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("complaintId", complaintId.toString())
            .addFormDataPart("name", file.name)
            .addFormDataPart(
                "file", file.name,
                file.asRequestBody(mimeType?.toMediaTypeOrNull())
            )
            .build()

        // The URL is built from baseAddress, and the current jwt is attached with the "JWT "
        // prefix.
        val request: Request =
            Request.Builder().url("$baseAddress/V1/Complaints/UploadFileToComplaint")
                .post(requestBody).addHeader("Authorization", "JWT $jwt")
                .addHeader("Content-Type", "multipart/form-data").build()

        // enqueue runs the call asynchronously, and OkHttp invokes these callbacks on its own
        // worker threads, so any UI work must switch back to the main thread.
        client.newCall(request).enqueue(object : Callback {
            // Transport failures, such as no network, go to onError with the exception text.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                // Only 400, 401, 404 and 500 count as failures. Any other status, such as 403,
                // goes to the parse branch and ends in onError if its body is not a number.
                if (response.code == 401 || response.code == 400 || response.code == 500 || response.code == 404) {
                    if (responseBody != null) {
                        Log.w("CoreApiService", responseBody)
                    }
                    if (responseBody != null) {
                        try {
                            // A failure body is read as a JSON string message; if that fails, the
                            // message is the code and reason, for example "404 Not Found".
                            val error: String =
                                fromJson(String::class, responseBody) as String
                            listener.onFailed(error)
                        } catch (e: Exception) {
                            listener.onFailed(response.code.toString() + " " + response.message)
                        }
                    } else {
                        listener.onFailed(response.code.toString() + " " + response.message)
                    }

                } else {
                    try {
                        // A success body must parse as a number, which is then widened to Long; a
                        // null body becomes the text "null" and ends in onError.
                        val obj = (fromJson(
                            Long::class,
                            responseBody.toString()
                        ) as Number).toLong()
                        Log.d(
                            "CoreApiService",
                            "POST Response Success: /V1/Complaints/UploadFileToComplaint"
                        )
                        listener.onSuccess(obj)
                    } catch (e: Exception) {
                        Log.w(
                            "CoreApiService",
                            "POST Response Error: /V1/Complaints/UploadFileToComplaint\n$e\n$responseBody"
                        )
                        listener.onError("$e\n$responseBody")
                    }
                }
            }
        })
    }

    fun getTerminationDates(date: Date, listener: OnResponseListener<TerminationDates>) {
        // DateHelper formats the move-out date into the query string.
        val endpoint = "/V2/Termination/GetTerminationDates?movedOutByDate=${DateHelper.dateToDateString(date)}"
        this.getFromApiBase(TerminationDates::class, endpoint, listener)
    }

    fun getRentAccountStatements(year: Int, month: Int, listener: OnResponseListener<RentAccountListModel>) {
        // year and month are sent as plain integers in the query.
        val endpoint = "/V1/Economy/GetRentAccountStatements?year=$year&month=$month"
        this.getFromApiBase(RentAccountListModel::class, endpoint, listener)
    }

    fun getLaundryAccountStatements(year: Int, month: Int, listener: OnResponseListener<LaundryListModel>) {
        val endpoint = "/V1/Economy/GetLaundryAccountStatements?year=$year&month=$month"
        // Uses the same true, true flags as getEconomyOverview.
        this.getFromApiBase(LaundryListModel::class, endpoint, listener, true, true)
    }

    fun getMaintenanceAccountStatements(year: Int, month: Int, listener: OnResponseListener<MaintenanceListModel>) {
        val endpoint = "/V1/Economy/GetMaintenanceAccountStatements?year=$year&month=$month"
        this.getFromApiBase(MaintenanceListModel::class, endpoint, listener, true, true)
    }

    fun writePIDOnContact(model:NemIDAuthenticationParams, listener: OnEmptyResponseListener) {
        // The NemID model is sent as a PUT body, and only completion is reported.
        this.putToApiBase("/V1/Auth/WritePIDOnContact", model, listener)
    }

    fun getAccountInformation(listener: OnResponseListener<AccountInformation>) {
        this.getFromApiBase(AccountInformation::class, "/V1/Economy/GetAccountInformation", listener, true, true)
    }

    fun getNemIDSettings(listener: OnResponseListener<NemIdSettings>) {
        // The package id is fixed in the query and matches the one that login sends.
        this.getFromApiBase(NemIdSettings::class, "/V1/Settings/GetNemIDSettings?packageId=dk.taltatix.beboerapp.aabaarhus", listener)
    }

    fun validateNemId(model: NemIDAuthenticationParams, listener: OnResponseListener<Boolean>) {
        // Posts the NemID model and reads the answer as a Boolean.
        this.postToApiBase(Boolean::class, "/V1/Auth/ValidateUser", model, listener)
    }

    fun getTerminatedWidgetData(listener: OnResponseListener<TerminationWidget>) {
        this.getFromApiBase(TerminationWidget::class, "/V1/Termination/GetTerminatedWidgetData", listener, true, true)
    }

    fun getSubleases(listener: OnResponseListener<Array<Sublease>>) {
        // The response is read as an array of Sublease objects.
        getFromApiBase(Array<Sublease>::class, "/V1/Lease/GetSubleases", listener, true, true)
    }

    fun updateLeaseTerminationNewAddress(address: UpdateAddress, listener: OnResponseListener<String>) {
        // The new address is sent by PUT, and the server's answer is read as a String.
        this.putToApiBase(String::class, "/V1/Termination/UpdateLeaseTerminationNewAddress", address, listener)
    }

    fun getMessages(listener: OnResponseListener<Array<Message>>) {
        // Uses the default flags and reads the answer as an array of Message objects.
        this.getFromApiBase(Array<Message>::class, "/V1/Messages/GetMessages", listener)
    }
}
