/*
 * Holds the observable state for the neighbour-complaint screen: tenant lease info, an error
 * message, fetching and submitting flags, and lists of pending and failed attachments. Tenant info
 * is read from MemoryCache first. Only when the cache is empty is it requested through AppService,
 * and the result is written back to the cache. Submitting a complaint and uploading a file both
 * hand off to CoreAppService and pass its three callbacks straight on to the caller's listener, so
 * the caller decides what to do with the results.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.BuildConfig
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ComplaintViewModel : ViewModel() {
    val tenantInfo = MutableLiveData<MyLeaseVM>()

    val errorMessage = MutableLiveData<String>()
    val isFetchingData = MutableLiveData<Boolean>()
    val isSubmittingComplaint = MutableLiveData<Boolean>()

    val pendingAttachments = MutableLiveData<ArrayList<ExtendedAttachment>>()
    val failedAttachments = MutableLiveData<ArrayList<ExtendedAttachment>>()

    init {
        initialize()
    }

    /**
     * Resets every LiveData to its default value. Because it runs from init and uses setValue, the
     * view model must be created on the main thread. tenantInfo is copied from the cache and may
     * be null, so observers can see null until getTenantInfo delivers a value.
     */
    fun initialize() {
        pendingAttachments.value = arrayListOf()
        failedAttachments.value = arrayListOf()
        tenantInfo.value = MemoryCache.instance.myLeaseVM
        isFetchingData.value = false
        errorMessage.value = ""
        isSubmittingComplaint.value = false
    }

    /**
     * When a cached lease exists, it is republished and the method returns without a request, so
     * isFetchingData stays false. Otherwise the flag is raised before the request and lowered on
     * every outcome.
     */
    fun getTenantInfo(activity: Activity) {
        if (MemoryCache.instance.myLeaseVM != null) {
            tenantInfo.value = MemoryCache.instance.myLeaseVM
            return
        }
        isFetchingData.value = true
        AppService.instance.getMyLeaseVM(
            UserSession.instance.authenticationResult.jwt,
            object : ApiService.OnResponseListener<MyLeaseVM> {
                override fun onSuccess(result: MyLeaseVM) {
                    // setValue must run on the main thread, so the success path hops to the
                    // activity's UI thread. It also fills the cache, so later calls skip the
                    // network.
                    activity.runOnUiThread {
                        tenantInfo.value = result
                        MemoryCache.instance.myLeaseVM = result
                        isFetchingData.value = false
                    }
                }

                override fun onFailed(message: String) {
                    // Only debug builds show the raw server message
                    errorMessage.postValue(if (BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT) != "debug") "Der var ikke muligt at indlæse lejer info" else message)
                    isFetchingData.postValue(false)
                }

                // onError is handled exactly like onFailed. postValue is used here so these
                // updates can come from any thread without going through the activity.
                override fun onError(message: String) {
                    errorMessage.postValue(if (BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT) != "debug") "Der var ikke muligt at indlæse lejer info" else message)
                    isFetchingData.postValue(false)
                }
            })
    }

    fun submitNeighborComplaint(form: CreateNeighborComplaint, onSubmitListener: CoreApiService.OnResponseListener<NeighborComplaint>) {
        // The coroutine only starts the call. The callbacks are forwarded unchanged on whichever
        // thread CoreAppService invokes them, and no flag in this class is touched, so the caller
        // must manage isSubmittingComplaint and thread switching.
        GlobalScope.async {
            CoreAppService.instance.submitNeighborComplaint(
                form,
                object : CoreApiService.OnResponseListener<NeighborComplaint> {
                    override fun onSuccess(result: NeighborComplaint) {
                        onSubmitListener.onSuccess(result)
                    }

                    override fun onFailed(message: String) {
                        onSubmitListener.onFailed(message)
                    }

                    override fun onError(message: String) {
                        onSubmitListener.onError(message)
                    }
                }
            )
        }
    }

    /**
     * Uses the same relay pattern as submitNeighborComplaint for one file attached to the given
     * complaint id. The Long result from CoreAppService is passed through as is.
     */
    fun uploadFileToComplaint(context: Context, complaintId: Long, fileUri: Uri, listener: CoreApiService.OnResponseListener<Long>) {
        GlobalScope.async {
            CoreAppService.instance.uploadFileToComplaint(
                context,
                complaintId,
                fileUri,
                object : CoreApiService.OnResponseListener<Long> {
                    override fun onSuccess(result: Long) {
                        listener.onSuccess(result)
                    }

                    override fun onFailed(message: String) {
                        listener.onFailed(message)
                    }

                    override fun onError(message: String) {
                        listener.onError(message)
                    }
                }
            )
        }
    }
}
