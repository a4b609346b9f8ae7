/*
 * Holds the details of a dog application, including insurance, and any of its fields may be null.
 */
package dk.taltatix.beboerapp.models.core.selfservice

data class DogApplication(
    val breed: String?,
    val gender: String?,
    val birthDate: String?,
    val name: String?,
    val chipNumber: String?,
    val color: String?,
    val insuranceNumber: String?,
    val insuranceCompany: String?,
) {
}
