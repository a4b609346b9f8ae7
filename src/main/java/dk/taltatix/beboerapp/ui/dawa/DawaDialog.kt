/*
 * Shows a full-screen address picker with two modes: a search list filled from the view model's
 * paged autocomplete results, and a manual entry form switched on by toggleSpecifyAddress. Typing
 * in the SearchView calls searchAddresses, which restarts paging when the query is new and hands
 * the query to the view model. LiveData observers then refill the list and drive the spinner, and
 * scrolling to the bottom asks for the next page. Picking a result or accepting a valid form
 * builds an Address, passes it to the listener and dismisses the dialog.
 */
package dk.taltatix.beboerapp.ui.dawa

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.DawaAdapter
import dk.taltatix.beboerapp.databinding.DialogDawaBinding
import dk.taltatix.beboerapp.helpers.DawaHelper
import dk.taltatix.beboerapp.models.core.selfservice.CountryTerminationModel
import dk.taltatix.beboerapp.models.selfservice.Address

class DawaDialog(listener: OnAddressSelectedListener? = null) : DialogFragment() {
    /**
     * Created with the fragment object rather than through a provider, so the search state lives
     * and dies with this instance.
     */
    private val viewModel = DawaViewModel()

    private var _binding: DialogDawaBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * True while a next-page request is in flight and cleared by the isRefreshing observer, so
     * repeated scroll events cannot stack page requests.
     */
    private var isLazyLoading = false

    /**
     * Reset to false on every new query; loadMoreResults does nothing while it is true.
     */
    private var hasReachedEndForLazyLoad = false

    var listener = listener

