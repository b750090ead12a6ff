/*
 * Holds one offline prefetch task's shared state: atomic pause and cancel flags plus a status
 * readable from any thread. Alongside it are the enums for the task's status and its final
 * outcome, and the event that carries that outcome.
 */
package app.h5.offline

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次后台离线预下载任务。paused 与 cancelled 由任意线程置位，下载在下一次检查时停下。
 */
class PrefetchTask(
    val gameId: String,
    val showCompletionToast: Boolean = false,
) {
    val paused = AtomicBoolean(false)
    val cancelled = AtomicBoolean(false)

    @Volatile
    private var currentStatus: PrefetchStatus = PrefetchStatus.RUNNING

    val status: PrefetchStatus get() = currentStatus

    fun setStatus(status: PrefetchStatus) {
        currentStatus = status
    }
}

enum class PrefetchStatus {
    RUNNING,
    COMPLETED,
    PAUSED,
    CANCELED,
    FAILED,
}

enum class OfflineTaskType {
    COMPLETED,
    FAILED,
}

/**
 * 预下载任务结束时通过 EventBus 发出。
 */
data class OfflinePrefetchTaskEvent(
    val gameId: String,
    val taskType: OfflineTaskType,
    val showCompletionToast: Boolean = false,
)
