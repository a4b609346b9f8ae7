/*
 * Gson maps each platform by its name, not by its value code.
 */
package dk.taltatix.beboerapp.models.notifications

import com.google.gson.annotations.SerializedName

enum class DevicePlatform(val value: Int) {
    @SerializedName("Android") Android(0),
    @SerializedName("iOS") iOS(1)
}
