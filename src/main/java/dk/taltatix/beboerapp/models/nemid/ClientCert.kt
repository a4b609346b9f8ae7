/*
 * Enumerates exactly two client certificate choices, Test and AAB.
 */
package dk.taltatix.beboerapp.models.nemid

enum class ClientCert {
    Test,
    AAB
}
