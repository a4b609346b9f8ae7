/*
 * Holds task-creation texts for a description and a pop-up header and body, plus the boolean
 * showId, each read by Gson from its same-named JSON key.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class TaskSettings (
    @SerializedName("createDescription"       ) val createDescription        : String,
    @SerializedName("creationPopUpHeader"     ) val creationPopUpHeader      : String,
    @SerializedName("creationPopUpText"       ) val creationPopUpText        : String,
    @SerializedName("showId"                  ) val showId                   : Boolean
)
