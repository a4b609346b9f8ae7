/*
 * Holds one month's maintenance amount, balance and postings, keyed by month and year; Gson fills
 * each field from its annotated JSON key, and Serializable allows Java serialization.
 */
package dk.taltatix.beboerapp.models.core.economy.leasemaintenance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaintenanceModel(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("month")
    val month: Int,
    @SerializedName("postings")
    val postings: List<MaintenancePosting>,
    @SerializedName("year")
    val year: Int
) : Serializable
