/*
 * Creates one EffectHomeFragment per tab and keeps a reference to it by position so the host can
 * reach a page later. The map is filled only by createFragment, so pages that this adapter has not
 * created yet are missing from it.
 */
package app.effect.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lannenia.peanut.module.effect.bean.EffectTabBean
import cn.lannenia.peanut.module.effect.ui.EffectHomeFragment

/**
 * 魔法中心 ViewPager2 适配器。
 * 每个 Tab 对应一个 EffectHomeFragment。
 */
internal class EffectHomePageAdapter(
    fragmentActivity: FragmentActivity,
    private val tabs: List<EffectTabBean>
) : FragmentStateAdapter(fragmentActivity) {

    // 记录每个位置对应的 Fragment 引用
    private val fragmentsByPosition: MutableMap<Int, EffectHomeFragment> = mutableMapOf()

    override fun createFragment(position: Int): Fragment {
        // The position must be inside tabs; there is no bounds check here, so an out-of-range
        // value throws.
        val tab = tabs[position]
        val fragment = EffectHomeFragment.createInstance(
            tabType = tab.type,
            tabName = tab.title ?: "",
        )
        // If the pager recreates the page, the entry for that position is overwritten, so
        // getFragmentAt returns the newest instance. Entries are never removed.
        fragmentsByPosition[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * 获取指定位置的 Fragment 引用。
     */
    fun getFragmentAt(position: Int): EffectHomeFragment? = fragmentsByPosition[position]
}
