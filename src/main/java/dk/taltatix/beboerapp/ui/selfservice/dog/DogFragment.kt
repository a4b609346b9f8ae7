/*
 * Runs a paged dog application form: a ViewPager filled by DogPagerAdapter, with back and next
 * buttons and a page counter. Form values and per-field validity flags live in the activity-scoped
 * DogViewModel. A page can only be left forward once the view model reports that page's conditions
 * as met, whether the user taps next or swipes. On the last page, next submits: a progress dialog
 * opens, the fields are checked against the dog settings in UserSession, and then either an alert
 * lists the missing fields or, after a short delay, the view model sends the application and its
 * callback sets the dialog's result.
 */
package dk.taltatix.beboerapp.ui.selfservice.dog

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
import dk.taltatix.beboerapp.adapters.DogPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceDogBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.UserSession

class DogFragment : Fragment() {

    companion object {
        /**
         * Milliseconds between opening the submit dialog and starting the request.
         */
        private const val SUBMIT_DIALOG_SHOW_DELAY = 500L
        /**
         * Milliseconds a success or failure result stays in the dialog before it is dismissed
         * automatically.
         */
        private const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * from the !! below.
     */
    private var _binding: FragmentSelfserviceDogBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so its state outlives this fragment's view; onViewCreated calls
     * reset each time the view is built.
     */
    val viewModel by activityViewModels<DogViewModel>()

    private lateinit var pagerAdapter : DogPagerAdapter

    /**
     * Blocks a second submission while one is in progress. It is cleared when validation fails or
     * when a failure or error dialog is dismissed. It is not cleared after success, because that
     * dismissal leaves the screen through a back press.
     */
    private var isSubmitting : Boolean = false
    private var submitDialog : SubmitApplicationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceDogBinding.inflate(inflater, container, false)
        val root: View = binding.root


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.reset()

        pagerAdapter = DogPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        binding.back.setOnClickListener {
            navigateBack()
            hideKeyboard()
        }

        binding.next.setOnClickListener {
            val currentPage = binding.viewPager.currentItem
            // Pages are zero-based, so with count 4, pages 0 to 2 advance and page 3 submits.
            if(currentPage < pagerAdapter.count - 1) navigateNext()
            else submitApplication()
            hideKeyboard()
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Swipes are checked here, after the page has already changed. Position 0 is
                // always allowed; any later position needs the previous page's conditions.
                // Example: a swipe from page 1 to 2 while page 1 is unmet sets currentItem back to
                // 1. That change fires this listener again with position 1, and the toast shows
                // page 1's message.
                if(position == 0 || viewModel.isPageConditionsFulfilled(position - 1)) {
                    // updatePageNum expects a one-based page number.
                    updatePageNum(position + 1)
                } else {
                    binding.viewPager.currentItem--
                    Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, activity!!), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Sets the label for the first page, since this listener does not fire for the page shown
        // when the pager starts.
        updatePageNum(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun submitApplication() {
        if(isSubmitting) return
        isSubmitting = true

        // The dialog is shown before validation runs, so the missing-fields path must dismiss it
        // itself.
        submitDialog = SubmitApplicationDialog(requireContext())
        submitDialog!!.show()

        val missingFields = checkIfApplicationIsValid(
            viewModel.breedText.value,
            viewModel.genderText.value,
            viewModel.birthDateText.value,
            viewModel.nameText.value,
            viewModel.chipNumberText.value,
            viewModel.colorText.value,
            viewModel.policeNumberText.value,
            viewModel.insuranceCompanyText.value
        )

        // Joins the missing field names with newlines into one message, in the order
        // checkIfApplicationIsValid added them.
        if(missingFields.size > 0) {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(getString(R.string.selfservice_missing_required_fields))
            var messageText = ""
            for(missingField in missingFields) {
                if(messageText.isEmpty()) messageText = missingField else messageText += "\n$missingField"
            }
            alert.setMessage(messageText)
            alert.setPositiveButton(R.string.ok, null)

            alert.show()
            submitDialog?.dismiss(true)
            isSubmitting = false
            return
        }

        // Sends the request on the main looper after SUBMIT_DIALOG_SHOW_DELAY. The view model
        // values are read when this runs, not when they were validated.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.submitApplication(
                viewModel.breedText.value,
                viewModel.genderText.value,
                viewModel.birthDateText.value,
                viewModel.nameText.value,
                viewModel.chipNumberText.value,
                viewModel.colorText.value,
                viewModel.policeNumberText.value,
                viewModel.insuranceCompanyText.value,
                object : CoreApiService.OnResponseListener<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        // The callback may arrive on another thread, so dialog work is moved to
                        // the UI thread. It is skipped if the fragment is no longer added.
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)

                            // After success, closing the dialog, by the user or by the timeout,
                            // pops this screen.
                            submitDialog!!.setOnDismissListener {
                                activity?.onBackPressed()
                            }

                            // Dismisses the dialog after SUBMIT_DIALOG_TIME_OUT unless the user
                            // has already closed it.
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (submitDialog!!.isShowing) submitDialog!!.dismiss(
                                    true
                                )
                            }, SUBMIT_DIALOG_TIME_OUT)
                        }
                    }

                    override fun onFailed(message: String) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                            // Resets the guard only once the failure dialog closes, so the user
                            // can retry after that.
                            submitDialog!!.setOnDismissListener {
                                isSubmitting = false
                            }

                            // Holds this dialog in a local so the delayed dismissal acts on it
                            // rather than on whatever submitDialog refers to later.
                            val dialog = submitDialog!!
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (dialog.isShowing) dialog.dismiss(
                                    true
                                )
                            }, SUBMIT_DIALOG_TIME_OUT)
                        }
                    }

                    // Handles an error the same way as onFailed: failure text, reset on dismiss,
                    // timed dismissal.
                    override fun onError(message: String) {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                            submitDialog!!.setOnDismissListener {
                                isSubmitting = false
                            }

                            val dialog = submitDialog!!
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (dialog.isShowing) dialog.dismiss(
                                    true
                                )
                            }, SUBMIT_DIALOG_TIME_OUT)
                        }
                    }
                }
            )
        }, SUBMIT_DIALOG_SHOW_DELAY)
    }

    /**
     * Checks each field whose visibility setting is on. A required field that is null or empty
     * adds its configured name to the result and sets its validity flag to false. Any other
     * visible field sets its flag to true, and the flags of hidden fields are left unchanged.
     * Example: breed visible and required with "" adds breedName and sets isBreedValid to false.
     * An empty result means the form can be sent.
     */
    private fun checkIfApplicationIsValid(
        breed: String?,
        gender: String?,
        birthDate: String?,
        name: String?,
        chipNumber: String?,
        color: String?,
        policeNumber: String?,
        insuranceCompany: String?
    ): ArrayList<String> {
        // Read from the session on every call, so current settings decide which fields are
        // checked.
        val settings = UserSession.instance.settings.selfServiceSettings.dogSettings

        val missingFields = ArrayList<String>()

        if(settings.breedVisibility) {
            if(settings.breedRequired) {
                if(breed == null || breed.isEmpty())
                {
                    missingFields.add(settings.breedName);
                    viewModel.isBreedValid.value = false;
                }
                else viewModel.isBreedValid.value = true
            }
            else viewModel.isBreedValid.value = true
        }
        if(settings.genderVisibility) {
            if(settings.genderRequired) {
                if(gender == null || gender.isEmpty())
                {
                    missingFields.add(settings.genderName);
                    viewModel.isGenderValid.value = false;
                }
                else viewModel.isGenderValid.value = true
            }
            else viewModel.isGenderValid.value = true
        }
        if(settings.birthDateVisibility) {
            if(settings.birthDateRequired) {
                if(birthDate == null || birthDate.isEmpty())
                {
                    missingFields.add(settings.birthDateName);
                    viewModel.isBirthDateValid.value = false;
                }
                else viewModel.isBirthDateValid.value = true
            }
            else viewModel.isBirthDateValid.value = true
        }
        if(settings.nicknameVisibility) {
            if(settings.nicknameRequired) {
                if(name == null || name.isEmpty())
                {
                    missingFields.add(settings.nicknameName);
                    viewModel.isNameValid.value = false;
                }
                else viewModel.isNameValid.value = true
            }
            else viewModel.isNameValid.value = true
        }
        if(settings.chipNumberVisibility) {
            if(settings.chipNumberRequired) {
                if(chipNumber == null || chipNumber.isEmpty())
                {
                    missingFields.add(settings.chipNumberName);
                    viewModel.isChipNumberValid.value = false;
                }
                else viewModel.isChipNumberValid.value = true
            }
            else viewModel.isChipNumberValid.value = true
        }
        if(settings.colorVisibility) {
            if(settings.colorRequired) {
                if(color == null || color.isEmpty())
                {
                    missingFields.add(settings.colorName);
                    viewModel.isColorValid.value = false;
                }
                else viewModel.isColorValid.value = true
            }
            else viewModel.isColorValid.value = true
        }
        // policeNumber is checked against the insurance number settings and sets
        // isPoliceNumberValid.
        if(settings.insuranceNumberVisibility) {
            if(settings.insuranceNumberRequired) {
                if(policeNumber == null || policeNumber.isEmpty())
                {
                    missingFields.add(settings.insuranceNumberName);
                    viewModel.isPoliceNumberValid.value = false;
                }
                else viewModel.isPoliceNumberValid.value = true
            }
            else viewModel.isPoliceNumberValid.value = true
        }
        if(settings.insuranceCompanyVisibility) {
            if(settings.insuranceCompanyRequired) {
                if(insuranceCompany == null || insuranceCompany.isEmpty())
                {
                    missingFields.add(settings.insuranceCompanyName);
                    viewModel.isInsuranceCompanyValid.value = false;
                }
                else viewModel.isInsuranceCompanyValid.value = true
            }
            else viewModel.isInsuranceCompanyValid.value = true
        }

        return missingFields
    }

    /**
     * Not checked against page conditions; on page 0 the back button is invisible, so this is not
     * normally reached there.
     */
    private fun navigateBack() {
        binding.viewPager.currentItem--
    }

    /**
     * The button path checks before moving, unlike swipes, which onPageSelected checks afterwards;
     * the toast explains why the current page cannot be left.
     */
    private fun navigateNext() {
        if(viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem))
            binding.viewPager.currentItem++
        else
            Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, (requireActivity())), Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes a one-based position. With count 3, position 1 hides back, using INVISIBLE so the
     * layout keeps its space, and shows the next label with a chevron. Position 3 shows the submit
     * label with a check icon. The page_num_out_of_num format receives the position and the count.
     */
    private fun updatePageNum(position: Int) {
        binding.pageNum.text = String.format(getString(R.string.page_num_out_of_num), position, pagerAdapter.count)

        binding.back.visibility = if(position > 1) View.VISIBLE else View.INVISIBLE
        binding.nextTitle.setText(if (position < pagerAdapter.count) R.string.next else R.string.selfservice_sendapplication)
        binding.nextIcon.setImageDrawable(
            if (position < pagerAdapter.count) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_chevron_right
            ) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)
        )
    }
}
