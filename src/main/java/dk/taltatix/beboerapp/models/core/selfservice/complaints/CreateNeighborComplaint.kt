/*
 * Holds the data for a complaint about a neighbour: neighbour details, the complainant's contact
 * details, a consent flag, incident time and descriptions.
 */
package dk.taltatix.beboerapp.models.core.selfservice.complaints

/**
 * Every property is a mutable, non-null String except the consent Boolean, and incidentTimestamp
 * is stored as unparsed text.
 */
data class CreateNeighborComplaint (
    var neighborCity: String,
    var neighborPostalCode: String,
    var neighborAddress: String,
    var neighborName: String,
    var processingOfPersonalDataConsent: Boolean,
    var relatedCaseNumber: String,
    var description: String,
    var email: String,
    var phone: String,
    var city: String,
    var postalCode: String,
    var address: String,
    var name: String,
    var incidentTimestamp: String,
    var witnessDescription: String
)
