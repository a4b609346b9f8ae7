/*
 * One laundry amount for a given month and year together with its postings, Serializable so it can
 * be passed through Java serialization.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LaundryModel(
    @SerializedName("amount") val amount: Double,
    @SerializedName("month") val month: Int,
    @SerializedName("postings") val postings: List<Posting>,
    @SerializedName("year")  val year: Int
) : Serializable
