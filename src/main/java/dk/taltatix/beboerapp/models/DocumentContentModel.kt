/*
 * Holds a document's file name and MIME type, plus data that may be absent, with each property
 * bound by Gson to its same-named JSON key.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class DocumentContentModel(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("mimeType")
    val mimeType: String,
    @SerializedName("data")
    val data: String?
)
