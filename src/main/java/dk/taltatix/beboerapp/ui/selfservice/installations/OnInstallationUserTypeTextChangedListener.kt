/*
 * Callbacks for editing and checking a free-text installation type row.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

interface OnInstallationUserTypeTextChangedListener {

    fun onTextChanged(position: Int, text: String)

    fun onChecked(position: Int, isChecked: Boolean)
}
