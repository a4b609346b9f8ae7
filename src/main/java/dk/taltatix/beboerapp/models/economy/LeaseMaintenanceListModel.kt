/*
 * Gson fills this from a JSON object that holds a balance and a list of lease maintenance items.
 */
package dk.taltatix.beboerapp.models.economy

import com.google.gson.annotations.SerializedName

data class LeaseMaintenanceListModel(
        @SerializedName("balance") val balance: Double,
        @SerializedName("items") val items: ArrayList<LeaseMaintenanceModel>
)
