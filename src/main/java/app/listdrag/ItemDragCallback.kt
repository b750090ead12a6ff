/*
 * Drives ItemTouchHelper for drag-to-reorder only, with no swipe. It forwards each accepted move
 * to the DragListener.
 */
package app.listdrag

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import im.drag.DragListener

class ItemDragCallback(val listener: DragListener?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager = recyclerView.layoutManager
        // Grid layouts allow dragging in all four directions; any other layout manager allows only
        // up and down.
        val dragFlags = if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Refusing a move between different view types keeps both items in place.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        // The move is accepted and returns true even when listener is null.
        listener?.move(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不处理滑动事件
    }
}
