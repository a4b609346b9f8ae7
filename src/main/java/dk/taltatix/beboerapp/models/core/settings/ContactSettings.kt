/*
 * Holds sixteen Boolean visibility flags, read from JSON by Gson, for the fields of a contact and
 * of its parent contact. Each flag maps to a JSON key of the same name, and the class has no logic
 * or shared state.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class ContactSettings(
    @field:SerializedName("showContactAddress")
    val showContactAddress: Boolean,

    @field:SerializedName("showContactEmail")
    val showContactEmail: Boolean,

    @field:SerializedName("showContactUrl")
    val showContactUrl: Boolean,

    @field:SerializedName("showContactImage")
    val showContactImage: Boolean,

    @field:SerializedName("showContactPhone")
    val showContactPhone: Boolean,

    @field:SerializedName("showContactTitle")
    val showContactTitle: Boolean,

    @field:SerializedName("showContactOfficeHours")
    val showContactOfficeHours: Boolean,

    @field:SerializedName("showParentContactAddress")
    val showParentContactAddress: Boolean,

    @field:SerializedName("showParentContactEmail")
    val showParentContactEmail: Boolean,

    @field:SerializedName("showParentContactUrl")
    val showParentContactUrl: Boolean,

    @field:SerializedName("showParentContactExtraNote")
    val showParentContactExtraNote: Boolean,

    @field:SerializedName("showParentContactImage")
    val showParentContactImage: Boolean,

    @field:SerializedName("showParentContactName")
    val showParentContactName: Boolean,

    @field:SerializedName("showParentContactNote")
    val showParentContactNote: Boolean,

    @field:SerializedName("showParentContactOfficeHours")
    val showParentContactOfficeHours: Boolean,

    @field:SerializedName("showParentContactPhone")
    val showParentContactPhone: Boolean
)
