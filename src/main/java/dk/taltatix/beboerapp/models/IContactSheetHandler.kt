/*
 * Implementers display a sheet for a contact and are told whether it is the main contact.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.contact.Contact

interface IContactSheetHandler {
    fun showContactSheet(contact: Contact, isMainContact: Boolean)
}
