/*
 * Holds the same three fields as CprUpdate plus cprNo, each mapped to an identically named JSON
 * key by Gson.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

data class NemIDAuthenticationParams(
    @SerializedName("pId")
    val pId: String,
    @SerializedName("packageId")
    val packageId: String,
    @SerializedName("useTestDomain")
    val useTestDomain: Boolean,
    @SerializedName("cprNo")
    val cprNo: String
)
