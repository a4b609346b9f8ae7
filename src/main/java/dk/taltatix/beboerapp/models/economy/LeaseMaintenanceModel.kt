/*
 * Holds one posted entry with amount, text, balance, entry number and dates, mapped from JSON by
 * Gson through the @SerializedName keys.
 */
package dk.taltatix.beboerapp.models.economy

import com.google.gson.annotations.SerializedName

/**
 * dueDate is the only nullable field, and both dates stay unparsed strings.
 */
data class LeaseMaintenanceModel(
    @SerializedName("postingDate")
    val postingDate: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("text")
    val text: String,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("dueDate")
    val dueDate: String?,
    @SerializedName("entryNo")
    val entryNo: String
)
