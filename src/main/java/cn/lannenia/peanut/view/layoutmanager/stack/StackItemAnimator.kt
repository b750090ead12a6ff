package cn.lannenia.peanut.view.layoutmanager.stack

import android.view.View

/**
 * View动画
 *
 * @property scrollOrientation 视图堆叠方向
 * @property anchorIndex 动画锚点
 * @property visibleCount 可见堆叠item
 *
 * 使用方法：首先定义一个StackItemAnimator --> 重写 transformItem 函数 实现动画效果
 *
 */
abstract class StackItemAnimator(
    val scrollOrientation: StackLayoutManager.ScrollOrientation,
    var anchorIndex: Int,
    visibleCount: Int
) {
    var visibleCount = visibleCount

    /**
     * itemCount has no storage of its own. Reading or writing it reads or writes visibleCount,
     * just as StackTransformer uses itemCount for the visible count.
     */
    var itemCount: Int
        get() = visibleCount 
        set(value) { visibleCount = value }

    /**
     * 根据滚动offset 变换视图
     *
     * @param layoutManager LayoutManager
     * @param itemView 视图View
     */
    abstract fun transformItem(
        layoutManager: StackLayoutManager,
        adapterPosition: Int,
        offsetPercent: Float,
        itemView: View,
        stackIndex: Int
    )

    abstract fun reset()
}
