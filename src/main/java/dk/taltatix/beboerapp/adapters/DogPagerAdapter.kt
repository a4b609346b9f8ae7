/*
 * Supplies the two pages of the dog self-service flow, conditions first and the form second.
 * FragmentStatePagerAdapter may destroy pages that are off screen and recreate them through
 * getItem.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dk.taltatix.beboerapp.ui.selfservice.dog.DogConditionsFragment
import dk.taltatix.beboerapp.ui.selfservice.dog.DogFormFragment

class DogPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> DogConditionsFragment()
            1 -> DogFormFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The titles are just the position as text, "0" and "1".
        return position.toString()
    }

    override fun getCount(): Int {
        return 2
    }
}
