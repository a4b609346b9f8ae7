/*
 * Shows the user's applications in a list with pull-to-refresh. The ViewModel is scoped to the
 * activity, so a loaded list outlives this fragment's view. Each new value of applicationsList
 * rebuilds the adapter. The isRefreshing observer drives the spinner and chooses between an error
 * text, a "no applications" text and a hidden empty state. A fetch starts when the view is created
 * and again on every swipe.
 */
package dk.taltatix.beboerapp.ui.selfservice.myapplications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.MyApplicationsAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceMyapplicationsBinding
import dk.taltatix.beboerapp.models.ApplicationListModel

class MyApplicationsFragment : Fragment() {

    private var _binding: FragmentSelfserviceMyapplicationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel: MyApplicationsViewModel by activityViewModels()

    private var linearLayoutManager: LinearLayoutManager? = null
    private var applicationAdapter: MyApplicationsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelfserviceMyapplicationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.applicationsList.observe(viewLifecycleOwner, Observer {it?.let {
            requireActivity().runOnUiThread {
                setupAdapterForList(it)
            }
        }})

        viewModel.applicationsList.observe(viewLifecycleOwner, Observer {it?.let {
            setupAdapterForList(it)
        }})

        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            binding.applicationsRefreshView.isRefreshing = it
            // A failure message is shown only when there are no items to display; the empty icon
            // is left unchanged in this branch.
            if (!viewModel.failedMessage.value.isNullOrEmpty()) {
                binding.applicationsEmpty.visibility =
                    if (applicationAdapter == null || applicationAdapter?.applicationList.isNullOrEmpty()
                    ) View.VISIBLE else View.GONE
                binding.applicationsEmpty.text = viewModel.failedMessage.value
            } else {
                // The "no applications" state needs an adapter holding an empty list, so it stays
                // hidden before the first list arrives.
                if (applicationAdapter != null && applicationAdapter?.applicationList.isNullOrEmpty()) {
                    binding.applicationsEmpty.text = getString(R.string.no_applications)
                    binding.applicationsEmptyIcon.visibility = View.VISIBLE
                    binding.applicationsEmpty.visibility = View.VISIBLE
                } else {
                    binding.applicationsEmpty.visibility = View.GONE
                    binding.applicationsEmptyIcon.visibility = View.GONE
                }
            }
        })

        binding.applicationsRefreshView.setOnRefreshListener {
            viewModel.getApplications(requireActivity())
        }

        // Fetches again every time the view is created, even if the shared ViewModel already holds
        // a list.
        viewModel.getApplications(requireActivity())

        // Renders any list the shared ViewModel already holds right away.
        viewModel.applicationsList.value?.let { setupAdapterForList(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter, layout manager and binding so they do not hold on to the destroyed
        // view.
        applicationAdapter = null
        linearLayoutManager = null
        _binding = null
    }

    private fun setupAdapterForList(source: ApplicationListModel) {
        // If the fragment is no longer attached to an activity, the update is skipped.
        activity?.runOnUiThread {
            applicationAdapter = MyApplicationsAdapter(source, findNavController())
            binding.list.adapter = applicationAdapter

            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            // The RecyclerView keeps its decorations when the adapter is replaced, so without this
            // check each refresh would add another divider.
            if (binding.list.itemDecorationCount == 0) {
                val mDividerItemDecoration = DividerItemDecoration(
                    binding.list.context,
                    linearLayoutManager!!.orientation
                )
                binding.list.addItemDecoration(mDividerItemDecoration)
            }
        }
    }
}
