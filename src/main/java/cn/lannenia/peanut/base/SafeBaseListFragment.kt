/*
 * Base list fragment that turns BaseListFragment's untyped child-click callbacks into typed hooks
 * that receive the clicked item, and passes loaded data on to onDataSuccess. Subclasses supply the
 * adapter through createAdapter, and getAdapter calls it again on every call. They override
 * onChildClick or onChildLongClick, which run only when the adapter and view are non-null and
 * getItem(position) returns an item. A ClassCastException raised during the lookup or the handler
 * is printed and swallowed.
 */
package cn.lannenia.peanut.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment

abstract class SafeBaseListFragment<T, K : BaseViewHolder> : BaseListFragment<T, K>() {
    override fun getAdapter(): BaseQuickAdapter<T, K> {
        return createAdapter()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter ?: return
        view ?: return
        try {
            val item = getItem(position)
            if (item != null) {
                onChildClick(adapter as BaseQuickAdapter<T, K>, view, position, item)
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        adapter ?: return false
        view ?: return false
        try {
            val item = getItem(position)
            if (item != null) {
                // The handler's result is passed on; returning true consumes the event
                return onChildLongClick(adapter as BaseQuickAdapter<T, K>, view, position, item)
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        // A null adapter or view, a missing item, or a caught ClassCastException all leave the
        // long click unconsumed.
        return false
    }

    open fun onChildClick(adapter: BaseQuickAdapter<T, K>, view: View, position: Int, item: T) {}

    open fun onChildLongClick(adapter: BaseQuickAdapter<T, K>, view: View, position: Int, item: T): Boolean {
        return false
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, K>

    /**
     * Call this method to deliver fetched data to display.
     *
     * @param dataList      loaded data list.
     * @param canLoadMore   manually control load more status; if null, it is decided by enableLoadMore.
     */
    fun deliverDataSuccess(
            dataList: List<T>,
            isRefresh: Boolean,
            isAppend: Boolean = false,
            canLoadMore: Boolean? = null
    ) {
        // An explicit canLoadMore always wins, and only null falls back to
        // enableLoadMore(dataList); for example, passing false stops load-more even when
        // enableLoadMore would allow it.
        onDataSuccess(dataList, isRefresh, isAppend, canLoadMore ?: enableLoadMore(dataList))
    }
}
