/*
 * Gson fills this from a JSON object that holds a balance and its list of laundry postings.
 */
package dk.taltatix.beboerapp.models.economy

import com.google.gson.annotations.SerializedName

data class LaundryConsumptionListModel(
        @SerializedName("balance") val balance: Double,
        @SerializedName("laundryPostings") val laundryPostings: ArrayList<LaundryConsumptionModel>
)
