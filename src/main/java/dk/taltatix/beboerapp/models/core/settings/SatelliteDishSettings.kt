/*
 * Carries one information string, parsed by Gson from the "information" key.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class SatelliteDishSettings (
    @SerializedName("information"               ) val information     : String
)
