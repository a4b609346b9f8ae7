/*
 * Serializable record pairing an instance id, key, creation date and note id.
 */
package dk.taltatix.beboerapp.models

import java.io.Serializable

data class ActiveTerminationModel(
    val instanceId: Int,
    val key: String,
    val createdDate: String,
    val noteId: Int
) : Serializable
