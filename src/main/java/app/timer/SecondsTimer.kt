/*
 * Counts ticks on the main thread: start posts a delayed runnable to a main-looper Handler, and
 * each tick adds one to the counter, passes it to the callback and posts the next one. The
 * callback therefore gets 1, 2, 3 roughly every delayMillis. Each delay starts after the callback
 * returns, so slow callbacks stretch the interval.
 */
package app.timer

import android.os.Handler
import android.os.Looper

class SecondsTimer(val delayMillis: Long = 1000L) {
    private val tag = "SecondsTimer"
    private var running = false
    private var cancelled = false
    private var seconds: Long = 0
    private var handler: Handler = Handler(Looper.getMainLooper())

    // Once stopped, the timer stays cancelled and further starts do not schedule ticks.
    fun stop() {
        if (running) {
            running = false
            try {
                cancelled = true
                handler.removeCallbacksAndMessages(null)
                seconds = 0
            } catch (e: Throwable) {
            }
        }
    }

    fun start(onSecondsTick: (seconds: Long) -> Unit) {
        // Repeated starts are ignored until stop resets running.
        if (running) {
            return
        }
        running = true
        if (cancelled) {
            return
        }
        try {
            schedule(onSecondsTick)
        } catch (e: Throwable) {
        }
    }

    fun schedule(onSecondsTick: (seconds: Long) -> Unit) {
        if (cancelled) {
            return
        }
        handler.postDelayed({
            tick(onSecondsTick)
        }, delayMillis)
    }

    private fun tick(onSecondsTick: (seconds: Long) -> Unit) {
        seconds += 1
        onSecondsTick(seconds)
        schedule(onSecondsTick)
    }
}
