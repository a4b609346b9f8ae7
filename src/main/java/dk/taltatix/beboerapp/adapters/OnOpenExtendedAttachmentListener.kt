/*
 * Callback a screen implements to open a chosen extended attachment.
 */
package dk.taltatix.beboerapp.adapters

import dk.taltatix.beboerapp.models.ExtendedAttachment

interface OnOpenExtendedAttachmentListener {
    fun openExtendedAttachment(attachment: ExtendedAttachment)
}
