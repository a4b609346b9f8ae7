/*
 * Holds one department's settings as an immutable value: numeric IDs, on/off flags, free text and
 * several type fields kept as plain strings, with equality, hashing and copy generated from all
 * twenty-six properties.
 */
package dk.taltatix.beboerapp.models

/**
 * No property is nullable or has a default, so constructing an instance requires a value for each
 * one.
 */
data class DepartmentDetails(
    val antennaTypes: String,
    val besPGroupID: Int,
    val companyID: Int,
    val consumptionTypes: String,
    val departmentID: Int,
    val extraText: String,
    val gasTypes: String,
    val id: Int,
    val image: String,
    val imgGalID: Int,
    val imgGroupID: Int,
    val infoWin: String,
    val laundryTypes: String,
    val maintenanceAccountTypes: String,
    val orgID: Int,
    val pGroupID: Int,
    val powerTypes: String,
    val rentTypes: String,
    val showDepartment: Boolean,
    val showDepartment2: Boolean,
    val showLease: Boolean,
    val siteID: Int,
    val text: String,
    val useTreatment: Boolean,
    val warmTypes: String,
    val waterTypes: String
)
