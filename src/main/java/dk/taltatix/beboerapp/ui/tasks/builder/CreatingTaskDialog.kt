package dk.taltatix.beboerapp.ui.tasks.builder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.DialogCreatingtaskBinding

/**
 * Shown while a task is being created. It cannot be closed until setResult has been called.
 */
class CreatingTaskDialog(context: Context) : Dialog(context) {

    private var _binding: DialogCreatingtaskBinding? = null
    private val binding get() = _binding!!
    private var hasResult: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogCreatingtaskBinding.inflate(LayoutInflater.from(this.context))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    /**
     * Call only after show(), since the binding is created in onCreate.
     */
    fun setResult(title: String, info: String, wasSuccess: Boolean) {
        hasResult = true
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

        // Fades from the spinner to the result icon
        binding.progressBar.animate().alpha(0f)
        binding.imageView.animate().alpha(1f)

        binding.okButton.visibility = View.VISIBLE
        binding.okButton.setOnClickListener {
            super.dismiss()
        }
    }

    override fun dismiss() {
        // The user can't close the dialog while the task is being created.
        if (hasResult)
            super.dismiss()
    }
}
