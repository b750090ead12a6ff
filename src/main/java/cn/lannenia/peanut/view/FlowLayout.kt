/*
 * Arranges children left to right in rows and wraps to a new row when the next child would not fit
 * in the width spec minus padding. onMeasure rebuilds the list of Line objects from scratch on
 * each pass and sums the row heights plus verticalSpace. onLayout then walks those same lines from
 * top to bottom, so it depends on the most recent measure. With fillLine on, every row except the
 * last spreads its leftover width across its children, and each child is measured again at its
 * stretched width.
 */
package cn.lannenia.peanut.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_HORIZONTAL_SPACE = 30
        private const val DEFAULT_VERTICAL_SPACE = 30
    }

    /**
     * Keeps the running width of its views, including the gaps between them, and the height of its
     * tallest view.
     */
    inner class Line {
        var width = 0
        var height = 0
        val views = ArrayList<View>()
        fun addView(v: View) {
            width += v.measuredWidth
            if (v.measuredHeight > height) height = v.measuredHeight
            views.add(v)
            // The gap is added only from the second view on, so three 50px views with a 30px gap
            // give a width of 210.
            if (views.size > 1) width += horizontalSpace

        }

        // top 高度   fillLine 是否填充控件类型宽度 增加同等屏幕宽度下，控件类型多的一行排列
        fun layoutViews(top: Int, fillLine: Boolean) {
            if (views.size == 0) return
            var left = paddingLeft
            // Spare width is split evenly using this layout's measuredWidth minus padding. For
            // example, (300 - 210) / 3 = 30 per view. Integer division drops the remainder.
            val moreWidth = (measuredWidth - paddingLeft - paddingRight - width) / views.size
            for (v in views) {
                val right: Int
                right = if (fillLine) left + v.measuredWidth + moreWidth
                else left + v.measuredWidth
                v.layout(left, top, right, top + v.measuredHeight)
                // After placing a child, it is measured again at EXACTLY its assigned width with
                // an unspecified height, so stretched children size their content to the wider
                // slot.
                val wm = MeasureSpec.makeMeasureSpec(
                    right - left, MeasureSpec.EXACTLY
                )
                val hm = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                v.measure(wm, hm)
                // The next view starts one gap to the right of this view's right edge.
                left = right + horizontalSpace
            }
        }
    }

    private val lines = ArrayList<Line>()
    /**
     * A stored value of 0 means the 30px default, so a gap of exactly 0 cannot be set;
     * verticalSpace works the same way.
     */
    var horizontalSpace = 0
        get() = if (field == 0) DEFAULT_HORIZONTAL_SPACE else field
    var verticalSpace = 0
        get() = if (field == 0) DEFAULT_VERTICAL_SPACE else field
    private var fillLine = false

    /**
     * Read only in onLayout, so the change shows on the next layout pass.
     */
    fun setFillLine(fillLine: Boolean) {
        this.fillLine = fillLine
    }

    private var currentLine: Line? = null
    private fun startNewLine() {
        currentLine = Line()
        lines.add(currentLine!!)
    }

    /**
     * Leaves exactly one empty line, so currentLine is non-null when onMeasure starts adding
     * children.
     */
    private fun reset() {
        lines.clear()
        startNewLine()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var linetop = paddingTop
        var i = 0
        val size = lines.size
        while (i < size) {
            val line = lines[i]
            // The last row is never stretched, so a short final row stays packed to the left.
            if (i == lines.size - 1) line.layoutViews(linetop, false)
            else line.layoutViews(linetop, fillLine)
            // Each row starts below the previous one by that row's height plus verticalSpace.
            linetop += (verticalSpace + line.height)
            i++
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        reset()
        //calculate
        var selfwidth = 0
        var selfheight = 0
        var contentHeight = 0
        val selfwidthMode = MeasureSpec.getMode(widthMeasureSpec)
        selfwidth = MeasureSpec.getSize(widthMeasureSpec)
        val selfheightMode = MeasureSpec.getMode(heightMeasureSpec)
        selfheight = MeasureSpec.getSize(heightMeasureSpec)
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The line breaks when this child plus one gap would exceed the spec size minus
            // padding. An empty line always takes the child.
            if (currentLine!!.views.size > 0 && currentLine!!.width + child.measuredWidth + horizontalSpace > selfwidth - paddingLeft - paddingRight) {
                // Closing a row adds its height plus one vertical gap.
                contentHeight += (currentLine!!.height + verticalSpace)
                startNewLine()
            }
            currentLine!!.addView(child)
            // The final row adds its height without a trailing gap; with no children contentHeight
            // stays 0 and the height is padding only.
            if (i == count - 1) {
                contentHeight += currentLine!!.height
            }
        }
        // For an unspecified width, padding is added on top of the spec size.
        if (selfwidthMode == MeasureSpec.UNSPECIFIED) selfwidth = paddingLeft + selfwidth + paddingRight
        // Under AT_MOST or UNSPECIFIED the height is the content plus padding, while the width
        // keeps the spec size unless the mode is UNSPECIFIED.
        if (selfheightMode != MeasureSpec.EXACTLY) selfheight = paddingTop + contentHeight + paddingBottom
        setMeasuredDimension(selfwidth, selfheight)
    }
}
