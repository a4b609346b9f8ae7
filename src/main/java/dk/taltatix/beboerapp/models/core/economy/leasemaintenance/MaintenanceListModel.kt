/*
 * A concrete, non-generic list type holding monthly maintenance entries.
 */
package dk.taltatix.beboerapp.models.core.economy.leasemaintenance

class MaintenanceListModel : ArrayList<MaintenanceModel>()
