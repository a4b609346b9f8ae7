/*
 * Holds the same submission fields as the dish form, plus an array of installation strings.
 */
package dk.taltatix.beboerapp.models.selfservice

import java.util.Date

/**
 * The generated equals and hashCode compare installations by array reference, so two instances
 * with equal array contents are not equal.
 */
data class InstallationFormData(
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
    val installations: Array<String>,
)
