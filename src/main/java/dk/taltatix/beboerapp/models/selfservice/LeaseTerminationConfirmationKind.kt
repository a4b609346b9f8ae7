package dk.taltatix.beboerapp.models.selfservice

/**
 * How a tenant confirms a lease termination: with NemID, or with credentials alone.
 */
enum class LeaseTerminationConfirmationKind {
    /// Use NemID to validate the change
    NemId,


    /// Use only credentials to validate the change
    Credentials
}
