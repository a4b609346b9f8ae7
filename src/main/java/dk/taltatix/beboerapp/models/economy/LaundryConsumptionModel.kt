/*
 * Gson fills one laundry posting from JSON, and each property reads the key named in its
 * annotation.
 */
package dk.taltatix.beboerapp.models.economy

import com.google.gson.annotations.SerializedName

data class LaundryConsumptionModel(
        @SerializedName("postingDate") val postingDate: String,
        @SerializedName("amount") val amount: Double,
        @SerializedName("text") val text: String,
        @SerializedName("maschineText") val maschineText: String,
        @SerializedName("dueDate") val dueDate: String
)
