/*
 * Groups a list of Field entries under an id and a TenancyState.
 */
package dk.taltatix.beboerapp.models.contact

data class CommonContact(
    val fields: ArrayList<Field>,
    val id: Int,
    val state: TenancyState
)
