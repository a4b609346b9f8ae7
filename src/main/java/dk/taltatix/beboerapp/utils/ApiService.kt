/*
 * Sends JSON HTTP requests through OkHttp to a base address chosen by build type and reports each
 * outcome to a listener as success, failure or error. Each call joins baseAddress and url, adds
 * the auth header when asked, enqueues the request, and in the callback unwraps a JsonResponse
 * envelope; typed calls parse its data member again with the caller's KClass. A 401 reply hands
 * the call to an onUnauthorized method, which queues a retry and starts the subclass's
 * recoverUnauthorized unless one is already running. When recovery ends, every queued call is
 * re-sent with its jwt query value swapped, or is failed with the recovery message. The recovery
 * flag and queue are shared state guarded by this instance's monitor through @Synchronized.
 */
package dk.taltatix.beboerapp.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import dk.taltatix.beboerapp.BuildConfig
import dk.taltatix.beboerapp.models.JsonResponse
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Subclasses supply only recoverUnauthorized; everything else is shared. The constructor argument
 * may hold an "{env}" placeholder, which init resolves before the first request is built.
 */
abstract class ApiService(baseAddress: String) {

    /**
     * Prefix joined to every relative url by plain string concatenation, so any slash between them
     * must come from one side or the other. init overwrites the constructor value with the
     * resolved one.
     */
    var baseAddress = baseAddress
        set(value) {
            field = value
        }
    /**
     * Read each time a request is built and sent as "AuthToken <value>" in the Authorization
     * header when useAuthentication is true. Changing it affects only requests built afterwards,
     * including retries queued after a 401. While it is still empty the header is sent with an
     * empty value.
     */
    var authToken = ""
        set(value) {
            field = value
        }

    /**
     * One client built in init and reused for every call, so all requests share its connection
     * pool and timeouts.
     */
    var client: OkHttpClient

    /**
     * True from the moment a recovery starts until one of the drain methods finishes. While it is
     * set, further 401 replies only join the queue, so a single recoverUnauthorized runs at a
     * time.
     */
    private var isRecoveringFromUnauthorizedCall = false
    private val awaitingUnauthorizedCalls = arrayListOf<OnRecoverUnauthorizedListener>()

    init {
        // BUILD_TYPE is lowercased so that "Debug" also matches. With a base of "{env}host", debug
        // gives "stage-host", release gives "host" and beta gives "beta-host". Any other build
        // type throws here, so the service cannot be constructed.
        this.baseAddress = when (BuildConfig.BUILD_TYPE.lowercase()) {
            "debug" -> baseAddress.replace("{env}", "stage-")
            "release" -> baseAddress.replace("{env}", "")
            "beta" -> baseAddress.replace("{env}", "beta-")
            else -> throw Exception("Could not detect environment for build type ${BuildConfig.BUILD_TYPE}")
        }

        // Connect, write and read timeouts are each 60 seconds. A call that hits one reaches
        // onFailure with an IOException and is reported through onError.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        client = builder.build()
    }

