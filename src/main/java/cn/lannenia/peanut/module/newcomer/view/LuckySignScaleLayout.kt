/*
 * Measures its first child at a fixed design width and at the child's own layout height, then
 * scales it uniformly to fit the given space and centres it. Any further children are neither
 * measured nor laid out here. onMeasure sets the scale and the pivot, and onLayout uses that scale
 * to compute the centring offset.
 */
package cn.lannenia.peanut.module.newcomer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cn.lannenia.peanut.R

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 按固定设计宽度测量子视图，再等比缩放并居中以适配可用空间
 *
 */
class LuckySignScaleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0) ?: return
        // The child keeps its unscaled bounds while the top-left pivot shrinks what is drawn, so
        // the offset uses the scaled size. Example: a 1080 px wide layout with a 1125 px child at
        // scale 0.889 gives (1080 - 1000) / 2 = 40.
        val l: Int = ((width - (child.measuredWidth * child.scaleX)) / 2).roundToInt()
        val t: Int = ((height - (child.measuredHeight * child.scaleY)) / 2).roundToInt()
        val r: Int = l + child.measuredWidth
        val b: Int = t + child.measuredHeight
        child.layout(l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0) ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val screenWidth = resources.getDimensionPixelSize(R.dimen.dimen_375_dp)
        // The child's layout height is used as an exact pixel size, so it must be a fixed
        // dimension.
        val screenHeight = child.layoutParams.height
        child.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY)
        )
        val specWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            screenWidth
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val specHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unbounded height never limits the ratio, so the width alone decides the scale.
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        val widthRatio: Float = specWidth / screenWidth.toFloat()
        val heightRatio: Float = specHeight / screenHeight.toFloat()
        // The smaller ratio wins so the child fits in both directions. Example: a 1125x1800 design
        // in a 1080x1600 space gives ratios of 0.96 and 0.889, so the scale is 0.889 and the
        // measured height is 1600.
        val ratio: Float = min(widthRatio, heightRatio)
        // The pivot is placed at the top-left so that scaling keeps the child's origin where
        // onLayout puts it.
        child.pivotX = 0f
        child.pivotY = 0f
        child.scaleX = ratio
        child.scaleY = ratio
        val width: Int = View.resolveSize(specWidth, widthMeasureSpec)
        val height: Int = View.resolveSize((screenHeight * ratio).roundToInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

}
