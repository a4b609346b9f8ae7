/*
 * Shows one laundry entry in a dialog: a header with the localized, capitalized month name and
 * year, and a list built by LaundryAdapter from the same model. The model travels in the fragment
 * arguments and is read back through the model getter. The view binding is created in onCreateView
 * and must exist before onViewCreated fills it.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LaundryAdapter
import dk.taltatix.beboerapp.databinding.DialogLaundryBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import java.text.DateFormatSymbols
import java.util.Locale

@Suppress("unused")
class LaundryDialog() : DialogFragment() {
    // The model is kept in the arguments, so a dialog that the system recreates still has it.
    constructor(model: LaundryModel) : this() { arguments = bundleOf("model" to model) }
    /**
     * requireArguments throws if the no-argument constructor was used without setting arguments.
     */
    val model get() = requireArguments().getSerializable("model") as LaundryModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var laundryAdapter: LaundryAdapter
    private var _binding: DialogLaundryBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLaundryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val self = this
        // model.month is 1-based, so month 1 maps to index 0, the first month name in the default
        // locale.
        var monthName: String = DateFormatSymbols().months[model.month - 1]
        // Capitalise the first letter of the month name
        if (monthName.isNotEmpty()) {
            monthName = monthName.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        }
        binding.monthHeader.text = "$monthName ${model.year}"
        // If the fragment is not attached, activity is null and the list is never set up.
        activity?.runOnUiThread {
            val context: Context = requireContext()
            laundryAdapter = LaundryAdapter(context, self.model)
            binding.list.adapter = laundryAdapter
            linearLayoutManager = LinearLayoutManager(context)
            binding.list.layoutManager = linearLayoutManager
        }
    }
}
