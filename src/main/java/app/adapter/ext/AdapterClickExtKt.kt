/*
 * Wraps a caller's b_2 callback in a DebouncedClickListener, so repeats within the interval after
 * an accepted call are dropped, then hands the wrapper to the adapter and returns the receiver for
 * chaining.
 */
package app.adapter.ext

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.b_2

fun <T, VH : RecyclerView.ViewHolder> b_2<T, VH>.setDebouncedClick(
    @IdRes id: Int,
    interval: Long = 500L,
    block: b_2.c_2<T>
): b_2<T, VH> {
    // Each call creates a new wrapper with its own timer, so separately registered ids are
    // debounced independently.
    o(
        id,
        object : DebouncedClickListener<T>(interval) {
            override fun onDebouncedClick(
                adapter: b_2<T, *>,
                view: View,
                position: Int
            ) {
                block.a(adapter, view, position)
            }
        }
    )
    return this
}
fun <T, VH : RecyclerView.ViewHolder> b_2<T, VH>.setDebouncedListener(
    interval: Long = 500L,
    block: b_2.e_2<T>
): b_2<T, VH> {
    this.d = object : DebouncedClickListener<T>(interval) {
        override fun onDebouncedClick(
            adapter: b_2<T, *>,
            view: View,
            position: Int
        ) {
            block.b(adapter, view, position)
        }
    }
    return this
}
