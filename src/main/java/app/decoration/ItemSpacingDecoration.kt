/*
 * Spreads the horizontal gap across each row's items in a grid and adds a fixed bottom gap under
 * each item. The column comes from the adapter position modulo spanCount.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 *  RecyclerView item 设置距离
 */

class ItemSpacingDecoration constructor(
    @param:Px val spacing: Int,  //左右间距
    @param:Px val bottomSpacing: Int,  // 底部间距
    val spanCount: Int // 列数
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val column = position % spanCount
        // Example: spacing 30, spanCount 3 gives column 0 left 0 and right 20, column 1 left 10
        // and right 10, column 2 left 20 and right 0. Adjacent items are always 30 apart.
        outRect.left = spacing * column / spanCount
        outRect.right = spacing * (spanCount - 1 - column) / spanCount
        outRect.bottom = bottomSpacing
    }
}
