/*
 * Holds one postal address; every field except country must be passed.
 */
package dk.taltatix.beboerapp.models.selfservice

data class Address(
    val address: String,
    val address2: String,
    val postalCity: String,
    val postalCode: String,
    val country: String = "",
    val countryState: String
)
