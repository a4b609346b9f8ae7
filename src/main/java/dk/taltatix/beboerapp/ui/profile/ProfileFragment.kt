/*
 * Shows and edits the signed-in tenant's phone numbers and email, and turns biometric login on or
 * off. The tenant comes from the shared ProfileViewModel's LiveData, and setupTenant copies it
 * into three fields, choosing the primary or secondary contact set based on UserSession. A text
 * watcher then re-runs checkIfEntryHasChanged, which enables the update button only when the
 * entries are valid and differ from the stored values. Updates go through a consent dialog before
 * viewModel.updateTenant is called. The biometric switch mirrors a boolean in the user-data shared
 * preferences, and it is re-synced whenever MainViewModel reports a change in fingerprint
 * enrolment.
 */
package dk.taltatix.beboerapp.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.biometric.BiometricManager
import androidx.navigation.fragment.findNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.databinding.FragmentProfileBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.utils.LoginService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Locale

class ProfileFragment : Fragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Activity-scoped, so a loaded tenant outlives a recreated fragment view, and the check before
     * getTenant can skip the reload.
     */
    internal val viewModel: ProfileViewModel by activityViewModels()

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delivers the current value once the view is started, and again after getTenant or
        // updateTenant posts data. Null is ignored, so the spinner stays visible until a tenant
        // arrives.
        viewModel.tenant.observe(viewLifecycleOwner) { tenant ->
            if (tenant != null) {
                setupTenant(tenant)
            }
        }

        mainViewModel.isFingerprintEnrolled().observe(viewLifecycleOwner) { isEnrolled ->
            if (isEnrolled != null) {
                // When enrolled and the stored preference is on, the switch is re-checked and
                // remember-credentials is re-enabled. When not enrolled, only the switch is
                // unchecked and the stored preference is left unchanged.
                if (isEnrolled) {
                    val sharedPref = requireContext().getSharedPreferences(resources.getString(R.string.key_userdata),
                        Context.MODE_PRIVATE)
                    val biometricCheckState = sharedPref.getBoolean(resources.getString(R.string.key_use_biometric_login),false)

                    if (biometricCheckState) {
                        // If biometric off/on from settings while app is active
                        binding.useBiometricLoginSwitch.isChecked = true
                        context?.let {
                            mainViewModel.updateRememberCredentials(requireContext(), true)
                        }
                    }
                } else {
                    // If biometric off/on from settings while app is active
                    binding.useBiometricLoginSwitch.isChecked = false
                }
            }
        }

        // Loads only when the activity-scoped view model has no tenant yet. Otherwise the fields
        // are filled at once; the observer will deliver the same value again, which is harmless
        // because setupTenant clears the fields first.
        if(viewModel.tenant.value == null) {
            viewModel.getTenant(requireActivity())
        } else {
            setupTenant(viewModel.tenant.value!!)
        }

        // A blank title keeps the layout's default label.
        if (UserSession.instance.settings.myLeaseSettings.title.isNotBlank()) {
            binding.navigateToMylease.text = UserSession.instance.settings.myLeaseSettings.title
        }

        binding.name.text = UserSession.instance.authenticationResult.fullName
        val nameInitials = UserSession.instance.authenticationResult.fullName
        // Splitting on single whitespace characters leaves empty pieces between repeated spaces,
        // and the filter drops them. " Anna  Marie Jensen" gives [Anna, Marie, Jensen] and the
        // badge "AJ". "Anna" alone gives "AA", and a blank name gives an empty badge.
        val initialsList = nameInitials.split("""\s""".toRegex()).filter { it.isNotEmpty() }
        binding.badge.text = initialsList.firstOrNull()?.take(1).orEmpty() + initialsList.lastOrNull()?.take(1).orEmpty()

        binding.logoutButton.setOnClickListener {
            // The hosting activity is finished after LoginActivity starts, so Back cannot return
            // to the profile after logout. The tenant copy saved by an update goes with the session.
            requireActivity().getPreferences(Context.MODE_PRIVATE).edit().clear().apply()
            LoginService.instance.logout(requireContext())
            startActivity(Intent(context, LoginActivity::class.java))
            activity?.finish()
        }

        binding.updateButton.setOnClickListener {
            // The field values are read when OK is pressed, not when the dialog opens, so edits
            // made meanwhile are included.
            val fragment = ConfirmConsentFragment(object : ConfirmConsentFragment.OnClickListener {
                override fun onOkClicked() {
                    viewModel.updateTenant(this@ProfileFragment.activity!!,
                        binding.telephone.text.toString(),
                        binding.mobilephone.text.toString(),
                        binding.email.text.toString())
                }
            })

            fragment.show(parentFragmentManager, fragment.tag)
        }

        binding.navigateToMylease.setOnClickListener {
            findNavController().navigate(R.id.action_profile_to_mylease)
        }

        // Only afterTextChanged does work. It fires for every change, including the clear and
        // append calls in setupTenant.
        val editWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                checkIfEntryHasChanged()
            }
        }

        binding.telephone.addTextChangedListener(editWatcher)
        binding.mobilephone.addTextChangedListener(editWatcher)
        binding.email.addTextChangedListener(editWatcher)

        // Sets the button and hint state once before any edit, for example while the tenant is
        // still loading and the button must stay inactive.
        checkIfEntryHasChanged()

        handleBiometricVisibility()

        val sharedPref = requireContext().getSharedPreferences(
            resources.getString(R.string.key_userdata), Context.MODE_PRIVATE)

        val biometricCheckState = sharedPref.getBoolean(resources.getString(R.string.key_use_biometric_login),false)
        // Set before the listener below is attached, so restoring the stored state opens no
        // settings screen and writes nothing.
        binding.useBiometricLoginSwitch.isChecked = biometricCheckState

        binding.useBiometricLoginSwitch.setOnCheckedChangeListener { _, isChecked ->
            val biometricSettings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                Settings.ACTION_FINGERPRINT_ENROLL
            else
                Settings.ACTION_SECURITY_SETTINGS

            if (isChecked) {
                val biometricManager = BiometricManager.from(requireContext())
                // With nothing enrolled, the enrolment screen opens (fingerprint enrolment on API
                // 28+, security settings below it), but the preference is still saved as on.
                when (biometricManager.canAuthenticate()) {
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        startActivity(Intent(biometricSettings))
                    }
                }

                context?.let  {
                    val editor = sharedPref.edit()
                    editor.putBoolean(requireContext().resources.getString(R.string.key_use_biometric_login), true)
                    editor.apply()

                    // Turning biometric login on also enables remembering credentials; turning it
                    // off leaves that setting as it is.
                    mainViewModel.updateRememberCredentials(requireContext(), true)
                }

            } else {
                context?.let {
                    val editor = sharedPref.edit()
                    editor.putBoolean(requireContext().resources.getString(R.string.key_use_biometric_login), false)
                    editor.apply()
                }
            }
        }
    }

    private fun checkIfEntryHasChanged() {
        if (viewModel.tenant.value == null) {
            binding.updateButton.isClickable = false
        } else if ((binding.telephone.text.toString().isBlank() &&
                    binding.mobilephone.text.toString().isBlank()) ||
            binding.email.text.toString().isBlank()) {
            binding.updateButton.isClickable = false
        } else {
            // A primary tenant is compared against telephone, mobile and email, and any other
            // tenant against telephone2, mobile2 and email2, matching the choice in setupTenant.
            val primary = UserSession.instance.authenticationResult.isPrimaryTenant
            val tenant = viewModel.tenant.value
            binding.updateButton.isClickable =
                binding.telephone.text.toString() != (if (primary) tenant?.telephone else tenant?.telephone2).orEmpty() ||
                        binding.mobilephone.text.toString() != (if (primary) tenant?.mobile else tenant?.mobile2).orEmpty() ||
                        binding.email.text.toString().lowercase(Locale.ROOT) != (if (primary) tenant?.email else tenant?.email2).orEmpty().lowercase(Locale.ROOT)
        }

        // Red hints on both phone fields show that at least one number is required.
        if (binding.telephone.text.toString().isBlank() && binding.mobilephone.text.toString().isBlank()) {
            binding.telephone.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            binding.mobilephone.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
        } else {
            binding.telephone.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray60))
            binding.mobilephone.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray60))
        }

        // isClickable only blocks taps, so the half-transparent alpha is the visual sign that the
        // button is inactive.
        binding.updateButton.alpha = if(binding.updateButton.isClickable) 1.0f else 0.5f
    }

    private fun setupTenant(tenant: Tenant) {
        // Cleared first so repeated calls do not concatenate values. A blank stored value leaves
        // its field empty so the hint shows.
        binding.telephone.text?.clear()
        binding.mobilephone.text?.clear()
        binding.email.text?.clear()

        if (UserSession.instance.authenticationResult.isPrimaryTenant) {
            if(!tenant.telephone.isNullOrBlank()) {
                binding.telephone.text?.append(tenant.telephone)
            }
            if(!tenant.mobile.isNullOrBlank()) {
                binding.mobilephone.text?.append(tenant.mobile)
            }
            if(!tenant.email.isNullOrBlank()) {
                binding.email.text?.append(tenant.email)
            }
        } else {
            if(!tenant.telephone2.isNullOrBlank()) {
                binding.telephone.text?.append(tenant.telephone2)
            }
            if(!tenant.mobile2.isNullOrBlank()) {
                binding.mobilephone.text?.append(tenant.mobile2)
            }
            if(!tenant.email2.isNullOrBlank()) {
                binding.email.text?.append(tenant.email2)
            }
        }

        // The fields stay hidden behind the spinner until the first tenant is set up.
        binding.profilefields.visibility = View.VISIBLE
        binding.profilespinner.visibility = View.GONE
    }


    private fun handleBiometricVisibility() {
        context?.let {
            val biometricSettings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                Settings.ACTION_FINGERPRINT_ENROLL
            else
                Settings.ACTION_SECURITY_SETTINGS

            if(biometricSettings.isEmpty()) {
                binding.useBiometricLoginSwitch.visibility = View.GONE
            } else {
                val biometricManager = BiometricManager.from(requireContext())
                // The switch is shown when biometrics are usable or merely not enrolled, since
                // turning it on leads to enrolment. It is hidden when hardware is missing or
                // unavailable, and any other result leaves the layout's visibility unchanged.
                when (biometricManager.canAuthenticate()) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        binding.useBiometricLoginSwitch.visibility = View.VISIBLE
                    }

                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        binding.useBiometricLoginSwitch.visibility = View.VISIBLE
                    }

                    //Turned off or missing biometric hardware
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        binding.useBiometricLoginSwitch.visibility = View.GONE
                    }
                }
            }
        }
    }
}
