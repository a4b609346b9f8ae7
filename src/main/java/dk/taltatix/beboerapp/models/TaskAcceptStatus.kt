/*
 * Lists acceptance outcomes, where Gson reads and writes the annotated names, not the integer
 * value.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * value is a separate numeric code that Gson does not use for these constants.
 */
enum class TaskAcceptStatus(val value: Int) {
    @SerializedName(value = "None")
    None(0),

    @SerializedName(value = "Accept")
    Accept(1),

    @SerializedName(value = "Decline")
    Decline(2)
}
