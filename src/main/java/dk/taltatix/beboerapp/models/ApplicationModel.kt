/*
 * Gson-mapped record of one self-service application, with its type, status, timestamps, note
 * links and read flag.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationStatus
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationType

/**
 * Each SerializedName matches its property name; isRead is the only var, so it can be changed
 * after parsing, and only responseNoteId and responseComment may be null.
 */
data class ApplicationModel(
    @SerializedName("created")
    val created: String,

    @SerializedName("type")
    val type: ApplicationType,

    @SerializedName("status")
    val status: ApplicationStatus,

    @SerializedName("id")
    val id: Int,

    @SerializedName("noteId")
    val noteId: Int,

    @SerializedName("isRead")
    var isRead: Boolean,

    @SerializedName("responseNoteId")
    val responseNoteId: Int?,

    @SerializedName("responseComment")
    val responseComment: String?,

    @SerializedName("statusTimestamp")
    val statusTimestamp: String
)
