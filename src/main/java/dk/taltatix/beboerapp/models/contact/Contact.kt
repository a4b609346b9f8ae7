/*
 * Holds one contact person's details. The four phone fields and the url are nullable, while every
 * other field is required.
 */
package dk.taltatix.beboerapp.models.contact

import java.io.Serializable

/**
 * Implements Serializable so a Contact can go through Java serialization, including when nested
 * inside a ContactGroup.
 */
data class Contact(
    val address: String,
    val directPhone: String?,
    val email: String,
    val imageUrl: String,
    val mobilePhone: String?,
    val name: String,
    val officeHours: String,
    val postalCodeCity: String,
    val privatePhone: String?,
    val title: String,
    val workPhone: String?,
    val url: String?
) : Serializable
