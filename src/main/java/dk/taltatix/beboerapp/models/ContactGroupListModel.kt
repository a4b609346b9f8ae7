/*
 * Names a mutable ArrayList of ContactGroup items as its own type.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.contact.ContactGroup

class ContactGroupListModel : ArrayList<ContactGroup>()
