/*
 * Shows the rent account screen: a widget for the upcoming statement with its balance, due date
 * and expandable details, above a list of statements. Data comes from an activity-scoped
 * LeaseAccountOverviewViewModel. The fragment observes its rentAccountList,
 * upcomingRentAccountStatement and isRefreshing LiveData, and calls getLeaseAccountOverviewList on
 * view creation and on pull-to-refresh. Each list or statement it receives replaces the matching
 * adapter. The binding exists only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.LeaseAccountOverviewAdapter
import dk.taltatix.beboerapp.adapters.RentAccountWidgetAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeaseaccountoverviewBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DecimalFormat

class LeaseAccountOverviewFragment: Fragment() {
	private var _binding: FragmentEconomyLeaseaccountoverviewBinding? = null
	/**
	 * Throws if used outside the view's lifetime, since _binding is null before onCreateView and
	 * after onDestroyView.
	 */
	private val binding get() = _binding!!
	val viewModel: LeaseAccountOverviewViewModel by activityViewModels()
	
	/**
	 * Nullable because the isRefreshing observer can run before any list has arrived, so it is
	 * read with a safe call.
	 */
	private var leaseAccountOverviewAdapter: LeaseAccountOverviewAdapter? = null
	private lateinit var rentAccountWidgetAdapter: RentAccountWidgetAdapter
	private lateinit var linearLayoutManager: LinearLayoutManager
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentEconomyLeaseaccountoverviewBinding.inflate(inflater, container, false)
		
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		viewModel.rentAccountList.observe(viewLifecycleOwner, { list ->
			list?.let {
				setupAdapterForList(it)
			}
		})
		
		viewModel.upcomingRentAccountStatement.observe(viewLifecycleOwner, { upcoming ->
			upcoming?.let {
				setupWidget(it)
				binding.nothingToDisplay.visibility = View.GONE
				binding.balance.visibility = View.VISIBLE
				binding.detailsButton.visibility = View.VISIBLE
				binding.upcomingDate.visibility = View.VISIBLE
			} ?: run {
				binding.nothingToDisplay.visibility = View.VISIBLE
				binding.balance.visibility = View.GONE
				binding.upcomingDate.visibility = View.GONE
				binding.detailsButton.visibility = View.GONE
			}
		})
		
		// The message is shown only when the list has no items and the failure message is
		// non-empty. A list with items, or an empty message, hides both message and icon.
		viewModel.isRefreshing.observe(viewLifecycleOwner, { isRefreshing ->
			binding.refreshView.isRefreshing = isRefreshing
			
			if (leaseAccountOverviewAdapter?.source?.isNotEmpty() == true) {
				binding.empty.visibility = View.GONE
				binding.emptyIcon.visibility = View.GONE
				binding.empty.text = viewModel.failedMessage.value
			} else if (viewModel.failedMessage.value.isNullOrEmpty()) {
				binding.empty.visibility = View.GONE
				binding.emptyIcon.visibility = View.GONE
			} else {
				binding.empty.visibility = View.VISIBLE
				binding.emptyIcon.visibility = View.VISIBLE
			}
			
			binding.empty.text = viewModel.failedMessage.value
		})
		
		binding.refreshView.setOnRefreshListener {
			viewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
		}
		
		// The view model is activity-scoped, so data survives view recreation. A cached list is
		// redrawn first, and the statements are fetched either way: a new view model holds only the
		// cached list, not the upcoming statement.
		if (viewModel.rentAccountList.value != null) {
			setupAdapterForList(viewModel.rentAccountList.value!!)
			
			viewModel.upcomingRentAccountStatement.value?.let {
				setupWidget(it)
			}
		}
		viewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		
		viewModel.rentAccountList.removeObservers(viewLifecycleOwner)
		viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
		// Clearing the binding makes any later use of binding throw instead of touching a
		// destroyed view.
		_binding = null
	}
	
	/**
	 * Builds a new adapter on every call rather than updating the old one, so each emitted list
	 * fully replaces what is shown.
	 */
	private fun setupAdapterForList(source: RentAccountListModel) {
		activity?.runOnUiThread {
			leaseAccountOverviewAdapter = LeaseAccountOverviewAdapter(requireContext(), source, parentFragmentManager)
			binding.list.adapter = leaseAccountOverviewAdapter
			linearLayoutManager = LinearLayoutManager(requireContext())
			binding.list.layoutManager = linearLayoutManager
		}
		
		// Reads linearLayoutManager, which is lateinit. This works when called on the main thread,
		// because runOnUiThread then runs its block at once and has already set the manager.
		val dividerItemDecoration = DividerItemDecoration(
			binding.list.context,
			linearLayoutManager.orientation
		)
		
		// Only add the divider once, even when the list is set up again
		if (binding.list.itemDecorationCount == 0) {
			binding.list.addItemDecoration(dividerItemDecoration)
		}
	}
	
	private fun setupWidget(source: RentAccountModel) {
		activity?.runOnUiThread {
			rentAccountWidgetAdapter = RentAccountWidgetAdapter(requireContext(), source, parentFragmentManager)
			binding.widgetList.adapter = rentAccountWidgetAdapter
			linearLayoutManager = LinearLayoutManager(requireContext())
			binding.widgetList.layoutManager = linearLayoutManager
		}
		
		// The amount is formatted with the decimal pattern from resources, then inserted into the
		// krFormat string.
		val textFormatter = DecimalFormat(requireContext().getString(R.string.decimal_format_double_zero))
		binding.balance.text = String.format(requireContext().getString(R.string.krFormat), textFormatter.format(source.amount))
		// The due date comes from the first posting, so an empty postings list makes first()
		// throw.
		binding.upcomingDate.text = String.format(getString(R.string.expire_date), DateHelper.formatDate(source.postings.first().dueDate, "dd MMMM"))
		
		// The click listener captures this local flag, so each setupWidget call starts collapsed
		// and replaces the previous listener along with its state.
		var expand = false
		hideShowDetails(expand)
		
		binding.detailsButton.setOnClickListener {
			expand = !expand
			
			hideShowDetails(expand)
		}
	}
	
	private fun hideShowDetails(show: Boolean) {
		// Delayed transitions are started before the layout params change, so ChangeBounds
		// animates the resize of these containers.
		TransitionManager.beginDelayedTransition(binding.widgetContainer, ChangeBounds())
		TransitionManager.beginDelayedTransition(binding.earlierPaymentsLayout, ChangeBounds())
		TransitionManager.beginDelayedTransition(binding.list, ChangeBounds())
		
		if (show) {
			binding.detailsText.text = getString(R.string.lease_account_hide_details)
			binding.widgetIcon.setImageResource(R.drawable.ic_caret_up)
			
			val lllp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			binding.widgetList.layoutParams = lllp
		} else {
			binding.detailsText.text = getString(R.string.lease_account_show_details)
			binding.widgetIcon.setImageResource(R.drawable.ic_caret_down)
			TransitionManager.beginDelayedTransition(binding.widgetList, ChangeBounds())
			
			// Collapse the widget list to zero height
			val displayToShow = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
			val lllp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			binding.widgetList.layoutParams = displayToShow
			binding.widgetContainer.layoutParams = lllp
			binding.earlierPaymentsLayout.layoutParams = lllp
			binding.list.layoutParams = lllp
		}
	}
}
