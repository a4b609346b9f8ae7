package dk.taltatix.beboerapp.utils

import android.util.Log

import java.io.IOException

import kotlin.reflect.KClass

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles the answer to a GET of CoreApiService: 401 queues the call for a retry after the
 * session is renewed, 504 (nothing cached for an only-if-cached request) fetches from the
 * network, 400/404/500 fail, anything else is parsed as T.
 */
class GetFromApiBaseCallback<T : Any>(
    private val listener: CoreApiService.OnResponseListener<T>,
    private val service: CoreApiService,
    private val type: KClass<T>,
    private val url: String,
    private val useAuthentication: Boolean
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener.onError(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        if (response.code == 401) {
            Log.d("CoreApiService", "GET Response Unauthorized: $url")
            service.onUnauthorizedGetResponse(type, url, listener, useAuthentication)
        } else if (response.code == 504 && call.request().cacheControl.onlyIfCached) {
            Log.d("CoreApiService", "GET Not cached, fetching: $url")
            service.getFromApiBase(type, url, listener, useAuthentication, false)
        } else if (response.code == 400 || response.code == 500 || response.code == 404) {
            listener.onFailed("${response.code} ${response.message}")
        } else {
            try {
                val finalResponse = service.fromJson(type, result.toString())
                Log.d("CoreApiService", "GET Response Success: $url")
                listener.onSuccess(finalResponse)
            } catch (e: Exception) {
                Log.w("CoreApiService", "GET Response Error: $url\n$e\n$result")
                listener.onError("$e\n$result")
            }
        }
    }
}
