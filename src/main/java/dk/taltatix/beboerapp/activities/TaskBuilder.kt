package dk.taltatix.beboerapp.activities

/**
 * Moves the task builder between its pages; the pages call it when their step is done.
 */
interface TaskBuilder {
    fun navigateNext()
    fun navigateBack()
}
