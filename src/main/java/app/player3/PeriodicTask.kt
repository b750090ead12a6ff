package app.player3

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Executes a task periodically on a specific thread, so long as this task has not been stopped.
 *
 * @param intervalMs The interval between task executions, in milliseconds. Defaults to [DEFAULT_INTERVAL_MS].
 * @param handler A handler for the thread on which executions of `callback` are scheduled.
 * @param callback The task to execute periodically.
 */
class PeriodicTask(
    private val intervalMs: Long = DEFAULT_INTERVAL_MS,
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()),
    private val callback: () -> Unit,
) {
    private val running = AtomicBoolean(false)
    private val ticker = TickRunnable()

    val isRunning: Boolean
        get() = running.get()

    fun start() {
        // getAndSet makes repeated start calls schedule a single chain.
        if (!running.getAndSet(true)) {
            // The first run happens after one interval, not immediately.
            handler.removeCallbacks(ticker)
            ticker.schedule()
        }
    }

    fun stop() {
        // Any tick already posted still runs the callback once more, then stops rescheduling.
        running.set(false)
    }

    inner class TickRunnable : Runnable {
        override fun run() {
            callback()
            if (running.get()) {
                schedule()
            }
        }

        fun schedule() {
            handler.postDelayed(this, intervalMs)
        }
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 33L // About 30 times a second.
    }
}
