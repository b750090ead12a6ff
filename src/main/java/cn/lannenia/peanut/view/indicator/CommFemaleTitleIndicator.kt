/*
 * A MagicIndicator pager title view whose title color comes from a ColorStateList keyed on the
 * selected state, built from two color resources that setColors can replace. init applies the
 * colors, sets the title and left padding, and passes the inflated root to e. The c and b
 * overrides record the index, show or hide the bottom line image and set isSelected. The a and d
 * overrides call super and set the selected or unselected sp size.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.ui.binding.IndicatorTitleParentFemaleBinding

@SuppressLint("ViewConstructor")
class CommFemaleTitleIndicator @JvmOverloads constructor(
    context: Context,
    val index: Int,
    val title: String,
    @ColorRes
    var selectedColor:Int = R.color.color_181818,
    @ColorRes
    var unSelectedColor:Int = R.color.color_181818_75,
    private val selectedTextSize: Float = 22F,
    private val unselectedTextSize: Float = 16F,
    private val startPadding: Int? = 15.dpToPx(),
    private val endPadding: Int? = 4.dpToPx()
) : CommonPagerTitleView(context) {
    /**
     * Written by c and b; not read in this class.
     */
    var selectIndex = 0
    var deselectIndex = 0

    private val binding by lazy {
        IndicatorTitleParentFemaleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private fun getMIndicatorBinding():IndicatorTitleParentFemaleBinding = binding

        init {
            // This is the first use of the lazy binding, so inflation happens here; the color
            // properties are ready because constructor properties are set before init runs.
            updateTextColor()
            clipChildren = false
            getMIndicatorBinding().apply {
                // Index 0 uses startPadding (15dp by default) and every other index uses
                // endPadding (4dp). Both are applied as left padding, and null becomes 0.
                rootLayout.setPadding(if (index == 0) startPadding?:0 else endPadding?:0, 0, 0, 0)
                titleText.text = this@CommFemaleTitleIndicator.title
            }
            clipChildren = false
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            e(getMIndicatorBinding().rootLayout, params)
        }

        override fun a(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            super.a(index, totalCount, enterPercent, leftToRight)
            getMIndicatorBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
        }

        override fun b(index: Int, totalCount: Int) {
            deselectIndex = index
            getMIndicatorBinding().bottomLineImage.visibility = GONE
            // The title color follows this selected state through the list from updateTextColor.
            isSelected = false
        }

        override fun c(index: Int, totalCount: Int) {
            selectIndex = index
            getMIndicatorBinding().bottomLineImage.visibility = VISIBLE
            isSelected = true

        }

        override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            super.d(index, totalCount, leavePercent, leftToRight)
            getMIndicatorBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize)
        }

    /**
     * State sets are matched in order and the empty set matches every state, so the selected set
     * must come first or every title would show unSelectedColor.
     */
    fun updateTextColor() {
        val colorStateList = ColorStateList(
            arrayOf(selectedStateSet, emptyStateSet),
            intArrayOf(
                ContextCompat.getColor(context, selectedColor),
                ContextCompat.getColor(context, unSelectedColor)
            )
        )
        getMIndicatorBinding().titleText.setTextColor(colorStateList)
    }

    /**
     * Assigning the color properties directly does not recolor the title; this setter applies the
     * new list.
     */
    fun setColors(@ColorRes selectedColor: Int, @ColorRes unselectedColor: Int) {
        this.selectedColor = selectedColor
        this.unSelectedColor = unselectedColor
        updateTextColor()
    }


    companion object{
        val emptyStateSet = intArrayOf()
        val selectedStateSet = intArrayOf(android.R.attr.state_selected)
    }
}
