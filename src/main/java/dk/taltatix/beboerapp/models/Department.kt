/*
 * Holds one department's address, contact, area and service-center fields, plus integer ids for
 * it, its company, org and site.
 */
package dk.taltatix.beboerapp.models

/**
 * Only departmentDetails may be null; every other field must be non-null.
 */
data class Department(
    val address: String,
    val bArea: Int,
    val companyID: Int,
    val departmentDetails: DepartmentDetails?,
    val email: String,
    val fax: String,
    val financeCompanyNo: Int,
    val id: Int,
    val localCity: String,
    val movingBCode: String,
    val nArea: Int,
    val name: String,
    val orgID: Int,
    val postCity: String,
    val serviceCenterEmail: String,
    val serviceCenterMobileNumber: String,
    val serviceCenterName: String,
    val siteID: Int,
    val telephone: String
)
