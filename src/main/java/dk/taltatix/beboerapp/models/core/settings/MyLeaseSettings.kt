/*
 * Holds an integer placement and a title, read by Gson from JSON.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class MyLeaseSettings(
    @SerializedName("tenantStringPlacement")
    val tenantStringPlacement: Int,
    @SerializedName("title")
    val title: String
)
