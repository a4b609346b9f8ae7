/*
 * Holds an economy summary that Gson fills from the JSON keys named in each @SerializedName, with
 * two EconomyOverviewLine lists for the itemised balance and rent rows.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

/**
 * The property economyOverviewLines reads the JSON key balanceOverviewLines, so renaming either
 * side breaks the mapping; only rent and the two lists are non-null.
 */
data class EconomyOverview(
    @SerializedName("arrears") val arrears: Double?,
    @SerializedName("balanceOverviewLines") val economyOverviewLines: List<EconomyOverviewLine>,
    @SerializedName("bankGuarantee") val bankGuarantee: Double?,
    @SerializedName("bankGuaranteeRegulation") val bankGuaranteeRegulation: Double?,
    @SerializedName("depositRegulation") val depositRegulation: Double?,
    @SerializedName("initialDeposit") val initialDeposit: Double?,
    @SerializedName("maintenanceBalance") val maintenanceBalance: Double?,
    @SerializedName("prepaidRent") val prepaidRent: Double?,
    @SerializedName("prepaidRentRegulation") val prepaidRentRegulation: Double?,
    @SerializedName("rent") val rent: Double,
    @SerializedName("rentOverviewLines") val rentOverviewLines: List<EconomyOverviewLine>,
    @SerializedName("securityDeposit") val securityDeposit: Double?
)
