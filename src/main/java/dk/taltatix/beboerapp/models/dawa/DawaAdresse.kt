/*
 * Maps one address JSON object onto Kotlin properties through Gson SerializedName keys, so
 * property names can differ from the JSON keys. Floor, door, town and the two stormodtager fields
 * are nullable, so they may be missing or null.
 */
package dk.taltatix.beboerapp.models.dawa

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * No reference system is stated for the x and y doubles. Country is not read from any other field
 * and defaults when the constructor is called without it.
 */
data class DawaAdresse(
    @SerializedName("id")
    val id: UUID,

    @SerializedName("vejnavn")
    val streetName: String,

    @SerializedName("husnr")
    val houseNumber: String,

    @SerializedName("etage")
    val floor: String?,

    @SerializedName("d\u00f8r")
    val door: String?,

    @SerializedName("supplerendebynavn")
    val town: String?,

    @SerializedName("postnr")
    val postalCode: String,

    @SerializedName("postnrnavn")
    val postalCity: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("darstatus")
    val darstatus: Int,

    @SerializedName("vejkode")
    val vejkode: Int,

    @SerializedName("adresseringsvejnavn")
    val adresseringsvejnavn: String,

    @SerializedName("stormodtagerpostnr")
    val stormodtagerpostnr: String?,

    @SerializedName("stormodtagerpostnrnavn")
    val stormodtagerpostnrnavn: String?,

    @SerializedName("kommunekode")
    val kommunekode: String,

    @SerializedName("adgangsadresseid")
    val adgangsadresseid: String,

    @SerializedName("x")
    val x: Double,

    @SerializedName("y")
    val y: Double,

    @SerializedName("href")
    val href: String,

    @SerializedName("country")
    val country: String = "",
) {
}
