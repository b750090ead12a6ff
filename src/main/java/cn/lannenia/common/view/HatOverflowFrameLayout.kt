/*
 * Frame layout that sizes and positions its first child to extend past the padded content area by
 * a fixed overflow on every side. Clipping is disabled so the overhang stays visible.
 */
package cn.lannenia.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.lannenia.common.R

class HatOverflowFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        clipChildren = false
        clipToPadding = false
    }

    private fun getOverflowPx(): Int {
        return resources.getDimensionPixelSize(R.dimen.dp12)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val hat = getChildAt(0)
        if (hat == null || hat.visibility == GONE) {
            return
        }
        val overflow: Int = getOverflowPx()
        // With zero padding and a 24 px overflow on a 100 px layout, this places the child from
        // -24 to 124 on each axis.
        hat.layout(
            paddingLeft - overflow, paddingTop - overflow,
            width - paddingRight + overflow, height - paddingBottom + overflow
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout and its children are measured normally first. The first child is then
        // remeasured to the final size plus the overflow on both sides, so 100 x 100 with a 24 px
        // overflow gives 148 x 148.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val hat = getChildAt(0)
        if (hat == null || hat.visibility == GONE) {
            return
        }
        val overflow: Int = getOverflowPx()
        hat.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth + overflow * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight + overflow * 2, MeasureSpec.EXACTLY)
        )
    }
}
