/*
 * Shows a dog registration form backed by a DogViewModel shared across the activity. Each of eight
 * text fields writes its text into a matching LiveData in the view model on every change, and each
 * field title turns red or gray as the matching validity LiveData changes. Field visibility and
 * title texts come from the dog settings in UserSession and are applied once, after the listeners
 * are attached. Tenant contact details fill two optional blocks once the view model holds a
 * Tenant, which is requested only if none is loaded yet. The binding exists only between
 * onCreateView and onDestroyView, and every observer is bound to viewLifecycleOwner.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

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
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceDogFormBinding
import dk.taltatix.beboerapp.helpers.SelfServiceHelper
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.settings.DogSettings
import dk.taltatix.beboerapp.utils.UserSession

class DogFormFragment : Fragment() {

    /**
     * Backing field for the view binding, non-null only while the fragment's view exists.
     */
    private var _binding: FragmentSelfserviceDogFormBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView, so callbacks must not outlive the view.
     */
    private val binding: FragmentSelfserviceDogFormBinding
        get() = _binding!!

    // ViewModel
    private val viewModel: DogViewModel by activityViewModels()

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        _binding = FragmentSelfserviceDogFormBinding.inflate(inflater, container, false)

        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null values are skipped, so the progress bar stays visible and both tenant blocks keep
        // their layout state until a Tenant arrives.
        viewModel.tenant.observe(viewLifecycleOwner) { tenant ->
            tenant?.let { setupTenant(it) }
        }
        // A tenant already in the view model is shown at once without a new request; otherwise
        // getTenant is asked for one. When the observer becomes active it can also deliver the
        // same value, and setupTenant then sets the same views again.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }

        // Invalid turns the title red and valid turns it gray, e.g. isBreedValid false colors
        // dogBreedTitle red. The seven observers below repeat this for their own field.
        viewModel.isBreedValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogBreedTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isGenderValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogGenderTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isColorValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogColorTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isBirthDateValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogBirthdateTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isNameValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogNameTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isChipNumberValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogChipnumberTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isInsuranceCompanyValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogInsurancecompanyTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
        viewModel.isPoliceNumberValid.observe(viewLifecycleOwner) { isValid ->
            binding.dogPolicenumberTitle.setTextColor(if (!isValid) ContextCompat.getColor(requireContext(), R.color.colorRed) else ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }

        // Each field pushes its whole text after every edit, so the view model always holds the
        // latest text; the before and on callbacks are not needed and stay empty. The seven
        // watchers below follow the same pattern.
        binding.dogBreed.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.breedText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogGender.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.genderText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogColor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.colorText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogBirthdate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.birthDateText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.nameText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogChipnumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.chipNumberText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogInsurancecompany.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.insuranceCompanyText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.dogPolicenumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.policeNumberText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Runs after the observers and watchers are set up. Both calls read the settings
        // synchronously and do not depend on the tenant load.
        setVisibilityOfFields()
        setTitleNames()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view, does not keep
        // destroyed views alive.
        _binding = null
    }

    /**
     * A visibility flag set to false hides both the input and its title, so no label is left
     * without a field. A flag set to true changes nothing and keeps the layout's own visibility.
     */
    private fun setVisibilityOfFields() {
        val dogSettings = UserSession.instance.settings.selfServiceSettings.dogSettings

        if (!dogSettings.breedVisibility) {
            binding.dogBreed.visibility = View.GONE
            binding.dogBreedTitle.visibility = View.GONE
        }
        if (!dogSettings.genderVisibility) {
            binding.dogGender.visibility = View.GONE
            binding.dogGenderTitle.visibility = View.GONE
        }
        if (!dogSettings.colorVisibility) {
            binding.dogColor.visibility = View.GONE
            binding.dogColorTitle.visibility = View.GONE
        }
        if (!dogSettings.birthDateVisibility) {
            binding.dogBirthdate.visibility = View.GONE
            binding.dogBirthdateTitle.visibility = View.GONE
        }
        if (!dogSettings.nicknameVisibility) {
            binding.dogName.visibility = View.GONE
            binding.dogNameTitle.visibility = View.GONE
        }
        if (!dogSettings.chipNumberVisibility) {
            binding.dogChipnumber.visibility = View.GONE
            binding.dogChipnumberTitle.visibility = View.GONE
        }
        if (!dogSettings.insuranceNumberVisibility) {
            // The insurance number setting controls the police number views.
            binding.dogPolicenumber.visibility = View.GONE
            binding.dogPolicenumberTitle.visibility = View.GONE
        }
        if (!dogSettings.insuranceCompanyVisibility) {
            binding.dogInsurancecompany.visibility = View.GONE
            binding.dogInsurancecompanyTitle.visibility = View.GONE
        }
    }

    /**
     * Builds each title from the configured field name and its required flag, so the label text
     * and its required marking follow the settings rather than fixed strings.
     */
    private fun setTitleNames() {
        val dogSettings = UserSession.instance.settings.selfServiceSettings.dogSettings
        val dogBreedName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.breedName, dogSettings.breedRequired)
        val dogGenderName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.genderName, dogSettings.genderRequired)
        val dogColorName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.colorName, dogSettings.colorRequired)
        val dogNameName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.nicknameName, dogSettings.nicknameRequired)
        val dogBirthDateName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.birthDateName, dogSettings.birthDateRequired)
        val dogChipnumberName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.chipNumberName, dogSettings.chipNumberRequired)
        // The insurance number name and required flag label the police number title, matching the
        // mapping used in setVisibilityOfFields.
        val dogPolicenumberName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.insuranceNumberName, dogSettings.insuranceNumberRequired)
        val dogInsuranceCompanyName = SelfServiceHelper.createTitleName(requireContext(), dogSettings.insuranceCompanyName, dogSettings.insuranceCompanyRequired)

        // Only the text is set here; the title colors are still driven by the validity observers.
        binding.dogBreedTitle.text = dogBreedName
        binding.dogGenderTitle.text = dogGenderName
        binding.dogColorTitle.text = dogColorName
        binding.dogNameTitle.text = dogNameName
        binding.dogBirthdateTitle.text = dogBirthDateName
        binding.dogChipnumberTitle.text = dogChipnumberName
        binding.dogPolicenumberTitle.text = dogPolicenumberName
        binding.dogInsurancecompanyTitle.text = dogInsuranceCompanyName
    }

    /**
     * Fills the first and second tenant blocks from one Tenant, whose second-person details are
     * held in the fields ending in 2.
     */
    private fun setupTenant(tenant: Tenant) {
        // Hiding the progress bar here means it disappears only once a non-null tenant has been
        // delivered.
        binding.progressBar.visibility = View.GONE

        // The first block needs a non-blank name, so a name of only spaces hides it. The second
        // block checks with isNullOrEmpty, so a fullName2 of " " still shows the second block with
        // that name.
        if (!tenant.fullName.isNullOrBlank()) {
            binding.tenant1Name.text = tenant.fullName
            binding.tenant1Address.text = tenant.address
            binding.tenant1Postcity.text = tenant.postCity
            // A blank mobile number hides its line; otherwise the line shows "Mobil: " plus the
            // number. Email below works the same way with the "Email: " prefix.
            if (tenant.mobile.isNullOrBlank()) binding.tenant1Mobile.visibility = View.GONE
            else binding.tenant1Mobile.text = "Mobil: ${tenant.mobile}"
            if (tenant.email.isNullOrBlank()) binding.tenant1Email.visibility = View.GONE
            else binding.tenant1Email.text = "Email: ${tenant.email}"
            // The container is made visible explicitly, so the block appears whatever visibility
            // the layout gives it.
            binding.tenant1Container.visibility = View.VISIBLE
        } else {
            binding.tenant1Container.visibility = View.GONE
        }

        if (!tenant.fullName2.isNullOrEmpty()) {
            binding.tenant2Name.text = tenant.fullName2
            binding.tenant2Address.text = tenant.address2
            binding.tenant2Postcity.text = tenant.postCity2
            if (tenant.mobile2.isNullOrBlank()) binding.tenant2Mobile.visibility = View.GONE
            else binding.tenant2Mobile.text = "Mobil: ${tenant.mobile2}"
            if (tenant.email2.isNullOrBlank()) binding.tenant2Email.visibility = View.GONE
            else binding.tenant2Email.text = "Email: ${tenant.email2}"
            // The divider is shown or hidden together with the second container, so it appears
            // only when there is a second tenant to separate.
            binding.tenant2Container.visibility = View.VISIBLE
            binding.tenant2Divider.visibility = View.VISIBLE
        } else {
            binding.tenant2Container.visibility = View.GONE
            binding.tenant2Divider.visibility = View.GONE
        }
    }
}