    /**
     * onSuccess gets the parsed data member. onFailed covers a reply with success false, a 404 on
     * GET, and a failed token recovery. onError covers network failures and any exception while
     * parsing. Callbacks from an enqueued call run on OkHttp's background threads, so a listener
     * must move UI work to the main thread itself.
     */
    interface OnResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailed(message: String)
        fun onError(message: String)
    }

    /**
     * Same three outcomes as OnResponseListener, but with no payload on success.
     */
    interface OnEmptyResponseListener {
        fun onSuccess()
        fun onFailed(message: String)
        fun onError(message: String)
    }

    /**
     * onSuccess receives the new token, which the queued retries write into the jwt query
     * parameter of their urls.
     */
    interface OnRecoverUnauthorizedListener {
        fun onSuccess(jwt: String)
        fun onFailed(message: String)
    }

    /**
     * Called while this instance's monitor is held, so a subclass may report back on the same
     * thread; the lock is reentrant. It must call exactly one listener method. Until it does, the
     * recovery flag stays set, and later 401 calls keep queueing without starting a new recovery.
     */
    abstract fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener)

    /**
     * Builds a request without sending it. The url is resolved against baseAddress at build time.
     */
    fun setupGetRequest(url: String, useAuthentication: Boolean): Request {
        return Request.Builder().url(baseAddress + url).apply {
            // Both headers are added only when useAuthentication is true. With false the request
            // carries neither an Authorization nor a Content-Type header.
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()
    }

    /**
     * Serialises requestObject with a default Gson and uses it as a UTF-8 JSON POST body; fields
     * that are null are left out of the JSON.
     */
    fun <T> setupPostRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        return Request.Builder().url(baseAddress + url).post(body).apply {
                if (useAuthentication) {
                    addHeader("Authorization", "AuthToken $authToken")
                        .addHeader("Content-Type", "application/json")
                }
            }.build()
    }

    /**
     * Same body handling as setupPostRequest, but sent with the PUT method.
     */
    fun <T> setupPutRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        return Request.Builder().url(baseAddress + url).put(body).apply {
                if (useAuthentication) {
                    addHeader("Authorization", "AuthToken $authToken")
                        .addHeader("Content-Type", "application/json")
                }
            }.build()
    }

    /**
     * Same as the POST and PUT builders, but issues a DELETE that carries a JSON body.
     */
    fun <T> setupDeleteRequest(url: String, requestObject: T, useAuthentication: Boolean): Request {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        return Request.Builder().url(baseAddress + url).delete(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()
    }

    /**
     * Inline with reified T so the anonymous TypeToken subclass records the full generic type, so
     * List<Foo> keeps its element type after type erasure.
     */
    inline fun <reified T> fromJson(json: String): T {
        return Gson().fromJson(json, (object: TypeToken<T>() {}).type)
    }

    /**
     * javaObjectType maps primitives to their boxed classes, for example Int to java.lang.Integer,
     * so Gson can return them as T. A KClass holds no type arguments, so a generic type like
     * List<Foo> cannot be described here.
     */
    fun <T : Any> fromJson(type: KClass<T>, json: String): T {
        return Gson().fromJson(json, type.javaObjectType)
    }

    fun <T> toJson(item: T): String {
        return Gson().toJson(item)
    }

    /**
     * A GET has no body, so a retry after a 401 only needs type, url and listener. Pass
     * useAuthentication as false for endpoints that do not take the token.
     */
    fun <T : Any> getFromApiBase(type: KClass<T>, url: String, listener: OnResponseListener<T>, useAuthentication: Boolean = true) {
        Log.d("ApiService", "GET Request: $url")
        client.newCall(Request.Builder().url(baseAddress + url).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            // Reached on connection failure, timeout or cancellation. The call is not retried, and
            // the listener gets the exception text through onError.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is kept before branching. A null body is
                // passed on as the text "null" by the toString calls below, and the parse then
                // fails into onError.
                val responseString = response.body?.string()
                // The 401 body is read and then discarded. The same arguments are handed to the
                // recovery queue so the call can be repeated later.
                if (response.code == 401) {
                    Log.d("ApiService", "GET Response Unauthorized: $url")
                    onUnauthorizedGetResponse(type, url, listener, useAuthentication)
                } else if (response.code == 404) {
                    listener.onFailed("404")
                } else {
                    try {
                        // At runtime Gson has no concrete type for T, so this parse only supplies
                        // success and message. data is replaced below.
                        val jsonResponse = Gson().fromJson<JsonResponse<T>>(responseString.toString(), (object: TypeToken<JsonResponse<T>>() {}.type))
                        if (jsonResponse.success) {
                            // The whole body is parsed as a tree, its data member is written back
                            // to JSON and parsed with the caller's KClass. For
                            // {"success":true,"data":{"id":1}}, "{"id":1}" is parsed as T. A body
                            // that is not a JSON object throws here and goes to onError.
                            jsonResponse.data = fromJson(type, JsonParser.parseString(responseString.toString()).asJsonObject["data"].toString())
                            Log.d("ApiService", "GET Response Success: $url\n${jsonResponse.data}")
                            listener.onSuccess(jsonResponse.data)
                        } else {
                            Log.d("ApiService", "GET Response Failed: $url\n${jsonResponse.message}")
                            listener.onFailed(jsonResponse.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "GET Response Error: $url\n$e\n$responseString")
                        listener.onError("$e\n$responseString")
                    }
                }
            }
        })
    }

    /**
     * Same flow as getFromApiBase but without the 404 branch, so a 404 is parsed like any other
     * reply. The request object is serialised once here; a retry after 401 serialises it again, so
     * changes made to it in between reach the server.
     */
    fun <T : Any> putToApiBase(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean = true) {
        Log.d("ApiService", "PUT Request: $url")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).put(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string()
                if (response.code == 401) {
                    Log.d("ApiService", "PUT Response Unauthorized: $url")
                    // Passes the original requestObject, not the serialised body, so the retry
                    // rebuilds the body from scratch.
                    onUnauthorizedPutResponse(type, url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        val jsonResponse = Gson().fromJson<JsonResponse<T>>(responseString.toString(), (object: TypeToken<JsonResponse<T>>() {}.type))
                        if (jsonResponse.success) {
                            jsonResponse.data = fromJson(type, JsonParser.parseString(responseString.toString()).asJsonObject["data"].toString())
                            Log.d("ApiService", "PUT Response Success: $url\n${jsonResponse.data}")
                            listener.onSuccess(jsonResponse.data)
                        } else {
                            Log.d("ApiService", "PUT Response Failed: $url\n${jsonResponse.message}")
                            listener.onFailed(jsonResponse.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "PUT Response Error: $url\n$e\n$responseString")
                        listener.onError("$e\n$responseString")
                    }
                }
            }
        })
    }

    /**
     * Same as the typed PUT, but only the envelope's success and message are used; no data is
     * returned.
     */
    fun putToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("ApiService", "PUT Request: $url")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).put(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string()
                if (response.code == 401) {
                    Log.d("ApiService", "PUT Response Unauthorized: $url")
                    onUnauthorizedPutResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        // data is read as a String, so it must be absent, null or a JSON
                        // primitive. An object or array there makes Gson throw, and the call
                        // reports onError even when success is true.
                        val jsonResponse = Gson().fromJson<JsonResponse<String>>(responseString.toString(), (object: TypeToken<JsonResponse<String>>() {}.type))
                        if (jsonResponse.success) {
                            Log.d("ApiService", "PUT Response Success: $url")
                            listener.onSuccess()
                        } else {
                            Log.d("ApiService", "PUT Response Failed: $url\n${jsonResponse.message}")
                            listener.onFailed(jsonResponse.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "PUT Response Error: $url\n$e\n$responseString")
                        listener.onError("$e\n$responseString")
                    }
                }
            }
        })
    }

    /**
     * The log line includes requestObject.toString(), so whatever that prints, field values
     * included, goes to the log.
     */
    fun <T : Any> postToApiBase(type: KClass<T>, url: String, requestObject: Any, listener: OnResponseListener<T>, useAuthentication: Boolean = true) {
        Log.d("ApiService", "POST Request: $url | Object: $requestObject")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).post(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string()

                // On 401 the typed POST overload is queued, so the retry keeps the caller's KClass
                // and listener.
                if (response.code == 401) {
                    Log.d("ApiService", "POST Response Unauthorized: $url")
                    onUnauthorizedPostResponse(type, url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        val jsonResponse = Gson().fromJson<JsonResponse<T>>(responseString.toString(), (object: TypeToken<JsonResponse<T>>() {}.type))
                        if (jsonResponse.success) {
                            jsonResponse.data = fromJson(type, JsonParser.parseString(responseString.toString()).asJsonObject["data"].toString())
                            Log.d("ApiService", "POST Response Success: $url\n${jsonResponse.data}")
                            listener.onSuccess(jsonResponse.data)
                        } else {
                            Log.d("ApiService", "POST Response Failed: $url\n${jsonResponse.message}")
                            listener.onFailed(jsonResponse.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "POST Response Error: $url\n$e\n$responseString")
                        listener.onError("$e\n$responseString")
                    }
                }
            }
        })
    }

    /**
     * POST counterpart of the untyped putToApiBase. The envelope's success and message decide the
     * outcome, and the same String reading of data applies.
     */
    fun postToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("ApiService", "POST Request: $url | Object: $requestObject")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).post(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body?.string()

                if (response.code == 401) {
                    Log.d("ApiService", "POST Response Unauthorized: $url")
                    onUnauthorizedPostResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        val jsonResponse =
                            Gson().fromJson<JsonResponse<String>>(responseString.toString(), (object: TypeToken<JsonResponse<String>>() {}.type))
                        if (jsonResponse.success) {
                            Log.d("ApiService", "POST Response Success: $url")
                            listener.onSuccess()
                        } else {
                            Log.d("ApiService", "POST Response Failed: $url\n${jsonResponse.message}")
                            listener.onFailed(jsonResponse.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "POST Response Error: $url\n$e\n$responseString")
                        listener.onError("$e\n$responseString")
                    }
                }
            }
        })
    }

    /**
     * The body is never parsed. The outcome comes only from the HTTP status, where isSuccessful
     * means a code from 200 to 299, and onSuccess always receives true.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnResponseListener<Boolean>, useAuthentication: Boolean = true) {
        Log.d("ApiService", "DELETE Request: $url")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).delete(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                if (response.code == 401) {
                    Log.d("ApiService", "DELETE Response Unauthorized: $url")
                    onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        if (response.isSuccessful) {
                            Log.d("ApiService", "DELETE Response Success: $url")
                            listener.onSuccess(true)
                        } else {
                            // response.message is the HTTP reason phrase, which can be empty, for
                            // example over HTTP/2. In that case onFailed gets an empty string.
                            Log.d("ApiService", "DELETE Response Failed: $url\n${response.message}")
                            listener.onFailed(response.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "DELETE Response Error: $url\n${response.message}\n$e")
                        listener.onError("${response.message}\n$e")
                    }
                }
            }
        })
    }

    /**
     * Same status-only handling as the Boolean overload, reporting through an
     * OnEmptyResponseListener instead.
     */
    fun deleteToApiBase(url: String, requestObject: Any, listener: OnEmptyResponseListener, useAuthentication: Boolean = true) {
        Log.d("ApiService", "DELETE Request: $url")
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestObjectString = Gson().toJson(requestObject)
        val body = requestObjectString.toRequestBody(JSON)
        client.newCall(Request.Builder().url(baseAddress + url).delete(body).apply {
            if (useAuthentication) {
                addHeader("Authorization", "AuthToken $authToken")
                    .addHeader("Content-Type", "application/json")
            }
        }.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                listener.onError(e.toString())
            }
            override fun onResponse(call: Call, response: Response) {
                if (response.code == 401) {
                    Log.d("ApiService", "DELETE Response Unauthorized: $url")
                    onUnauthorizedDeleteResponse(url, requestObject, listener, useAuthentication)
                } else {
                    try {
                        if (response.isSuccessful) {
                            Log.d("ApiService", "DELETE Response Success: $url")
                            listener.onSuccess()
                        } else {
                            Log.d("ApiService", "DELETE Response Failed: $url\n${response.message}")
                            listener.onFailed(response.message)
                        }
                    } catch (e: Exception) {
                        Log.w("ApiService", "DELETE Response Error: $url\n${response.message}\n$e")
                        listener.onError("${response.message}\n$e")
                    }
                }
            }
        })
    }

    @Synchronized
    fun <T : Any> onUnauthorizedGetResponse(
        type: KClass<T>,
        url: String,
        listener: OnResponseListener<T>,
        useAuthentication: Boolean
    ) {
        // On success the closure repeats the same GET with the jwt in the url swapped. On failure
        // the caller gets onFailed with the recovery message, not onError.
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                getFromApiBase(type, getUpdatedJWTUrl(url, jwt), listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        // Only the first 401 in a round starts recovery. For example, three GETs that get 401
        // together queue three closures but cause a single recoverUnauthorized call.
        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            // Wraps the result so it reaches the drain methods, which serve every queued caller
            // instead of only this one.
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow as onUnauthorizedGetResponse. The closure repeats the typed PUT
     * with the original request object, which is serialised again at retry time.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPutResponse(
        type: KClass<T>,
        url: String,
        requestObject: Any,
        listener: OnResponseListener<T>,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                putToApiBase(type, getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow for the untyped PUT. A failed recovery is reported through the
     * empty listener's onFailed.
     */
    @Synchronized
    fun onUnauthorizedPutResponse(
        url: String,
        requestObject: Any,
        listener: OnEmptyResponseListener,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                putToApiBase(getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow, retrying through the typed postToApiBase with the same KClass
     * and listener.
     */
    @Synchronized
    fun <T : Any> onUnauthorizedPostResponse(
        type: KClass<T>,
        url: String,
        requestObject: Any,
        listener: OnResponseListener<T>,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                postToApiBase(type, getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow, retrying through the untyped postToApiBase.
     */
    @Synchronized
    fun onUnauthorizedPostResponse(
        url: String,
        requestObject: Any,
        listener: OnEmptyResponseListener,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                postToApiBase(getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow for DELETE with a Boolean listener. The retry again judges only
     * the HTTP status.
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(
        url: String,
        requestObject: Any,
        listener: OnResponseListener<Boolean>,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                deleteToApiBase(getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    /**
     * Same queue-then-recover flow for DELETE with an empty listener.
     */
    @Synchronized
    fun onUnauthorizedDeleteResponse(
        url: String,
        requestObject: Any,
        listener: OnEmptyResponseListener,
        useAuthentication: Boolean
    ) {
        awaitingUnauthorizedCalls.add(object : OnRecoverUnauthorizedListener {
            override fun onSuccess(jwt: String) {
                deleteToApiBase(getUpdatedJWTUrl(url, jwt), requestObject, listener, useAuthentication)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }
        })

        if (!isRecoveringFromUnauthorizedCall) {
            isRecoveringFromUnauthorizedCall = true
            recoverUnauthorized(object : OnRecoverUnauthorizedListener {
                override fun onSuccess(jwt: String) {
                    onUnauthorizedRecoverSuccess(jwt)
                }

                override fun onFailed(message: String) {
                    onUnauthorizedRecoverFailed(message)
                }
            })
        }
    }

    // Swaps the value of the jwt query parameter in the url for the new token
    private fun getUpdatedJWTUrl(url: String, jwt: String): String {
        var jwtUrl = url
        // The match ignores case, and the first "jwt=" anywhere in the url is used, even inside a
        // longer name such as "myjwt=". A url without it is returned unchanged, so its retry
        // differs only in headers built at that time, such as authToken.
        if (url.lowercase(Locale.getDefault()).contains("jwt=")) {
            val jwtIndex = url.lowercase(Locale.getDefault()).indexOf("jwt=")
            // Everything from the match onward, cut at the next "&". For "list?JWT=abc&x=1" with
            // token "new", the match is at index 5, oldJwt becomes "JWT=abc", and the result is
            // "list?jwt=new&x=1".
            var oldJwt = jwtUrl.substring(jwtIndex)
            if (oldJwt.contains("&")) {
                oldJwt = oldJwt.substring(0, oldJwt.indexOf("&"))
            }
            // replace ignores case and replaces every occurrence of oldJwt, not only the one
            // found.
            jwtUrl = url.replace(oldJwt, "jwt=$jwt", true)
        }
        return jwtUrl
    }

    /**
     * Runs every queued retry while holding the monitor. Each retry only enqueues a new call, so
     * the loop returns quickly, and no 401 handler can add to the list during iteration. The list
     * is cleared before the flag is reset, so the next 401 starts a fresh round.
     */
    @Synchronized
    private fun onUnauthorizedRecoverSuccess(jwt: String) {
        Log.d("ApiService", "Recovering from unauthorized response (SUCCESS). ${awaitingUnauthorizedCalls.size} calls awaiting.")
        for (listener in awaitingUnauthorizedCalls) {
            listener.onSuccess(jwt)
        }
        awaitingUnauthorizedCalls.clear()
        isRecoveringFromUnauthorizedCall = false
    }

    /**
     * Fails every queued call with the same recovery message through its listener's onFailed. It
     * then clears the queue and the flag, so a later 401 tries recovery again.
     */
    @Synchronized
    private fun onUnauthorizedRecoverFailed(message: String) {
        Log.d("ApiService", "Recovering from unauthorized response (FAILED). ${awaitingUnauthorizedCalls.size} calls awaiting.")
        for (listener in awaitingUnauthorizedCalls) {
            listener.onFailed(message)
        }
        awaitingUnauthorizedCalls.clear()
        isRecoveringFromUnauthorizedCall = false
    }
}
