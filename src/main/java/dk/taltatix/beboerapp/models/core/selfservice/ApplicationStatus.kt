/*
 * Lists the three states a self-service application can be in.
 */
package dk.taltatix.beboerapp.models.core.selfservice

enum class ApplicationStatus {
    Pending,
    Granted,
    Denied
}
