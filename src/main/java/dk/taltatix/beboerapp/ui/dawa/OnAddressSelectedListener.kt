/*
 * Callback through which the address dialog returns the chosen address.
 */
package dk.taltatix.beboerapp.ui.dawa

import dk.taltatix.beboerapp.models.selfservice.Address

interface OnAddressSelectedListener {
    fun onAddressSelected(address: Address)
}
