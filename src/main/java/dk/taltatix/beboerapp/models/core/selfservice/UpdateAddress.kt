/*
 * Carries an optional new address for the tenant and another for the other tenant; either may be
 * null.
 */
package dk.taltatix.beboerapp.models.core.selfservice

import dk.taltatix.beboerapp.models.selfservice.NewAddress

data class UpdateAddress(
    val newAddress: NewAddress?,
    val otherTenantNewAddress: NewAddress?
    )
