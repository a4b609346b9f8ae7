package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * The planned period of a slim task; start stays a raw date string.
 */
data class Period(
    @SerializedName("start")
    val start: String,
)
