/*
 * Holds the details of a cat application, and any of its fields may be null.
 */
package dk.taltatix.beboerapp.models.core.selfservice

data class CatApplication (
    val breed: String?,
    val gender: String?,
    val birthDate: String?,
    val name: String?,
    val chipNumber: String?,
    val color: String?,
    val earTag: String?,
) {
}
