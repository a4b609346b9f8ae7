/*
 * Carries on/off switches for the app's modules as plain booleans that Gson reads from a JSON
 * object, each property bound by @SerializedName to a key spelled like the property, so renaming a
 * property keeps its JSON key.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so any key absent from the JSON leaves
 * its Boolean false rather than failing.
 */
data class ModuleSettings(
    @SerializedName("accountOverview")
    val accountOverview: Boolean,
    @SerializedName("cat")
    val cat: Boolean,
    @SerializedName("contacts")
    val contacts: Boolean,
    @SerializedName("documents")
    val documents: Boolean,
    @SerializedName("dog")
    val dog: Boolean,
    @SerializedName("iOpgaveIntegration")
    val iOpgaveIntegration: Boolean,
    @SerializedName("installations")
    val installations: Boolean,
    @SerializedName("isAnyEconomyModuleEnabled")
    val isAnyEconomyModuleEnabled: Boolean,
    @SerializedName("isAnySelfServiceModuleEnabled")
    val isAnySelfServiceModuleEnabled: Boolean,
    @SerializedName("laundryConsumption")
    val laundryConsumption: Boolean,
    @SerializedName("leaseMaintenance")
    val leaseMaintenance: Boolean,
    @SerializedName("leaseRent")
    val leaseRent: Boolean,
    @SerializedName("messages")
    val messages: Boolean,
    @SerializedName("otherAnimals")
    val otherAnimals: Boolean,
    @SerializedName("profile")
    val profile: Boolean,
    @SerializedName("satelliteDish")
    val satelliteDish: Boolean,
    @SerializedName("terminationFlow")
    val terminationFlow: Boolean
)
