/*
 * Names the stages of a task's lifecycle, decoded by annotated name, and unlike the other status
 * enums it carries no integer value.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

enum class TaskStatus {
    @SerializedName(value = "None")
    None,

    @SerializedName(value = "Created")
    Created,

    @SerializedName(value = "Planned")
    Planned,

    @SerializedName(value = "InProgress")
    InProgress,

    @SerializedName(value = "Completed")
    Completed,
}
