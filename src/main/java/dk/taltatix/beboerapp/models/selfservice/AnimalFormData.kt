/*
 * Groups a tenant's name, address and contacts, an optional second tenant's contacts, a timestamp
 * string and an animal's description into one immutable value.
 */
package dk.taltatix.beboerapp.models.selfservice

/**
 * Only username, address, postalCity, tenantFullName and animalType are non-null; every other
 * field may be null, so code reading them must handle missing values.
 */
data class AnimalFormData(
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

    val timestamp: String?,

    val animalType: AnimalType,
    val animalSpecies: String?,
    val animalBreed: String?,
    val animalGender: String?,
    val animalBirthDate: String?,
    val animalName: String?,
    val animalChipNumber: String?,
    val animalEarTag: String?,
    val animalColor: String?,
    val animalPoliceNumber: String?,
    val animalInsuranceCompany: String?
)