    /**
     * Stays -1 until the user picks a country; onCustomAddressAccept treats a negative value as
     * the first entry.
     */
    private var countryPosition = -1
    private var countryTerminationModel = CountryTerminationModel().countries

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without its listener. Such a copy closes at once,
        // and the user opens the dialog again.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = DialogDawaBinding.inflate(inflater, container, false)
        binding.toolbar.inflateMenu(R.menu.dawa_custom)
        binding.toolbar.setNavigationIcon(R.drawable.ic_times)
        // Every menu item accepts the manual address; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            onCustomAddressAccept()
            true
        }
        binding.toolbar.setNavigationOnClickListener { onCustomAddressCancel() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observer is attached, because the observer submits
        // results into it.
        subscribeAdapter(setupList())

        // Keep query original
        if (viewModel.searchQuery.value?.isNotEmpty() == true) {
            binding.searchView.isFocusableInTouchMode = true
            binding.searchView.setQuery(viewModel.searchQuery.value, false)
            binding.searchView.clearFocus()
        }

        // Hiding the spinner also clears isLazyLoading, so the next page can be requested once the
        // current request has finished or failed.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            if (it) {
                binding.spinner.visibility = View.VISIBLE
            } else {
                binding.spinner.visibility = View.GONE
                isLazyLoading = false
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting and every keystroke both run a search; returning false leaves
            // SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchAddresses(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchAddresses(newText ?: "")
                return false
            }
        })

        // Emptying the query here passes an empty string through the text listener, which takes
        // the blank branch of searchAddresses.
        binding.searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setOnClickListener {
                binding.searchView.setQuery("", false)
            }

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when the last row is on screen.
                if (!recyclerView.canScrollVertically(1)) loadMoreResults()
            }
        })

        binding.specifyAddressButton.setOnClickListener { toggleSpecifyAddress(true) }
        // The dialog always opens in search mode.
        toggleSpecifyAddress(false)

        val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                countryTerminationModel
        )
        binding.country.setAdapter(adapter)
        // Only the index is stored here; it is read back when the manual address is accepted.
        binding.country.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                countryPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun setupList(): DawaAdapter {
        // A picked result fills the first address line, postal city and postal code. The second
        // line, country and state stay empty, following the argument order used in
        // onCustomAddressAccept.
        val adapter = DawaAdapter {
            listener?.onAddressSelected(
                    Address(
                            DawaHelper.street(it),
                            "", it.address.postalCity, it.address.postalCode, "", ""
                    )
            )
            dismiss()
        }
        binding.list.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        // Adds a divider only when the list has none, so dividers never stack.
        if (binding.list.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(binding.list.context, layoutManager.orientation)
            binding.list.addItemDecoration(itemDecoration)
        }
        return adapter
    }

    private fun subscribeAdapter(adapter: DawaAdapter) {
        // Bound to the view's lifecycle, so updates stop reaching binding once the view is gone.
        viewModel.addresses.observe(viewLifecycleOwner) { autoCompleteResults ->
            adapter.submitList(autoCompleteResults)
            // Only the first page scrolls back to the top; appended pages keep the position.
            if (viewModel.page.value == 1) binding.list.smoothScrollToPosition(0)
        }
    }

    private fun onCustomAddressAccept() {
        // Each missing label becomes its own line of the alert. For example, an empty city and an
        // empty postal code give two lines, and no address is sent.
        val missingFields = validateCustomAddress()
        if (missingFields.size > 0) {
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setTitle(getString(R.string.selfservice_missing_required_fields))
            val missingFieldsString = missingFields.joinToString(separator = "\n")
            alertDialog.setMessage(missingFieldsString)
            alertDialog.setPositiveButton(R.string.ok, null)
            alertDialog.show()
        } else {
            // A negative index means no country was chosen, so the first entry is used.
            if(countryPosition < 0 || countryPosition > countryTerminationModel.size) {
                countryPosition = 0
            }
            listener?.onAddressSelected(
                    Address(
                            binding.addressOne.text.toString(), binding.addressTwo.text.toString(),
                            binding.city.text.toString(), binding.postalCode.text.toString(),
                            countryTerminationModel[countryPosition], binding.state.text.toString()
                    )
            )
            dismiss()
        }
    }

    private fun onCustomAddressCancel() {
        toggleSpecifyAddress(false)
    }

    private fun toggleSpecifyAddress(isVisible: Boolean) {
        // Posts the changes to the UI thread, so the method can be called from any thread.
        requireActivity().runOnUiThread {
            // True shows the form and the toolbar, and false shows the search field, the list and
            // the button. The empty hint needs an empty result list, and the spinner needs a
            // running request; both appear only in search mode.
            binding.specifyAddressContainer.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            binding.toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.searchView.visibility =
                    if (isVisible) View.GONE else View.VISIBLE
            binding.list.visibility =
                    if (isVisible) View.GONE else View.VISIBLE
            binding.empty.visibility =
                    if (!isVisible && viewModel.addresses.value?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.emptyIcon.visibility =
                    if (!isVisible && viewModel.addresses.value?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.spinner.visibility =
                    if (isVisible || viewModel.isRefreshing.value != true) View.GONE else View.VISIBLE
            binding.specifyAddressButton.visibility =
                    if (isVisible) View.GONE else View.VISIBLE
        }
    }

    private fun loadMoreResults() {
        // Pages only when no page request is pending, a query exists and the end flag is clear.
        // Example: after a query has loaded page 1, reaching the bottom sets page to 2 and repeats
        // the same query, and the view model appends the new rows.
        if (!isLazyLoading && !viewModel.searchQuery.value.isNullOrBlank() && !hasReachedEndForLazyLoad) {
            isLazyLoading = true
            Log.d("Dawa", "Lazyloading")
            viewModel.page.value = viewModel.page.value!! + 1
            searchAddresses(viewModel.searchQuery.value!!)
        }
    }

    private fun searchAddresses(query: String, fuzzy: Boolean = false) {
        // Every search, lazy paging included, switches back to search mode.
        toggleSpecifyAddress(false)
        // A blank query sends no request. It clears the remembered query, so the next non-blank
        // text counts as new, and shows the empty hint when there are no results.
        if (query.isBlank()) {
            viewModel.previousSearchQuery.postValue("")
            viewModel.isRefreshing.postValue(false)
            binding.empty.visibility =
                    if (viewModel.addresses.value?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.emptyIcon.visibility =
                    if (viewModel.addresses.value?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.spinner.visibility = View.GONE
            return
        } else if (!query.equals(viewModel.previousSearchQuery.value, true)) {
            viewModel.page.value = 1
            viewModel.previousSearchQuery.postValue(query)
            hasReachedEndForLazyLoad = false
        }
        // The spinner is shown here only over an empty list; otherwise the isRefreshing observer
        // controls it.
        binding.spinner.visibility = if (viewModel.addresses.value?.isEmpty() == true) View.VISIBLE else View.GONE
        binding.empty.visibility = View.GONE
        binding.emptyIcon.visibility = View.GONE
        viewModel.searchAddresses(query, fuzzy)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so this is where it is stretched to full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val r = super.onCreateDialog(savedInstanceState)
        // The feature is requested before the dialog gets any content, which the window requires
        // for feature requests.
        r.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return r
    }

    /**
     * For an empty field, adds the label text to errors and colors the label red. A filled field's
     * label goes back to gray, so a corrected field loses the red on the next check.
     */
    private fun validateField(editText: EditText, textView: TextView, errors: ArrayList<String>) {
        if (editText.text.isNullOrEmpty()) {
            errors.add(textView.text.toString())
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
        } else {
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
    }

    /**
     * Only the first address line, the city and the postal code are required; the second line and
     * the state may be empty.
     */
    private fun validateCustomAddress(): ArrayList<String> {
        val errors = arrayListOf<String>()
        validateField(binding.addressOne, binding.addressOneTitle, errors)
        validateField(binding.city, binding.cityTitle, errors)
        validateField(binding.postalCode, binding.postalCodeTitle, errors)
        return errors
    }
}
