/*
 * Six-part postal address value that can be built directly or copied from an Address.
 */
package dk.taltatix.beboerapp.models.selfservice

data class NewAddress (
    val addressLine1: String,
    val addressLine2: String,
    val postalCode: String,
    val city: String,
    val state: String,
    val country: String,
) {
    /**
     * address and address2 fill the two address lines, postalCity becomes city, and countryState
     * becomes state.
     */
    constructor(address: Address) : this(
        addressLine1 = address.address,
        addressLine2 = address.address2,
        postalCode = address.postalCode,
        city = address.postalCity,
        state = address.countryState,
        country = address.country
    )
}
