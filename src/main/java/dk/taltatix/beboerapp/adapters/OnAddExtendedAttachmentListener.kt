/*
 * Callback a screen implements to handle adding an extended attachment.
 */
package dk.taltatix.beboerapp.adapters

interface OnAddExtendedAttachmentListener {
    fun addExtendedAttachment()
}
