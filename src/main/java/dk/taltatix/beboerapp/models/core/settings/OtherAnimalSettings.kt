/*
 * Groups four attributes, birth date, breed, gender and nickname, each with a name string, a
 * required flag and a visibility flag, plus one information string, all filled by Gson from JSON
 * keys matching the property names.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave Strings null despite their non-null types, and Booleans false.
 */
data class OtherAnimalSettings(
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
