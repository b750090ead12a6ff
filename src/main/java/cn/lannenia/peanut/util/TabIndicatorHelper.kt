/*
 * Binds a ViewPager2 to a MagicIndicator that shows text-only tabs. setupWithPager installs a
 * CommonNavigator whose adapter builds one WelraTroIndicatorTitleView per title, and clicking a
 * title moves the pager. It then registers a page callback that forwards every pager event back to
 * the indicator. In a posted task, applyMargins finds the row holding the titles and gives each
 * tab except the last a 10dp right margin.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.viewpager2.widget.ViewPager2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.indicator.WelraTroIndicatorTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

object TabIndicatorHelper {

    /**
     * 为 MagicIndicator 设置标题和 ViewPager2，并同步滑动
     */
    fun setupWithPager(
        context: Context,
        titles: List<String>,
        viewPager2: ViewPager2,
        indicator: MagicIndicator,
        normalColorRes: Int = R.color.color_333333,
        selectedColorRes: Int = R.color.color_999999,
        selectedTextSizeSp: Float = 18f,
        normalTextSizeSp: Float = 16f,
        isBold: Boolean = false,
        @DrawableRes selectedBackgroundRes: Int = R.drawable.selector_indicator_background,
        @ColorRes textColorRes: Int = R.color.selector_indicator_text_color
    ) {
        // With adjust mode off, tabs keep their own width instead of the indicator's width being
        // split evenly among them.
        val commonNavigator = CommonNavigator(context).apply {
            adapter = TitleAdapter(
                titles = titles,
                selectedTextSizeSp = selectedTextSizeSp,
                normalTextSizeSp = normalTextSizeSp,
                selectedBackgroundRes = selectedBackgroundRes,
                textColorRes = textColorRes,
                isBold = isBold,
                viewPager2 = viewPager2
            )
            isAdjustMode = false
        }
        // The navigator must be attached before the posted margin task runs, because applyMargins
        // searches the view tree the navigator creates.
        indicator.navigator = commonNavigator

        // 延迟设置 margin，确保布局完成后再设置
        indicator.post {
            // This runs on a later main-loop turn, after the current setup work has finished. If
            // no container is found there, the margins are simply skipped.
            applyMargins(indicator)
        }

        // ViewPager2 页面变化监听器，同步 indicator 选中状态
        viewPager2.registerOnPageChangeCallback(
            PageChangeListener(indicator)
        )
    }

    /**
     * ViewPager2 页面变化监听器，用于同步 indicator 选中状态
     */
    private class PageChangeListener(
        private val magicIndicator: MagicIndicator
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Selection is routed through the indicator so the navigator can update its titles. A
         * title click calls setCurrentItem, which arrives back here.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 同步 indicator 选中状态
            magicIndicator.onPageSelected(position)
        }

        /**
         * Forwarding the fractional offset lets the navigator follow a swipe that sits between two
         * pages.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // 同步 indicator 滑动状态
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            magicIndicator.onPageScrollStateChanged(state)
        }
    }

    /**
     * getCount tells the navigator how many title views to request, and each index is used
     * directly into titles.
     */
    private class TitleAdapter(
        private val titles: List<String>,
        private val selectedTextSizeSp: Float,
        private val normalTextSizeSp: Float,
        private val selectedBackgroundRes: Int,
        private val textColorRes: Int,
        private val isBold: Boolean,
        private val viewPager2: ViewPager2
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // 使用统一的值，不区分选中和未选中状态
            val unifiedTextSize = if (normalTextSizeSp < selectedTextSizeSp) {
                selectedTextSizeSp
            } else {
                normalTextSizeSp
            }
            
            // 使用 WelraTroIndicatorTitleView，传入文字大小、选中背景资源和文本颜色
            return WelraTroIndicatorTitleView(
                context,
                unifiedTextSize,
                selectedBackgroundRes,
                textColorRes
            ).apply {
                if (isBold) {
                    typeface = Typeface.DEFAULT_BOLD
                }
                // The initial selected state copies viewPager2.currentItem at build time, so a
                // title built after a page change still starts in the right state.
                text = titles[index]
                // 设置初始选中状态
                isSelected = viewPager2.currentItem == index
                // 点击切换到对应页面
                setOnClickListener { viewPager2.setCurrentItem(index, true) }
            }
        }

        /**
         * Returning null means no underline is drawn. Selection shows only through each title
         * view's own background and text color.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            // 不使用 indicator
            return null
        }

    }

    /**
     * Any exception is swallowed, so a failed lookup leaves the navigator's default spacing in
     * place.
     */
    private fun applyMargins(magicIndicator: MagicIndicator) {
        try {
            var container: ViewGroup? = null
            
            // 方法1：尝试通过 id 查找
            try {
                // The first attempt looks for the view with id title_container under the
                // indicator's first child.
                container = magicIndicator.getChildAt(0)?.findViewById<LinearLayout>(R.id.title_container)
            } catch (e: Exception) {
                // 忽略
            }
            
            // 方法2：如果方法1失败，尝试直接获取第一个子View
            if (container == null) {
                // As a fallback, the first child is used if it is a LinearLayout; otherwise the
                // first LinearLayout found beneath it is used.
                val firstChild = magicIndicator.getChildAt(0)
                container = when {
                    firstChild is LinearLayout -> firstChild
                    firstChild is ViewGroup -> findLinearLayout(firstChild)
                    else -> null
                }
            }
            
            // 如果找到容器，设置 margin
            container?.let {
                val childCount = it.childCount
                for (i in 0 until childCount) {
                    val child = it.getChildAt(i)
                    // With three tabs, children 0 and 1 get the end margin and child 2 does not.
                    // Each margined child's layout params are replaced with new WRAP_CONTENT
                    // params.
                    if (i < it.childCount - 1) { // 不给最后一个加 margin
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, 0, UiUtils.dpToPx(10), 0)
                        }
                        child.layoutParams = layoutParams
                    }
                }
            }
        } catch (e: Exception) {
            // 静默处理异常
            e.message
        }
    }

    /**
     * The search is depth-first. It returns the group itself if it is a LinearLayout, otherwise
     * the first LinearLayout child in index order, descending into nested groups before moving to
     * the next sibling. It returns null when no LinearLayout exists.
     */
    private fun findLinearLayout(viewGroup: ViewGroup): LinearLayout? {
        if (viewGroup is LinearLayout) return viewGroup
        
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is LinearLayout) {
                return child
            } else if (child is ViewGroup) {
                val result = findLinearLayout(child)
                if (result != null) return result
            }
        }
        return null
    }
}
