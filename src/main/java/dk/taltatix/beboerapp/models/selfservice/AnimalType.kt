/*
 * Lists three animal kinds that Gson maps to and from matching strings.
 */
package dk.taltatix.beboerapp.models.selfservice

import com.google.gson.annotations.SerializedName

enum class AnimalType {
    @SerializedName("Dog")
    Dog,

    @SerializedName("Cat")
    Cat,

    @SerializedName("Other")
    Other
}
