/*
 * Holds a role's contacts, an optional parent contact, an optional note and an optional image URL.
 */
package dk.taltatix.beboerapp.models.contact

import java.io.Serializable

/**
 * Serializable works here only because Contact is Serializable too.
 */
data class ContactGroup(
    val contacts: List<Contact>,
    val extraNote: String?,
    val imageUrl: String?,
    val parentContact: Contact?,
    val roleName: String
) : Serializable
