/*
 * Shows one rent account statement as a dialog, with a header of month name and year above a list
 * whose adapter gets the same model. The model goes in through the secondary constructor and is
 * read back from the fragment arguments on every access of `model`. onCreateView inflates the
 * binding, and onViewCreated then fills the header and attaches the adapter.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LeaseAccountOverviewDialogAdapter
import dk.taltatix.beboerapp.databinding.DialogLeaseAccountOverviewBinding
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DateFormatSymbols

class LeaseAccountOverviewDialog(): DialogFragment() {
	// The model is kept in the arguments, so a dialog that the system recreates still has it.
	constructor(model: RentAccountModel) : this() { arguments = bundleOf("model" to model) }
	/**
	 * Deserializes the model from the arguments on each read. requireArguments throws if the
	 * dialog was built with the empty constructor and no arguments were set.
	 */
	val model get() = requireArguments().getSerializable("model") as RentAccountModel
	private var _binding: DialogLeaseAccountOverviewBinding? = null
	private val binding get() = _binding!!
	
	private lateinit var leaseAccountOverviewDialogAdapter: LeaseAccountOverviewDialogAdapter
	private lateinit var linearLayoutManager: LinearLayoutManager
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = DialogLeaseAccountOverviewBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// The model's month is 1-based while the months array is 0-based, so month 3 reads index
		// 2, the third month name in the default locale.
		binding.header.text = "${DateFormatSymbols().months[model.month - 1].capitalize()} ${model.year}"
		
		activity?.runOnUiThread {
			leaseAccountOverviewDialogAdapter = LeaseAccountOverviewDialogAdapter(requireContext(), model)
			binding.list.adapter = leaseAccountOverviewDialogAdapter
			linearLayoutManager = LinearLayoutManager(requireContext())
			binding.list.layoutManager = linearLayoutManager
		}
	}
	
	
}
