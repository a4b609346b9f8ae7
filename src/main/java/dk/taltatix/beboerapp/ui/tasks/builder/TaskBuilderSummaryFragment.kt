/*
 * Shows a read-only summary of the task being built, drawing its subject, description and
 * attachment pictures from the TaskBuilderViewModel that the activity's fragments share. LiveData
 * observers copy non-null subject and description values into text views, and each attachment list
 * rebuilds a horizontal picture strip. The strip is also built once directly from the current
 * attachments value, so it can be set up more than once. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderSummaryBinding
import dk.taltatix.beboerapp.models.Attachment

class TaskBuilderSummaryFragment : Fragment() {

	private var _binding: FragmentTaskBuilderSummaryBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView.
	 */
	private val binding: FragmentTaskBuilderSummaryBinding get() = _binding!!

	private val viewModel: TaskBuilderViewModel by activityViewModels()

	private lateinit var pictureDisplayAdapter: PictureDisplayAdapter

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {

		_binding = FragmentTaskBuilderSummaryBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel.attachments.observe(viewLifecycleOwner) { list ->
			list?.let {
				setupAdapterForList(list)
			}
		}

		viewModel.subject.observe(viewLifecycleOwner) { subject ->
			subject?.let {
				binding.summarySubjectValue.text = it
			}
		}

		viewModel.description.observe(viewLifecycleOwner) { description ->
			description?.let {
				binding.summaryDescriptionValue.text = it
			}
		}

		// The non-null assertion requires attachments to hold a list before this view is created.
		// The observer above may also deliver that list, so the setup can run twice.
		setupAdapterForList(viewModel.attachments.value!!)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the reference so the fragment does not keep the destroyed view hierarchy.
		_binding = null
	}

	private fun setupAdapterForList(source: ArrayList<Attachment>) {

		activity?.runOnUiThread {
			// An empty list hides the strip, and a non-empty one gets a fresh adapter that
			// replaces any previous one.
			if(source.size > 0) {
				pictureDisplayAdapter = PictureDisplayAdapter(
					requireContext(),
					source,
					findNavController(),
					R.id.action_taskbuilder_to_viewimage,
					false
				)

				binding.images.adapter = pictureDisplayAdapter
				binding.images.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
				// Add the spacing only once, the list may be set up several times
				if (binding.images.itemDecorationCount == 0) {
					binding.images.addItemDecoration(
						SpacesItemDecoration(8)
					)
				}

				binding.images.visibility = View.VISIBLE
			} else {
				binding.images.visibility = View.GONE
			}
		}

	}

	/**
	 * Adds a gap of `space` pixels to the right of each item and none on the other sides, so with
	 * 8 each picture is followed by 8 px.
	 */
	inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(
				outRect: Rect, view: View,
				parent: RecyclerView, state: RecyclerView.State
		) {
			outRect.left = 0
			outRect.right = space
			outRect.bottom = 0
			outRect.top = 0
		}
	}

}
