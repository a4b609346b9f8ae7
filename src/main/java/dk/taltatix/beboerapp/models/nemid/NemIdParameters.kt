/*
 * Maps a JSON object of client-flow parameters, a digest, a digest signature, sign properties, a
 * certificate and a timestamp onto Kotlin properties that Gson reads and writes.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

/**
 * Key casing is mixed, so a property can be renamed freely, but editing an annotation string
 * changes the JSON key; only the last two fields are Booleans.
 */
data class NemIdParameters(
    @SerializedName("clientflow")
    val clientFlow: String,
    @SerializedName("DIGEST_SIGNATURE")
    val digestSignature: String,
    @SerializedName("ORIGIN")
    val origin: String,
    @SerializedName("PARAMS_DIGEST")
    val paramsDigest: String,
    @SerializedName("SIGN_PROPERTIES")
    val signProperties: String,
    @SerializedName("SP_CERT")
    val spCert: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("ENABLE_AWAITING_APP_APPROVAL_EVENT")
    val enableAwaitingAppApprovalEvent: Boolean,
    @SerializedName("SUPPRESS_PUSH_TO_DEVICE")
    val suppressPushToDevice: Boolean
)
