/*
 * Pairs a challenge string with a signature string, both read from and written to JSON by Gson.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

data class NemIdResult(
    @SerializedName("challenge")
    val challenge: String,
    @SerializedName("signature")
    val signature: String
)
