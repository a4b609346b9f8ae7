/*
 * Groups task types under a named category with an integer id, nesting TaskTypeModel entries.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskTypeCategoryModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("taskTypes")
    val taskTypes: List<TaskTypeModel>,
)
