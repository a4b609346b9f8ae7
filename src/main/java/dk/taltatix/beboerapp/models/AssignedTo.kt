/*
 * Plain value holding a name, a user id and an isTeam flag.
 */
package dk.taltatix.beboerapp.models

data class AssignedTo(
    val isTeam: Boolean,
    val name: String,
    val userId: Int
)
