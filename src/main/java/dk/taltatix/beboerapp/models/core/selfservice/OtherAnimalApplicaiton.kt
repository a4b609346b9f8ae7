/*
 * Holds species, gender, birth date and name for an animal application, and any of them may be
 * null.
 */
package dk.taltatix.beboerapp.models.core.selfservice

data class OtherAnimalApplicaiton (
    val species: String?,
    val gender: String?,
    val birthDate: String?,
    val name: String?
        ) {
}
