/*
 * Holds one named amount line, with a flag marking it negative.
 */
package dk.taltatix.beboerapp.models.economy

data class EconomyOverviewItemModel(val name : String,
                                    val amount: Number,
                                    val negative : Boolean)
