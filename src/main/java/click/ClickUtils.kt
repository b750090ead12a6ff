/*
 * Every setter here ends in setDebouncedClickListener, so the seven names differ only in how
 * callers spell them. The fast-click check is separate and belongs to no view.
 */
package click

import android.view.View
import app.util.ClickThrottle
import cn.lannenia.peanut.view.DebouncedClickListener

/**
 * Click helpers: a listener that lets through one click per [interval] ms, under the names the
 * screens call it by, and the app-wide fast-click check of [ClickThrottle].
 */
object ClickUtils {

    /**
     * Returns whatever ClickThrottle.isRepeatClick says; its timing and state live there, and it
     * does not look at any view.
     */
    @JvmStatic
    fun isFastClick(): Boolean = ClickThrottle.isRepeatClick()

    @JvmStatic
    fun setDebouncedClickListener(view: View, interval: Long, listener: View.OnClickListener) {
        // A view keeps one click listener, so a later call on the same view replaces this wrapper
        // and any listener set before it.
        view.setOnClickListener(DebouncedClickListener(listener, interval))
    }

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)

    @JvmStatic
    fun setOnDebounceClick(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)

    @JvmStatic
    fun setOnIntervalClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)

    @JvmStatic
    fun setThrottleClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)

    @JvmStatic
    fun setThrottledClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)

    @JvmStatic
    fun setOnThrottleClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setDebouncedClickListener(view, interval, listener)
}
