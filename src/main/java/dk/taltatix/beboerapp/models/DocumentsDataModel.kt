/*
 * Top-level shape with a documents list and a documentGroups list; unlike the other models, it is
 * not Serializable.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class DocumentsDataModel(

    @SerializedName("documents")
    val documents: List<DocumentModel>,

    @SerializedName("documentGroups")
    val documentGroups: List<DocumentGroupModel>

)
