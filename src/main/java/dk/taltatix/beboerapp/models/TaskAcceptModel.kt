/*
 * Records a task acceptance decision, where userId and statusDate may be null but status is
 * declared non-null.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskAcceptModel(
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("status")
    val status: TaskAcceptStatus,
    @SerializedName("statusDate")
    val statusDate: String?,
)
