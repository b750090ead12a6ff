package click

import android.view.View
import cn.lannenia.peanut.view.DebouncedClickListener

/**
 * Sets a click listener that ignores a click coming less than [throttleTime] ms after the last
 * one it let through.
 */
fun View.setDebouncedClickListener(throttleTime: Long = 500L, listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(listener, throttleTime))
}
