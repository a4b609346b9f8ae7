/*
 * Shows the lease maintenance postings in a list, with the maintenance balance above it, using a
 * ViewModel shared with the host activity. onViewCreated subscribes to the list, overview and
 * refresh-state LiveData and then starts both loads. The refresh-state observer chooses between
 * the list with its balance and the empty state by reading the adapter and failedMessage. It
 * therefore relies on those being updated before isRefreshing turns false. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LeaseMaintenanceAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeasemaintenanceBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import java.text.DecimalFormat

class LeaseMaintenanceFragment : Fragment() {

    /**
     * Scoped to the activity, so the cached list and overview survive when this fragment is
     * recreated.
     */
    val viewModel: LeaseMaintenanceViewModel by activityViewModels()
    private var leaseMaintenanceAdapter : LeaseMaintenanceAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    private var _binding: FragmentEconomyLeasemaintenanceBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEconomyLeasemaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null values are skipped, so if the cache held no list, the list stays empty until the
        // load returns.
        viewModel.leaseMaintenanceList.observe(viewLifecycleOwner) {
            it?.let {
                setupAdapterForList(it)

            }
        }

        viewModel.economyOverview.observe(viewLifecycleOwner) { economyOverview ->
            economyOverview?.let {

                val balance = economyOverview.maintenanceBalance

                // DecimalFormat uses the default locale's separators, so 1234.5 becomes "1.234,50
                // kr." under a Danish locale and "1,234.50 kr." under an English one.
                var numberAsString = "#,##0.00"
                val formatter = DecimalFormat(numberAsString)
                numberAsString = "${formatter.format(balance)} kr."

                binding.balanceText.text = numberAsString

            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->

                binding.refreshView.isRefreshing = isRefreshing

            // The empty state appears only when no rows are displayed and a non-empty message
            // exists, and the early return keeps the balance hidden. For example, a successful
            // load of zero postings sets the "no postings" message and ends here.
            if (leaseMaintenanceAdapter == null || leaseMaintenanceAdapter!!.source.isEmpty()) {
                viewModel.failedMessage.value?.let {
                    if (it.isNotEmpty()) {

                        binding.empty.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.VISIBLE
                        binding.emptyIcon.visibility = View.VISIBLE
                        binding.balanceContainer.visibility = View.GONE

                        binding.emptyText.text = viewModel.failedMessage.value
                        return@observe
                    }
                }
            }

            binding.empty.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            binding.emptyIcon.visibility = View.GONE
            binding.balanceContainer.visibility = View.VISIBLE

            binding.emptyText.text = viewModel.failedMessage.value
        }

        // Pull-to-refresh refetches only the list; the overview is not requested again here.
        binding.refreshView.setOnRefreshListener {
            viewModel.getLeaseMaintenanceList(requireActivity())
        }

        viewModel.getLeaseMaintenanceList(requireActivity())
        viewModel.getEconomyOverviewData(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.leaseMaintenanceList.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    private fun setupAdapterForList(source: MaintenanceListModel) {

        // Observers run on the main thread, where runOnUiThread runs the block at once, so
        // linearLayoutManager is assigned before the divider below reads it.
        activity?.runOnUiThread {
            leaseMaintenanceAdapter = LeaseMaintenanceAdapter(requireContext(), source, parentFragmentManager)
            binding.list.adapter = leaseMaintenanceAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())

            binding.list.layoutManager = linearLayoutManager
        }

        binding.list.context.let {
            val dividerItemDecoration = DividerItemDecoration(
                    it,
                    linearLayoutManager.orientation
            )

            //Prevent multiple items from being added
            if (binding.list.itemDecorationCount == 0)
                binding.list.addItemDecoration(dividerItemDecoration)

        }
    }


}
