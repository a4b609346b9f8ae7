/*
 * Immutable document metadata record; @SerializedName maps three uppercase-named properties to
 * lower camel-case JSON keys.
 */
package dk.taltatix.beboerapp.models.core.documents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets instances be written with Java serialization; every property is a non-null
 * val.
 */
data class Document (
    val fileExt: String,
    val fileName: String,
    @SerializedName("mimeType")
    val MIMEType: String,
    val noteID: Int,
    @SerializedName("cdltType")
    val CDLTType: String,
    val groupName: String,
    val createdDate: String,
    @SerializedName("cdltKey")
    val CDLTKey: String

) : Serializable
