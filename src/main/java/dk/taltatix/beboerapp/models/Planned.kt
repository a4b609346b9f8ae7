/*
 * Holds a planned start and end, both kept as unparsed strings.
 */
package dk.taltatix.beboerapp.models

data class Planned(
    val end: String,
    val start: String
)
