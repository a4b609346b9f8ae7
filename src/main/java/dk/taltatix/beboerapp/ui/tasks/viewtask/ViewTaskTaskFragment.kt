/*
 * Fills the detail panel for one task with its planning or time indication, assignee, creation
 * time, id, subject, description, thumbnail images and a four-step progress bar coloured by
 * status. The task comes from a view model scoped to the hosting activity, and the panel is
 * redrawn from scratch each time that LiveData emits. The view binding lives only between
 * onCreateView and onDestroyView. The observer is tied to the view lifecycle, so setupViewFromTask
 * only runs while the binding is set.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskTaskBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.TaskStatus
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Locale

class ViewTaskTaskFragment : Fragment() {
    /**
     * Backing field for the view binding; cleared in onDestroyView so the fragment does not keep
     * destroyed views alive while it sits on the back stack.
     */
    private var _binding: FragmentViewtaskTaskBinding? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var pictureDisplayAdapter: PictureDisplayAdapter

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so it must
     * only be read while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this view model
     * gets the same instance and the same task.
     */
    private val viewModel: ViewTaskViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentViewtaskTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses viewLifecycleOwner so the observer is removed with the view; LiveData also delivers
        // its current value when observing starts, so an already loaded task is drawn at once.
        viewModel.task.observe(viewLifecycleOwner, Observer {
            setupViewFromTask(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null task leaves every view as it was; otherwise each field is overwritten, so repeated
     * emissions fully refresh the panel.
     */
    private fun setupViewFromTask(task: FullTaskModel?) {
        if (task != null) {
            // Four cases. With a time indication whose start is non-empty: no planned entries
            // shows the planned box with the "not planned" text, otherwise the time-indication box
            // with a date-only value. Without one: the planned box shows either that text or the
            // first planned start including the clock time.
            if (task.timeIndication != null && task.timeIndication.start.isNotEmpty()) {
                if (task.planned.isNullOrEmpty()) {
                    binding.statuscontainerTimeindication.visibility = View.GONE
                    binding.statuscontainerPlanned.visibility = View.VISIBLE
                    binding.statuscontainerPlannedValue.text = resources.getText(R.string.taskview_statuscontainerheader_notplanned)
                } else {
                    // Only the first planned entry is used; its date is followed on a new line by
                    // the time indication's name, lowercased with the device's default locale.
                    binding.statuscontainerTimeindicationValue.text = DateHelper.formatDate(task.planned.first().start, "EEE 'd.' dd-MM-yy") + "\n" + task.timeIndication!!.name.lowercase(Locale.getDefault())
                    binding.statuscontainerPlanned.visibility = View.GONE
                    binding.statuscontainerTimeindication.visibility = View.VISIBLE
                }
            } else {
                if (task.planned.isNullOrEmpty()) {
                    binding.statuscontainerPlannedValue.text = resources.getText(R.string.taskview_statuscontainerheader_notplanned)
                    binding.statuscontainerTimeindication.visibility = View.GONE
                    binding.statuscontainerPlanned.visibility = View.VISIBLE
                } else {
                    binding.statuscontainerPlannedValue.text = DateHelper.formatDate(task.planned.first().start, "EEE dd-MM-yy 'kl.' HH:mm")
                    binding.statuscontainerTimeindication.visibility = View.GONE
                    binding.statuscontainerPlanned.visibility = View.VISIBLE
                }
            }

            // A missing assignee or a team assignee both fall back to the placeholder text; only a
            // non-team assignee's name is shown.
            binding.statuscontainerCreatedbyValue.text = if (task.assignedTo != null && !task.assignedTo.isTeam) task.assignedTo.name else resources.getText(R.string.taskview_statuscontainerheader_assignedtoteamplaceholder)
            // An empty creation timestamp is not passed to DateHelper; the placeholder string is
            // shown instead.
            binding.statuscontainerCreateddateValue.text = if (task.createdTimestamp.isNotEmpty()) DateHelper.formatDate(task.createdTimestamp, "EEE dd-MM-yy 'kl.' HH:mm") else resources.getText(R.string.taskview_statuscontainerheader_timestampplaceholder)
            // The id is inserted into a format resource here and may be hidden further down
            // depending on the user's task settings.
            binding.statuscontainerheaderSubtitle.text = String.format(requireContext().getString(R.string.taskview_statuscontainerheader_id), task.taskId.toString())

            binding.taskinfocontainer.summarySubjectValue.text = task.title
            binding.taskinfocontainer.summaryDescriptionValue.text = task.description
            // The extra info row is always hidden in this view.
            binding.taskinfocontainer.info.visibility = View.GONE

            // Setup images
            if (task.attachments.size > 0) {

                // Keep only attachments that have a thumbnail
                val images = ArrayList<Attachment>()
                for (attachment in task.attachments) {
                    if (attachment.thumbnailUrl != null) {
                        images.add(attachment)
                    }
                }

                // If no attachment has a thumbnail, hide images, otherwise show them
                if (images.size == 0) {
                    binding.taskinfocontainer.images.visibility = View.GONE
                } else {
                    // A new adapter and layout manager are created on every emission; the adapter
                    // receives the nav controller and the navigation action id it can use from its
                    // items.
                    pictureDisplayAdapter = PictureDisplayAdapter(requireContext(), images, findNavController(), R.id.action_viewtask_to_viewimage, false)
                    binding.taskinfocontainer.images.adapter = pictureDisplayAdapter
                    linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.taskinfocontainer.images.layoutManager = linearLayoutManager
                    // setupViewFromTask runs on every emission, and decorations accumulate on a
                    // RecyclerView, so without this guard each update would add another 8 px to
                    // the right gap of every item.
                    if (binding.taskinfocontainer.images.itemDecorationCount == 0) {
                        binding.taskinfocontainer.images.addItemDecoration(SpacesItemDecoration(8))
                    }
                    binding.taskinfocontainer.images.visibility = View.VISIBLE
                }
            } else {
                binding.taskinfocontainer.images.visibility = View.GONE
            }

            // The id subtitle is hidden when the user's session settings turn off showing task
            // ids.
            if (!UserSession.instance.settings.taskSettings.showId) {
                binding.statuscontainerheaderSubtitle.visibility = View.GONE
            }

            // Progressbar colors
            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorTaskMetroProgressActiveColor)
            val activeLabelColor = ContextCompat.getColor(requireContext(), R.color.colorBlack)
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.colorGray30)
            val inactiveLabelColor = ContextCompat.getColor(requireContext(), R.color.colorGray50)
            // Everything is reset to the inactive colours first because the same views are reused
            // across emissions; the status block below then paints only the steps reached.
            binding.metroprogressbar.fourthLabel.setTextColor(inactiveLabelColor)
            binding.metroprogressbar.fourthCircle.imageTintList = ColorStateList.valueOf(inactiveColor)
            binding.metroprogressbar.thirdLine.setBackgroundColor(inactiveColor)
            binding.metroprogressbar.thirdLabel.setTextColor(inactiveLabelColor)
            binding.metroprogressbar.thirdCircle.imageTintList = ColorStateList.valueOf(inactiveColor)
            binding.metroprogressbar.secondLine.setBackgroundColor(inactiveColor)
            binding.metroprogressbar.secondLabel.setTextColor(inactiveLabelColor)
            binding.metroprogressbar.secondCircle.imageTintList = ColorStateList.valueOf(inactiveColor)
            binding.metroprogressbar.firstLine.setBackgroundColor(inactiveColor)
            binding.metroprogressbar.firstLabel.setTextColor(inactiveLabelColor)

            // The four checks are separate ifs on one status, so at most one applies and any other
            // status keeps the reset state. For example, Planned turns circles one and two and the
            // first two lines active and makes the third label black; Completed activates all four
            // circles and the three lines.
            if (task.status == TaskStatus.Completed) {
                binding.metroprogressbar.fourthLabel.setTextColor(activeLabelColor)
                binding.metroprogressbar.fourthCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.thirdLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.thirdCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.thirdLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.secondCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.secondLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.firstCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.firstLine.setBackgroundColor(activeColor)
            }
            // InProgress activates circles one to three and all three lines but, unlike Completed,
            // leaves the fourth circle grey while still marking the fourth label.
            if (task.status == TaskStatus.InProgress) {
                binding.metroprogressbar.fourthLabel.setTextColor(activeLabelColor)
                binding.metroprogressbar.thirdCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.thirdLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.secondCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.secondLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.firstCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.firstLine.setBackgroundColor(activeColor)
            }
            if (task.status == TaskStatus.Planned) {
                binding.metroprogressbar.thirdLabel.setTextColor(activeLabelColor)
                binding.metroprogressbar.secondCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.secondLine.setBackgroundColor(activeColor)
                binding.metroprogressbar.firstCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.firstLine.setBackgroundColor(activeColor)
            }
            // Created activates only the first circle and first line and highlights the second
            // label.
            if (task.status == TaskStatus.Created) {
                binding.metroprogressbar.firstCircle.imageTintList = ColorStateList.valueOf(activeColor)
                binding.metroprogressbar.secondLabel.setTextColor(activeLabelColor)
                binding.metroprogressbar.firstLine.setBackgroundColor(activeColor)
            }
        }
    }

    /**
     * Gives each item `space` pixels of gap on its right and none on the other sides;
     * getItemOffsets works in pixels, so the 8 passed above is not scaled for screen density.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = 0
            outRect.right = space
            outRect.bottom = 0
            outRect.top = 0
        }
    }
}
