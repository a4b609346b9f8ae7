/*
 * Runs a multi-page cat application form in a ViewPager, with the form state held in a view model
 * shared with the hosting activity. Moving forward, whether by the next button or by swiping, is
 * allowed only when the view model reports the current page's conditions as met; a blocked swipe
 * is undone and a toast explains why. On the last page the next button submits instead: it checks
 * the fields that the user's session settings mark as visible and required, then sends after a
 * short delay. The result is shown in a dialog that closes itself after a timeout. Success then
 * leaves the screen, while failure allows another attempt.
 */
package dk.taltatix.beboerapp.ui.selfservice.cat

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
import dk.taltatix.beboerapp.adapters.CatPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceCatBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.UserSession

class CatFragment : Fragment() {

    private lateinit var pagerAdapter: CatPagerAdapter
    /**
     * Set only between onCreateView and onDestroyView; the binding accessor asserts non-null, so
     * it may only be used while the view exists.
     */
    private var _binding: FragmentSelfserviceCatBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the same instance and its form values outlive this fragment's
     * view and are shared with anything else in the activity that uses it.
     */
    val viewModel: CatViewModel by activityViewModels()
    var submitDialog: SubmitApplicationDialog? = null
    /**
     * Blocks a second submission while one is in progress. It is cleared when validation fails or
     * when the failure dialog is dismissed, but not after success, because that path leaves the
     * screen.
     */
    var isSubmitting = false

