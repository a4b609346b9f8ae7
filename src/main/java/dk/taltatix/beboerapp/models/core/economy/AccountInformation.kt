/*
 * Account record whose @SerializedName values equal the property names, so Gson keys match the
 * Kotlin names exactly.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName

data class AccountInformation (
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("availableNemKonto")
    val availableNemKonto: Boolean,
    @SerializedName("registrationNumber")
    val registrationNumber: String
)
