/*
 * Holds one neighbor complaint as plain values: the neighbor's name and address, a second set of
 * name, address and contact fields, a consent flag, texts and timestamps.
 */
package dk.taltatix.beboerapp.models.core.selfservice.complaints

/**
 * Only folderId may be null, and timestamps stay unparsed strings; the generated equals, hashCode
 * and copy cover all eighteen properties, so id alone does not decide equality.
 */
data class NeighborComplaint(
    val neighborCity: String,
    val neighborPostalCode: String,
    val neighborAddress: String,
    val neighborName: String,
    val processingOfPersonalDataConsent: Boolean,
    val relatedCaseNumber: String,
    val folderId: Int?,
    val description: String,
    val timestamp: String,
    val email: String,
    val phone: String,
    val city: String,
    val postalCode: String,
    val address: String,
    val name: String,
    val id: Long,
    val incidentTimestamp: String,
    val witnessDescription: String,
)
