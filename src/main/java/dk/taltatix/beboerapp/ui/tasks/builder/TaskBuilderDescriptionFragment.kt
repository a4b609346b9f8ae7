/*
 * A pager page that fills its description view from the session's task settings once the view
 * exists, and releases the binding when the view is destroyed.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderDescriptionBinding
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Page that shows the description text configured in the user's task settings.
 */
class TaskBuilderDescriptionFragment : Fragment() {
    private var _binding: FragmentTaskBuilderDescriptionBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTaskBuilderDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The text is read each time the view is created, so it reflects the settings at that
        // moment rather than when the fragment was constructed.
        binding.description.text = UserSession.instance.settings.taskSettings.createDescription
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the view is created again.
        _binding = null
    }
}
