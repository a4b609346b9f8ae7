/*
 * Shows the termination reasons configured in the user session settings as a selectable list and
 * records the chosen reason in a view model shared with the hosting activity. The reason texts are
 * handed to the adapter together with any earlier selection. The adapter reports taps back through
 * onSelected, which writes both the reason text and the matching settings key into the view model.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.TerminationReasonAdapter
import dk.taltatix.beboerapp.databinding.FragmentTerminationReasonBinding
import dk.taltatix.beboerapp.utils.UserSession

class TerminationReasonFragment : Fragment(), OnTerminationReasonSelectedListener {

    private var _binding: FragmentTerminationReasonBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is only non-null
     * between those calls.
     */
    private val binding get() = _binding!!

    private lateinit var terminationReasonAdapter: TerminationReasonAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTerminationReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the current view model value lets the adapter mark a reason chosen earlier when
        // this view is recreated.
        setupAdapterForList(viewModel.terminationReason.value)
        binding.terminationReasonDescription.text =
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationReasonDescription

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAdapterForList(selectedTerminationReason: String?) {
        // If the fragment has no activity, the list is not set up at all; when called from the
        // main thread, runOnUiThread runs the block immediately.
        activity?.runOnUiThread{
            var commonExpressionList: ArrayList<String> = arrayListOf()
            // Only each entry's text becomes a row, in the map's iteration order, so the key has
            // to be found again from the text on selection.
            UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationReasons.forEach{
                commonExpressionList.addAll(listOf(it.value))
            }
            // Passing this as the listener routes row taps to onSelected.
            terminationReasonAdapter = TerminationReasonAdapter(commonExpressionList,selectedTerminationReason,this)
            binding.list.adapter = terminationReasonAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager

            //add divider
            val dividerItemDecoration = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
            binding.list.addItemDecoration(dividerItemDecoration)
        }

    }

    override fun onSelected(terminationReason: String) {
        activity?.runOnUiThread{
            // Picking the reason that is already stored writes nothing, so neither LiveData is
            // updated.
            if (terminationReason != viewModel.terminationReason.value){
                viewModel.terminationReason.value = terminationReason
                // store the id whose configured reason text matches the selection
                UserSession.instance.settings.selfServiceSettings.terminationSettings.terminationReasons.forEach{
                    // With duplicate texts the last matching key wins; with no match the stored id
                    // keeps its previous value.
                    if (it.value == terminationReason){
                        viewModel.terminationReasonId.value = it.key
                    }
                }
            }
        }
    }
}
