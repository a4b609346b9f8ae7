/*
 * Callback that delivers the selected termination reason as plain text.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

interface OnTerminationReasonSelectedListener {
    fun onSelected(terminationReason: String)
}
