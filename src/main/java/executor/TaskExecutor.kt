/*
 * Queues tasks on the main looper; they run later, never inside execute.
 */
package executor

import android.os.Handler
import android.os.Looper

/**
 * 在主线程执行任务
 */
object TaskExecutor {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(task: Runnable) {
        mainHandler.post(task)
    }
}
