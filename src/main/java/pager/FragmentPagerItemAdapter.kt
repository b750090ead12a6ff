package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Shows [pages] in a ViewPager, each page's fragment made when the pager first needs it.
 */
class FragmentPagerItemAdapter(fragmentManager: FragmentManager, private val pages: FragmentPagerItems) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].instantiate(position)

    override fun getPageTitle(position: Int): CharSequence? = pages[position].title
}
