/*
 * Shows the tenant's contact details and a cat registration form, and keeps the form in step with
 * a view model scoped to the host activity. Every keystroke in a cat field is pushed into a
 * matching text value on the view model, and the view model's validity flags come back to recolour
 * a label or field red or gray. The user session's cat settings hide switched-off fields and set
 * the field titles. Observers are registered before the tenant is requested, so a tenant loaded
 * later still reaches setupTenant through the tenant observer.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatFormBinding
import dk.taltatix.beboerapp.helpers.SelfServiceHelper
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Form for the cat self-service, showing the tenant details and the cat fields.
 */
class CatFormFragment : Fragment() {

   /**
    * Scoped to the activity rather than this fragment, so entered text, validity flags and an
    * already loaded tenant survive when this fragment's view is destroyed and recreated.
    */
   val viewModel: CatViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; the fragment object can outlive its
     * view, for example while on the back stack.
     */
    private var _binding: FragmentSelfserviceCatFormBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so it must
     * only be read while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { // Inflate the layout for this fragment
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSelfserviceCatFormBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not keep old
        // views alive while it has no view.
        _binding = null
    }

    /**
     * Order matters: the observers come first, then the text watchers, then the tenant load.
     * Without the tenant observer in place, a tenant delivered by getTenant would never be drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // cannot touch a null binding.
        super.onViewCreated(view, savedInstanceState)

        //Tenant listener
        viewModel.tenant.observe(viewLifecycleOwner) { tenant: Tenant? ->
            if (tenant != null) setupTenant(
                tenant
            )
        }
        //Cat breed listener
        viewModel.isBreedValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catBreedTitle.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat gender listener
        viewModel.isGenderValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catGender.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat birthdate listener
        viewModel.isBirthDateValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catBirthdate.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat name listener
        viewModel.isNameValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catName.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat chipnumber listener
        viewModel.isChipNumberValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catChipnumber.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat color listener
        viewModel.isColorValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catColor.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Cat EarTag listener
        viewModel.isEarTagValid.observe(viewLifecycleOwner) { isValid: Boolean ->
            binding.catEartag.setTextColor(
                if (isValid == false) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRed
                ) else ContextCompat.getColor(
                    requireContext(), R.color.colorGray50
                )
            )
        }

        //Text listener
        binding.catBreed.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged is used; the other two callbacks are required by the interface
            // and left empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent on every edit, not just the changed part, so the
                // view model always holds the full value of the field.
                viewModel.breedText.value = s.toString()
            }
        })
        binding.catGender.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.genderText.value = s.toString()
            }
        })
        binding.catColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.colorText.value = s.toString()
            }
        })
        binding.catBirthdate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.birthDateText.value = s.toString()
            }
        })
        binding.catName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.nameText.value = s.toString()
            }
        })
        binding.catChipnumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.chipNumberText.value = s.toString()
            }
        })
        binding.catEartag.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.earTagText.value = s.toString()
            }
        })

        //Load tenant
        if (viewModel.tenant.value == null) {
            // Nothing is drawn here; the result is expected through the tenant value observed
            // above, which calls setupTenant only for a non-null tenant.
            viewModel.getTenant(requireActivity())
        } else {
            // The tenant is already loaded, for example after the view was recreated, so it is
            // drawn at once. The observer above will also deliver this same value once the view
            // starts. setupTenant then runs twice, which is harmless because it only sets text and
            // visibility.
            setupTenant(viewModel.tenant.value!!)
        }
        // This runs for every new view, because a freshly inflated layout starts from the layout's
        // default visibility.
        setVisibilityOfFields()
        setTitleNames()
    }

    /*
Sets the visibility of the fields based on the cat settings.
 */
    private fun setVisibilityOfFields() {
        // This method only ever hides views and never sets one back to VISIBLE, so it relies on
        // running against a newly inflated binding.
        val settings = UserSession.instance.settings
        val catSettings = settings.selfServiceSettings.catSettings

        //Breed
        if (!catSettings.breedVisibility) {
            // GONE rather than INVISIBLE removes the field's space from the layout. The title is
            // hidden with it, so no label is left above an empty gap; for example, breedVisibility
            // false hides both catBreed and catBreedTitle.
            binding.catBreed.visibility = View.GONE
            binding.catBreedTitle.visibility = View.GONE
        }

        //Gender
        if (!catSettings.genderVisibility) {
            binding.catGender.visibility = View.GONE
            binding.catGenderTitle.visibility = View.GONE
        }

        //Color
        if (!catSettings.colorVisibility) {
            binding.catColor.visibility = View.GONE
            binding.catColorTitle.visibility = View.GONE
        }

        //Birth date
        if (!catSettings.birthDateVisibility) {
            binding.catBirthdate.visibility = View.GONE
            binding.catBirthdateTitle.visibility = View.GONE
        }

        //Nick name
        if (!catSettings.nicknameVisibility) {
            binding.catName.visibility = View.GONE
            binding.catNameTitle.visibility = View.GONE
        }

        //Chip number
        if (!catSettings.chipNumberVisibility) {
            binding.catChipnumber.visibility = View.GONE
            binding.catChipnumberTitle.visibility = View.GONE
        }

        //Ear tag
        if (!catSettings.earTagVisibility) {
            binding.catEartag.visibility = View.GONE
            binding.catEartagTitle.visibility = View.GONE
        }
    }

