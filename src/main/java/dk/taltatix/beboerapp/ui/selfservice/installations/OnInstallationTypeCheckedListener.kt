/*
 * Callback for checking or unchecking a predefined installation type by key.
 */
package dk.taltatix.beboerapp.ui.selfservice.installations

interface OnInstallationTypeCheckedListener {

    fun onChecked(key: String, isChecked: Boolean)
}
