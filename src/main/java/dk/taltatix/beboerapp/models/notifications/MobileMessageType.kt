/*
 * Kinds of mobile message; Gson maps them by name, while value codes start at 1, not 0.
 */
package dk.taltatix.beboerapp.models.notifications

import com.google.gson.annotations.SerializedName

enum class MobileMessageType(val value: Int) {
    @SerializedName("Alert") Alert(1),
    @SerializedName("Silent") Silent(2),
    @SerializedName("SMS") SMS(3),
    @SerializedName("MMS") MMS(4)
}
