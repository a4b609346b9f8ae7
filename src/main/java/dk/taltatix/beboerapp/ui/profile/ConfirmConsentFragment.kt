package dk.taltatix.beboerapp.ui.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Asks the tenant to consent to the e-mail terms before the contact details are saved. Only OK
 * reaches the listener; cancelling just closes the dialog.
 */
class ConfirmConsentFragment(private val listener: OnClickListener? = null) : DialogFragment() {

    interface OnClickListener {
        fun onOkClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without its listener. Such a copy closes at once,
        // and the user opens the dialog again.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_consent_title)
            .setMessage(UserSession.instance.settings.profileSettings.emailConsentText)
            .setPositiveButton(R.string.ok) { _, _ -> listener?.onOkClicked() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
