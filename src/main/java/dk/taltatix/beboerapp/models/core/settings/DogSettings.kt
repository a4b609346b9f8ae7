/*
 * Holds the settings for dog records as Gson reads them from JSON. Apart from one free-text
 * information string, each of eight dog attributes (breed, gender, color, birth date, nickname,
 * chip number, insurance number and insurance company) comes as a triple: a visibility flag, a
 * required flag and a name string, each keyed by the same JSON name as its property.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection and does not call this constructor, so a key missing
 * from the JSON leaves its String null and its Boolean false despite the non-null types. A
 * property can be renamed without breaking parsing only while its SerializedName still matches the
 * JSON key.
 */
data class DogSettings(
    @SerializedName("information") val information: String,
    @SerializedName("breedVisibility") val breedVisibility: Boolean,
    @SerializedName("breedRequired") val breedRequired: Boolean,
    @SerializedName("breedName") val breedName: String,
    @SerializedName("genderVisibility") val genderVisibility: Boolean,
    @SerializedName("genderRequired") val genderRequired: Boolean,
    @SerializedName("genderName") val genderName: String,
    @SerializedName("colorVisibility") val colorVisibility: Boolean,
    @SerializedName("colorRequired") val colorRequired: Boolean,
    @SerializedName("colorName") val colorName: String,
    @SerializedName("birthDateVisibility") val birthDateVisibility: Boolean,
    @SerializedName("birthDateRequired") val birthDateRequired: Boolean,
    @SerializedName("birthDateName") val birthDateName: String,
    @SerializedName("nicknameVisibility") val nicknameVisibility: Boolean,
    @SerializedName("nicknameRequired") val nicknameRequired: Boolean,
    @SerializedName("nicknameName") val nicknameName: String,
    @SerializedName("chipNumberVisibility") val chipNumberVisibility: Boolean,
    @SerializedName("chipNumberRequired") val chipNumberRequired: Boolean,
    @SerializedName("chipNumberName") val chipNumberName: String,
    @SerializedName("insuranceNumberVisibility") val insuranceNumberVisibility: Boolean,
    @SerializedName("insuranceNumberRequired") val insuranceNumberRequired: Boolean,
    @SerializedName("insuranceNumberName") val insuranceNumberName: String,
    @SerializedName("insuranceCompanyVisibility") val insuranceCompanyVisibility: Boolean,
    @SerializedName("insuranceCompanyRequired") val insuranceCompanyRequired: Boolean,
    @SerializedName("insuranceCompanyName") val insuranceCompanyName: String,
)
