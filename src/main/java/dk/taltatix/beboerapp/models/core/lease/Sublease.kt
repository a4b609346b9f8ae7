/*
 * Holds one sublease record. Gson maps its four string fields to JSON keys of the same names.
 */
package dk.taltatix.beboerapp.models.core.lease

import com.google.gson.annotations.SerializedName

data class Sublease(
    @SerializedName("address")
    val address: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("postalCodeAndCity")
    val postalCodeAndCity: String,
    @SerializedName("scope")
    val scope: String
)