    /*
    Sets the names of the fields based on the cat settings.
     */
    private fun setTitleNames() {
        // Titles are set for all seven fields, including ones setVisibilityOfFields has hidden.
        // Each title comes from the configured name and the field's required flag.
        val settings = UserSession.instance.settings
        val catSettings = settings.selfServiceSettings.catSettings


        //Breed
        binding.catBreedTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.breedName, catSettings.breedRequired
        )

        //Gender
        binding.catGenderTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.genderName, catSettings.genderRequired
        )

        //Color
        binding.catColorTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.colorName, catSettings.colorRequired
        )

        //Birth date
        binding.catBirthdateTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.birthDateName, catSettings.birthDateRequired
        )

        //Nickname
        binding.catNameTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.nicknameName, catSettings.nicknameRequired
        )

        //Chip number
        binding.catChipnumberTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.chipNumberName, catSettings.chipNumberRequired
        )

        //Ear tag
        binding.catEartagTitle.text = SelfServiceHelper.createTitleName(
            requireContext(), catSettings.earTagName, catSettings.earTagRequired
        )
    }

    /**
     * The same binding layout is reused for up to two tenants. Each block is shown only when its
     * name is present, and the progress bar is hidden as soon as any tenant arrives.
     */
    private fun setupTenant(tenant: Tenant) {
        //Hide progress bar
        binding.progressBar.visibility = View.GONE

        //Set tenant 1
        if (tenant.fullName.isNotEmpty()) {
            // The first tenant's block is filled only when fullName is non-empty; otherwise the
            // whole container is hidden instead of showing blank rows.
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity
            // A null or empty mobile hides the row entirely; otherwise the number is shown with a
            // fixed label, e.g. a mobile value of 12345678 becomes Mobil: 12345678.
            if (tenant.mobile.isNullOrEmpty()) binding.tenant1Mobile.visibility = View.GONE
            else binding.tenant1Mobile.text = "Mobil: " + tenant.mobile
            // Handled the same way as the mobile row: the row is hidden when the email is null or
            // empty, and prefixed with a fixed label otherwise.
            if (tenant.email.isNullOrEmpty()) binding.tenant1Email.visibility = View.GONE
            else binding.tenant1Email.text = "Email: " + tenant.email
            // Set explicitly to VISIBLE so that a container hidden by an earlier tenant with an
            // empty name is shown again.
            binding.tenant1Container.visibility = View.VISIBLE
        } else binding.tenant1Container.visibility = View.GONE

        //Set tenant 2
        if (!tenant.fullName2.isNullOrEmpty()) {
            // The second tenant is optional: fullName2 may be null, and both null and empty mean
            // there is no second tenant to show.
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Address.text = tenant.address2
            binding.tenant2Postcity.text = tenant.postCity2
            // The second tenant's mobile and email rows follow the same hide-or-prefix rule as the
            // first tenant's.
            if (tenant.mobile2.isNullOrEmpty()) binding.tenant2Mobile.visibility = View.GONE
            else binding.tenant2Mobile.text = "Mobil: " + tenant.mobile2
            if (tenant.email2.isNullOrEmpty()) binding.tenant2Email.visibility = View.GONE
            else binding.tenant2Email.text = "Email: " + tenant.email2
            binding.tenant2Container.visibility = View.VISIBLE
            // The divider is toggled together with the second tenant's container, so a single
            // tenant never shows a trailing separator.
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            // With no second tenant, for example fullName2 null, both the container and its
            // divider are removed from the layout.
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }
}
