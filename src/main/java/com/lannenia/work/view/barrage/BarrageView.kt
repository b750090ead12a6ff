/*
 * Shows one more item every INTERVAL ms through the showNext runnable posted on the view's
 * handler. setDanMuStyle replaces the list and adapter but does not start; start begins the run,
 * and addBarrage appends an item and restarts the run if it had stopped. Each item gets a new view
 * from the adapter, placed on a row by its list position and animated off to the left; the view is
 * then removed and the adapter's onRecycle is called. clear and destroy drop the running flag and
 * cancel pending posts and animations.
 */
package com.lannenia.work.view.barrage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 弹幕：把一组弹幕按行从右向左飘过。每条弹幕的视图由 [ItemAdapter] 创建，飘过用时是它的 displayTime；
 * 行数由 setDisplayLines 定，setRepeat(true) 时播完一轮从头再来。
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 一条弹幕
     */
    interface BarrageItem {
        var like: Boolean

        fun getBarrageID(): Long

        fun isGlobal(): Boolean

        fun getDanMuViewHolder(): Int

        fun getDisplayTime(): Long
    }

    /**
     * 一条弹幕消息，点赞状态由它自己存取
     */
    interface BarrageData {
        fun getBarrageID(): Long

        fun isGlobal(): Boolean

        fun getLike(): Boolean

        fun setLike(like: Boolean)

        fun getDanMuViewHolder(): Int

        fun getDisplayTime(): Long
    }

    /**
     * 为弹幕创建视图，处理点击和回收
     */
    interface ItemAdapter<T> {
        fun createView(context: Context, item: T, position: Int): View

        fun onItemClick(itemObject: T, itemView: View)

        fun onRecycle()

        fun getViewType(): Int
    }

    /**
     * Holds items of any type; displayTime picks each item's duration by whether it is a
     * BarrageItem, a BarrageData or neither.
     */
    private val items = ArrayList<Any>()
    private var adapter: ItemAdapter<Any>? = null
    private var repeat = false
    private var displayLines = 1
    /**
     * Index of the next item to show. It reaches the list size when a pass is done and is set back
     * to 0 only for a repeat.
     */
    private var next = 0
    private var running = false

    /**
     * At the end of the list the run stops unless repeat is on and the list is not empty, in which
     * case it wraps to 0. For example, with 3 items and repeat on, items 0, 1 and 2 show 800 ms
     * apart and then item 0 shows again.
     */
    private val showNext = object : Runnable {
        override fun run() {
            if (!running) return
            if (next >= items.size) {
                if (!repeat || items.isEmpty()) {
                    running = false
                    return
                }
                next = 0
            }
            show(items[next], next)
            next++
            postDelayed(this, INTERVAL)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> setDanMuStyle(list: List<T>?, itemAdapter: ItemAdapter<in T>) {
        items.clear()
        list?.let { items.addAll(it) }
        // The adapter is widened to Any so it can be stored; show passes it only items taken from
        // the list.
        adapter = itemAdapter as ItemAdapter<Any>
        next = 0
    }

    /**
     * 逐条加入的弹幕：排在已有的后面，没在播时开始播
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addBarrage(item: T, itemAdapter: ItemAdapter<in T>) {
        // Replaces the adapter used for every item, including items already queued.
        adapter = itemAdapter as ItemAdapter<Any>
        items.add(item)
        if (!running) {
            // Set before posting, so a second addBarrage before showNext runs does not post it
            // twice.
            running = true
            post(showNext)
        }
    }

    /**
     * 清掉还没播和正在飘的弹幕
     */
    fun clear() {
        running = false
        removeCallbacks(showNext)
        // Each child's animation is cancelled before all views are removed.
        for (i in childCount - 1 downTo 0) {
            getChildAt(i).animate().cancel()
        }
        removeAllViews()
        items.clear()
        next = 0
    }

    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
    }

    fun setDisplayLines(lines: Int) {
        // Values below 1 become 1, which also keeps the row-height division in show from dividing
        // by zero.
        displayLines = lines.coerceAtLeast(1)
    }

    fun start() {
        // Needs an adapter. The running check stops a second call from posting showNext twice,
        // which would double the pace.
        if (running || adapter == null) return
        running = true
        post(showNext)
    }

    fun destroy() {
        clear()
        adapter = null
    }

    private fun show(item: Any, position: Int) {
        val itemAdapter = adapter ?: return
        val view = itemAdapter.createView(context, item, position)
        view.setOnClickListener { itemAdapter.onItemClick(item, it) }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The row is position mod displayLines, and each row is height / displayLines tall. For
        // example, with a height of 300 and 3 lines, position 4 lands on row 1 with a topMargin of
        // 100.
        params.topMargin = height / displayLines * (position % displayLines)
        addView(view, params)
        // Each view starts at the right edge of the barrage.
        view.translationX = width.toFloat()
        // The new view has not been laid out yet, so view.width is 0 here and the end point is
        // minus this barrage's width.
        view.animate()
            .translationX(-maxOf(view.width, width).toFloat())
            .setDuration(displayTime(item))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removes the finished view and then tells the adapter, through onRecycle,
                    // that an item has left.
                    removeView(view)
                    itemAdapter.onRecycle()
                }
            })
            .start()
    }

    /**
     * Items that implement neither interface float for 6000 ms.
     */
    private fun displayTime(item: Any): Long = when (item) {
        is BarrageItem -> item.getDisplayTime()
        is BarrageData -> item.getDisplayTime()
        else -> DEFAULT_DISPLAY_TIME
    }

    companion object {
        private const val INTERVAL = 800L
        private const val DEFAULT_DISPLAY_TIME = 6000L
    }
}
