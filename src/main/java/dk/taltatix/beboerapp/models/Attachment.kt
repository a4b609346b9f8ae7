/*
 * Serializable attachment record; fileData and originalFilename can be changed, while id and both
 * URLs stay fixed.
 */
package dk.taltatix.beboerapp.models

import java.io.Serializable

data class Attachment(
    var fileData: String,
    val id: Int,
    var originalFilename: String,
    val thumbnailUrl: String,
    val url: String
) : Serializable
