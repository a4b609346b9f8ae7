/*
 * Lists a contact group as one header row followed by one row per contact, with adapter positions
 * offset by one to skip the header. Both holders show or hide each field according to its value
 * and the matching flag in the session's contact settings. Both forward taps to the supplied sheet
 * handler, and the header does so only when the group has a parent contact. The header also loads
 * an optional image with Picasso and then either sizes a gradient overlay to it or hides the
 * overlay.
 */
package dk.taltatix.beboerapp.adapters

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import dk.taltatix.beboerapp.databinding.ItemContactCellBinding
import dk.taltatix.beboerapp.databinding.ItemContactheaderCellBinding
import dk.taltatix.beboerapp.models.IContactSheetHandler
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.models.contact.ContactGroup
import dk.taltatix.beboerapp.utils.UserSession

class ContactAdapter(private val contactGroup: ContactGroup, private val contactSheetHandler: IContactSheetHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        public const val HEADER_TYPE = 0
        public const val ITEM_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> ContactHeaderViewHolder(ItemContactheaderCellBinding.inflate(LayoutInflater.from(parent.context), parent, false), contactSheetHandler)
            else -> ContactViewHolder(ItemContactCellBinding.inflate(LayoutInflater.from(parent.context), parent, false), contactSheetHandler)
        }
    }

    /**
     * Position 0 is always the header; for example, a group with 3 contacts gives a count of 4,
     * and positions 1 to 3 map to contacts 0 to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER_TYPE else ITEM_TYPE
    }

    override fun getItemCount(): Int {
        return contactGroup.contacts.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_TYPE -> (holder as ContactHeaderViewHolder).bindModel(contactGroup)
            // Subtracting one undoes the header offset; the cast assumes the group's entries are
            // Contact.
            ITEM_TYPE -> (holder as ContactViewHolder).bindModel(contactGroup.contacts[position-1] as Contact)
        }
    }

    class ContactViewHolder(private val binding: ItemContactCellBinding, private val contactSheetHandler: IContactSheetHandler) : RecyclerView.ViewHolder(binding.root), OnClickListener {
        /**
         * Set in bindModel; a click before the first bind would throw, because a lateinit property
         * that is read before it is assigned fails.
         */
        private lateinit var model: Contact

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: Contact) {
            val contactSettings = UserSession.instance.settings.contactSettings
            this.model = model

            // For the badge below, a name like "Alpha Beta Gamma" splits into three words and
            // yields "AG", a one-word name repeats its initial ("Solo" gives "SS"), and a blank
            // name gives empty text.
            binding.name.text = model.name
            setField(binding.title, null, model.title, contactSettings.showContactTitle)
            // Badge shows the initials of the first and last word of the name
            binding.badge.text = model.name.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.let { if (it.isEmpty()) "" else "${it[0][0]}${it[it.size - 1][0]}" }

            setField(binding.addressValue, binding.addressTitle, model.address, contactSettings.showContactAddress)
            setField(binding.workphoneValue, binding.workphoneTitle, model.workPhone, contactSettings.showContactPhone)
            // All four phone numbers share the one showContactPhone flag, so they are shown or
            // hidden together, apart from blank values.
            setField(binding.directphoneValue, binding.directphoneTitle, model.directPhone, contactSettings.showContactPhone)
            setField(binding.mobilephoneValue, binding.mobilephoneTitle, model.mobilePhone, contactSettings.showContactPhone)
            setField(binding.privatephoneValue, binding.privatephoneTitle, model.privatePhone, contactSettings.showContactPhone)
            setField(binding.emailValue, binding.emailTitle, model.email, contactSettings.showContactEmail)
            setField(binding.urlValue, binding.urlTitle, model.url, contactSettings.showContactUrl)
            setField(binding.officehours, null, model.officeHours, contactSettings.showContactOfficeHours)
        }

        /**
         * Views are hidden or shown here according to the value and setting. The text is assigned even
         * when the view ends up hidden.
         */
        private fun setField(valueView: TextView, titleView: TextView?, value: String?, visibilitySetting: Boolean) {
            valueView.text = value
            // A blank string counts as missing, so whitespace-only values are hidden as well as
            // null ones.
            if (value.isNullOrBlank() || !visibilitySetting) {
                valueView.visibility = View.GONE
                if (titleView != null) titleView.visibility = View.GONE
            } else {
                // VISIBLE is set explicitly because a recycled holder may still carry GONE from
                // the contact it showed before.
                valueView.visibility = View.VISIBLE
                if (titleView != null) titleView.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View) {
            // false marks an ordinary contact; the header passes true for its parent contact.
            contactSheetHandler.showContactSheet(model, false)
        }
    }

    class ContactHeaderViewHolder(private val binding: ItemContactheaderCellBinding, private val contactSheetHandler: IContactSheetHandler) : RecyclerView.ViewHolder(binding.root), OnClickListener {
        private lateinit var model: ContactGroup

        init {
            binding.root.setOnClickListener(this)
            // Enables the CHANGING transition type so that size changes inside the header layout
            // animate; this needs header to have a LayoutTransition already set.
            binding.header.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        fun bindModel(model: ContactGroup) {
            val contactSettings = UserSession.instance.settings.contactSettings
            this.model = model

            if (model.parentContact != null) {
                // The title view is passed as its own title view, so it is hidden when the name is
                // blank or the setting is off.
                setField(binding.title, binding.title, model.parentContact.name, contactSettings.showParentContactName)
                // Address and postal code/city are joined with a line break; if both are empty,
                // the result is only whitespace and counts as blank.
                setField(binding.addressValue, null, "${model.parentContact.address}\n${model.parentContact.postalCodeCity}", contactSettings.showParentContactAddress)

                setField(binding.workphoneValue, binding.workphoneTitle, model.parentContact.workPhone, contactSettings.showParentContactPhone)
                setField(binding.directphoneValue, binding.directphoneTitle, model.parentContact.directPhone, contactSettings.showParentContactPhone)
                setField(binding.mobilephoneValue, binding.mobilephoneTitle, model.parentContact.mobilePhone, contactSettings.showParentContactPhone)
                setField(binding.privatephoneValue, binding.privatephoneTitle, model.parentContact.privatePhone, contactSettings.showParentContactPhone)

                setField(binding.emailValue, binding.emailTitle, model.parentContact.email, contactSettings.showParentContactEmail)
                setField(binding.urlValue, binding.urlTitle, model.parentContact.url, contactSettings.showParentContactUrl)
                setField(binding.officehours, null, model.parentContact.officeHours.trim(), contactSettings.showParentContactOfficeHours)
            } else {
                // Without a parent contact, the whole details container is hidden, and clicks on
                // the header do nothing.
                binding.container.visibility = View.GONE
            }

            // The extra note is handled outside the parent check, so it can show even when there
            // is no parent contact.
            setField(binding.extra, null, model.extraNote?.trim(), contactSettings.showParentContactExtraNote)

            // The image is loaded only when the setting allows it and a URL is present; otherwise
            // the gradient is hidden.
            if (UserSession.instance.settings.contactSettings.showParentContactImage && !model.imageUrl.isNullOrBlank()) {
                Picasso.get().load(model.imageUrl).into(binding.headerImage, object : Callback {
                    override fun onSuccess() {
                        // post defers the read until after layout, so measuredHeight reflects the
                        // loaded image, and the gradient then takes it as its minimum height.
                        binding.headerImage.post {
                            binding.gradient.minimumHeight = binding.headerImage.measuredHeight
                        }
                    }

                    override fun onError(e: Exception?) {
                        binding.headerImage.post {
                            binding.gradient.visibility = View.GONE
                        }
                    }
                })
            } else {
                binding.headerImage.post {
                    binding.gradient.visibility = View.GONE
                }
            }

        }

        /**
         * Unlike the contact row's version, this one only hides views and never sets them visible
         * again.
         */
        private fun setField(valueView: TextView, titleView: TextView?, value: String?, visibilitySetting: Boolean) {
            valueView.text = value
            if (value.isNullOrBlank() || !visibilitySetting) {
                valueView.visibility = View.GONE
                if (titleView != null) titleView.visibility = View.GONE
            }
        }

        override fun onClick(v: View) {
            if (model.parentContact != null) {
                // The !! relies on the null check just above.
                contactSheetHandler.showContactSheet(model.parentContact!!, true)
            }
        }
    }
}
