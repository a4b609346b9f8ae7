/*
 * Carries a pId, a packageId and a test-domain flag, serialized by Gson under the same key names.
 */
package dk.taltatix.beboerapp.models.nemid

import com.google.gson.annotations.SerializedName

data class CprUpdate(
    @SerializedName("pId")
    val pId: String,
    @SerializedName("packageId")
    val packageId: String,
    @SerializedName("useTestDomain")
    val useTestDomain: Boolean
)
