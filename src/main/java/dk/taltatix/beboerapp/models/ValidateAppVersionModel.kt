/*
 * Carries the result of an app version check: whether the app is current, whether the update is
 * forced, and a message.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class ValidateAppVersionModel (
        @SerializedName("hasLatest")
        val hasLatest: Boolean,
        @SerializedName("forceUpdate")
        val forceUpdate: Boolean,
        @SerializedName("message")
        val message: String
)
