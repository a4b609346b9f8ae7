package dk.taltatix.beboerapp.ui.tasks.builder

import dk.taltatix.beboerapp.models.TaskTypeModel

/**
 * Callback for a task type row that was checked.
 */
interface OnTaskTypeSelectedListener {
    fun onSelected(taskTypeModel: TaskTypeModel)
}
