/*
 * Carries installation settings that Gson parses from JSON keys with the same names.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Gson turns each installationTypes object key into an Int, so those keys must be numeric strings.
 */
data class InstallationSettings(
    @SerializedName("information")
    val information: String,

    @SerializedName("installationTypes")
    val installationTypes: Map<Int, String>
)