    companion object {
        /**
         * Wait in milliseconds between showing the progress dialog and starting the request.
         */
        private const val SUBMIT_DIALOG_SHOW_DELAY = 500L
        /**
         * Milliseconds the result dialog stays open before it closes itself.
         */
        private const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceCatBinding.inflate(inflater, container, false)
        // The activity-scoped view model may still hold an earlier entry, so it is cleared each
        // time the view is built.
        viewModel.reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are nested fragments, so they are managed by the child fragment manager rather
        // than the activity's.
        pagerAdapter = CatPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter



        binding.back.setOnClickListener {
            navigateBack()
            hideKeyboard()
        }

        binding.next.setOnClickListener {
            // currentItem is zero-based, so with four pages indices 0 to 2 advance and index 3
            // submits.
            if (binding.viewPager.currentItem < pagerAdapter.count - 1) {
                navigateNext()
            } else {
                submitApplication()
            }
            hideKeyboard()
        }

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // position is the page just selected. The check applies to the page before it, so
                // a swipe from page 1 to page 2 is undone when page 1 is incomplete. Setting
                // currentItem fires this listener again for the previous page, and that call
                // updates the page label.
                if (position != 0 && !viewModel.isPageConditionsFulfilled(position - 1)) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    // currentItem has already been moved back here, so the message describes the
                    // page that blocked the move.
                    Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, activity!!), Toast.LENGTH_SHORT).show()
                } else {
                    // Converts the zero-based position to the one-based number shown in the label.
                    updatePageNum(position + 1)
                }
                return
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
        })

        // onPageSelected does not fire for the initial page, so the label and buttons are set here
        // for page one.
        updatePageNum(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    //****************
    //** Navigation **
    //****************
    private fun navigateBack() {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    private fun navigateNext() {
        // Same rule as in onPageSelected, applied before moving instead of undoing the move
        // afterwards.
        if (viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem)) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem, requireActivity()), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * position is one-based. With four pages, position 1 hides the back button, and position 4
     * shows the send label and check icon in place of next and the chevron.
     */
    private fun updatePageNum(position: Int) {
        binding.pageNum.text = String.format(getString(R.string.page_num_out_of_num), position, pagerAdapter.count)
        if (position <= 1) {
            binding.back.visibility = View.INVISIBLE
        } else {
            binding.back.visibility = View.VISIBLE
        }
        binding.nextTitle.text = getString(if(position < pagerAdapter.count) R.string.next else R.string.selfservice_sendapplication)
        binding.nextIcon.setImageDrawable(if(position < pagerAdapter.count) ContextCompat.getDrawable(requireContext(),R.drawable.ic_chevron_right) else ContextCompat.getDrawable(requireContext(),R.drawable.ic_check))
    }



    //**********************
    //** Submit Requisite **
    //**********************
    private fun submitApplication() {
        // Repeated taps while a request is in flight are ignored.
        if (isSubmitting) return
        isSubmitting = true

        // The progress dialog appears before validation, so it is dismissed again below if fields
        // are missing.
        submitDialog = SubmitApplicationDialog(requireContext()).apply {
            show()
        }

        // The current form values are passed as they are; null counts as missing.
        val missingFields = checkIfApplicationIsValid(
            viewModel.breedText.value,
            viewModel.genderText.value,
            viewModel.birthDateText.value,
            viewModel.nameText.value,
            viewModel.chipNumberText.value,
            viewModel.colorText.value,
            viewModel.earTagText.value
        )
        if (missingFields.size > 0) {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(getString(R.string.selfservice_missing_required_fields))
            // Joins the missing field names one per line; names A and B give "A\nB".
            var message = ""
            for (field in missingFields) {
                message = if (message.isEmpty()) {
                    field
                } else {
                    "$message\n$field"
                }
            }
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton(R.string.ok, null)
            dialogBuilder.show()
            submitDialog?.dismiss(true)
            isSubmitting = false
            return
        }

        // Sends the request only after the delay, so the progress dialog is visible for at least
        // that long.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                viewModel.submitApplication(
                    viewModel.breedText.value, viewModel.genderText.value, viewModel.birthDateText.value, viewModel.nameText.value, viewModel.chipNumberText.value, viewModel.colorText.value, viewModel.earTagText.value,
                    object : CoreApiService.OnResponseListener<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            // The callback may arrive off the main thread. Nothing is shown if
                            // the fragment is detached by then.
                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_success), true)

                                // Add dismiss listener
                                submitDialog!!.setOnDismissListener {
                                    activity?.onBackPressed()
                                }

                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        // The user may already have closed the dialog, so it is
                                        // dismissed only if still showing.
                                        if (submitDialog!!.isShowing) {
                                            submitDialog!!.dismiss(true)
                                        }
                                    },
                                    SUBMIT_DIALOG_TIME_OUT
                                )
                            }
                        }

                        override fun onFailed(errMessage: String) {
                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                                // Add dismiss listener
                                submitDialog!!.setOnDismissListener {
                                    // A retry becomes possible only once the failure dialog has
                                    // closed.
                                    isSubmitting = false
                                }

                                // Holding the dialog in a local makes the delayed task close this
                                // dialog, even if submitDialog has been replaced by a newer
                                // attempt by then.
                                val dialog = submitDialog!!
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        if (dialog.isShowing) {
                                            dialog.dismiss(true)
                                        }
                                    },
                                    SUBMIT_DIALOG_TIME_OUT
                                )
                            }
                        }

                        // Handled exactly like onFailed, with the same message, retry rule and
                        // timeout.
                        override fun onError(errorMessage: String) {
                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                submitDialog!!.setResult("", getString(R.string.selfservice_sendapplication_fail), false)

                                // Add dismiss listener
                                submitDialog!!.setOnDismissListener {
                                    isSubmitting = false
                                }

                                val dialog = submitDialog!!
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        if (dialog.isShowing) {
                                            dialog.dismiss(true)
                                        }
                                    },
                                    SUBMIT_DIALOG_TIME_OUT
                                )
                            }
                        }
                    }
                )
            },
            SUBMIT_DIALOG_SHOW_DELAY
        )
    }

    /**
     * For each of the seven fields, a field is checked only if it is visible. A visible field that
     * is required and null or empty adds its configured display name to the result and sets its
     * validity flag in the view model to false. Any other visible field sets the flag to true, and
     * hidden fields leave their flags untouched. Names come back in a fixed order, breed first and
     * ear tag last. For example, an empty required breed plus an optional visible color gives a
     * list holding only the breed name, with isBreedValid false and isColorValid true.
     */
    private fun checkIfApplicationIsValid(breed: String?, gender: String?, birthDate: String?, name: String?, chipNumber: String?, color: String?, eartag: String?): ArrayList<String> {
        // Settings are read from the session singleton on every call, so changes to them apply at
        // the next submission.
        val settings = UserSession.instance.settings.selfServiceSettings.catSettings
        val missingFields = ArrayList<String>()
        if (settings.breedVisibility) {
            if (settings.breedRequired) {
                if (breed.isNullOrEmpty()) {
                    missingFields.add(settings.breedName)
                    viewModel.isBreedValid.value = false
                } else viewModel.isBreedValid.value = true
            } else viewModel.isBreedValid.value = true
        }
        if (settings.genderVisibility) {
            if (settings.genderRequired) {
                if (gender.isNullOrEmpty()) {
                    missingFields.add(settings.genderName)
                    viewModel.isGenderValid.value = false
                } else viewModel.isGenderValid.value = true
            } else viewModel.isGenderValid.value = true
        }
        if (settings.birthDateVisibility) {
            if (settings.birthDateRequired) {
                if (birthDate.isNullOrEmpty()) {
                    missingFields.add(settings.birthDateName)
                    viewModel.isBirthDateValid.value = false
                } else viewModel.isBirthDateValid.value = true
            } else viewModel.isBirthDateValid.value = true
        }
        // The nickname settings govern the name field and its validity flag.
        if(settings.nicknameVisibility) {
            if (settings.nicknameRequired) {
                if (name.isNullOrEmpty()) {
                    missingFields.add(settings.nicknameName)
                    viewModel.isNameValid.value = false
                } else viewModel.isNameValid.value = true
            } else viewModel.isNameValid.value = true
        }
        if (settings.chipNumberVisibility) {
            if (settings.chipNumberRequired) {
                if (chipNumber.isNullOrEmpty()) {
                    missingFields.add(settings.chipNumberName)
                    viewModel.isChipNumberValid.value = false
                } else viewModel.isChipNumberValid.value = true
            } else viewModel.isChipNumberValid.value = true
        }
        if(settings.colorVisibility) {
            if (settings.colorRequired) {
                if (color.isNullOrEmpty()) {
                    missingFields.add(settings.colorName)
                    viewModel.isColorValid.value = false
                } else viewModel.isColorValid.value = true
            } else viewModel.isColorValid.value = true
        }
        if(settings.earTagVisibility) {
            if (settings.earTagRequired) {
                if (eartag.isNullOrEmpty()) {
                    missingFields.add(settings.earTagName)
                    viewModel.isEarTagValid.value = false
                } else viewModel.isEarTagValid.value = true
            } else viewModel.isEarTagValid.value = true
        }
        return missingFields
    }
}
