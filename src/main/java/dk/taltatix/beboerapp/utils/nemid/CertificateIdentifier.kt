package dk.taltatix.beboerapp.utils.nemid

/**
 * Declaration order fixes each constant's ordinal, so Test is 0 and AAB is 1.
 */
enum class CertificateIdentifier {
    Test,
    AAB;
}
