/*
 * Binds list items through subclass hooks after dropping null items and holders whose position is
 * -1. Full binds go to convertItem, and partial rebinds go to onConvertLazy with null payloads
 * removed. Attach and detach of each holder are reported through onVisibilityChanged. Stable ids
 * are enabled at construction.
 */
package com.lannenia.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class SafeMultiAdapter<DATA>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<DATA, DefaultViewHolder>(layoutResId) {

    init {
        setHasStableIds(true)
    }

    abstract fun convertItem(helper: DefaultViewHolder, item: DATA, position: Int)

    public override fun convert(helper: DefaultViewHolder, data: DATA?) {
        if (data != null) {
            val position = helper.adapterPosition
            if (position == -1) {
                return
            }
            convertItem(helper, data, position)
        }
    }

    public override fun convertPayloads(helper: DefaultViewHolder, data: DATA?, payloads: List<Any>) {
        if (data != null && payloads.isNotEmpty()) {
            val position = helper.bindingAdapterPosition
            if (position == -1) {
                return
            }
            // Nulls are stripped, so a payload list holding only nulls binds nothing, not even a
            // full rebind.
            val delta = payloads.filterNotNull()
            if (delta.isNotEmpty()) {
                onConvertLazy(helper, data, position, delta)
            }
        }
    }

    open fun onConvertLazy(helper: DefaultViewHolder, item: DATA, position: Int, lazyParams: List<Any>) {
    }

    fun View.isViewVisible(): Boolean {
        val localVisibleRect = Rect()
        val globalVisibleRect = getGlobalVisibleRect(localVisibleRect)
        // True only when part of the view is on screen, its own visibility is VISIBLE, and every
        // ancestor is shown.
        return globalVisibleRect && visibility == View.VISIBLE && isShown
    }

    fun isPageVisible(view: View): Boolean = view.isViewVisible()

    // Convert milliseconds to nearest second count
    fun toSeconds(milliseconds: Long): Long {
        // Rounds half up: 1499 gives 1 and 1500 gives 2.
        return (milliseconds + 500) / 1000
    }

    override fun onViewAttachedToWindow(holder: DefaultViewHolder) {
        super.onViewAttachedToWindow(holder)
        onVisibilityChanged(holder, true)
    }

    override fun onViewDetachedFromWindow(holder: DefaultViewHolder) {
        super.onViewDetachedFromWindow(holder)
        onVisibilityChanged(holder, false)
    }

    open fun onVisibilityChanged(holder: DefaultViewHolder, visible: Boolean) {
    }
}
