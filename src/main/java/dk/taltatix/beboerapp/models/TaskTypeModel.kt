/*
 * Describes one task type by id and subject, with a plain description and a separate
 * webDescription, all read from matching keys.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskTypeModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("webDescription")
    val webDescription: String,
)
