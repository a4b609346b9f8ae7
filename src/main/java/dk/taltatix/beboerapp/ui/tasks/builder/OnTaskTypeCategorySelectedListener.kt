package dk.taltatix.beboerapp.ui.tasks.builder

import dk.taltatix.beboerapp.models.TaskTypeCategoryModel

/**
 * Callback for a tapped category row.
 */
interface OnTaskTypeCategorySelectedListener {
    fun onSelected(categoryModel: TaskTypeCategoryModel)
}
