/*
 * Holds a named time span whose start and end are stored as unparsed strings.
 */
package dk.taltatix.beboerapp.models

data class TimeIndication(
    val name: String,
    val start: String,
    val end: String
)
