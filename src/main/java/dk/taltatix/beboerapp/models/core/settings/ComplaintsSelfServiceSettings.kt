/*
 * Holds one Boolean flag that has no default, so it must always be supplied.
 */
package dk.taltatix.beboerapp.models.core.settings

data class ComplaintsSelfServiceSettings(
	val neighborComplaintAllowed: Boolean
)
