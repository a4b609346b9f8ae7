/*
 * Immutable record of one comment's text, author, dates and its external and isTenant flags.
 */
package dk.taltatix.beboerapp.models

data class Comment(
    val createdBy: String,
    val createdById: Int,
    val createdDate: String,
    val external: Boolean,
    val id: Int,
    val isTenant: Boolean,
    val text: String,
    val timeRead: String
)
