/*
 * Holds extra lease values, including the show and wishAble flags, as immutable data-class
 * properties that compare by value.
 */
package dk.taltatix.beboerapp.models

data class LeaseDetail (
    val companyID: Int,
    val departmentID: Int,
    val id: Int,
    val leaseID: Int,
    val leaseType: Int,
    val orgID: Int,
    val rooms: Int,
    val show: Boolean,
    val siteID: Int,
    val size: Int,
    val wishAble: Boolean
)
