/*
 * Marks a tenancy as primary or secondary, read from JSON by name.
 */
package dk.taltatix.beboerapp.models.contact

import com.google.gson.annotations.SerializedName

enum class TenancyState(val value: Int) {
    @SerializedName("Primary")
    Primary(0),
    @SerializedName("Secondary")
    Secondary(1)
}
