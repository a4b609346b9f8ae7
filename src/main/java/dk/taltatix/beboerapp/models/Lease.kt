/*
 * Groups one lease's address, apartment, account balance and rent figures into immutable values,
 * with an optional nested LeaseDetail.
 */
package dk.taltatix.beboerapp.models

data class Lease (
    val address: String,
    val apartmentType: String,
    val apartmentTypeCode: Int,
    val availableAccountBalance: Int,
    val buildingNo: Int,
    val chambers: Int,
    val companyID: Int,
    val departmentID: Int,
    val depositum: Int,
    val floor: Int,
    val fullAddress: String,
    val id: Int,
    val leaseDetail: LeaseDetail?,
    val leaseType: Int,
    val location: String,
    val maintenanceAccountBalance: Int,
    val movingBCode: String,
    val orgID: Int,
    val postalCodeAndCity: String,
    val reserveAccountBalance: Int,
    val rooms: Int,
    val rotationWorkDate: String,
    val siteID: Int,
    val size: Double,
    val sizeName: String,
    val totalRent: Int,
    val town: String
)
