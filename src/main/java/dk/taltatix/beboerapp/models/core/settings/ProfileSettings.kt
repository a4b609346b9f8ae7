/*
 * Holds the email consent text, read from the JSON key emailConsentText.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class ProfileSettings (
    @SerializedName("emailConsentText") val emailConsentText: String
)
