/*
 * Shows the biometric setup prompt and reports to a listener which of its three buttons was
 * pressed; the listener is handed in through the show overload. Each button dismisses the dialog
 * before calling the listener. The binding lives from onCreateView to onDestroyView.
 */
package dk.taltatix.beboerapp.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogBiometricSetupBinding

/**
 * Suggests biometric login after a login: Now, Later or Never. Never stores
 * key_show_biometric_setup as false, so the suggestion does not come back.
 */
class BiometricSetupDialog : DialogFragment() {

    interface OnLoginBiometricSetupDialogListener {
        fun onNowClicked()
        fun onLaterClicked()
        fun onNeverClicked()
    }

    private var _binding: DialogBiometricSetupBinding? = null
    private val binding get() = _binding!!
    /**
     * Held only in this instance, not in arguments or saved state, so a dialog the system
     * recreates has none and its buttons just dismiss.
     */
    private var listener: OnLoginBiometricSetupDialogListener? = null

    /**
     * Use this overload rather than plain show, so the listener is set before the dialog appears.
     */
    fun show(manager: FragmentManager, tag: String?, listener: OnLoginBiometricSetupDialogListener) {
        this.listener = listener
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBiometricSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nowButton.setOnClickListener {
            dismiss()
            listener?.onNowClicked()
        }
        binding.laterButton.setOnClickListener {
            dismiss()
            listener?.onLaterClicked()
        }
        binding.neverButton.setOnClickListener {
            val context = requireContext()
            // apply writes the flag to memory at once and to disk in the background, so the
            // dismiss below is not held up.
            context.getSharedPreferences(context.getString(R.string.key_userdata), Context.MODE_PRIVATE)
                .edit().putBoolean(context.getString(R.string.key_show_biometric_setup), false).apply()
            dismiss()
            listener?.onNeverClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
