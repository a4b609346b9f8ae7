/*
 * Lists the approval outcomes, including reopen decisions, each with an integer code beside its
 * JSON name.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

enum class TaskApprovalStatus(val value: Int) {
    @SerializedName(value = "None")
    None(0),

    @SerializedName(value = "Approved")
    Approved(1),

    @SerializedName(value = "Rejected")
    Rejected(2),

    @SerializedName(value = "TaskReopened")
    TaskReopened(3),

    /**
     * Gson matches the annotated string exactly, so JSON must use this spelling.
     */
    @SerializedName(value = "TaskNotReopned")
    TaskNotReopned(4)
}
