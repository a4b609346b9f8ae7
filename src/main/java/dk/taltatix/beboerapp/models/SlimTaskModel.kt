/*
 * Carries a compact task record that Gson maps from JSON keys named like each field, with status
 * decoded through TaskStatus's annotated names.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

/**
 * hasUpdate is the only var, so it can be changed in place after decoding, and timestamps stay as
 * strings.
 */
data class SlimTaskModel(
    @SerializedName("taskId")
    val taskId: Long,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("status")
    val status: TaskStatus,
    @SerializedName("hasUpdate")
    var hasUpdate: Boolean,
    @SerializedName("assignment")
    val assignment: String,
    @SerializedName("period")
    val period: Period,
    @SerializedName("statusTimestamp")
    val statusTimestamp: String,
    @SerializedName("timeIndication")
    val timeIndication: String,
)
