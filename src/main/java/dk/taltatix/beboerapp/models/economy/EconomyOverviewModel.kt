/*
 * Groups rent lines and balance lines as arrays of item models, alongside a total rent figure.
 */
package dk.taltatix.beboerapp.models.economy

data class EconomyOverviewModel(val rentOverviewLines : Array<EconomyOverviewItemModel>,
                                val balanceOverviewLines : Array<EconomyOverviewItemModel>,
                                val totalRent : Number)
