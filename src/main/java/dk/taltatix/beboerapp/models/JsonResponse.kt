/*
 * Generic JSON reply envelope: a payload of type T under data, plus a success flag and message.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class JsonResponse<T>(
    @SerializedName("data")
    var data: T,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String
)
