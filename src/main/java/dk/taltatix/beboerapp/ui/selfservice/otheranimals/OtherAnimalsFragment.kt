/*
 * Runs a multi-page form for applying to keep an other animal. A ViewPager shows the pages, and an
 * activity-scoped view model holds the entered values. Moving forward, whether by button or by
 * swipe, is blocked with a toast until the page being left meets its conditions. On the last page
 * the next button submits instead. Required fields are checked against the session settings and
 * any missing ones are listed in an alert; otherwise a progress dialog opens and the view model
 * sends the application after a short delay.
 */
package dk.taltatix.beboerapp.ui.selfservice.otheranimals

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.OtherAnimalsPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceOtheranimalsBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.UserSession

class OtherAnimalsFragment : Fragment() {
    /**
     * The view model is scoped to the activity, so it is shared with the page fragments and
     * outlives this fragment's view.
     */
    val viewModel: OtherAnimalsViewModel by activityViewModels()
    private var submitDialog: SubmitApplicationDialog? = null
    /**
     * Set on entering submitApplication and cleared only when validation fails or a failure dialog
     * is dismissed. After success it stays set, so the button cannot resubmit before the back
     * stack is popped.
     */
    private var isSubmitting = false

    // page adapter
    private lateinit var pagerAdapter: OtherAnimalsPagerAdapter

    // view binding
    private var _binding: FragmentSelfserviceOtheranimalsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceOtheranimalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset view model state
        viewModel.reset()

        // pager adapter
        pagerAdapter = OtherAnimalsPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter;

        // back button
        binding.back.setOnClickListener {
            navigateBack()
            this.hideKeyboard()
        }

        // next button
        binding.next.setOnClickListener {
            // With three pages, items 0 and 1 advance and item 2 submits.
            if (binding.viewPager.currentItem < pagerAdapter.count - 1)
                navigateNext()
            else
                submitApplication()

            this.hideKeyboard()
        }

