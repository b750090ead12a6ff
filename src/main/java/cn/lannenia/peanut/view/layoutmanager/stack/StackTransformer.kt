/*
 * Base for stack transformers: each subclass maps a scroll offset and a stack index to how one
 * view looks.
 */
package cn.lannenia.peanut.view.layoutmanager.stack

import android.view.View

abstract class StackTransformer(
    val scrollOrientation: StackLayoutManager.ScrollOrientation,
    var itemCount: Int
) {
    abstract fun transform(positionOffset: Float, itemView: View, stackIndex: Int)
    /**
     * This is another setter for itemCount, which subclasses compare with stackIndex.
     */
    fun setVisibleCount(visibleCount: Int) {
        itemCount = visibleCount
    }
}
