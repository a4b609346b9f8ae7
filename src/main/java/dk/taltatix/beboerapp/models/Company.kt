/*
 * Holds one company's address and contact fields plus a Long id.
 */
package dk.taltatix.beboerapp.models

data class Company(
    val address: String,
    val address2: String,
    val email: String,
    val fax: String,
    val id: Long,
    val name: String,
    val phone: String,
    val postCity: String
)
