/*
 * Named group record with description, icon class and a mutable ArrayList of integer note IDs.
 */
package dk.taltatix.beboerapp.models.core.documents

import java.util.ArrayList

data class DocumentGroup (
    val id: Int,
    val name: String,
    val groupDescription: String,
    val iconClass: String,
    val noteIds: ArrayList<Int>
)
