/*
 * Pairs an autocomplete display text with the full address it names.
 */
package dk.taltatix.beboerapp.models.dawa

import com.google.gson.annotations.SerializedName

data class DawaAutoCompleteResult(
    @SerializedName("tekst")
    val text: String,

    @SerializedName("adresse")
    val address: DawaAdresse
) {
}