        // view pager page change listener
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Swipes bypass navigateNext, so the page before the one just selected is checked
                // here. Stepping back fires this listener again. For example, if page 2 is
                // selected while page 1 is unfulfilled, the pager moves to 1 and then page 0's
                // conditions are checked.
                if (position != 0 && !viewModel.isPageConditionsFulfilled(position - 1)) {
                    // After the decrement, the message comes from the page whose conditions
                    // failed.
                    binding.viewPager.currentItem--
                    Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, activity!!), Toast.LENGTH_SHORT).show()
                } else
                    updatePageNum(position + 1)
            }
        })

        // set initial page label
        updatePageNum(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later use of binding would throw.
        _binding = null
    }

    private fun submitApplication() {
        // guard against double submission
        if (isSubmitting) return
        isSubmitting = true

        // A new dialog is created for each attempt; the isSubmitting guard keeps it to one at a
        // time.
        submitDialog = SubmitApplicationDialog(requireContext())
        submitDialog?.show()

        val missingRequiredFields = checkIfApplicationIsValid(viewModel.speciesText.value, viewModel.genderText.value, viewModel.birthDateText.value, viewModel.nameText.value)
        if (missingRequiredFields.size > 0) {
            // Joins the names with newlines, e.g. ["Breed", "Gender"] becomes "Breed\nGender".
            val missingRequiredFieldsString = missingRequiredFields.fold("") { acc, field -> if (acc.isEmpty()) field else "$acc\n$field" }
            val builder = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.selfservice_missing_required_fields))
                    .setMessage(missingRequiredFieldsString)
                    .setPositiveButton(R.string.ok, null)

            builder.show()
            // Closes the progress dialog and clears the flag so the user can fill in the fields
            // and press again.
            submitDialog?.dismiss(true)
            isSubmitting = false
            return
        }

        // The request starts SUBMIT_DIALOG_SHOW_DELAY (500 ms) after the dialog is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.submitApplication(viewModel.speciesText.value, viewModel.genderText.value, viewModel.birthDateText.value, viewModel.nameText.value, object : CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    // Results are handled on the UI thread. The isAdded check skips all dialog
                    // work if the fragment was detached while the request ran.
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread

                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)
                        // The form closes only after the result dialog is dismissed, either by the
                        // user or by the 3000 ms timer below.
                        submitDialog!!.setOnDismissListener {
                            activity?.supportFragmentManager?.popBackStack()
                        }

                        Handler(Looper.getMainLooper()).postDelayed({
                            // The user may already have closed the dialog, so it is dismissed only
                            // if still showing.
                            if (submitDialog!!.isShowing)
                                submitDialog!!.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                override fun onFailed(message: String) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread

                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        submitDialog!!.setOnDismissListener {
                            // The flag is cleared only on dismissal, so pressing next while the
                            // failure message is visible does nothing.
                            isSubmitting = false
                        }

                        // Capturing the dialog means the delayed dismiss closes this dialog even
                        // if a later attempt replaces submitDialog.
                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing)
                                dialog.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }

                // Handled the same way as onFailed, so the user can retry.
                override fun onError(message: String) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)
                        submitDialog!!.setOnDismissListener {
                            isSubmitting = false
                        }

                        val dialog = submitDialog!!
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (dialog.isShowing)
                                dialog.dismiss(true)
                        }, SUBMIT_DIALOG_TIME_OUT)
                    }
                }
            })
        }, SUBMIT_DIALOG_SHOW_DELAY)
    }

    // Returns the names of required fields that are missing and updates the validity flags
    private fun checkIfApplicationIsValid(species: String?, gender: String?, birthDate: String?, name: String?): ArrayList<String> {
        // Get settings for other animals
        val settings = UserSession.instance.settings.selfServiceSettings.otherAnimalSettings
        // Names are added in a fixed order: breed, gender, birth date, nickname.
        val missingRequiredFields = ArrayList<String>()

        // Check that expected fields are valid
        if (settings.breedVisibility) {
            // Hidden fields are skipped and their validity flags are left unchanged. A visible
            // optional field is always marked valid. The species value is checked against the
            // breed settings.
            if (settings.breedRequired) {
                if (species.isNullOrEmpty()) {
                    missingRequiredFields.add(settings.breedName)
                    viewModel.isSpeciesValid.value = false
                } else {
                    viewModel.isSpeciesValid.value = true
                }
            } else {
                viewModel.isSpeciesValid.value = true
            }
        }

        if (settings.genderVisibility) {
            if (settings.genderRequired) {
                if (gender.isNullOrEmpty()) {
                    missingRequiredFields.add(settings.genderName)
                    viewModel.isGenderValid.value = false
                } else {
                    viewModel.isGenderValid.value = true
                }
            } else {
                viewModel.isGenderValid.value = true
            }
        }

        if (settings.birthDateVisibility) {
            if (settings.birthDateRequired) {
                if (birthDate.isNullOrEmpty()) {
                    missingRequiredFields.add(settings.birthDateName)
                    viewModel.isBirthDateValid.value = false
                } else {
                    viewModel.isBirthDateValid.value = true
                }
            } else {
                viewModel.isBirthDateValid.value = true
            }
        }

        if (settings.nicknameVisibility) {
            // The name value is checked against the nickname settings.
            if (settings.nicknameRequired) {
                if (name.isNullOrEmpty()) {
                    missingRequiredFields.add(settings.nicknameName)
                    viewModel.isNameValid.value = false
                } else {
                    viewModel.isNameValid.value = true
                }
            } else {
                viewModel.isNameValid.value = true
            }
        }

        return missingRequiredFields
    }

    private fun navigateBack() {
        // The back button is invisible on the first page, so a click cannot reach this from there.
        binding.viewPager.currentItem--
    }

    private fun navigateNext() {
        // Only the current page is checked here; the page-change listener repeats the check after
        // the move.
        if (viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem))
            binding.viewPager.currentItem++
        else
            Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, requireActivity()), Toast.LENGTH_SHORT).show()
    }

    private fun updatePageNum(num: Int) {
        // On the second of four pages, the page_num string is formatted with 2 and 4.
        binding.pageNum.text = String.format(getString(R.string.page_num_out_of_num), num, pagerAdapter.count)
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.back.visibility = if (num > 1 ) View.VISIBLE else View.INVISIBLE
        binding.nextTitle.text = getString(if (num < pagerAdapter.count) R.string.next else R.string.selfservice_sendapplication)
        binding.nextIcon.setImageDrawable(if (num < pagerAdapter.count) ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_check))
    }

    companion object {
        /**
         * Both delays are in milliseconds, as passed to postDelayed.
         */
        private const val SUBMIT_DIALOG_SHOW_DELAY: Long = 500
        private const val SUBMIT_DIALOG_TIME_OUT: Long = 3000
    }
}
