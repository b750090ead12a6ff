/*
 * Base item provider whose convert skips null items and catches any Exception from onSafeConvert,
 * logging it instead of letting it propagate.
 */
package cn.lannenia.common.utils

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

import app.util.Logger

abstract class SafeItemProvider<T, V : BaseViewHolder> : BaseItemProvider<T, V>() {
    /**
     * Marked final so that subclasses put their binding in onSafeConvert and keep the null check
     * and the catch.
     */
    final override fun convert(helper: V, item: T, position: Int) {
        if (item == null) return
        try {
            onSafeConvert(helper, item, position)
        } catch (e: Exception) {
            Logger.logVerbose(
                "SafeItemProvider",
                "convert failed in " + javaClass.simpleName + ",exp:" + e,
            )
        }
    }

    abstract fun onSafeConvert(helper: V, item: T, position: Int)

    open fun onViewRecycled(holder: V) {}

    open fun onViewDetachedFromWindow(holder: V) {}
}
