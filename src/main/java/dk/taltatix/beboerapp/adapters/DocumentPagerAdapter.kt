/*
 * Supplies the two document tabs, a group browser and a latest-documents list, in an order set
 * once by the constructor flag. getItem and getPageTitle check the same flag, so each tab's title
 * matches its fragment. For example, with the flag true, position 0 gives BrowseDocumentsFragment
 * titled documents_latest_tab, and position 1 gives the group browser.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.document.BrowseDocumentGroupsFragment
import dk.taltatix.beboerapp.ui.document.BrowseDocumentsFragment

class DocumentPagerAdapter(fragmentManager: FragmentManager, val resources: Resources, showLatestDocumentsFirst: Boolean): FragmentPagerAdapter(fragmentManager) {
    private var showLatestDocumentFirst = showLatestDocumentsFirst;

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, and it
     * keeps the fragments it creates, so each call must return a new instance.
     */
    override fun getItem(position: Int): Fragment {
        if(!showLatestDocumentFirst){
            return when(position){
                0 -> BrowseDocumentGroupsFragment()
                1 -> BrowseDocumentsFragment()
                else -> throw IndexOutOfBoundsException("No fragment at $position")
            }
        }
        return when(position){
            0 -> BrowseDocumentsFragment()
            1 -> BrowseDocumentGroupsFragment()
            else -> throw IndexOutOfBoundsException("No fragment at $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if(!showLatestDocumentFirst){
            return when(position){
                0 -> resources.getString(R.string.documents_groups_tab)
                1 -> resources.getString(R.string.documents_latest_tab)
                else -> throw IndexOutOfBoundsException("No title at $position")
            }
        }
        return when(position){
            0 -> resources.getString(R.string.documents_latest_tab)
            1 -> resources.getString(R.string.documents_groups_tab)
            else -> throw IndexOutOfBoundsException("No title at $position")
        }
    }

    /**
     * Must match the two branches above. Any position beyond 1 throws.
     */
    override fun getCount(): Int {
        return 2
    }
}
