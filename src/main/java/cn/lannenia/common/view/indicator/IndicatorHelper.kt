package cn.lannenia.common.view.indicator

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindViewPagerTitles
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Tabs over a ViewPager in a MagicIndicator (see bindViewPagerTitles): the titles in
 * [selectedColor] and [unselectedColor] at their sizes, and under the selected one a line of
 * [lineColor], [lineWidthDp] dp wide and [lineHeight] px high.
 */
object IndicatorHelper {

    @JvmStatic
    fun initIndicator(
        context: Context, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, lineWidthDp: Int, @ColorRes unselectedColor: Int,
        @ColorRes selectedColor: Int, lineHeight: Int, typeface: Typeface?, @DimenRes titlePadding: Int,
        isRightPadding: Boolean, selectedTextSize: Float, unselectedTextSize: Float
    ) {
        val line = LinePagerIndicator(context).apply {
            setMode(LinePagerIndicator.MODE_EXACTLY)
            setLineWidth(UiUtils.dp2px(lineWidthDp).toFloat())
            setLineHeight(lineHeight.toFloat())
            setColors(ContextCompat.getColor(context, lineColor))
        }
        bindViewPagerTitles(
            context, indicator, viewPager, titles, adjustMode, selectedColor, unselectedColor, typeface,
            titlePadding, isRightPadding, selectedTextSize, unselectedTextSize, customIndicator = line
        )
    }

    /** The same tabs, under the name the share screen uses. */
    @JvmStatic
    fun setupMagicIndicator(
        context: Context, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>,
        adjustMode: Boolean, @ColorRes lineColor: Int, lineWidthDp: Int, @ColorRes unselectedColor: Int,
        @ColorRes selectedColor: Int, lineHeight: Int, typeface: Typeface?, @DimenRes titlePadding: Int,
        isRightPadding: Boolean, selectedTextSize: Float, unselectedTextSize: Float
    ) = initIndicator(
        context, indicator, viewPager, titles, adjustMode, lineColor, lineWidthDp, unselectedColor,
        selectedColor, lineHeight, typeface, titlePadding, isRightPadding, selectedTextSize, unselectedTextSize
    )
}
