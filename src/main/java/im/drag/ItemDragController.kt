/*
 * Adds long-press drag reordering to a RecyclerView driven by a BaseQuickAdapter, using
 * ItemTouchHelper. attach stores the filters, builds a DragCallback bound to the controller and
 * registers a long-click listener that starts the drag. The callback limits directions, refuses
 * moves between different view types or vetoed positions, and passes accepted moves to the
 * DragStateListener through dispatchMove. The controller never changes the adapter's data or calls
 * a notify method itself. Swiping cannot start because the swipe flags are always 0.
 */
package im.drag

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 拖拽排序控制器
 * — 通过 ItemTouchHelper 为 BaseQuickAdapter 提供拖拽排序。
 *
 * 基于AndroidX的ItemTouchHelper实现了拖拽排序控制器。
 * 以下是代码的主要结构和关键部分解释：
 * 类定义
 * `class ItemDragController<T>`
 * 泛型参数 T 为适配器的数据类型。
 *
 * 属性
 * - `recyclerView`: 绑定的RecyclerView实例。
 * - `touchHelper`: ItemTouchHelper的实例，处理触摸事件以实现拖拽功能。
 * - `dragEnabled`: 控制是否启用拖拽功能的标志。
 * - `dragFilter` 和 `moveFilter`: 可选的过滤函数，用于决定哪些项可以被拖动或哪些位置可以移动。
 * - `listener`: 拖拽状态监听器，用于接收拖拽开始、结束和项移动的通知。
 *
 * 方法
 * - `attach(...)`: 将拖拽控制器绑定到指定的RecyclerView，并设置相关属性和监听器。
 * - `detach()`: 解绑拖拽控制器，清除引用并停止监听。
 *
 * 内部类 DragCallback
 * 这个内部类继承自`ItemTouchHelper.Callback`，实现了具体的拖拽逻辑，包括如何获取可移动的方向、处理项移动事件、选择状态变化等。它还通过回调函数来通知外部当前的拖拽状态和操作详情。
 */
class ItemDragController<T> {

    /**
     * 拖拽状态监听者
     * 可以通过 [ItemDragController.setOnDragStateChangeListener] 注入实例，从而接收拖拽状态变化
     */
    interface DragStateListener {

        /**
         * 长按拖拽刚开始
         * @param adapterPosition 适配器position
         */
        fun onDragStarted(adapterPosition: Int) {}

        /**
         * 结束拖拽
         *  注意：因为方法没有adapterPosition参数，需要自己存储从onDragStarted中的adapterPosition参数
         */
        fun onDragEnd() {}

        /**
         * 拖拽过程中条目的 adapterPosition 发生变化时回调
         */
        fun onItemMoved(fromAdapterPosition: Int, toAdapterPosition: Int)

        /**
         * 条目滑动回调
         */
        fun onItemSwiped(adapterPosition: Int) {}
    }

