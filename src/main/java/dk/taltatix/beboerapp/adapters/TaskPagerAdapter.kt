/*
 * Feeds a two-page pager with the active and completed task lists and takes each page title from
 * string resources. getItem and getPageTitle use the same position order, 0 for active and 1 for
 * completed, and both throw for any other position. Changing getCount therefore means updating
 * both methods together.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.tasks.BrowserActiveTaskFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserCompletedTaskFragment

class TaskPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> BrowserActiveTaskFragment()
            1 -> BrowserCompletedTaskFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> resources.getString(R.string.browse_task_active)
            1 -> resources.getString(R.string.browse_task_complete)
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }
}
