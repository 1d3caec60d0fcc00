/*
 * Supplies the fragments for a ViewPager2: page 0 is the history list, page 1 is the history map,
 * both built with the same status filter. The page count follows tabTitles, so it must match the
 * tab labels shown.
 */
package app.statushistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class StatusHistoryPagerAdapter(fragmentManager: FragmentManager,
                                private val tabTitles : ArrayList<String>,
                                private val statusFilter : Int,
                                lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return  StatusHistoryListFragment(statusFilter)
            }

            1 -> {
                return  StatusHistoryMapFragment(statusFilter)
            }
        }
        // Any position past 1, reached when tabTitles has more than two entries, gets an empty
        // Fragment.
        return Fragment()
    }
}
