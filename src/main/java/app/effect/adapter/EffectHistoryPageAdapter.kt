package app.effect.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log.LoggerUtil
import cn.lannenia.peanut.module.effect.bean.EffectTabBean
import cn.lannenia.peanut.module.effect.ui.history.EffectHistoryFragment

/**
 * 魔法历史二级页 ViewPager2 适配器。
 * 每个 Tab 对应一个历史列表 Fragment。
 */
internal class EffectHistoryPageAdapter(
    fragmentActivity: FragmentActivity,
    val tabs: List<EffectTabBean>,
    /** 入口来源，透传给各历史列表 Fragment。 */
    val pageSource: String?
) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        private const val TAG = "EffectHistoryPageAdapter"
    }

    private val hostFragmentManager = fragmentActivity.supportFragmentManager

    // 构造时为每个 Tab 准备创建对应 Fragment 实例的工厂
    private val fragments = tabs.mapIndexed { _, tab ->
        {
        try {
            // Each call builds a new fragment. A failed creation falls back to type 0
            // with an empty title, so the list stays the same size as tabs and indices line up.
            EffectHistoryFragment.create(
                tab.type,
                tab.title ?: "",
                pageSource
            )
        } catch (e: Exception) {
            // 异常兜底：返回默认 type=0
            EffectHistoryFragment.create(0, "", pageSource)
        }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position is logged and gets a new fallback fragment that is not stored
        // in the list.
        if (position < 0 || position >= tabs.size) {
            // 异常兜底：返回默认 type=0
            LoggerUtil.error(TAG, "createFragment invalid position=$position, size=${tabs.size}")
            return EffectHistoryFragment.create(0, "", pageSource)
        }
        // Every call for this position returns a new instance.
        return fragments[position]()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Returns null for an out-of-range position. Otherwise it returns the instance currently held by
     * the pager, or null if that page has not been created.
     */
    fun getFragmentAt(position: Int): EffectHistoryFragment? {
        if (position < 0 || position >= tabs.size) {
            LoggerUtil.error(TAG, "getFragmentAt invalid position=$position, size=${tabs.size}")
            return null
        }
        return hostFragmentManager.findFragmentByTag("f${getItemId(position)}") as? EffectHistoryFragment
    }
}
