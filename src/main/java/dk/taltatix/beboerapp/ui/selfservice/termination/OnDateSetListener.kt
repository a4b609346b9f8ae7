/*
 * Callback interface that delivers the Date a user picked.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import java.util.Date

interface OnDateSetListener {
    fun onDateSet(date: Date)
}
