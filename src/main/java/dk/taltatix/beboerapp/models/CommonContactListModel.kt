/*
 * Names a mutable ArrayList of CommonContact items as its own type.
 */
package dk.taltatix.beboerapp.models

import dk.taltatix.beboerapp.models.contact.CommonContact

class CommonContactListModel : ArrayList<CommonContact>()
