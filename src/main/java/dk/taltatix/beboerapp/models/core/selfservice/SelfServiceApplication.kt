/*
 * Summarises one self-service application by its type, status, read flag, creation time and two
 * numeric ids.
 */
package dk.taltatix.beboerapp.models.core.selfservice

import java.util.Date

data class SelfServiceApplication (
    val isRead:Boolean,
    val ApplicationStatus: ApplicationStatus,
    val noteId: Int,
    val applicationType: ApplicationType,
    val created: Date,
    val id:Long

){


}
