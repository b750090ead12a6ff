/*
 * Span helpers for grids: one replaces a GridLayoutManager's span lookup with a callback that can
 * see the previous lookup, and the other marks a staggered-grid item as full width.
 */
package adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格布局的跨列工具
 */
object GridSpanUtils {


    fun applySpanSizeLookup(recyclerView: RecyclerView,
                            fn: (manager: GridLayoutManager, lookup: GridLayoutManager.SpanSizeLookup, position: Int) -> Int) {
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val oldLookup = manager.spanSizeLookup
            // The old lookup is captured first so fn can delegate to it, for example by returning
            // manager.spanCount for a header and oldLookup.getSpanSize(position) otherwise.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return fn.invoke(manager, oldLookup, position)
                }
            }

        }
    }

    /**
     * 瀑布流中让item占满整行
     */
    fun setFullSpan2(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        val params = itemView.layoutParams
        if (params == null || params !is StaggeredGridLayoutManager.LayoutParams) {
            return
        }
        params.isFullSpan = true
    }
}
