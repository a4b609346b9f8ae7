/*
 * Holds login screen settings that Gson fills from JSON: a message header and body, site and help
 * links each paired with its button text, and an info link with no button text.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class LoginSettings(
    @SerializedName("messageHeader")
    val messageHeader: String,
    @SerializedName("messageContent")
    val messageContent: String,
    @SerializedName("siteLink")
    val siteLink: String,
    @SerializedName("siteButtonText")
    val siteButtonText: String,
    @SerializedName("helpLink")
    val helpLink: String,
    @SerializedName("helpButtonText")
    val helpButtonText: String,
    @SerializedName("infoLink")
    val infoLink: String
)
