/*
 * One posting with an amount, a text and two dates kept as raw strings; it must stay Serializable
 * because the Serializable LaundryModel holds a list of these.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Posting(
    @SerializedName("amount") val amount: Double,
    @SerializedName("paymentDate") val paymentDate: String,
    @SerializedName("postingDate") val postingDate: String,
    @SerializedName("text") val text: String
) : Serializable
