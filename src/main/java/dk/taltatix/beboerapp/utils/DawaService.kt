/*
 * Sends address autocomplete queries to the DAWA HTTP service without blocking the caller, and
 * passes either parsed results or error text to a listener. One shared instance, created lazily
 * through a holder object, owns a single OkHttp client with 60-second timeouts. Each search builds
 * a GET URL, enqueues it, and parses the response body with Gson through a reified helper.
 */
package dk.taltatix.beboerapp.utils

import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DawaService {

    var client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        client = builder.build()
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        val instance: DawaService by lazy { HOLDER.INSTANCE }
    }
    private object HOLDER {
        val INSTANCE = DawaService()
    }

    fun searchAddresses(query: String, page: Int, fuzzy: Boolean, listener: ApiService.OnResponseListener<Array<DawaAutoCompleteResult>>) {
        val baseUrl = "https://dawa.aws.dk"
        // The query is URL-encoded so spaces and symbols survive, and page becomes the side
        // parameter.
        var path = "/adresser/autocomplete?q=${Uri.encode(query)}&side=$page&noformat"
        if (fuzzy) path += "&fuzzy"

        Log.d("ApiService", "GET Request: $path")

        val request = Request.Builder()
            .url(baseUrl + path)
            .build()

        client.newCall(request).enqueue(object: Callback {
            // Connection errors and timeouts land here, so the listener gets the exception text.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val resp: String? = response.body?.string()
                try {
                    val result = fromJson<Array<DawaAutoCompleteResult>>(resp.toString())
                    Log.d("DawaService", "GET Response Success: $path\n$result")
                    listener.onSuccess(result)
                } catch (e: Exception) {
                    Log.w("DawaService", "GET Response Error: $path\n$e\n$resp")
                    listener.onError("$e\n$resp")
                }
            }
        })
    }

    // Reified so that the generic type, like Array<BookingTime>, is available at runtime
    // for the TypeToken passed to Gson.
    inline fun <reified T : Any> fromJson(json: String): T {
        val gson = Gson()
        val type = object : TypeToken<T>() {}.type
        return gson.fromJson(json, type)
    }
}
