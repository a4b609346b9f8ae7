/*
 * Hosts the termination flow as a ViewPager2 of pages, with back and next buttons and a
 * page-of-count label. Each time its view is created it resets the shared view model, and the
 * observed sub-lease list decides through updateAdapter which pages the adapter offers. Moving
 * forward by button or by swipe is allowed only when the view model reports the previous page's
 * conditions as fulfilled; otherwise the pager stays or steps back and a toast shows that page's
 * message.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TerminationPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceTerminationBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard

class TerminationFragment : Fragment() {

    private var _binding: FragmentSelfserviceTerminationBinding? = null
    private val binding get() = _binding!!

    private lateinit var pagerAdapter: TerminationPagerAdapter

    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceTerminationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the activity-scoped state so each new view starts the flow from the beginning.
        viewModel.reset()

        // pagerAdapter is assigned below; LiveData delivers only once the view lifecycle is
        // started, which happens after onViewCreated returns.
        viewModel.subLeases.observe(viewLifecycleOwner) {
            it?.let {
                // The page count may change here, so the label is redrawn as page 1.
                pagerAdapter.updateAdapter(it.isNotEmpty())
                updatePageNum(1)
            }
        }

        pagerAdapter = TerminationPagerAdapter(this)

        binding.viewPager.adapter = pagerAdapter

        binding.back.setOnClickListener {
            navigateBack()
            hideKeyboard()
        }

        binding.next.setOnClickListener {
            // On the last page there is no next step, so a click there only hides the keyboard.
            if (binding.viewPager.currentItem < pagerAdapter.itemCount - 1) {
                navigateNext()
            }
            hideKeyboard()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // When this runs the pager already shows position, so currentItem - 1 equals
                // position - 1. For example, swiping from page 0 to 1 while page 0 is unfinished
                // moves back to 0 and shows page 0's message.
                if (position != 0 && !viewModel.isPageConditionsFulfilled(position - 1)) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                    Toast.makeText(
                        context,
                        viewModel.getPageConditionsMessage(binding.viewPager.currentItem),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    updatePageNum(position + 1)
                }
            }
        })

        updatePageNum(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun navigateBack() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
    }

    private fun navigateNext() {
        // setCurrentItem also triggers onPageSelected, which repeats the check for this same page.
        if (viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem)) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        } else {
            Toast.makeText(
                context,
                viewModel.getPageConditionsMessage(binding.viewPager.currentItem),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * position is 1-based. Back is hidden on the first page and next on the last, and INVISIBLE
     * keeps their layout space; with 3 items, position 3 shows back and hides next.
     */
    private fun updatePageNum(position: Int) {
        binding.pageNum.text = String.format(
            getString(R.string.page_num_out_of_num),
            position,
            pagerAdapter.itemCount
        )
        binding.back.visibility = if (position > 1) View.VISIBLE else View.INVISIBLE

        if (position < pagerAdapter.itemCount) {
            binding.next.visibility = View.VISIBLE
            binding.next.text = getString(R.string.next)
        } else {
            binding.next.visibility = View.INVISIBLE
        }
    }
}
