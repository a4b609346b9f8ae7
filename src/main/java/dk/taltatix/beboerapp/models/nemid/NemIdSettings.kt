/*
 * Holds four text settings that Gson fills from JSON, each from the key of the same name.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

data class NemIdSettings(
    @SerializedName("agreementText") val agreementText: String,
    @SerializedName("failMessage") val failMessage: String,
    @SerializedName("failMessageTitle") val failMessageTitle: String,
    @SerializedName("informationText") val informationText: String
)
