/*
 * Supplies a two-page pager for the other-animals self-service flow: the conditions page at
 * position 0 and the form at position 1. Any other position throws. Page titles are just the
 * position numbers, "0" and "1".
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dk.taltatix.beboerapp.ui.selfservice.otheranimals.OtherAnimalsConditionsFragment
import dk.taltatix.beboerapp.ui.selfservice.otheranimals.OtherAnimalsFormFragment

class OtherAnimalsPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> OtherAnimalsConditionsFragment()
            1 -> OtherAnimalsFormFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return position.toString()
    }
}
