/*
 * Coordinates touch gestures on a horizontal image list nested inside a TrendTabViewPager. On
 * ACTION_DOWN it turns off scrolling on the nearest TrendTabViewPager ancestor and records where
 * and when the touch began. The first ACTION_MOVE that passes a distance or speed threshold fixes
 * the gesture as horizontal or vertical, and a horizontal one asks the parents not to intercept.
 * Later moves of a horizontal gesture post a UserIdHolder event once, when the finger moves left
 * while the list is scrolled to its end. ACTION_UP or ACTION_CANCEL clears the flags and restores
 * pager scrolling and parent interception.
 */
package trend.adapter

import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.module.trend.ui.TrendTabViewPager
import bus.EventDispatcher
import app.im.event.UserIdHolder

//封装轮播图手势
class ImageRvTouchListener(private val author: AuthorBean?) : RecyclerView.OnItemTouchListener {

    // 触摸状态变量
    private var downX = 0f
    /**
     * Start of the current gesture; total displacement is always measured from this point, not
     * from the last move.
     */
    private var downY = 0f
    private var downTime = 0L
    /**
     * Decided once per gesture, when moved flips to true; true only when horizontal displacement
     * is strictly larger than vertical.
     */
    private var horizontalSwipe = false
    /**
     * Once true, later ACTION_MOVE events skip classification and go to the end-of-list check
     * instead.
     */
    private var moved = false

    // 避免同一次手势重复打开ImageViewerLast Fragment
    private var viewerOpened = false

    // 移动速率检测相关变量
    private var lastMoveTime = 0L
    /**
     * Previous move sample; velocity is measured between consecutive samples, not since the down
     * event.
     */
    private var lastX = 0f
    private var lastY = 0f

    // 缓存TrendTabViewPager引用
    private var trendTabPager: TrendTabViewPager? = null

    /**
     * Climbs the parent chain starting at the RecyclerView's parent and returns the nearest
     * TrendTabViewPager, or null when there is none.
     */
    private fun findTrendTabViewPager(rv: RecyclerView): TrendTabViewPager? {
        var parent = rv.parent
        while (parent != null) {
            if (parent is TrendTabViewPager) return parent
            parent = parent.parent
        }
        return null
    }

    /**
     * The lookup runs only when disabling scroll with an empty cache, so re-enabling with a null
     * cache does nothing; the cache is never cleared, so later gestures reuse the first pager
     * found.
     */
    private fun setPagerScrollable(rv: RecyclerView, scrollable: Boolean) {
        // 如果trendTabPager为null，尝试查找
        if (!scrollable && trendTabPager == null) {
            trendTabPager = findTrendTabViewPager(rv)
        }
        // 使用缓存的引用控制ViewPager
        trendTabPager?.scrollable = scrollable
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                setPagerScrollable(rv, false)
                downX = e.x
                downY = e.y
                downTime = System.currentTimeMillis()
                // 初始化移动速率检测
                lastMoveTime = downTime
                lastX = downX
                lastY = downY
                horizontalSwipe = false
                moved = false
                viewerOpened = false
                // Clears any leftover disallow request so each new gesture starts with the parents
                // free to intercept.
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved) {
                    val dx = kotlin.math.abs(e.x - downX)
                    val dy = kotlin.math.abs(e.y - downY)
                    val currentTime = System.currentTimeMillis()
                    val timeDelta = currentTime - lastMoveTime
                    // Velocity is in pixels per millisecond: 8 px in 20 ms gives 0.4, above 0.2,
                    // which marks the gesture as moved even though the total dx is under 5. With
                    // zero elapsed time the speed counts as 0.
                    val velocityX = if (timeDelta > 0) kotlin.math.abs(e.x - lastX) / timeDelta else 0f
                    val velocityY = if (timeDelta > 0) kotlin.math.abs(e.y - lastY) / timeDelta else 0f
                    // Example: dx 4, dy 1, 40 ms since the last sample passes the last clause; dx
                    // 2, dy 1 after 10 ms is 0.2 px/ms, not above 0.2, so it does not pass.
                    if (dx > 5f || dy > 5f || velocityX > 0.2f || velocityY > 0.2f || (timeDelta > 30 && (dx > 3 || dy > 3))){
                        moved = true
                        // A tie between the two displacements counts as vertical.
                        horizontalSwipe =  kotlin.math.abs(e.x - downX) > kotlin.math.abs(e.y - downY)
                        if (horizontalSwipe) rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // 更新速率检测状态
                    lastMoveTime = currentTime
                    lastX = e.x
                    lastY = e.y
                } else {
                    // 横向向左滑动（x < downX）且已到达最后一个item时，通知打开ImageViewerLastFragment
                    if (horizontalSwipe) {
                        val lm = rv.layoutManager
                        if (lm is LinearLayoutManager) {
                            val scrollRange = rv.computeHorizontalScrollRange()
                            val scrollOffset = rv.computeHorizontalScrollOffset()
                            val scrollExtent = rv.computeHorizontalScrollExtent()
                            // Example: range 3000, extent 1000, offset 2000 gives 3000 >= 3000, so
                            // the list counts as at its end.
                            val isAtLastItem = (scrollOffset + scrollExtent) >= scrollRange
                            // A negative e.x - downX means the finger is left of its start point;
                            // viewerOpened limits this to one post per gesture and is reset only
                            // on the next ACTION_DOWN.
                            if (e.x - downX < 0f && isAtLastItem && !viewerOpened) {
                                viewerOpened = true
                                try {
                                    // A failure while posting is logged and does not interrupt
                                    // touch handling.
                                    EventDispatcher.getDefault().post(UserIdHolder(author?.uid))
                                } catch (ex: Exception) {
                                    Log.e("ImageRvScroll", "Failed to post ImageViewerLastEvent", ex)
                                }
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val duration = System.currentTimeMillis() - downTime
                val dx = kotlin.math.abs(e.x - downX)
                val dy = kotlin.math.abs(e.y - downY)
                if (!moved && duration < 200 && (dx > 3 || dy > 3)) {
                    if (dx > 10 || (dx > dy && dx > 5)) {
                        // 只有在明确的横向滑动时才阻止父容器拦截
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // viewerOpened is left as is here; it resets on the next down.
                horizontalSwipe = false
                moved = false
                setPagerScrollable(rv, true)
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always false, so the RecyclerView keeps handling the events itself.
        return false
    }
    /**
     * For a horizontal gesture, keeps parent interception blocked during moves, and on up or
     * cancel does the same cleanup as onInterceptTouchEvent.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (horizontalSwipe) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    horizontalSwipe = false
                    moved = false
                    setPagerScrollable(rv, true)
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
    /**
     * Disallow requests from children are ignored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
