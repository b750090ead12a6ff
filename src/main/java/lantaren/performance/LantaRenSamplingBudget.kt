package lantaren.performance

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single-flight budget: at most one task runs on the executor at a time; further
 * submissions are dropped until the running one finishes.
 */
class LantaRenSamplingBudget(
    private val executor: Executor,
) {
    private val running = AtomicBoolean(false)

    /** Returns false while a prior cycle is still running and resets itself if executor rejects. */
    fun tryExecute(task: Runnable): Boolean {
        // Only the caller that flips the flag from false to true may submit; the rest get false.
        if (!running.compareAndSet(false, true)) return false
        return try {
            executor.execute(task.guarded())
            true
        } catch (throwable: Exception) {
            // Clear the flag on rejection, otherwise every later call would be refused.
            running.set(false)
            false
        }
    }

    private fun Runnable.guarded(): Runnable {
        val source = this
        return object : Runnable {
            override fun run() {
                try {
                    // Task failures are swallowed; finally still clears the flag.
                    runCatching { source.run() }
                } finally {
                    running.set(false)
                }
            }
        }
    }
}
