package dk.taltatix.beboerapp.utils

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject

import dk.taltatix.beboerapp.models.nemid.NemIdResult
import dk.taltatix.beboerapp.utils.nemid.CertificateIdentifier

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The app's client of the NemID service-provider endpoints on the Core server: the signed
 * parameters that start a NemID sign-in, and the PID of the user a sign-in's response names.
 * The certificate is the test one for the test domain, the organisation's otherwise.
 */
class NemIdService private constructor() {

    private object HOLDER {
        val INSTANCE = NemIdService()
    }

    companion object {
        fun getInstance(): NemIdService = HOLDER.INSTANCE
    }

    /**
     * Answers the parameters as the raw JSON text, which NemIdParameters reads and the sign-in
     * page is handed as it is.
     */
    fun getNemIdParameters(useTestDomain: Boolean, isKlubId: Boolean, listener: CoreApiService.OnResponseListener<String>) {
        val body = mapOf(
            "certificate" to certificate(useTestDomain).name,
            "useTestDomain" to useTestDomain,
            "isKlubId" to isKlubId
        )
        post("/V1/NemId/GetParameters", body, listener) { it }
    }

    /**
     * Sends the challenge and the sign-in's response, and answers the PID of the signed-in user.
     */
    fun getUnikUserFromPID(result: NemIdResult, listener: CoreApiService.OnResponseListener<String>) {
        post("/V1/NemId/GetPid", result, listener) {
            Gson().fromJson(it, JsonObject::class.java).get("pid").asString
        }
    }

    private fun certificate(useTestDomain: Boolean): CertificateIdentifier {
        return if (useTestDomain) CertificateIdentifier.Test else CertificateIdentifier.AAB
    }

    private fun post(url: String, requestObject: Any, listener: CoreApiService.OnResponseListener<String>, read: (String) -> String) {
        val core = CoreAppService.instance
        val request = Request.Builder().url(core.baseAddress + url)
            .post(Gson().toJson(requestObject).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        core.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()
                if (!response.isSuccessful || result == null) {
                    listener.onFailed("${response.code} ${response.message}")
                    return
                }
                try {
                    listener.onSuccess(read(result))
                } catch (e: Exception) {
                    Log.w("NemIdService", "Could not read answer of $url: $e")
                    listener.onError("$e\n$result")
                }
            }
        })
    }
}
