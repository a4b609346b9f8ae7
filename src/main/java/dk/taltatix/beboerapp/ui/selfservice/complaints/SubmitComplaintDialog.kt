/*
 * Shows progress for a complaint submission and then its outcome. The dialog opens with no action
 * buttons, update() changes the title and text while work continues, and setResult() switches it
 * to a final success or failure view. The no-argument dismiss() does nothing until setResult has
 * run, which keeps the dialog open during submission. dismiss(true) closes it at any time.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogSubmitcomplaintBinding

class SubmitComplaintDialog(context: Context, private val infoText: String? = null) : Dialog(context) {

    private var hasResult = false
    private var _binding: DialogSubmitcomplaintBinding? = null
    /**
     * This getter throws if it is read before onCreate has inflated the layout. That means
     * update() and setResult() only work after the dialog has been shown.
     */
    private val binding get() = _binding!!
    private var listener: OnClickListener? = null

    interface OnClickListener {
        fun onTryAgain()
        fun onAccept()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogSubmitcomplaintBinding.inflate(LayoutInflater.from(context))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // The layout's own info text stays unless a text was passed to the constructor.
        infoText?.let {
            binding.info.text = it
        }
        // Both action buttons stay hidden until setResult is called with showButtons set to true.
        binding.tryAgainButton.visibility = View.GONE
        binding.acceptButton.visibility = View.GONE

        binding.tryAgainButton.setOnClickListener {
            listener?.onTryAgain()
        }

        binding.acceptButton.setOnClickListener {
            listener?.onAccept()
        }
    }

    fun update(title: String, info: String) {
        binding.tryAgainButton.visibility = View.GONE
        binding.acceptButton.visibility = View.GONE
        // A blank title hides the title view instead of showing empty text.
        if (title.isNotBlank()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
        binding.info.text = info
    }

    /**
     * With showButtons true, Try again and Accept are shown and OK is hidden. With false, only OK
     * is shown. On failure the icon becomes an exclamation mark, while success keeps the layout's
     * image. The progress bar fades out and the image fades in.
     */
    fun setResult(title: String, info: String, wasSuccess: Boolean, showButtons: Boolean = false, listener: OnClickListener? = null) {
        // Setting hasResult here is what makes later plain dismiss() calls actually close the
        // dialog.
        hasResult = true
        this.listener = listener
        binding.tryAgainButton.visibility = if (showButtons) View.VISIBLE else View.GONE
        binding.acceptButton.visibility = if (showButtons) View.VISIBLE else View.GONE
        if (title.isNotBlank()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
        binding.info.text = info
        if (!wasSuccess) {
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle))
        }
        binding.progressBar.animate().alpha(0f)
        binding.imageView.animate().alpha(1f)
        binding.okButton.visibility = if (showButtons) View.GONE else View.VISIBLE
        // Calls super.dismiss() directly, so it does not depend on the hasResult check.
        binding.okButton.setOnClickListener {
            super.dismiss()
        }
    }

    /**
     * Passing false does nothing. Only true closes the dialog regardless of hasResult.
     */
    fun dismiss(force: Boolean) {
        if (force) {
            super.dismiss()
        }
    }

    override fun dismiss() {
        if (hasResult) {
            super.dismiss()
        }
    }
}
