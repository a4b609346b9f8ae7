/*
 * One named amount row, whose sign is given by the separate negative flag that Gson reads beside
 * amount.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

data class EconomyOverviewLine(
    @SerializedName("amount") val amount: Double,
    @SerializedName("name") val name: String,
    @SerializedName("negative") val negative: Boolean
)
