/*
 * Carries termination data that Gson maps from JSON, each property bound to its key through
 * @SerializedName.
 */
package dk.taltatix.beboerapp.models.selfservice

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as raw strings; nothing here parses or checks them.
 */
data class TerminationWidget(
    @SerializedName("inspectionDate")
    val inspectionDate: String,
    @SerializedName("inspector")
    val inspector: String,
    @SerializedName("terminationDate")
    val terminationDate: String,
    @SerializedName("terminationDocumentId")
    val terminationDocumentId: Int,

    @SerializedName("allowChangeNewAddress")
    val allowChangeNewAddress: Boolean,
    @SerializedName("allowChangeOtherTenantNewAddress")
    val allowChangeOtherTenantNewAddress: Boolean,
)
