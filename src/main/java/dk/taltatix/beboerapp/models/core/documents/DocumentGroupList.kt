/*
 * Concrete, non-generic ArrayList subclass holding DocumentGroup items, adding no members of its
 * own.
 */
package dk.taltatix.beboerapp.models.core.documents

import java.util.ArrayList

class DocumentGroupList() : ArrayList<DocumentGroup>()
