/*
 * Pairs a device token with the platform it belongs to.
 */
package dk.taltatix.beboerapp.models.notifications

data class DeviceRegistration(
    val platform: DevicePlatform,
    val token: String
)
