/*
 * Shows the attachments held in the activity-scoped task builder view model as a three-column
 * grid, and builds a new adapter each time the list is emitted. The adapter is given the
 * navigation action to the picture viewer and the host activity as its add-picture listener, so
 * the host activity must implement OnAddPictureListener for the cast to succeed.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.OnAddPictureListener
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderAttachmentsBinding
import dk.taltatix.beboerapp.models.Attachment

/**
 * Page listing the pictures attached to the task, with a cell for adding one. The activity takes
 * the pictures; a tap on a picture opens it, where it can be deleted.
 */
class TaskBuilderAttachmentsFragment : Fragment() {
    private var _binding: FragmentTaskBuilderAttachmentsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this page reads the same attachments list as every other fragment
     * that gets the view model through activityViewModels.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()

    private lateinit var pictureDisplayAdapter: PictureDisplayAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTaskBuilderAttachmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle, so no emission reaches setupAdapterForList after
        // onDestroyView has cleared the binding. A null list is skipped.
        viewModel.attachments.observe(viewLifecycleOwner) { list ->
            list?.let {
                setupAdapterForList(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAdapterForList(source: ArrayList<Attachment>) {
        // A new adapter and layout manager are made for each emission instead of updating the old
        // ones, so the grid always mirrors the latest list.
        pictureDisplayAdapter = PictureDisplayAdapter(
            requireContext(),
            source,
            findNavController(),
            R.id.action_taskbuilder_to_viewimage,
            true,
            requireActivity() as OnAddPictureListener
        )
        binding.images.adapter = pictureDisplayAdapter
        binding.images.layoutManager = GridLayoutManager(context, 3)
    }
}
