/*
 * Logs each page state with the milliseconds since the timing start, read from elapsedRealtime;
 * ACTIVITY_CREATE restarts the timer and clear() unsets it.
 */
package perf

import android.os.SystemClock
import android.util.Log

/**
 * 礼物墙页面各阶段的耗时日志：ACTIVITY_CREATE 开始计时，之后每个阶段记下距开始的毫秒数；
 * 页面关闭时 clear。
 */
object PageLogger {

    private const val TAG = "PageLogger"

    enum class PageState {
        ACTIVITY_CREATE,
        HOST_VIEW_CREATED,
        BASIC_VIEW_DONE,
        TAB_READY,
        REQUEST_START,
        REQUEST_END,
        REQUEST_ERROR,
        CHILD_VIEW_CREATED,
        CHILD_CONTENT_SHOWN,
        TAB_SWITCH_START
    }

    private var startTime = 0L

    @JvmStatic
    fun mark(state: PageState) = log(state, null)

    /** A state reached before ACTIVITY_CREATE counts from the moment it is logged. */
    @JvmStatic
    @JvmOverloads
    fun log(state: PageState, detail: String? = null) {
        val now = SystemClock.elapsedRealtime()
        // A start of 0 means unset, so after clear() the next state restarts timing. For example,
        // with a start at 5000, TAB_READY at 5350 logs TAB_READY +350ms.
        if (state == PageState.ACTIVITY_CREATE || startTime == 0L) {
            startTime = now
        }
        // A non-empty detail is appended after a space.
        Log.d(TAG, "$state +${now - startTime}ms" + if (detail.isNullOrEmpty()) "" else " $detail")
    }

    @JvmStatic
    fun logDetail(state: PageState, detail: String?) = log(state, detail)

    @JvmStatic
    fun clear() {
        startTime = 0L
    }
}
