/*
 * Sends JSON requests over one shared OkHttp client to a base address chosen by build type, parses
 * replies with Gson and reports each outcome to a listener as success, failure or error. Each GET,
 * PUT, POST and DELETE helper builds its request with a matching setup method, enqueues it, and
 * sorts the reply by status code on an OkHttp worker thread. A 401 reply does not reach the
 * listener directly. The call is queued in awaitingUnauthorizedCalls, and the first such call asks
 * the subclass to recover through recoverUnauthorized. The outcome of that recovery then retries
 * or fails every queued call, and the flag and queue behind it are touched only inside
 * synchronized methods.
 */
package dk.taltatix.beboerapp.utils

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dk.taltatix.beboerapp.BuildConfig
import dk.taltatix.beboerapp.MainApplication
import dk.taltatix.beboerapp.R

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.concurrent.TimeUnit

import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Subclasses supply the address template and recoverUnauthorized. Construction resolves the
 * address and builds the client, so it throws if the build type is not debug, beta or release.
 */
abstract class CoreApiService(baseAddress: String) {
    /**
     * Holds the resolved address once init has run. Request paths are appended by plain
     * concatenation with no separator added, so the path and the base must agree on where the
     * slash goes.
     */
    var baseAddress = baseAddress
    /**
     * Sent as "JWT <token>" in the Authorization header of authenticated requests and empty until
     * assigned. It is read each time a request is built, so a retry carries whatever value the
     * field holds at that moment.
     */
    var jwt = ""
    /**
     * Assigned once in init; the same client, with its timeouts, cache and interceptor, serves
     * every request of this service.
     */
    lateinit var client: OkHttpClient
    /**
     * Retry callbacks for calls that got a 401 while a recovery is running. It is only touched
     * inside synchronized methods and is drained and cleared when recovery ends.
     */
    private val awaitingUnauthorizedCalls = arrayListOf<OnRecoverUnauthorizedListener>()
    /**
     * True from the first 401 until the subclass reports back, so concurrent 401s queue behind a
     * single recoverUnauthorized call instead of each starting their own.
     */
    private var isRecoveringFromUnauthorizedCall = false
    /**
     * Null when the cache directory cannot be opened; the client then runs without a cache and
     * wipeCache does nothing.
     */
    private var cache: Cache? = null

    init {
        // Fix base address
        this.baseAddress = when {
            // The {env} placeholder becomes "stage-" for debug and "beta-" for beta, and is
            // removed for release. The build type is compared in lower case, so a type named
            // "Release" matches as well.
            BuildConfig.BUILD_TYPE.lowercase() == "debug" -> this.baseAddress.replace("{env}", "stage-")
            BuildConfig.BUILD_TYPE.lowercase() == "beta" -> this.baseAddress.replace("{env}", "beta-")
            BuildConfig.BUILD_TYPE.lowercase() == "release" -> this.baseAddress.replace("{env}", "")
            else -> throw Exception("Could not detect environment for build type ${BuildConfig.BUILD_TYPE}")
        }

        // Setup OK HTTP with caching
        val builder = OkHttpClient.Builder()
        // Connect, write and read each time out after 60 seconds; a timeout reaches the listener
        // through onFailure as onError.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        // That is 52,428,800 bytes, the most the disk cache may hold before OkHttp evicts older
        // entries.
        val cacheSize = 50 * 1024 * 1024 // 50 MB
        cache = try {
            // The cache lives in a folder named by the cache_key string resource inside the app
            // cache directory.
            Cache(File(MainApplication.applicationContext.cacheDir, MainApplication.applicationContext.getString(R.string.cache_key)), cacheSize.toLong())
        } catch (e: IOException) {
            Log.e("OKHttp", "Could not create http cache", e)
            null
        }
        cache?.let { builder.cache(it) }
        // Added whether or not the cache could be created.
        builder.addInterceptor(CacheInterceptor())
        client = builder.build()
    }

