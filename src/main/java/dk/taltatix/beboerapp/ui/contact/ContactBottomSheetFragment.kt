/*
 * Shows one contact in a bottom sheet, with one button for each phone number, the email address
 * and the web address. onViewCreated reads the visibility flags from the user session's contact
 * settings and passes each value to setField. setField hides a button when its value is blank or
 * its flag is off. Otherwise tapping the button starts a dial, email or view intent and then
 * closes the sheet. The contact and the isMainContact flag travel in the arguments bundle, so the
 * sheet should be built with the two-argument constructor.
 */
package dk.taltatix.beboerapp.ui.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.BottomSheetContactBinding
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.utils.UserSession

class ContactBottomSheetFragment() : BottomSheetDialogFragment() {
    // The contact is kept in the arguments, so a sheet that the system recreates still has it.
    constructor(contact: Contact, isMainContact: Boolean) : this() {
        arguments = bundleOf("contact" to contact, "isMainContact" to isMainContact)
    }
    /**
     * Read back from the arguments on every access, so requireArguments throws if the sheet was
     * created without the two-argument constructor.
     */
    private val contact get() = requireArguments().getSerializable("contact") as Contact
    private val isMainContact get() = requireArguments().getBoolean("isMainContact")
    private var _binding: BottomSheetContactBinding? = null
    /**
     * Non-null only from onCreateView onward; reading it earlier throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactSettings = UserSession.instance.settings.contactSettings
        binding.title.text = "Kontakt ${contact.name}"
        // A main contact is governed by the parent-contact flags and any other contact by the
        // contact flags. All four phone buttons share a single phone flag, so they are shown or
        // hidden together.
        setField(binding.workphone, contact.workPhone, getString(R.string.workphone), Intent.ACTION_DIAL, if (isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)
        setField(binding.directphone, contact.directPhone, getString(R.string.directphone), Intent.ACTION_DIAL, if (isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)
        setField(binding.privatephone, contact.privatePhone, getString(R.string.privatephone), Intent.ACTION_DIAL, if (isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)
        setField(binding.mobilephone, contact.mobilePhone, getString(R.string.mobilephone), Intent.ACTION_DIAL, if (isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)
        setField(binding.email, contact.email, getString(R.string.email), Intent.ACTION_SEND, if (isMainContact) contactSettings.showParentContactEmail else contactSettings.showContactEmail)
        setField(binding.url, contact.url, getString(R.string.url), Intent.ACTION_VIEW, if (isMainContact) contactSettings.showParentContactUrl else contactSettings.showContactUrl)
    }

    /**
     * The intent action string picks the branch in the click listener, and an action outside the
     * three handled ones only dismisses the sheet. The text is set even on a button that then gets
     * hidden: a null value with prefix "Email" gives "Email - null", but the button is then gone.
     */
    private fun setField(button: Button, value: String?, prefix: String, intent: String, visibilitySetting: Boolean) {
        button.text = "$prefix - $value"
        if (value.isNullOrBlank() || !visibilitySetting) {
            button.visibility = View.GONE
        } else {
            button.setOnClickListener {
                when (intent) {
                    Intent.ACTION_DIAL -> {
                        val dial = Intent(intent)
                        // The number goes into the tel: URI as it stands, without encoding.
                        dial.data = Uri.parse("tel:$value")
                        try {
                            startActivity(dial)
                        } catch (e: Exception) {
                            Log.w("ContactBottomSheet", e)
                        }
                    }
                    Intent.ACTION_SEND -> {
                        val mail = Intent(intent)
                        mail.data = Uri.parse("mailto:")
                        mail.type = "text/plain"
                        // The recipient is passed as a one-element array in EXTRA_EMAIL, and the
                        // subject is the formatted scope from the current authentication result.
                        mail.putExtra(Intent.EXTRA_EMAIL, arrayOf(value))
                        mail.putExtra(Intent.EXTRA_SUBJECT, UserSession.instance.authenticationResult.formattedScope)
                        try {
                            // Wrapping the intent in a chooser lets the user pick the mail client.
                            // If no activity can be started, the exception is only logged and the
                            // user sees nothing.
                            startActivity(
                                Intent.createChooser(
                                    mail,
                                    getString(R.string.choose_email_client)
                                )
                            )
                        } catch (e: Exception) {
                            Log.w("ContactBottomSheet", e)
                        }
                    }
                    Intent.ACTION_VIEW -> {
                        // The value is parsed as a URI exactly as stored, so any scheme it needs
                        // must already be part of it.
                        val url = Intent(intent, Uri.parse("$value"))
                        try {
                            startActivity(url)
                        } catch (e: Exception) {
                            Log.w("ContactBottomSheet", e)
                        }
                    }
                }
                // Runs after every handled tap, whether or not the activity launch succeeded.
                dismiss()
            }
        }
    }
}
