/*
 * Formats a one-line status text for a task list entry from a SlimTaskModel. The status picks a
 * string resource, and DateHelper formats the dates placed in it. Planned shows the period start,
 * while Created, InProgress and Completed show statusTimestamp.
 */
package dk.taltatix.beboerapp.helpers

import android.content.Context

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

import java.util.Locale

class TaskHelper {

    companion object {
        fun formatTaskListString(context: Context, taskModel: SlimTaskModel) : String {

            // This is formatted before the when for every status, but only Created, InProgress and
            // Completed use it.
            val formattedCreatedDate = DateHelper.formatDate(taskModel.statusTimestamp, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")

            return when(taskModel.status) {
                TaskStatus.None -> {
                    String.format(context.getString(R.string.taskhelper_taskstatus_none))
                }
                TaskStatus.Created -> {
                    String.format(context.getString(R.string.taskhelper_taskstatus_created), formattedCreatedDate)
                }
                TaskStatus.Planned -> {

                    // A non-empty timeIndication replaces the clock time and is lowercased with
                    // the default locale, so "Morning" shows after the date as "morning".
                    val plannedDate = if(!taskModel.timeIndication.isNullOrEmpty()) {
                        DateHelper.formatDate(taskModel.period.start, "EEE 'd.' dd-MM-yy") + " " + taskModel.timeIndication.lowercase(Locale.getDefault())
                    } else {
                        DateHelper.formatDate(taskModel.period.start, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
                    }

                    // With no assignment, the second argument to the planned string is empty.
                    val formattedContractorString = if(taskModel.assignment.isNotEmpty()) {
                        String.format(context.getString(R.string.taskhelper_taskstatus_planned_assignment), taskModel.assignment)
                    } else {
                        ""
                    }

                    String.format(context.getString(R.string.taskhelper_taskstatus_planned), plannedDate, formattedContractorString)
                }
                TaskStatus.InProgress -> {
                    String.format(context.getString(R.string.taskhelper_taskstatus_inprogress), taskModel.assignment, formattedCreatedDate)
                }
                TaskStatus.Completed -> {
                    String.format(context.getString(R.string.taskhelper_taskstatus_completed), taskModel.assignment, formattedCreatedDate)
                }
            }
        }
    }
}
