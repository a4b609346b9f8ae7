/*
 * Holds one document group that Gson reads from JSON, with each field bound to the key in its
 * SerializedName annotation, and is Serializable together with its nested document types.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The read count, unread count and groupIds are var, and data class equals and hashCode include
 * them, so changing them changes equality.
 */
data class DocumentGroupModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("groupDescription")
    val groupDescription: String,

    @SerializedName("documentTypes")
    val documentTypes: List<DocumentTypeModel>,

    @SerializedName("iconClass")
    val iconClass: String,

    @SerializedName("numberOfDocuments")
    val numberOfDocuments: Int,

    @SerializedName("numberOfDocumentsRead")
    var numberOfDocumentsRead: Int,

    @SerializedName("numberOfDocumentsUnRead")
    var numberOfDocumentsUnRead: Int,

    @SerializedName("groupIds")
    var groupIds: ArrayList<Int>

) : Serializable
