/*
 * Holds the economy settings that Gson reads from JSON, made up of one information string.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class EconomySettings(
    @SerializedName("information") val information: String,
)
