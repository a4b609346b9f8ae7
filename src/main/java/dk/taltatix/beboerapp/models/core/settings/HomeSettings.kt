/*
 * Holds the home screen settings that Gson fills from JSON, with each field bound to the key named
 * in its SerializedName annotation.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.TileIdentifier

/**
 * Gson keeps the tiles in the order of the JSON array.
 */
data class HomeSettings(
    @SerializedName("logoUri")
    val logoUri: String,
    // Find the possible tiles' identifiers in 'TileIdentifier'
    @SerializedName("tiles")
    val tiles: List<TileIdentifier>,
    @SerializedName("welcomeContent")
    val welcomeContent: String,
    @SerializedName("welcomeTitle")
    val welcomeTitle: String
)
