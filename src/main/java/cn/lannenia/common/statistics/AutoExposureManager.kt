/*
 * Reports list items as exposed once enough of each item's area is on screen. A check walks the
 * visible adapter positions and calls the callback for each item whose global visible area reaches
 * visibleRatio of its size; with onlyOnce, a set of positions suppresses repeats. Checks run once
 * after construction via post, then on every global layout, when scrolling becomes idle, and after
 * adapter inserts or full changes. The listeners and the adapter observer are added in init and
 * removed in onDestroy of the owner's lifecycle.
 */
package cn.lannenia.common.statistics

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics2.ItemClickCallback

/**
 * 自动曝光统计管理
 */
class AutoExposureManager private constructor(
    private val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: ItemClickCallback,
    private val visibleRatio: Float = 0.5f,
    private val onlyOnce: Boolean = true ) : DefaultLifecycleObserver {
    //非Linear/Staggered布局时提供可见范围
    private var visibleFetcher: VisiblePositionProvider?  = null
    /**
     * 可见区域的游标回调，用于覆盖非Linear/Staggered布局的可见范围。
     */
    interface VisiblePositionProvider {
        fun first(): Int
        fun last(): Int
    }

    /* 已曝光的位置，onlyOnce时用于去重 */
    private val exposedPositions = mutableSetOf<Int>()

    /**
     * Only inserts and full changes are handled here.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Positions at or after the insert point move down by itemCount, so already exposed
            // items stay recorded; for example, {0,3,5} with 2 items inserted at 3 becomes
            // {0,5,7}.
            val shifted = exposedPositions.map { if (it >= positionStart) it + itemCount else it }
            exposedPositions.clear()
            exposedPositions.addAll(shifted)
            checkVisibleItems()
        }
        override fun onChanged() {
            // A full change gives no position mapping, so every item becomes eligible again.
            exposedPositions.clear()
            checkVisibleItems()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleItems()
            }
        }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkVisibleItems() }

    /**
     * Captured once, so the observer stays on this adapter even if the RecyclerView later gets a
     * new one, and onDestroy unregisters this same adapter.
     */
    private val observedAdapter = recyclerView.adapter

    init {
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        observedAdapter?.registerAdapterDataObserver(adapterObserver)
        lifecycleOwner.lifecycle.addObserver(this)
        recyclerView.post { checkVisibleItems() }
    }

    private fun getLm() = recyclerView.layoutManager

    fun checkVisibleItems() {
        val adapter = recyclerView.adapter
        if (adapter == null || adapter.itemCount == 0) return
        val lm = getLm() ?: return
        // GridLayoutManager is a LinearLayoutManager subclass and takes the first branch. For
        // staggered grids, the smallest first position and largest last position across spans
        // cover every column. Other managers need a VisiblePositionProvider; without one, the
        // check returns.
        val first = when (lm) {
            is  androidx.recyclerview.widget.LinearLayoutManager-> lm.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).minOrNull() ?: 0
            else -> visibleFetcher?.first() ?: return
        }
        val last = when (lm) {
            is  androidx.recyclerview.widget.LinearLayoutManager ->lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            else -> visibleFetcher?.last() ?: return
        }
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first> last ) return
        for (pos in first..last) {
            // Skips positions past the end of the adapter, for example ones supplied by a
            // provider.
            if (pos >= (recyclerView.adapter?.itemCount ?: 0) ) continue
            if (onlyOnce && pos in  exposedPositions ) continue
            // Items without a bound view holder are skipped and checked again on a later pass.
            val holder = recyclerView.findViewHolderForAdapterPosition(pos)
            val itemView = holder?.itemView ?: continue
            if (!isViewVisibleEnough(itemView)) continue
            callback.onItemClick(pos, itemView)
            if (onlyOnce) exposedPositions.add(pos)
        }
    }
    /**
     * 校验视图可见区域面积是否达到比例，view.getGlobalVisibleRect全局位置矩形
     */
    fun isViewVisibleEnough(view: View): Boolean {
        val rect = Rect()
        val visible = view.getGlobalVisibleRect(rect)
        // getGlobalVisibleRect returns false when no part of the view is visible, which fails the
        // final test.
        if (view.width <= 0 || view.height <= 0) return false
        val totalArea = view.width * view.height
        val visibleArea = rect.width() * rect.height()
        // For example, a 100x200 item with a ratio of 0.5 needs at least 10000 of its 20000 pixels
        // visible.
        return visible && visibleArea >= totalArea * visibleRatio
    }

    fun setVisibleFetcher(visibleFetcher: VisiblePositionProvider) {
        this.visibleFetcher = visibleFetcher
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        lifecycleOwner.lifecycle.removeObserver(this)
        exposedPositions.clear()
    }

    /**
     * 简洁的工厂方法
     */
    companion object {
        /**
         * Static for Java callers; the constructor stays private, so managers are made through
         * this method.
         */
        @JvmStatic
        fun create(
            recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner, callback: ItemClickCallback,
            visibleRatio: Float = 0.5f, onlyOnce: Boolean = true): AutoExposureManager {
            return AutoExposureManager(recyclerView, lifecycleOwner, callback, visibleRatio, onlyOnce)
        }

    }

}