    /**
     * Subclass hook that must obtain a new token and eventually call onSuccess or onFailed on the
     * listener. Until it does, isRecoveringFromUnauthorizedCall stays true and every later 401
     * only joins the queue.
     */
    abstract fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener)

    @Suppress("SameParameterValue")
    private fun setupGetRequest(url: String, useAuthentication: Boolean, useCache: Boolean): Request {
        val request = Request.Builder().url(baseAddress + url)
        if (useAuthentication) request.addHeader("Authorization", "JWT $jwt").addHeader("Content-Type", "application/json")
        if (useCache) {
            val maxAge = 60 * 60 // read from cache for 1 hour
            request.addHeader("Cache-Control", "public, only-if-cached, max-stale=$maxAge")
        }
        return request.build()
    }

    /**
     * Serializes requestObject with a plain Gson, so outgoing dates use Gson's default format
     * rather than the style fromJson parses. The body carries the JSON media type with the UTF-8
     * charset.
     */
    private fun <T> setupPostRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(mediaType)
        val request = Request.Builder().url(baseAddress + url).post(body)
        if (useAuthentication) {
            request.addHeader("Authorization", "JWT $jwt").addHeader("Content-Type", "application/json")
        }
        return request.build()
    }

    /**
     * Same as setupPostRequest but with the PUT method.
     */
    private fun <T> setupPutRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(mediaType)
        val request = Request.Builder().url(baseAddress + url).put(body)
        if (useAuthentication) {
            request.addHeader("Authorization", "JWT $jwt").addHeader("Content-Type", "application/json")
        }
        return request.build()
    }

    /**
     * Sends the serialized object as the DELETE body; a null requestObject still produces a body,
     * because Gson writes the text null.
     */
    private fun <T> setupDeleteRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val json = Gson().toJson(requestObject)
        val body = json.toRequestBody(mediaType)
        val request = Request.Builder().url(baseAddress + url).delete(body)
        if (useAuthentication) {
            request.addHeader("Authorization", "JWT $jwt").addHeader("Content-Type", "application/json")
        }
        return request.build()
    }

    /**
     * Builds a new Gson on each call that reads dates in the FULL date and time style. Gson throws
     * on malformed JSON, and the response handlers turn that into onError or onFailed.
     */
    fun <T : Any> fromJson(type: KClass<T>, json: String): T {
        return GsonBuilder().setDateFormat(DateFormat.FULL, DateFormat.FULL).create().fromJson(json, type.javaObjectType)
    }

    private fun <T> toJson(item: T): String {
        return Gson().toJson(item)
    }

    /**
     * Response handling is handed to GetFromApiBaseCallback along with this service, the type, the
     * original path and the authentication flag. A 401 retry through onUnauthorizedGetResponse
     * always sends useCache as false.
     */
    fun <T : Any> getFromApiBase(
        type: KClass<T>,
        url: String,
        listener: OnResponseListener<T>,
        useAuthentication: Boolean = true,
        useCache: Boolean = false
    ) {
        Log.d("CoreApiService", "GET Request: $url")
        val request = setupGetRequest(url, useAuthentication, useCache)
        client.newCall(request).enqueue(GetFromApiBaseCallback(listener, this, type, url, useAuthentication))
    }

    /**
     * Typed PUT. A 401 starts or joins recovery, while 400, 404 and 500 go to onFailed as the code
     * and status message, such as "404 Not Found". Every other code, including other 4xx and 5xx,
     * is parsed as type. A body that fails to parse, or an exception thrown by the listener's
     * onSuccess, ends in onError with the exception and the raw body.
     */
    fun <T : Any> putToApiBase(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean = true) {
        Log.d("CoreApiService", "PUT Request: $url")
        client.newCall(setupPutRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            // Network errors, timeouts and cancellations arrive here as an IOException and become
            // onError.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once, up front, because an OkHttp body can be consumed only
                // once and the parse branch needs the text.
                val result = response.body?.string()
                if (response.code == 401) {
                    Log.d("CoreApiService", "PUT Response Unauthorized: $url")
                    onUnauthorizedPutResponse(type, url, requestObject, listener, useAuthentication)
                } else if (response.code == 400 || response.code == 500 || response.code == 404) {
                    listener.onFailed("${response.code} ${response.message}")
                } else {
                    try {
                        // result.toString() turns a missing body into the text null before
                        // parsing.
                        val finalResponse = fromJson(type, result.toString())
                        Log.d("CoreApiService", "PUT Response Success: $url\n$finalResponse")
                        listener.onSuccess(finalResponse)
                    } catch (e: Exception) {
                        Log.w("CoreApiService", "PUT Response Error: $url\n$e\n$result")
                        listener.onError("$e\n$result")
                    }
                }
            }
        })
    }

    /**
     * Untyped PUT that never reads the body, so any code other than 401, 400, 404 and 500 counts
     * as success; for example, both 201 and 204 call onSuccess.
     */
    fun putToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("CoreApiService", "PUT Request: $url")
        client.newCall(setupPutRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code == 401) {
                    Log.d("CoreApiService", "PUT Response Unauthorized: $url")
                    onUnauthorizedPutResponse(url, requestObject, listener, useAuthentication)
                } else if (response.code == 400 || response.code == 500 || response.code == 404) {
                    listener.onFailed("${response.code} ${response.message}")
                } else {
                    Log.d("CoreApiService", "PUT Response Success: $url")
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * Typed POST with the same split as the typed PUT plus two cases. A 204 is reported as onError
     * with the marker NOCONTENT, checked before parsing because there is no body to parse. Error
     * bodies are also tried as a JSON string message.
     */
    fun <T : Any> postToApiBase(
        type: KClass<T>,
        url: String,
        requestObject: Any,
        listener: OnResponseListener<T>,
        useAuthentication: Boolean = true,
        useCache: Boolean = false
    ) {
        Log.d("CoreApiService", "POST Request: $url | Object: $requestObject")
        client.newCall(setupPostRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()
                if (response.code == 401) {
                    Log.d("CoreApiService", "POST Response Unauthorized: $url")
                    onUnauthorizedPostResponse(type, url, requestObject, listener, useAuthentication)
                } else if (response.code == 204) {
                    // no content
                    listener.onError("NOCONTENT")
                } else if (response.code == 400 || response.code == 500 || response.code == 404) {
                    // The error body is first tried as a JSON string literal. A body of "Invalid
                    // input", quotes included, yields Invalid input, while a JSON object throws
                    // and falls back to the code and status message.
                    if (result != null) Log.w("CoreApiService", result)
                    try {
                        if (result != null) {
                            @Suppress("TYPE_MISMATCH_WARNING")
                            val message = fromJson(String::class, result)
                            listener.onFailed(message)
                        } else {
                            listener.onFailed("${response.code} ${response.message}")
                        }
                    } catch (e: Exception) {
                        listener.onFailed("${response.code} ${response.message}")
                    }
                } else {
                    try {
                        // As in the PUT, an exception thrown inside the listener's onSuccess is
                        // caught here and also reported as onError.
                        val finalResponse = fromJson(type, result.toString())
                        Log.d("CoreApiService", "POST Response Success: $url")
                        listener.onSuccess(finalResponse)
                    } catch (e: Exception) {
                        Log.w("CoreApiService", "POST Response Error: $url\n$e\n$result")
                        listener.onError("$e\n$result")
                    }
                }
            }
        })
    }

    /**
     * Untyped POST. The body is read only so that error bodies can be logged, and any code other
     * than 401, 400, 404 and 500, such as 201 or 204, counts as success.
     */
    fun postToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true, useCache: Boolean = false) {
        Log.d("CoreApiService", "POST Request: $url | Object: $requestObject")
        client.newCall(setupPostRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()
                if (response.code == 401) {
                    Log.d("CoreApiService", "POST Response Unauthorized: $url")
                    onUnauthorizedPostResponse(url, requestObject, listener, useAuthentication)
                } else if (response.code == 400 || response.code == 500 || response.code == 404) {
                    if (result != null) Log.w("CoreApiService", result)
                    listener.onFailed("${response.code} ${response.message}")
                } else {
                    Log.d("CoreApiService", "POST Response Success: $url")
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * DELETE with a Boolean listener. Any code from 200 to 299 reports true, and any other non-401
     * code goes to onFailed with the status message alone, without the code. The try also wraps
     * the listener, so a listener whose onSuccess throws then receives onError as well.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnResponseListener<Boolean>, useAuthentication: Boolean = true) {
        Log.d("CoreApiService", "DELETE Request: $url")
        client.newCall(setupDeleteRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code == 401) {
                    Log.d("CoreApiService", "DELETE Response Unauthorized: $url")
                    onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        if (response.isSuccessful) {
                            Log.d("CoreApiService", "DELETE Response Success: $url")
                            listener.onSuccess(true)
                        } else {
                            Log.d("CoreApiService", "DELETE Response Failed: $url\n${response.message}")
                            listener.onFailed(response.message)
                        }
                    } catch (e: Exception) {
                        Log.w("CoreApiService", "DELETE Response Error: $url\n${response.message}\n$e")
                        listener.onError(response.message + "\n" + e)
                    }
                }
            }
        })
    }

    /**
     * Same as the Boolean DELETE, but calls the empty onSuccess instead.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("CoreApiService", "DELETE Request: $url")
        client.newCall(setupDeleteRequest(url, requestObject, useAuthentication)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code == 401) {
                    Log.d("CoreApiService", "DELETE Response Unauthorized: $url")
                    onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        if (response.isSuccessful) {
                            Log.d("CoreApiService", "DELETE Response Success: $url")
                            listener.onSuccess()
                        } else {
                            Log.d("CoreApiService", "DELETE Response Failed: $url\n${response.message}")
                            listener.onFailed(response.message)
                        }
                    } catch (e: Exception) {
                        Log.w("CoreApiService", "DELETE Response Error: $url\n${response.message}\n$e")
                        listener.onError(response.message + "\n" + e)
                    }
                }
            }
        })

    }

    /**
     * Queues a retry that rebuilds the GET from the original path with the token swapped in, then
     * starts recovery only if none is running. The PUT, POST and DELETE variants below follow the
     * same pattern with their own retry call. It is synchronized so that checking and setting the
     * flag cannot interleave between OkHttp threads.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedGetResponse(type: KClass<T>, url: String, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                // The retry goes through the public entry point, so a second 401 on it queues
                // again and starts a new round of recovery.
                getFromApiBase(type, updatedUrl, listener, useAuthentication, false)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        // Added before the flag check so that the first caller's own retry is in the list when
        // recovery ends.
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            // Called while this object's lock is held. If the subclass answers on the same thread,
            // the reentrant lock lets onUnauthorizedRecoverSuccess run at once.
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * Typed PUT variant; the retry serializes the same requestObject again.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPutResponse(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                putToApiBase(type, updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * Untyped PUT variant; a failed recovery reaches the listener's onFailed.
     */
    @Synchronized
    fun onUnauthorizedPutResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                putToApiBase(updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * Typed POST variant; the retry is sent without useCache, so the default applies.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPostResponse(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                postToApiBase(type, updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * Untyped POST variant of the same queue-and-recover pattern.
     */
    @Synchronized
    fun onUnauthorizedPostResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                postToApiBase(updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * DELETE variant for a Boolean listener; the retry resends the same body.
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(url: String, requestObject: Any, listener: OnResponseListener<Boolean>, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                deleteToApiBase(updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * DELETE variant for an empty listener.
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean) {
        val unauthorizedListener = object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                val updatedUrl = getUpdatedJWTUrl(url, jwt)
                deleteToApiBase(updatedUrl, requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        }
        awaitingUnauthorizedCalls.add(unauthorizedListener)
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            val recoverListener = object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            }
            recoverUnauthorized(recoverListener)
        }
    }

    /**
     * Swaps the value of a jwt query argument, matched without regard to case. For example,
     * "items?jwt=old&x=1" finds "jwt=old&x=1", cuts it at the & to "jwt=old", and returns
     * "items?jwt=NEW&x=1". A path with no "jwt=" is returned unchanged.
     */
    private fun getUpdatedJWTUrl(url: String, jwt: String): String {
        var updatedUrl = url
        if (url.lowercase().contains("jwt=")) {
            val jwtArgument = url.lowercase().indexOf("jwt=")
            var replace = url.substring(jwtArgument)
            if (replace.contains("&")) {
                val end = replace.indexOf("&")
                replace = replace.substring(0, end)
            }
            updatedUrl = url.replace(replace, "jwt=$jwt", true)
        }
        return updatedUrl
    }

    @Synchronized
    private fun onUnauthorizedRecoverSuccess(jwt: String) {
        Log.d("CoreApiService", "Recovering from unauthorized response (SUCCESS). ${awaitingUnauthorizedCalls.size} calls awaiting.")
        for (listener in awaitingUnauthorizedCalls) listener.onSuccess(jwt)
        awaitingUnauthorizedCalls.clear()
        isRecoveringFromUnauthorizedCall = false
    }

    @Synchronized
    private fun onUnauthorizedRecoverFailed(message: String) {
        Log.d("CoreApiService", "Recovering from unauthorized response (FAILED). ${awaitingUnauthorizedCalls.size} calls awaiting.")
        for (listener in awaitingUnauthorizedCalls) listener.onFailed(message)
        awaitingUnauthorizedCalls.clear()
        isRecoveringFromUnauthorizedCall = false
    }

    /**
     * Drops all stored responses. Afterwards, GET calls made with useCache receive OkHttp's 504
     * until responses are stored again.
     */
    fun wipeCache() {
        cache?.evictAll()
    }

    /**
     * onSuccess gets the parsed body, and onFailed covers error status codes and failed recovery.
     * onError covers network failures, parse errors, exceptions from the listener and the POST
     * NOCONTENT marker. All of these run on OkHttp threads, not the main thread.
     */
    interface OnResponseListener<T> {
        fun onSuccess(result: T)
        fun onError(message: String)
        fun onFailed(message: String)
    }

    /**
     * Same split as OnResponseListener, for calls whose body is not parsed into a result.
     */
    interface OnEmptyResponseListener {
        fun onSuccess()
        fun onError(message: String)
        fun onFailed(message: String)
    }

    /**
     * Implemented inside this class to hear back from recoverUnauthorized: onSuccess brings the
     * new token, and onFailed brings the reason.
     */
    interface OnRecoverUnauthorizedListener {
        fun onSuccess(jwt: String)
        fun onFailed(message: String)
    }
}
