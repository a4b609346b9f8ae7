/*
 * Keeps data models that have already been fetched in memory, so that one shared instance can hand
 * them out again without reloading them. Each field starts out null, apart from the document map,
 * and is set from outside. A null field therefore means the data has not been stored yet, or has
 * been wiped since. `wipeCache` resets every field, for example when the cached data must not
 * outlive the current user.
 */
package dk.taltatix.beboerapp.utils

import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.contact.ContactGroup
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.lease.Sublease
import dk.taltatix.beboerapp.models.core.settings.TerminationSettings
import dk.taltatix.beboerapp.models.economy.LeaseAccountOverviewModel
import dk.taltatix.beboerapp.models.economy.LeaseMaintenanceModel
import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.models.notifications.Notification

class MemoryCache private constructor() {
    companion object {
        /**
         * The first read of `instance` loads `HOLDER`, which builds the only `MemoryCache`; `lazy`
         * runs that once and then returns the same object on every later read.
         */
        val instance: MemoryCache by lazy { HOLDER.INSTANCE }
    }

    var tasksDataModel: ArrayList<SlimTaskModel>? = null
    var applicationListModel: ApplicationListModel? = null
    /**
     * This is the only field that is never null; after a wipe it is emptied in place, so code
     * already holding this map sees the change.
     */
    var documentsByGroupMap: HashMap<Int, List<DocumentModel>>
    var laundryList: LaundryListModel? = null
    var maintenanceList: MaintenanceListModel? = null
    var rentAccountList: RentAccountListModel? = null
    var leaseMaintenanceList: ArrayList<LeaseMaintenanceModel>? = null
    var leaseAccountOverviewList: ArrayList<LeaseAccountOverviewModel>? = null
    /**
     * The badge counts are nullable, so null ("not known yet") stays distinct from a real count of
     * 0.
     */
    var tasksBadgeCount: Int? = null
    var messagesBadgeCount: Int? = null
    var selfserviceBadgeCount: Int? = null
    var notifications: ArrayList<Notification>? = null
    var contactGroups: ArrayList<ContactGroup>? = null
    var myLeaseVM: MyLeaseVM? = null
    var tenant: Tenant? = null
    var terminationSettings: TerminationSettings? = null
    var subLeases: Array<Sublease>? = null
    var economyOverview: EconomyOverview? = null

    init {
        documentsByGroupMap = hashMapOf()
    }

    /**
     * Clears the document map and sets every nullable field back to null; readers must reload data
     * after this runs.
     */
    fun wipeCache() {
        documentsByGroupMap.clear()
        tasksDataModel = null
        tasksBadgeCount = null
        messagesBadgeCount = null
        notifications = null
        contactGroups = null
        myLeaseVM = null
        tenant = null
        applicationListModel = null

        laundryList = null
        maintenanceList = null
        rentAccountList = null
        terminationSettings = null
        subLeases = null
        leaseMaintenanceList = null
        leaseAccountOverviewList = null
        selfserviceBadgeCount = null
        economyOverview = null
    }

    /**
     * The nested object holds the one private construction of `MemoryCache`, so no other code can
     * make a second instance.
     */
    private object HOLDER {
        val INSTANCE = MemoryCache()
    }
}
