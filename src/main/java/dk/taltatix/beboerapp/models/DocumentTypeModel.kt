/*
 * Describes one document type that Gson reads from JSON; DocumentGroupModel holds a list of these.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Links to a group through documentGroupID and to a parent type through documentTypeParentID;
 * every field is val and fixed once built.
 */
data class DocumentTypeModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("documentGroupID")
    val documentGroupID: Int,

    @SerializedName("documentTypeID")
    val documentTypeID: Int,

    @SerializedName("documentTypeParentID")
    val documentTypeParentID: Int,

    @SerializedName("documentTypeIdentifier")
    val documentTypeIdentifier: String,

    @SerializedName("documentText")
    val documentText: String

) : Serializable
