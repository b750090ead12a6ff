// Stand-in for recycler-view-divider's builder (com.fondesa.recyclerviewdivider, not served by the
// registry): builds a decoration that leaves a space of the given size between the items of a linear or
// grid list, drawing nothing, and none before the first row or column or after the last.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

class DividerBuilder(@Suppress("UNUSED_PARAMETER") context: Context) {

    private var sizePx = 0

    fun asSpace(): DividerBuilder = this

    fun size(size: Int): DividerBuilder {
        sizePx = size
        return this
    }

    fun build(): RecyclerView.ItemDecoration = SpaceDecoration(sizePx)

    private class SpaceDecoration(private val size: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val manager = parent.layoutManager
            if (manager is GridLayoutManager) {
                val spans = manager.spanCount
                val lookup = manager.spanSizeLookup
                val column = lookup.getSpanIndex(position, spans)
                val row = lookup.getSpanGroupIndex(position, spans)
                val across = column * size / spans
                val acrossEnd = size - (column + lookup.getSpanSize(position)) * size / spans
                if (manager.orientation == RecyclerView.VERTICAL) {
                    outRect.set(across, if (row > 0) size else 0, acrossEnd, 0)
                } else {
                    outRect.set(if (row > 0) size else 0, across, 0, acrossEnd)
                }
            } else if (manager is LinearLayoutManager && position > 0) {
                if (manager.orientation == RecyclerView.VERTICAL) outRect.top = size else outRect.left = size
            }
        }
    }
}
