/*
 * Hosts a two-page ViewPager of rank lists, one per tab, with position 0 as this week and position
 * 1 as all. Each page is a WelviLioRankListFragment built with rank_type and the group id as
 * arguments. The adapter records each page in the fragments map by rank type. This happens when a
 * page is created and again when a saved page is instantiated. Page-change handling and getText
 * use that map to reach the current page. Selecting a page copies that page's summary into descTxt
 * and reports a tab view event. The starting tab is reported separately, once, after setup.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import app.welvilio.listener.TextSource
import app.ui.binding.RelationRankIntimacyBinding
import app.util.JsonParams
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.IndicatorTitleInitializer
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindViewPagerTitles
import com.lannenia.base.fragment.BaseFragment

/**
 * 粉丝团亲密榜页面，包含「本周」与「全部」两个榜单页签。
 */
class WelviLioIntimacyRankFragment : BaseFragment(), TextSource {
    private var binding: RelationRankIntimacyBinding? = null
    /**
     * Read in onCreate, before the adapter exists, so getItem can pass it on to each page.
     */
    private var welviLioId: Long = 0L
    /**
     * Maps rank type to its page. getItem and instantiateItem fill it. A page that was never created has no entry, so
     * summary and text fall back to empty.
     */
    private val fragments = mutableMapOf<Int, WelviLioRankListFragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        welviLioId = arguments?.getLong("arg_fans_group_id") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a container, and rootLayout is returned as this fragment's view.
        return RelationRankIntimacyBinding.inflate(inflater).also { binding = it }.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        val viewBinding = binding ?: return
        val tabs = listOf(
            getString(R.string.fans_group_this_week),
            getString(R.string.txt_all)
        )
        // The child fragment manager makes the pages owned by this fragment, so they are saved and
        // restored along with it.
        viewBinding.viewPager.adapter = RankPagerAdapter(childFragmentManager, this)
        // A limit equal to the tab count (2) keeps both pages alive. The adapter behaviour still
        // resumes only the current one.
        viewBinding.viewPager.offscreenPageLimit = tabs.size
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // If the selected page has no map entry yet, the summary is set to an empty
                // string.
                setSummary(fragments[getRankType(position)]?.summary.orEmpty())
                reportTabEvent(getTabName(position))
            }
        })
        bindViewPagerTitles(
            context, viewBinding.indicator, viewBinding.viewPager, tabs, true,
            R.color.color_181818_40, R.color.color_181818_90, Typeface.DEFAULT, 0, false, 12f, 12f,
            indicatorTitleInitializer = TabStyler()
        )
        // The listener is added after the adapter is set, so the starting page gets no
        // onPageSelected. It is reported here instead, once the posted runnable runs.
        viewBinding.viewPager.post { reportCurrentTab(viewBinding) }
    }

    fun setSummary(summary: String) {
        binding?.descTxt?.text = summary
    }

    /** 当前页签对应的上报名称 */
    fun getCurrentTabName(): String {
        // With no view, this falls back to position 0, which maps to "every_week".
        val currentItem = binding?.viewPager?.currentItem ?: 0
        return getTabName(currentItem)
    }

    override fun getText(): String {
        val currentItem = binding?.viewPager?.currentItem ?: 0
        // This is null when the current page was never instantiated, and getText then returns an
        // empty string.
        val current = fragments[getRankType(currentItem)]
        return current?.getText().orEmpty()
    }

    class RankPagerAdapter(
        fragmentManager: FragmentManager,
        val fragment: WelviLioIntimacyRankFragment
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = PAGE_COUNT

        /**
         * A page restored from saved state can come back without getItem being called. Registering
         * it here keeps the map filled in that case.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            (item as? WelviLioRankListFragment)?.let { fragment.fragments[fragment.getRankType(position)] = it }
            return item
        }

        override fun getItem(position: Int): Fragment {
            // Uses the same mapping as getRankType: position 0 gives RANK_TYPE_THIS_WEEK and any
            // other position gives 1.
            val rankType = if (position == 0) RANK_TYPE_THIS_WEEK else 1
            return WelviLioRankListFragment().also {
                // instantiateItem later writes the same instance under the same key.
                fragment.fragments[rankType] = it
                it.arguments = bundleOf(
                    "rank_type" to rankType,
                    "arg_fans_group_id" to fragment.welviLioId
                )
            }
        }
    }

    /**
     * Centres each tab title, gives it a minimum size of 52dp by 25dp and sets the tab selector
     * background.
     */
    private class TabStyler : IndicatorTitleInitializer {
        override fun initTitleView(titleView: CommonIndicatorTitleView) {
            titleView.gravity = Gravity.CENTER
            titleView.minWidth = UiUtils.dpToPx(52)
            titleView.minimumHeight = UiUtils.dpToPx(25)
            titleView.setBackgroundResource(R.drawable.selector_fans_group_rank_tab_bg)
        }
    }

    private fun reportCurrentTab(viewBinding: RelationRankIntimacyBinding) {
        reportTabEvent(getTabName(viewBinding.viewPager.currentItem))
    }

    /** 上报当前页签，附带 fans_group_id 与 tab_name。 */
    private fun reportTabEvent(tabName: String) {
        val id = welviLioId
        val ctx = context
        // Nothing is reported when the id is 0 or negative, or when the fragment has no context.
        if (id <= 0 || ctx == null) return
        val json = JsonParams().apply {
            addParam("fans_group_id", id)
            addParam("tab_name", tabName)
        }.json.toString()
        AnalyticsReporter.reportViewFull(ctx, -50006, 25, "", json, "", 0)
    }

    private fun getRankType(position: Int): Int {
        // Every position other than 0 maps to rank type 1, so PAGE_COUNT and this mapping must
        // change together.
        return if (position == 0) RANK_TYPE_THIS_WEEK else 1
    }

    private fun getTabName(position: Int): String {
        // Position 0 reports "every_week" and every other position reports "all_intimate".
        return if (position == 0) "every_week" else "all_intimate"
    }

    companion object {
        const val RANK_TYPE_THIS_WEEK = 0
        /**
         * Must match the two titles built in setupViewPager.
         */
        const val PAGE_COUNT = 2
    }
}
