/*
 * Records one approval decision for a task, where id, taskId and timeStamp are nullable and
 * approvalStatus is declared non-null.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskApprovalModel (
    @SerializedName("id")
    val id: Long?,
    @SerializedName("taskId")
    val taskId: Long?,
    @SerializedName("timeStamp")
    val timeStamp: String?,
    @SerializedName("approvalStatus")
    val approvalStatus: TaskApprovalStatus,
)
