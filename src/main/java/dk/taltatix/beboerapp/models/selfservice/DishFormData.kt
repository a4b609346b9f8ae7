/*
 * Immutable record of one form submission: username, address, main and optional second tenant
 * contacts, and a timestamp.
 */
package dk.taltatix.beboerapp.models.selfservice

import java.util.Date

/**
 * Among the contact fields, only tenantFullName is non-null.
 */
data class DishFormData(
    val username: String,
    val address: String,
    val postalCity: String,
    val tenantFullName: String,
    val tenantEmail: String?,
    val tenantMobile: String?,
    val tenantPhone: String?,
    val secondaryTenantFullName: String?,
    val secondaryTenantEmail: String?,
    val secondaryTenantMobile: String?,
    val secondaryTenantPhone: String?,
    val timestamp : Date,
)
