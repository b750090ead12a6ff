/*
 * Measures a horizontal RecyclerView whose width is not fixed by creating, binding and measuring a
 * view holder for every adapter item, so the view can wrap to the width of all its content instead
 * of only the laid-out children. During that pass, positionByView maps each temporary item view to
 * its adapter index, and both position getters check it first. That lets decoration code asked
 * about a detached view get its index. The map is cleared before and after the pass, so outside
 * onMeasure the getters fall through to RecyclerView.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class ExpandContentHorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Holds only the item views created in the current measure pass; it is empty at all other
     * times.
     */
    private val positionByView = HashMap<View, Int>()

    override fun getChildAdapterPosition(child: View): Int {
        return positionByView[child] ?: super.getChildAdapterPosition(child)
    }

    override fun getChildLayoutPosition(child: View): Int {
        return positionByView[child] ?: super.getChildLayoutPosition(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layoutManager = layoutManager
        val adapter = adapter
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // The manual pass runs only for a horizontal LinearLayoutManager with an adapter and a
        // width mode other than EXACTLY; every other case uses RecyclerView's own measuring.
        if (
            layoutManager !is LinearLayoutManager ||
            layoutManager.orientation != RecyclerView.HORIZONTAL ||
            widthMode == MeasureSpec.EXACTLY ||
            adapter == null
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // The width starts at the horizontal padding, so padding is counted once rather than once
        // per item.
        val availableChildWidth = paddingLeft + paddingRight
        var contentWidth = availableChildWidth
        var contentHeight = 0
        val decorationRect = Rect()
        positionByView.clear()
        try {
            for (index in 0 until adapter.itemCount) {
                val viewType = adapter.getItemViewType(index)
                // Each item gets a fresh holder that is never attached, so the cost of this pass
                // grows with itemCount.
                val holder = adapter.createViewHolder(this, viewType)
                adapter.bindViewHolder(holder, index)
                // Registered before calculateItemDecorationsForChild runs below, so a decoration
                // asking this detached view for its position gets index.
                positionByView[holder.itemView] = index

                // Falls back to wrap-content params when the adapter set none, because the child
                // specs below read lp.width and lp.height.
                holder.itemView.layoutParams = holder.itemView.layoutParams ?: LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                val lp = holder.itemView.layoutParams
                // For example, an AT_MOST 500 spec with 20px of padding gives a WRAP_CONTENT child
                // AT_MOST 480.
                val childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthMeasureSpec,
                    paddingLeft + paddingRight,
                    lp.width
                )
                val childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightMeasureSpec,
                    paddingTop + paddingBottom,
                    lp.height
                )
                holder.itemView.measure(childWidthSpec, childHeightSpec)
                decorationRect.setEmpty()
                layoutManager.calculateItemDecorationsForChild(holder.itemView, decorationRect)

                val marginParams = lp as? ViewGroup.MarginLayoutParams
                val horizontalMargin = (marginParams?.leftMargin ?: 0) + (marginParams?.rightMargin ?: 0)
                val verticalMargin = (marginParams?.topMargin ?: 0) + (marginParams?.bottomMargin ?: 0)
                // Example: two items 100px wide, with 8px margins and 4px decoration on each side
                // and 20px padding, give 20 + 2 × (100 + 16 + 8) = 268.
                contentWidth += holder.itemView.measuredWidth + horizontalMargin + decorationRect.left + decorationRect.right
                contentHeight = max(
                    contentHeight,
                    holder.itemView.measuredHeight + verticalMargin + decorationRect.top + decorationRect.bottom
                )
            }
        } finally {
            // Runs even if binding throws, so no view from a failed pass stays mapped.
            positionByView.clear()
        }

        contentHeight += paddingTop + paddingBottom
        // resolveSize caps the summed size at the spec size under AT_MOST, uses it as is under
        // UNSPECIFIED and returns the spec size under EXACTLY.
        setMeasuredDimension(
            View.resolveSize(contentWidth, widthMeasureSpec),
            View.resolveSize(contentHeight, heightMeasureSpec)
        )
    }
}
