/*
 * Implements both b_2 callback interfaces with one shared timing check and forwards accepted calls
 * to onDebouncedClick; because a and b share lastClickTime, an accepted call through either one
 * blocks the other for the interval.
 */
package app.adapter.ext

import android.view.View
import com.chad.library.adapter4.b_2

/**
 * 在 [intervalMillis] 间隔内忽略重复点击
 */
abstract class DebouncedClickListener<T>(
    private val intervalMillis: Long
) : b_2.e_2<T>, b_2.c_2<T> {

    private var lastClickTime = 0L

    override fun a(
        adapter: b_2<T, *>,
        view: View,
        position: Int
    ) {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        // A negative diff, from the clock moving back, is accepted; with 500 ms, a click at 1300
        // after one at 1000 is dropped, while one at 1600 passes.
        if (diff < intervalMillis && diff >= 0) return
        lastClickTime = now
        onDebouncedClick(adapter, view, position)
    }

    override fun b(
        adapter: b_2<T, *>,
        view: View,
        position: Int
    ) {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        if (diff < intervalMillis && diff >= 0) return
        lastClickTime = now
        onDebouncedClick(adapter, view, position)
    }

    abstract fun onDebouncedClick(
        adapter: b_2<T, *>,
        view: View,
        position: Int
    )
}
