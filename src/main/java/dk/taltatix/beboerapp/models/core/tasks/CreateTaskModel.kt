/*
 * Holds the attachments, description, task type id and title for a new task.
 */
package dk.taltatix.beboerapp.models.core.tasks

import dk.taltatix.beboerapp.models.Attachment

data class CreateTaskModel(
    val attachments: ArrayList<Attachment>,
    val description: String,
    val taskTypeId: Int,
    val title: String
)
