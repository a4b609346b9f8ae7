/*
 * Shows one MaintenanceModel in a dialog: a header with the month name and year, and a list whose
 * rows come from LeaseMaintenanceDialogAdapter. The model travels in the fragment arguments and is
 * read from them each time it is needed. The view binding is created in onCreateView and used in
 * onViewCreated to fill the header and attach the adapter and layout manager.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import dk.taltatix.beboerapp.adapters.LeaseMaintenanceDialogAdapter
import dk.taltatix.beboerapp.databinding.DialogLeaseMaintenanceBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel

import java.text.DateFormatSymbols

class LeaseMaintenanceDialog() : DialogFragment() {
    // The model is kept in the arguments, so a dialog that the system recreates still has it.
    constructor(model: MaintenanceModel) : this() { arguments = bundleOf("model" to model) }
    /**
     * Read back from the arguments on every access; requireArguments throws if the dialog was
     * created without them.
     */
    val model get() = requireArguments().getSerializable("model") as MaintenanceModel

    private var _binding: DialogLeaseMaintenanceBinding? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var leaseMaintenanceDialogAdapter: LeaseMaintenanceDialogAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogLeaseMaintenanceBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.monthYearHeader.text =
            DateFormatSymbols().months[model.month - 1].capitalize() + " " + model.year

        // onViewCreated runs on the main thread, so this block runs at once.
        activity?.runOnUiThread {
            leaseMaintenanceDialogAdapter = LeaseMaintenanceDialogAdapter(requireContext(), model)
            binding.list.adapter = leaseMaintenanceDialogAdapter

            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }

    }


}
