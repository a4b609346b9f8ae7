/*
 * Bundles the company, department, lease and tenant objects into one value, along with an optional
 * list of subleases.
 */
package dk.taltatix.beboerapp.models.lease

import dk.taltatix.beboerapp.models.Company
import dk.taltatix.beboerapp.models.Department
import dk.taltatix.beboerapp.models.Lease
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.lease.Sublease

/**
 * A null sublease and an empty ArrayList are distinct states that readers have to handle.
 */
data class MyLeaseVM(
    val company: Company,
    val department: Department,
    val lease: Lease,
    val tenant: Tenant,
    val sublease: ArrayList<Sublease>?
)
