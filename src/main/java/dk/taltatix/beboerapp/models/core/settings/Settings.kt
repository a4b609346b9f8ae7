/*
 * Serves as the root settings object: Gson fills each of its ten properties from the matching
 * top-level key, and each nested object is parsed by its own class in turn.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this object without calling the constructor, so a key absent from the JSON leaves
 * its non-null property null instead of failing at parse time.
 */
data class Settings (
    @SerializedName("contact"           ) val contactSettings           : ContactSettings,
    @SerializedName("document"          ) val documentSettings          : DocumentSettings,
    @SerializedName("economy"           ) val economySettings           : EconomySettings,
    @SerializedName("home"              ) val homeSettings              : HomeSettings,
    @SerializedName("message"           ) val messageSettings           : MessageSettings,
    @SerializedName("module"            ) val moduleSettings            : ModuleSettings,
    @SerializedName("myLease"           ) val myLeaseSettings           : MyLeaseSettings,
    @SerializedName("profile"           ) val profileSettings           : ProfileSettings,
    @SerializedName("selfService"       ) val selfServiceSettings       : SelfServiceSettings,
    @SerializedName("task"              ) val taskSettings              : TaskSettings
)
