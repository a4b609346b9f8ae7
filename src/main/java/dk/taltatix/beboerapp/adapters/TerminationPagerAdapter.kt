/*
 * Supplies the pages of the termination flow to a ViewPager2. There are seven pages, or eight when
 * a sub-lease page is inserted at position 2. updateAdapter switches between the two layouts. The
 * item ids are tied to the kind of page rather than to its position. This lets the fragment
 * adapter keep or drop each page's fragment correctly when the count changes.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationContactFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationDatesFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationInformationFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationInspectionFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationNewAddressFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationReasonFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationSubLeasesFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationSummaryFragment

class TerminationPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var hasSubLeases: Boolean = false

    /**
     * Must be called to add or remove the sub-lease page. notifyDataSetChanged makes the pager ask
     * again for the count, the ids and the fragments.
     */
    fun updateAdapter(hasSubLeases: Boolean) {
        this.hasSubLeases = hasSubLeases
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (hasSubLeases)
            8
        else
            7
    }

    /**
     * Without sub-leases, positions from 2 upward are shifted by one. Example: position 5 gives id
     * 6, which is the new-address page in both layouts. Id 2 then belongs only to the sub-lease
     * page.
     */
    override fun getItemId(position: Int): Long {
        return if (!hasSubLeases && position >= 2) position + 1L else position.toLong()
    }

    /**
     * Accepts the ids that getItemId can produce for the current layout. When sub-leases are off,
     * id 2 is rejected, so the saved sub-lease fragment is discarded.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in 0L..7L && (hasSubLeases || itemId != 2L)
    }

    /**
     * Both branches must list the same page order as getItemId assumes: the layout with
     * sub-leases, minus position 2.
     */
    override fun createFragment(position: Int): Fragment {
        return if (hasSubLeases) {
            when (position) {
                0 -> { TerminationInformationFragment() }
                1 -> { TerminationReasonFragment() }
                2 -> { TerminationSubLeasesFragment() }
                3 -> { TerminationDatesFragment() }
                4 -> { TerminationInspectionFragment() }
                5 -> { TerminationContactFragment() }
                6 -> { TerminationNewAddressFragment() }
                7 -> { TerminationSummaryFragment() }
                else -> throw IndexOutOfBoundsException("No fragment at $position")
            }
        } else {
            when (position) {
                0 -> { TerminationInformationFragment() }
                1 -> { TerminationReasonFragment() }
                2 -> { TerminationDatesFragment() }
                3 -> { TerminationInspectionFragment() }
                4 -> { TerminationContactFragment() }
                5 -> { TerminationNewAddressFragment() }
                6 -> { TerminationSummaryFragment() }
                else -> throw IndexOutOfBoundsException("No fragment at $position")
            }
        }
    }

}
