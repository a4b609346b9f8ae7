/*
 * Supplies a two-page pager: position 0 creates a new conditions fragment, position 1 a new form
 * fragment, and any other position throws.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import dk.taltatix.beboerapp.ui.selfservice.cat.CatConditionsFragment
import dk.taltatix.beboerapp.ui.selfservice.cat.CatFormFragment

class CatPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CatConditionsFragment()
            1 -> CatFormFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    /**
     * Titles are just the page index as text, so page 1 is titled "1".
     */
    override fun getPageTitle(position: Int) = position.toString()

    override fun getCount() = 2
}
