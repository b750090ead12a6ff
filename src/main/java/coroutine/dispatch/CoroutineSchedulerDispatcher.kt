/*
 * Runs coroutine blocks on a TaskScheduler built from the constructor's pool settings, and exposes
 * the same scheduler as the Executor. dispatchYield and submitTask pass a fair flag, while
 * dispatch uses the scheduler's default. restart and convertWorksToCache set the current
 * scheduler's keep-alive to 1000 ms and then swap in a freshly built one. Later dispatches go to
 * the new scheduler.
 */
package coroutine.dispatch

import coroutine.context.CoroutineContext
import coroutine.core.ExecutorDispatcher
import java.util.concurrent.Executor

internal open class CoroutineSchedulerDispatcher(
    private val corePoolSize: Int = SchedulerDefaults.corePoolSize,
    private val maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
    private val idleWorkerKeepAliveNs: Long = SchedulerDefaults.idleWorkerKeepAliveNs,
    private val schedulerName: String = "CoroutineScheduler"
) : ExecutorDispatcher() {

    /**
     * Declared var so convertWorksToCache can replace it. Every dispatch and the executor getter
     * read the current value.
     */
    private var scheduler = createScheduler()

    override val executor: Executor
        get() = scheduler

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, fair = true)
    }

    fun submitTask(block: Runnable, taskContext: TaskContext, fair: Boolean) {
        scheduler.dispatch(block, taskContext, fair)
    }

    override fun close() {
        scheduler.close()
    }

    @Synchronized
    fun setIdleWorkerKeepAlive(keepAliveMs: Long) {
        scheduler.setKeepAlive(keepAliveMs)
    }

    fun restart() {
        convertWorksToCache()
    }

    /**
     * Synchronized together with setIdleWorkerKeepAlive, so a keep-alive change cannot run between
     * shortening the old scheduler's keep-alive and replacing it.
     */
    @Synchronized
    fun convertWorksToCache() {
        scheduler.setKeepAlive(keepAliveMs = 1000L)
        scheduler = createScheduler()
    }

    private fun createScheduler(): TaskScheduler {
        return TaskScheduler(
            corePoolSize = corePoolSize,
            maxPoolSize = maxPoolSize,
            idleWorkerKeepAliveNs = idleWorkerKeepAliveNs,
            schedulerName = schedulerName
        )
    }
}
