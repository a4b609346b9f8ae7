/*
 * Supplies the six steps of the task builder to a ViewPager2, creating a new fragment for each
 * page in a fixed order from description to summary. getItemCount and the when branches must
 * agree, so adding a step means raising the count and adding a matching position.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderAttachmentsFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderBasicInfoFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderCategoryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderDescriptionFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderSummaryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderTypeFragment

class TaskBuilderPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 6
    }

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0 to 5 throws IndexOutOfBoundsException.
        return when (position) {
            0 -> TaskBuilderDescriptionFragment()
            1 -> TaskBuilderCategoryFragment()
            2 -> TaskBuilderTypeFragment()
            3 -> TaskBuilderBasicInfoFragment()
            4 -> TaskBuilderAttachmentsFragment()
            5 -> TaskBuilderSummaryFragment()

            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }
}
