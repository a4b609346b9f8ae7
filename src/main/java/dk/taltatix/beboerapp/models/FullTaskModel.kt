/*
 * Bundles one task with its acceptance, type, status, attachments, comments and plans; approval,
 * assignee and time indication are nullable.
 */
package dk.taltatix.beboerapp.models

/**
 * Only unreadTenantComments is var, so the unread count can be changed in place while every other
 * field stays fixed.
 */
data class FullTaskModel (
    val accept: TaskAcceptModel,
    val approval: TaskApprovalModel?,
    val assignedTo: AssignedTo?,
    val attachments: ArrayList<Attachment>,
    val comments: ArrayList<Comment>,
    val createdTimestamp: String,
    val deadline: String,
    val description: String,
    val planned: ArrayList<Planned>,
    val status: TaskStatus,
    val statusTimestamp: String,
    val taskId: Long,
    val taskType: TaskTypeModel,
    val timeIndication: TimeIndication?,
    val title: String,
    var unreadTenantComments: Int
)
