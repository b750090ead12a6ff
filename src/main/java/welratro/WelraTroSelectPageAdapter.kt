/*
 * Supplies a ViewPager2 with one WelraTroSelectFragment per tab, built from the tab's type and
 * name with nulls turned into empty strings. Each created fragment is remembered by position, so
 * callers can fetch it, list all of them, or clear every fragment's selection. A later
 * createFragment call for the same position replaces the remembered entry.
 */
package welratro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.module.welratro.bean.TabBean
import cn.lannenia.peanut.module.welratro.ui.WelraTroSelectFragment

class WelraTroSelectPageAdapter(
    fragmentActivity: FragmentActivity,
    private val tabs: List<TabBean>,
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableMapOf<Int, WelraTroSelectFragment>()

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        val fragment = WelraTroSelectFragment.newInstance(
            tab.tabType.orEmpty(),
            tab.tabName.orEmpty(),
        )
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = tabs.size

    fun getFragment(position: Int): WelraTroSelectFragment? = fragments[position]

    fun getFragments(): List<WelraTroSelectFragment> = fragments.values.toList()

    fun refreshFragments() {
        fragments.values.forEach { fragment ->
            fragment.clearSelection()
        }
    }
}
