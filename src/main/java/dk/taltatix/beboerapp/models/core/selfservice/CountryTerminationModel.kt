package dk.taltatix.beboerapp.models.core.selfservice

/**
 * The countries offered for a manually typed new address. Danmark comes first, because it is used
 * when no country has been picked.
 */
class CountryTerminationModel {
    val countries = arrayListOf(
        "Danmark",
        "Færøerne",
        "Grønland",
        "Sverige",
        "Norge",
        "Finland",
        "Island",
        "Tyskland",
        "Holland",
        "Belgien",
        "Luxembourg",
        "Frankrig",
        "Storbritannien",
        "Irland",
        "Spanien",
        "Portugal",
        "Italien",
        "Schweiz",
        "Østrig",
        "Polen",
        "Tjekkiet",
        "Estland",
        "Letland",
        "Litauen",
        "Grækenland",
        "USA",
        "Canada",
        "Australien",
        "Andet land"
    )
}
