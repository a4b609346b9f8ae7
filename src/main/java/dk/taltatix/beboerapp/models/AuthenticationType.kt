/*
 * Lists the three authentication options: AccessCode, Biometric and NemID.
 */
package dk.taltatix.beboerapp.models

enum class AuthenticationType {
    AccessCode,
    Biometric,
    NemID
}
