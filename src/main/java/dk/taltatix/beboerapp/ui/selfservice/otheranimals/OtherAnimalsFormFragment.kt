/*
 * Renders an animal entry form for the logged-in tenant, showing the tenant's contact details
 * above four input fields whose visibility and titles come from the session's other-animal
 * settings. Each edit is copied into an activity-scoped view model, and the view model's four
 * validity flags flow back to recolor the matching field title. Tenant data is fetched through the
 * view model only when it is not already held, and setupTenant fills the header whenever a
 * non-null tenant is available. The binding exists only between onCreateView and onDestroyView, so
 * every helper here must run inside that window.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceOtheranimalsFormBinding
import dk.taltatix.beboerapp.helpers.SelfServiceHelper
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.utils.UserSession
import android.os.Bundle

class OtherAnimalsFormFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so typed values and the loaded tenant outlive this
     * fragment's view and are shared with any other fragment of that activity using the same view
     * model.
     */
    private val viewModel: OtherAnimalsViewModel by activityViewModels()
    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentSelfserviceOtheranimalsFormBinding? = null

    /**
     * Throws a NullPointerException if used outside the view's lifetime, for example from a
     * callback arriving after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentSelfserviceOtheranimalsFormBinding.inflate(inflater, container, false)
        val root: ScrollView = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tenant already held by the shared view model is shown immediately; otherwise the view
        // model loads it and the observer below delivers it.
        if (viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!);
        }

        // Show tenant information whenever it is loaded
        viewModel.tenant.observe(viewLifecycleOwner, {
            // Null values are ignored, so the header keeps whatever was last shown; the observer
            // can also receive the same tenant already passed in above, so setupTenant must
            // tolerate repeated calls.
            it?.let {
                setupTenant(it)
            }
        })

        // Each validity flag maps false to a red title and true to gray; the four observers below
        // follow the same pattern for species, gender, birth date and name.
        viewModel.isSpeciesValid.observe(viewLifecycleOwner, {
            if (!it) {
                binding.otheranimalsSpeciesTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            } else {
                binding.otheranimalsSpeciesTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
            }
        })

        viewModel.isGenderValid.observe(viewLifecycleOwner, {
            if (!it) {
                binding.otheranimalsGenderTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            } else {
                binding.otheranimalsGenderTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
            }
        })

        viewModel.isBirthDateValid.observe(viewLifecycleOwner, {
            if (!it) {
                binding.otheranimalsBirthdateTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            } else {
                binding.otheranimalsBirthdateTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
            }
        })

        viewModel.isNameValid.observe(viewLifecycleOwner, {
            if (!it) {
                binding.otheranimalsNameTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            } else {
                binding.otheranimalsNameTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
            }
        })

        // afterTextChanged stores the whole current text after every edit, so the view model
        // always holds the latest full value; the other two callbacks are required by TextWatcher
        // and do nothing.
        binding.otheranimalsSpecies.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Store new value in the view model
                viewModel.speciesText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.otheranimalsGender.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Store new value in the view model
                viewModel.genderText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.otheranimalsBirthdate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Store new value in the view model
                viewModel.birthDateText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.otheranimalsName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Store new value in the view model
                viewModel.nameText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Runs after the listeners are attached, so hidden fields still have watchers but receive
        // no input while they are gone.
        setVisibilityOfFields(); // Set Visibility of all fields
        setTitleNames(); // Set names of all fields
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment,
        // which can outlive its view.
        _binding = null
    }

    /**
     * Only hides fields and never sets them visible, so every field keeps the layout's own
     * visibility when its setting is true. The species field and title follow the breed setting.
     */
    private fun setVisibilityOfFields() {
        val otherAnimalSettings = UserSession.instance.settings.selfServiceSettings.otherAnimalSettings

        if (!otherAnimalSettings.breedVisibility) {
            binding.otheranimalsSpecies.visibility = GONE
            binding.otheranimalsSpeciesTitle.visibility = GONE
        }

        if (!otherAnimalSettings.genderVisibility) {
            binding.otheranimalsGender.visibility = GONE
            binding.otheranimalsGenderTitle.visibility = GONE
        }

        if (!otherAnimalSettings.birthDateVisibility) {
            binding.otheranimalsBirthdate.visibility = GONE
            binding.otheranimalsBirthdateTitle.visibility = GONE
        }

        if (!otherAnimalSettings.nicknameVisibility) {
            binding.otheranimalsName.visibility = GONE
            binding.otheranimalsNameTitle.visibility = GONE
        }
    }

    /**
     * Each title is built from the configured field name and its required flag; the species title
     * again uses the breed settings.
     */
    private fun setTitleNames() {
        val otherAnimalSettings = UserSession.instance.settings.selfServiceSettings.otherAnimalSettings

        binding.otheranimalsSpeciesTitle.text = SelfServiceHelper.createTitleName(requireContext(), otherAnimalSettings.breedName, otherAnimalSettings.breedRequired);

        binding.otheranimalsGenderTitle.text = SelfServiceHelper.createTitleName(requireContext(), otherAnimalSettings.genderName, otherAnimalSettings.genderRequired);

        binding.otheranimalsBirthdateTitle.text = SelfServiceHelper.createTitleName(requireContext(), otherAnimalSettings.birthDateName, otherAnimalSettings.birthDateRequired);

        binding.otheranimalsNameTitle.text = SelfServiceHelper.createTitleName(requireContext(), otherAnimalSettings.nicknameName, otherAnimalSettings.nicknameRequired);
    }

    /**
     * The progress bar is hidden as soon as any tenant arrives, even if both tenant containers end
     * up hidden.
     */
    private fun setupTenant(tenant: Tenant) {
        // Hide progress bar
        binding.progressBar.visibility = View.GONE

        // Set Tenant 1 Information
        if (tenant.fullName.isNotEmpty()) {
            binding.tenant1Name.text = tenant.fullName;
            binding.tenant1Address.text = tenant.address;
            binding.tenant1Postcity.text = tenant.postCity;
            if (!tenant.mobile.isNullOrEmpty()) {
                // The label prefix is fixed text, not a string resource.
                binding.tenant1Mobile.text = "Mobil: " + tenant.mobile;
            } else {
                binding.tenant1Mobile.visibility = GONE;
            }
            if (!tenant.email.isNullOrEmpty()) {
                binding.tenant1Email.text = "Email: " + tenant.email;
            } else {
                binding.tenant1Email.visibility = GONE;
            }
            binding.tenant1Container.visibility = VISIBLE;
        } else {
            binding.tenant1Container.visibility = GONE;
        }

        // Set Tenant 2 Information, if not empty
        if (!tenant.firstName2.isNullOrBlank()) {
            binding.tenant2Name.text = tenant.fullName2;
            binding.tenant2Address.text = tenant.address2;
            binding.tenant2Postcity.text = tenant.postCity2;
            if (!tenant.mobile2.isNullOrEmpty()) {
                binding.tenant2Mobile.text = "Mobil: " + tenant.mobile2;
            } else {
                binding.tenant2Mobile.visibility = GONE;
            }
            if (!tenant.email2.isNullOrEmpty()) {
                binding.tenant2Email.text = "Email: " + tenant.email2;
            } else {
                binding.tenant2Email.visibility = GONE;
            }
            binding.tenant2Container.visibility = VISIBLE;
            // The divider is toggled together with the second container, so it only separates the
            // two blocks when tenant 2 is present.
            binding.tenant2Divider.visibility = VISIBLE;
        } else {
            binding.tenant2Container.visibility = GONE;
            binding.tenant2Divider.visibility = GONE;
        }
    }
}
