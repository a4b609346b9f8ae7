/*
 * Holds configuration that Gson fills from JSON, with one exact key per property. Seven attributes
 * (birth date, breed, chip number, color, ear tag, gender and nickname) each get the same trio: a
 * String label, a required flag and a visibility flag. information is a separate free-text String.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null val with no default, so constructing an instance directly requires
 * all twenty-two values. Adding an attribute means adding its Name, Required and Visibility
 * properties together, each with its own key.
 */
data class CatSettings(
    @SerializedName("birthDateName")
    val birthDateName: String,
    @SerializedName("birthDateRequired")
    val birthDateRequired: Boolean,
    @SerializedName("birthDateVisibility")
    val birthDateVisibility: Boolean,
    @SerializedName("breedName")
    val breedName: String,
    @SerializedName("breedRequired")
    val breedRequired: Boolean,
    @SerializedName("breedVisibility")
    val breedVisibility: Boolean,
    @SerializedName("chipNumberName")
    val chipNumberName: String,
    @SerializedName("chipNumberRequired")
    val chipNumberRequired: Boolean,
    @SerializedName("chipNumberVisibility")
    val chipNumberVisibility: Boolean,
    @SerializedName("colorName")
    val colorName: String,
    @SerializedName("colorRequired")
    val colorRequired: Boolean,
    @SerializedName("colorVisibility")
    val colorVisibility: Boolean,
    @SerializedName("earTagName")
    val earTagName: String,
    @SerializedName("earTagRequired")
    val earTagRequired: Boolean,
    @SerializedName("earTagVisibility")
    val earTagVisibility: Boolean,
    @SerializedName("genderName")
    val genderName: String,
    @SerializedName("genderRequired")
    val genderRequired: Boolean,
    @SerializedName("genderVisibility")
    val genderVisibility: Boolean,
    @SerializedName("information")
    val information: String,
    @SerializedName("nicknameName")
    val nicknameName: String,
    @SerializedName("nicknameRequired")
    val nicknameRequired: Boolean,
    @SerializedName("nicknameVisibility")
    val nicknameVisibility: Boolean
)
