/*
 * Gson fills one lease account entry from JSON, with its posting and due dates, amount, text,
 * balance and entry number.
 */
package dk.taltatix.beboerapp.models.economy

import com.google.gson.annotations.SerializedName

data class LeaseAccountOverviewModel(
        @SerializedName("postingDate") val postingDate: String,
        @SerializedName("amount") val amount: Double,
        @SerializedName("text") val text: String,
        @SerializedName("balance") val balance: Double,
        @SerializedName("dueDate") val dueDate: String,
        @SerializedName("entryNo") val entryNo: String
)
