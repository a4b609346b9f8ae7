/*
 * Supplies the two pages of a task screen: position 0 is the task details fragment and position 1
 * is the comments fragment, each titled from a string resource. getCount fixes the page count at
 * 2, so any other position throws. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * page's fragment reach the resumed state. FragmentPagerAdapter calls getItem only when the
 * manager holds no fragment for that position.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskCommentsFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskTaskFragment

class ViewTaskPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> ViewTaskTaskFragment()
            1 -> ViewTaskCommentsFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> resources.getString(R.string.viewtask_task)
            1 -> resources.getString(R.string.viewtask_comments)
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
