/*
 * Tells whether an ExtendedAttachment is shown as an image or a file.
 */
package dk.taltatix.beboerapp.models

enum class ExtendedAttachmentType {
	Image,
	File
}
