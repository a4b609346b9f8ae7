/*
 * Holds one document entry that Gson reads from JSON, with each field bound to its SerializedName
 * key; it embeds its whole DocumentGroupModel, so Java serialization of a document also writes its
 * group.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isRead is var; equals and hashCode cover it and the nested group, so flipping isRead
 * changes equality.
 */
data class DocumentModel(

    @SerializedName("documentName")
    val documentName: String,

    @SerializedName("documentFileName")
    val documentFileName: String,

    @SerializedName("documentId")
    val documentId: Int,

    @SerializedName("documentTypeId")
    val documentTypeId: Int,

    @SerializedName("url")
    val url: String,

    @SerializedName("timeStamp")
    val timeStamp: String,

    @SerializedName("documentGroup")
    val documentGroup: DocumentGroupModel,

    @SerializedName("isRead")
    var isRead: Boolean,

    @SerializedName("documentType")
    val documentType: String,

    @SerializedName("documentKey")
    val documentKey: String

) : Serializable
