/*
 * Builds the UiUtils grid decoration once, at construction, and hands every offset request to it,
 * so the spacing rule lives in UiUtils.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距：行列之间 [spaceDp] dp，外边缘不留
 */
class GridItemSpaceItemDecoration(context: Context?, spaceDp: Int) : RecyclerView.ItemDecoration() {

    private val decoration = UiUtils.createGridItemDecoration(context, spaceDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        decoration.getItemOffsets(outRect, view, parent, state)
    }
}
