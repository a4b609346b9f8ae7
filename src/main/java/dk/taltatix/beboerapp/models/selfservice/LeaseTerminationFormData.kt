/*
 * Holds one filled-in lease termination form as an immutable value: dates, new addresses for the
 * tenant and a secondary tenant, the reason, bank details, contact data, a cohabitant and
 * confirmation fields.
 */
package dk.taltatix.beboerapp.models.selfservice

/**
 * Fields are read-only, so changes need the generated copy(). Dates and times stay unchecked
 * strings, and only the three otherTenantEdited fields may be null.
 */
data class LeaseTerminationFormData(

	val secondaryTenantNewPostalCity: String,
	val secondaryTenantNewPostalCode: String,
	val secondaryTenantNewAddressLine1: String,
	val secondaryTenantNewAddressLine2: String,
	val secondaryTenantNewState: String,
	val secondaryTenantNewCountry: String,

	val newSeparateAddressForSecondaryTenant: Boolean,
	val newPostalCity: String,
	val newPostalCode: String,
	val newAddressLine1: String,
	val newAddressLine2: String,
	val newState: String,
	val newCountry: String,

	val reasonName: String,
	val reasonId: Int,

	val acceptedterminationOfSubLeases: Boolean,
	val terminationDate: String,
	val moveOutInspectionTime: String,
	val moveOutInspectionDay: String,
	val desiredMoveOutDate: String,

	val availableNemKonto: Boolean,
	val registrationNumber: String,
	val accountNumber: String,
	
	val moveOutByDate: String,
	val contactTimes: List<String>,
	val contactPhoneNumber: String,
	val confirmationPID: String,
	val confirmationPID2: String,
	val confirmationKind: LeaseTerminationConfirmationKind,
	
	val cohabitant: Boolean,
	val cohabitantName: String,
	val cohabitantMail: String,
	val cohabitantPhone: String,
	val cohabitantLandline: String,
	
	val editedEmail: String,
	val editedPhone: String,
	val editedMobile: String,
	val otherTenantEditedEmail: String?,
	val otherTenantEditedPhone: String?,
	val otherTenantEditedMobile: String?
)
