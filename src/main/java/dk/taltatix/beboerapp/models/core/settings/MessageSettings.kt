/*
 * Holds one message display flag that Gson reads from the showSender key.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class MessageSettings(

    @SerializedName("showSender")
    val showSender: Boolean
)
