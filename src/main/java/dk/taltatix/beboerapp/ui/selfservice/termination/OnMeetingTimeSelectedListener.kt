/*
 * Callback that delivers one meeting time string each time it is picked.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

interface OnMeetingTimeSelectedListener {
    fun onMeetingTimeSelected(meetingTime: String)
}
