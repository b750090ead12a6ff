/*
 * Configures list item spacing or dividers through chained setters, each returning the builder.
 * build() wraps the builder in a Decoration that keeps a reference to it, so the Decoration reads
 * the builder's current fields on every layout and draw pass. A dividerSize above zero switches to
 * divider mode: each item gets only a bottom offset, and onDraw paints the drawable there.
 * Otherwise a GridLayoutManager (unless isFreeStyle) gets column-aware spacing. All other lists
 * get spacing before and after items along the scroll axis.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds a list's item decoration: a space between items (and, with includeEdge, drawEdges,
 * includeFirst or includeLast, at the outer edges), a grid's spacing between columns, or a divider
 * of the given size and drawable under each row, inset by the padding; the last row gets one only
 * with showLast or showLastDivider.
 */
class ItemDecorationBuilder(val context: Context) {
    @JvmField var includeEdge = false
    @JvmField var drawEdges = false
    @JvmField var includeFirst = false
    @JvmField var includeLast = false
    @JvmField var showHorizontal = false
    @JvmField var isRealHeight = false
    @JvmField var showLast = false
    @JvmField var showLastDivider = false
    @JvmField var isFreeStyle = false

    private var spacing = 0
    private var crossSpacing = 0
    private var dividerSize = 0
    private var paddingStart = 0
    private var paddingEnd = 0
    private var drawable: Drawable? = null

    @JvmOverloads
    fun setSpacing(spacing: Int, crossSpacing: Int = spacing) = apply {
        this.spacing = spacing
        this.crossSpacing = crossSpacing
    }

    fun spacing(spacing: Int) = setSpacing(spacing)

    /** The space between a grid's rows (and, with drawEdges, above and below them). */
    fun spacingVertical(spacing: Int) = apply { this.spacing = spacing }

    @JvmOverloads
    fun setSpace(spacing: Int, crossSpacing: Int = spacing) = setSpacing(spacing, crossSpacing)

    fun space(spacing: Int) = setSpacing(spacing)

    fun offset(spacing: Int) = setSpacing(spacing)

    /**
     * Forces left/right offsets even when the list's layout manager is vertical.
     */
    fun horizontalOffset(spacing: Int) = apply {
        showHorizontal = true
        setSpacing(spacing)
    }

    @JvmOverloads
    fun setDivider(size: Int, color: Int = 0) = apply {
        dividerSize = size
        if (drawable == null) drawable = ColorDrawable(color)
    }

    fun setDivider(divider: Drawable?) = apply {
        drawable = divider
        // Size comes from the drawable's intrinsic height, raised to at least 1 because a
        // ColorDrawable reports -1. A null divider clears both fields, which turns divider mode
        // off.
        dividerSize = divider?.intrinsicHeight?.coerceAtLeast(1) ?: 0
    }

    fun setSize(size: Int, color: Int) = setDivider(size, color)

    fun size(size: Int, color: Int) = setDivider(size, color)

    /**
     * Changes only the paint; nothing is drawn until a divider size above zero is set.
     */
    fun setColor(color: Int) = apply { drawable = ColorDrawable(color) }

    fun setDrawable(divider: Drawable) = apply { drawable = divider }

    fun color(divider: Drawable) = setDrawable(divider)

    fun setPadding(start: Int, end: Int) = apply {
        paddingStart = start
        paddingEnd = end
    }

    fun margin(start: Int, end: Int) = setPadding(start, end)

    fun build(): Decoration = Decoration(this)

    /**
     * Keeps the builder itself rather than a copy, so builder changes made after build() still
     * take effect.
     */
    class Decoration internal constructor(private val b: ItemDecorationBuilder) : RecyclerView.ItemDecoration() {

        fun attachTo(recyclerView: RecyclerView): Decoration = apply { recyclerView.addItemDecoration(this) }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views with no adapter position, such as items being removed, get no offset.
            if (position == RecyclerView.NO_POSITION) return
            val count = state.itemCount
            if (b.dividerSize > 0) {
                // Divider mode ignores spacing. For example, with 5 items, positions 0 to 3 get a
                // bottom offset of dividerSize, and position 4 gets one only with showLast or
                // showLastDivider.
                if (position < count - 1 || b.showLast || b.showLastDivider) outRect.bottom = b.dividerSize
                return
            }
            val edges = b.includeEdge || b.drawEdges
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager && !b.isFreeStyle) {
                val spanCount = layoutManager.spanCount
                // The column is taken from the position alone, treating every item as one span
                // wide.
                val column = position % spanCount
                if (edges) {
                    // For example, with 3 spans and crossSpacing 30, the columns get left/right
                    // insets of 30/10, 20/20 and 10/30. Every gap and both outer edges then come
                    // to 30, while each item gives up the same 40 px in total.
                    outRect.left = b.crossSpacing - column * b.crossSpacing / spanCount
                    outRect.right = (column + 1) * b.crossSpacing / spanCount
                    // Only the first row gets a top inset; every row gets a bottom one, so rows
                    // are spaced once and the outer edges get a full spacing.
                    if (position < spanCount) outRect.top = b.spacing
                    outRect.bottom = b.spacing
                } else {
                    // Without edges, 3 spans and crossSpacing 30 give left/right insets of 0/20,
                    // 10/10 and 20/0: inner gaps of 30 and flush outer edges.
                    outRect.left = column * b.crossSpacing / spanCount
                    outRect.right = b.crossSpacing - (column + 1) * b.crossSpacing / spanCount
                    // Spacing goes above every row but the first, so no gap appears at the top.
                    if (position >= spanCount) outRect.top = b.spacing
                }
                return
            }
            // A GridLayoutManager with isFreeStyle lands here too, since it is a
            // LinearLayoutManager; its orientation then decides the axis.
            val horizontal = b.showHorizontal ||
                (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL)
            // For example, with spacing 8, three items and no edge flags, the items get
            // before/after insets of 0/0, 8/0 and 8/0.
            val before = if (position == 0) (if (edges || b.includeFirst) b.spacing else 0) else b.spacing
            val after = if (position == count - 1 && (edges || b.includeLast)) b.spacing else 0
            if (horizontal) {
                outRect.left = before
                outRect.right = after
            } else {
                outRect.top = before
                outRect.bottom = after
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val divider = b.drawable ?: return
            if (b.dividerSize <= 0) return
            // The divider spans the list's inner width, narrowed further by the builder's start
            // and end padding.
            val left = parent.paddingLeft + b.paddingStart
            val right = parent.width - parent.paddingRight - b.paddingEnd
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // Matches getItemOffsets, so the last item gets no divider unless an offset was
                // reserved for it.
                if (position == state.itemCount - 1 && !b.showLast && !b.showLastDivider) continue
                // Starts below the child's bottom margin, where the strip reserved by
                // getItemOffsets begins.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                divider.setBounds(left, top, right, top + b.dividerSize)
                divider.draw(c)
            }
        }
    }
}
