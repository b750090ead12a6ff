/*
 * Lays children out as a normal FlexboxLayout, then walks back from the last child of the final
 * flex line. It hides each child whose right edge passes the content width and stops at the first
 * child that fits. The walk may continue into earlier lines while children keep overflowing.
 */
package cn.lannenia.common.view.flex

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.flexbox.FlexboxLayout

class FixFlexBoxLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
) : FlexboxLayout(context, set, i) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val flexLines = flexLinesInternal
        if (flexLines.isNotEmpty()) {
            val lastFlexLine = flexLines.last()
            val childCount = lastFlexLine.itemCount
            // Hide trailing children that overflow the content width, starting from the last one
            for (i in lastFlexLine.firstIndex + childCount - 1 downTo 0) {
                // getChildAt gives null for an index past the child count, which ends the pass.
                val item = getChildAt(i) ?: return
                val availableContentWidth = width - paddingLeft - paddingRight
                // The edge is measured from the content start, so it is compared with the width
                // minus both paddings: with width 300, padding 10 on each side and item.right 295,
                // the values are 285 against 280, and the item is hidden.
                val right = item.right - paddingLeft
                if (right > availableContentWidth) {
                    item.visibility = View.GONE
                } else {
                    // Children further left on the line end no later than this one, so the first
                    // child that fits ends the walk.
                    return
                }
            }
        }

    }
}
