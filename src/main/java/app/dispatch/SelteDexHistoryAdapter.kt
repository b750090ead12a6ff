/*
 * Turns each status string into one history page fragment for a ViewPager2, so the page count and
 * order follow the statuses list.
 */
package app.dispatch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.module.seltedex.ui.fragment.SelteDexHistoryPageFragment

/**
 * 通告大厅-历史记录页 - ViewPager2适配器
 */
class SelteDexHistoryAdapter(
    fragment: Fragment,
    private val statuses: List<String> // 状态列表
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = statuses.size

    override fun createFragment(position: Int): Fragment {
        // Each page fragment is built from the status at its own position.
        return SelteDexHistoryPageFragment.newInstance(statuses[position])
    }
}
