/*
 * Builds a pager title strip of text titles with a bar underneath and binds it to a ViewPager.
 * Every public entry point forwards, directly or through another overload, to the full
 * setupIndicator, which fills in defaults along the way. That method gives a CommonNavigator an
 * adapter that creates one title view per title and a single LineIndicator, puts the navigator
 * into the MagicIndicator and binds it to the pager. The navigator then passes the title bounds to
 * LineIndicator, and page scrolls move the bar.
 */
package cn.lannenia.common.view.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * 文字标题 + 底部线条的 TAB 指示器，绑定到 ViewPager
 *
 * Colors are color resources; a title padding of -1 (or 0) leaves the titles unpadded; a line
 * width of -1 (or 0) makes the line as wide as its title.
 */
object TabIndicatorUtils {

    /**
     * Used for both text sizes by the overloads that take no sizes; it is passed straight to the
     * title view.
     */
    private const val DEFAULT_TEXT_SIZE = 15f

    @JvmStatic
    fun setupIndicator(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, lineWidthDp: Int,
        @ColorRes normalColor: Int, @ColorRes selectedColor: Int, lineYOffset: Int,
        typeface: Typeface?, @DimenRes titlePadding: Int, rightPaddingOnly: Boolean,
        selectedTextSize: Float, normalTextSize: Float
    ) {
        // With a null context nothing is built, and the indicator and pager are left as they were.
        context ?: return
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonIndicatorTitleView(
                    context, normalColor, selectedColor, normalTextSize, selectedTextSize
                )
                titleView.text = titles[index]
                typeface?.let { titleView.typeface = it }
                // Resource ids are positive, so the -1 or 0 sentinel skips padding. A real id is
                // resolved to whole pixels.
                if (titlePadding > 0) {
                    val padding = context.resources.getDimensionPixelSize(titlePadding)
                    if (rightPaddingOnly) {
                        // With right padding only, neighbouring titles are one padding apart
                        // instead of two. For 8 px that is 8 px between titles rather than 16.
                        titleView.setPadding(0, 0, padding, 0)
                    } else {
                        titleView.setPadding(padding, 0, padding, 0)
                    }
                }
                // Tapping a title only changes the pager's page; the bar follows through the pager
                // binding.
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // Converts dp to pixels, e.g. 20 dp at density 3 is 60 px. Anything else gives 0,
                // which LineIndicator treats as title width.
                val width = if (lineWidthDp > 0) lineWidthDp * context.resources.displayMetrics.density else 0f
                // The colour resource is resolved once here. The Y offset is used as raw pixels,
                // with no dp conversion.
                return LineIndicator(context, ContextCompat.getColor(context, lineColor), width, lineYOffset.toFloat())
            }
        }
        navigator.isAdjustMode = adjustMode
        // The navigator is set before binding, so the bound indicator already has its title views
        // and bar.
        indicator.navigator = navigator
        // Binding makes the pager's scroll and selection callbacks reach the indicator, and
        // through it the navigator and LineIndicator.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * Passes -1 as the line width, so the bar spans each title, and uses the default size for both
     * selected and normal text.
     */
    @JvmStatic
    fun setupIndicator(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, @ColorRes normalColor: Int,
        @ColorRes selectedColor: Int, lineYOffset: Int, typeface: Typeface?,
        @DimenRes titlePadding: Int, rightPaddingOnly: Boolean
    ) = setupIndicator(
        context, indicator, viewPager, titles, adjustMode, lineColor, -1, normalColor,
        selectedColor, lineYOffset, typeface, titlePadding, rightPaddingOnly,
        DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE
    )

    /** Titles and line in the one color. */
    @JvmStatic
    fun setupIndicator(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes color: Int, lineYOffset: Int
    ) = setupIndicator(
        context, indicator, viewPager, titles, adjustMode, color, color, color, lineYOffset,
        Typeface.DEFAULT_BOLD, -1, false
    )

    /** Titles and line in the one color, each title padded by [titlePadding]. */
    @JvmStatic
    fun setupIndicatorWithSpacing(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        @ColorRes color: Int, @DimenRes titlePadding: Int
    ) = setupIndicator(
        context, indicator, viewPager, titles, false, color, color, color, 0,
        Typeface.DEFAULT_BOLD, titlePadding, false
    )

    /**
     * Same parameters and behaviour as the full setupIndicator.
     */
    @JvmStatic
    fun setup(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, lineWidthDp: Int,
        @ColorRes normalColor: Int, @ColorRes selectedColor: Int, lineYOffset: Int,
        typeface: Typeface?, @DimenRes titlePadding: Int, rightPaddingOnly: Boolean,
        selectedTextSize: Float, normalTextSize: Float
    ) = setupIndicator(
        context, indicator, viewPager, titles, adjustMode, lineColor, lineWidthDp, normalColor,
        selectedColor, lineYOffset, typeface, titlePadding, rightPaddingOnly, selectedTextSize,
        normalTextSize
    )

    /**
     * Same as setupIndicatorWithSpacing: no adjust mode, a Y offset of 0, bold text and one colour
     * throughout.
     */
    @JvmStatic
    fun setup(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        @ColorRes color: Int, @DimenRes titlePadding: Int
    ) = setupIndicatorWithSpacing(context, indicator, viewPager, titles, color, titlePadding)

    /**
     * Same parameters and behaviour as the full setupIndicator.
     */
    @JvmStatic
    fun bindIndicator(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, lineWidthDp: Int,
        @ColorRes normalColor: Int, @ColorRes selectedColor: Int, lineYOffset: Int,
        typeface: Typeface?, @DimenRes titlePadding: Int, rightPaddingOnly: Boolean,
        selectedTextSize: Float, normalTextSize: Float
    ) = setupIndicator(
        context, indicator, viewPager, titles, adjustMode, lineColor, lineWidthDp, normalColor,
        selectedColor, lineYOffset, typeface, titlePadding, rightPaddingOnly, selectedTextSize,
        normalTextSize
    )

    /**
     * Same as the setupIndicator overload without a line width or text sizes.
     */
    @JvmStatic
    fun initIndicator(
        context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, @ColorRes normalColor: Int,
        @ColorRes selectedColor: Int, lineYOffset: Int, typeface: Typeface?,
        @DimenRes titlePadding: Int, rightPaddingOnly: Boolean
    ) = setupIndicator(
        context, indicator, viewPager, titles, adjustMode, lineColor, normalColor, selectedColor,
        lineYOffset, typeface, titlePadding, rightPaddingOnly
    )

    /**
     * The line under the selected title, following the pager's scrolling; it is [lineYOffset] px
     * above the bottom.
     */
    private class LineIndicator(
        context: Context, color: Int, private val lineWidth: Float, private val lineYOffset: Float
    ) : View(context), IPagerIndicator {

        // The colour is fixed when the view is made; nothing changes it later.
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        // The bar is 3 dp high, and onDraw uses half of that as the corner radius, so its ends are
        // fully round.
        private val lineHeight = 3 * context.resources.displayMetrics.density
        private val rect = RectF()
        // Stays empty until onPositionDataProvide runs. Scrolls before then are ignored, because
        // getOrNull returns null.
        private var positions: List<PositionData> = emptyList()

        override fun onDraw(canvas: Canvas) {
            canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val current = positions.getOrNull(position) ?: return
            // Past the last title there is no next entry, so the bar blends toward itself and
            // stays still.
            val next = positions.getOrNull(position + 1) ?: current
            // A current left of 0, a next left of 120 and an offset of 0.5 give 60.
            val left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset
            val right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset
            // The Y offset is measured up from this view's bottom edge.
            val bottom = height - lineYOffset
            rect.set(left, bottom - lineHeight, right, bottom)
            invalidate()
        }

        // With a set width, the bar is centred on the title's middle. A centre of 150 and a width
        // of 60 give 120 to 180.
        private fun lineLeft(data: PositionData): Float =
            if (lineWidth > 0) data.horizontalCenter() - lineWidth / 2 else data.mLeft.toFloat()

        private fun lineRight(data: PositionData): Float =
            if (lineWidth > 0) data.horizontalCenter() + lineWidth / 2 else data.mRight.toFloat()

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPositionDataProvide(dataList: List<PositionData>) {
            positions = dataList
        }
    }
}
