/*
 * Carries one attachment's contents, filename, links and kind; implementing Serializable lets Java
 * serialization handle it.
 */
package dk.taltatix.beboerapp.models

import java.io.Serializable

data class ExtendedAttachment (
	var fileData: String,
	val id: Int,
	var originalFilename: String,
	val thumbnailUrl: String,
	val url: String,
	val type: ExtendedAttachmentType
) : Serializable
