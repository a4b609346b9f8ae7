/*
 * One maintenance posting with an amount, text and linked note ids; its due and posting dates are
 * kept as unparsed strings, and Gson maps every field from its annotated key.
 */
package dk.taltatix.beboerapp.models.core.economy.leasemaintenance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaintenancePosting(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("dueDate")
    val dueDate: String,
    @SerializedName("noteIds")
    val noteIds: List<Int>,
    @SerializedName("postingDate")
    val postingDate: String,
    @SerializedName("text")
    val text: String
) : Serializable