    //内部类 DragCallback：继承自 Callback 并实现了拖拽、滑动等行为的具体逻辑。它负责处理移动事件（onMove）、限制拖拽的方向（getMovementFlags）、以及通知监听器当拖拽开始或结束时（onSelectedChanged）。
    private class DragCallback(
        /**
         * 拖拽开始过滤器，返回true才会开始
         * 适配器adapterPosition
         */
        private val dragFilter: ((adapterPosition: Int) -> Boolean)?,
        /**
         * 拖拽过程滑动过滤，返回true才会触发
         * 适配器oldAdapterPosition,newAdapterPosition
         */
        private val moveFilter: ((oldAdapterPosition: Int, newAdapterPosition: Int) -> Boolean)?,
        private val dragController: ItemDragController<*>
    ) : ItemTouchHelper.Callback() {

        /**
         * Returning true tells ItemTouchHelper that the move happened. Any early false leaves the
         * dragged item in place and the listener uninformed.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Items of different view types are never swapped with each other.
            if (viewHolder.itemViewType != target.itemViewType) return false
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // A holder that is detached or awaiting an adapter update reports NO_POSITION, and the
            // move is refused.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            // A null moveFilter allows every move, and only an explicit false vetoes one.
            if (moveFilter?.invoke(from, to) == false) return false
            dragController.dispatchMove(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val adapterPosition = viewHolder.adapterPosition
            // An unknown position skips the filter and gets the normal flags. A filtered-out item
            // gets no flags, so it cannot be dragged.
            if (adapterPosition != RecyclerView.NO_POSITION && dragFilter?.invoke(adapterPosition) == false) {
                return makeMovementFlags(0, 0)
            }
            val layoutManager = recyclerView.layoutManager
            // Grid layouts allow all four directions, and any other layout manager allows only up
            // and down.
            val dragFlags = if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    viewHolder?.itemView?.alpha = 0.8f
                    // A null holder is reported as position -1.
                    dragController.listener?.onDragStarted(viewHolder?.adapterPosition ?: -1)
                }
                // When the drag is released, ItemTouchHelper passes a null holder with IDLE, so
                // this alpha reset may not reach the view, and clearView restores it instead.
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    viewHolder?.itemView?.alpha = 1.0f
                    dragController.listener?.onDragEnd()
                }
                else -> Unit
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // The released holder is reset here so a recycled view does not keep the 0.8 alpha.
            viewHolder.itemView.alpha = 1.0f
        }
    }

    private var recyclerView: RecyclerView? = null
    private var touchHelper: ItemTouchHelper? = null
    /**
     * This flag is checked only in tryStartDrag and startDrag. getMovementFlags ignores it, so
     * disableDrag does not stop a drag already under way.
     */
    private var dragEnabled: Boolean = false
    private var dragFilter: ((adapterPosition: Int) -> Boolean)? = null
    private var moveFilter: ((oldAdapterPosition: Int, newAdapterPosition: Int) -> Boolean)? = null
    private var listener: DragStateListener? = null

    /**
     * 设置监听器，这个方法可以在 RecyclerView 还没有和 适配器绑定时调用
     * @param listener 参考 [DragStateListener]
     */
    fun setOnDragStateChangeListener(listener: DragStateListener) {
        this.listener = listener
    }

    /**
     * 绑定目标RecyclerView到当前拖拽控制器，从此 RecyclerView 上的适配器具有可拖拽功能
     * @param recyclerView          目标RecyclerView
     * @param adapter               设置长按开始拖拽的适配器
     * @param enabled               是否启用拖拽，外部可以控制关闭/开启拖拽功能
     * @param dragFilter            拖拽开始过滤器，返回true才会开始。适配器adapterPosition
     * @param moveFilter            拖拽过程滑动过滤，返回true才会触发
     */
    fun attach(
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<T, *>,
        enabled: Boolean = true,
        dragFilter: ((adapterPosition: Int) -> Boolean)? = null,
        moveFilter: ((oldAdapterPosition: Int, newAdapterPosition: Int) -> Boolean)? = null
    ) {
        this.recyclerView = recyclerView
        this.dragFilter = dragFilter
        this.moveFilter = moveFilter
        dragEnabled = enabled
        // With enabled false, no helper or long-click listener is installed. A later enableDrag
        // only flips the flag, and startDrag still does nothing because touchHelper stays null.
        if (!enabled) return
        val callback = DragCallback(this.dragFilter, this.moveFilter, this)
        this.touchHelper = ItemTouchHelper(callback).also { helper -> helper.attachToRecyclerView(recyclerView) }
        // The lambda uses the dragFilter argument, and its result decides whether the long press
        // is consumed.
        adapter.setOnItemLongClickListener { adpt, view, position -> return@setOnItemLongClickListener tryStartDrag(dragFilter, recyclerView, adpt, view, position) }
    }

    /**
     * 解绑拖拽控制器，清除引用
     */
    fun detach() {
        // Detaching the helper removes its touch handling from the old view. The adapter's
        // long-click listener stays set, and its startDrag call then reaches a null helper.
        touchHelper?.attachToRecyclerView(null)
        touchHelper = null
        listener = null
        recyclerView = null
    }

    /**
     * 关闭拖拽功能
     */
    fun disableDrag() {
        dragEnabled = false
    }

    /**
     * 恢复拖拽功能
     */
    fun enableDrag() {
        dragEnabled = true
    }

    /**
     * 是否开启拖拽功能
     */
    fun isDragEnabled(): Boolean = dragEnabled

    private fun tryStartDrag(
        filter: ((Int) -> Boolean)?,
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // A false return leaves the long press unconsumed. True is returned even when no holder is
        // found, so the press is consumed without starting a drag.
        if (!dragEnabled || (filter != null && !filter(position))) return false
        // The lookup returns null for a position that has no laid-out view.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            touchHelper?.startDrag(holder)
        }
        return true
    }

    /**
     * This is the only route by which the callback reaches the listener's onItemMoved.
     */
    private fun dispatchMove(fromPosition: Int, toPosition: Int) {
        listener?.onItemMoved(fromPosition, toPosition)
    }

    /**
     * 手动触发拖拽启动
     */
    fun startDrag(adapterPosition: Int) {
        // The same checks as a long press apply, plus attach must have run with enabled true so
        // that recyclerView and touchHelper are set.
        if (!dragEnabled) return
        val rv = recyclerView ?: return
        if (dragFilter?.invoke(adapterPosition) == false) return
        val holder = rv.findViewHolderForAdapterPosition(adapterPosition)
        if (holder != null) {
            touchHelper?.startDrag(holder)
        }
    }
}
