/*
 * Builds a CommonNavigator of bold text tabs for a MagicIndicator from a list of titles, then
 * moves it to a starting tab. A click only reports the tab index through onTitleClick, and no
 * pager is attached here. Selection changes after a click are left to the caller.
 */
package lantaren.search.ui

import android.content.Context
import android.graphics.Typeface

import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.dorlalin.rtc.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView

object IndicatorBinder {
    fun bindTitles(
        indicator: MagicIndicator,
        titles: List<String>,
        selectedIndex: Int,
        onTitleClick: (Int) -> Unit,
    ) {
        // Besides skipping work, this guard matters because coerceIn(0, -1) on an empty list would
        // throw IllegalArgumentException.
        if (titles.isEmpty()) return

        val navigator = CommonNavigator(indicator.context).apply {
            isAdjustMode = false
            adapter = TitleAdapter(
                titles = titles,
                onTitleClick = onTitleClick
            )
        }
        indicator.navigator = navigator
        // Out-of-range indexes are clamped: 7 with three titles becomes 2, and -1 becomes 0.
        val position = selectedIndex.coerceIn(0, titles.lastIndex)
        // Deferred with post so the selection runs on a later pass of the UI thread, after the new
        // navigator has been assigned.
        indicator.post {
            indicator.c(position)
            indicator.onPageScrolled(position, 0f, 0)
        }
    }

    private class TitleAdapter(
        private val titles: List<String>,
        private val onTitleClick: (Int) -> Unit,
    ) :
        NavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): PagerTitleView {
            val titleView = CommonIndicatorTitleView(
                context,
                R.color.color_999999,
                R.color.color_333333,
                14f,
                16f
            )
            titleView.typeface = Typeface.DEFAULT_BOLD
            titleView.text = titles[index]
            titleView.setPadding(
                if (index == 0) {
                    0
                } else {
                    // The first tab has no left padding so it lines up with the container edge;
                    // later tabs are spaced by dimen_20_dp.
                    context.resources.getDimensionPixelOffset(R.dimen.dimen_20_dp)
                },
                0,
                0,
                0
            )
            titleView.setOnClickListener {
                onTitleClick(index)
            }
            return titleView
        }

        /**
         * Returning null means no indicator view is drawn under the tabs.
         */
        override fun getIndicator(context: Context): IndicatorView? = null
    }

}
