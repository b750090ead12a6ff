/*
 * Supplies a fixed list of already-built fragments to a ViewPager2, one page per entry, using each
 * fragment's hash code as its page id.
 */
package room.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    parentFragment: Fragment, private val fragments: List<Fragment>
) : FragmentStateAdapter(parentFragment) {

    /**
     * This must agree with getItemId, so the pager can tell which saved pages still exist.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // The fragment's hash code serves as its item id
        return fragments[position].hashCode().toLong()
    }
}
