/*
 * Shows a modal progress dialog for a submission, which the normal dismiss path cannot close until
 * setResult has reported an outcome. onCreate inflates the layout and shows the optional info
 * text. setResult swaps the spinner for a status icon and reveals an OK button, while
 * dismiss(true) closes the dialog at any time.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogSelfserviceSubmitapplicationBinding

class SubmitApplicationDialog(context: Context, private val infoText: String? = null )  : Dialog(context) {

    private var _binding: DialogSelfserviceSubmitapplicationBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by setResult; while false, the overridden dismiss() ignores every request.
     */
    private var hasResult: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogSelfserviceSubmitapplicationBinding.inflate(LayoutInflater.from(this.context))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        infoText?.let {
            binding.info.text = infoText
        }
    }

    /**
     * Requires onCreate to have run, because binding throws while _binding is null, whatever the
     * ?. calls. A blank title hides the title view. A failed result swaps in the exclamation icon;
     * otherwise the layout's own image stays.
     */
    fun setResult(title: String, info: String, wasSuccess: Boolean) {
        hasResult = true;
        if(!title.isNullOrBlank()) {
            binding?.title?.text = title
            binding?.title?.visibility = View.VISIBLE
        } else {
            binding?.title?.visibility = View.GONE
        }
        binding?.info?.text = info

        if(!wasSuccess) {
            binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle))
        }

        //Animation for fade between speenr and checkmark
        binding?.progressBar?.animate()?.alpha(0f)
        binding?.imageView?.animate()?.alpha(1f)

        //Set up and listen to ok button
        binding?.okButton?.visibility = View.VISIBLE
        binding?.okButton?.setOnClickListener {
            // Goes straight to Dialog.dismiss, bypassing the override below.
            super.dismiss()
        }

    }

    /**
     * Lets the caller close the dialog before any result exists; false does nothing.
     */
    fun dismiss(force: Boolean) {
        if(force)
            super.dismiss()
    }
    override fun dismiss() {
        //User cant dismiss while waiting the process to finish.
        if(hasResult)
            super.dismiss()
    }

}
