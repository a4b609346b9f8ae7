/*
 * Holds one Gson-mapped flag that decides whether documents are listed newest first.
 */
package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

data class DocumentSettings(
    @field:SerializedName("showLatestDocumentsFirst")
    val showLatestDocumentsFirst: Boolean
)
