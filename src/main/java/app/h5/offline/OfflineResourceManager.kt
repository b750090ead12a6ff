/*
 * Runs background downloads of offline game packages, one task per gameId, on an IO coroutine
 * scope. The scope's SupervisorJob keeps one failing job from cancelling the others. prefetch
 * records a PrefetchTask and launches startOrResume. That either finds the cache current or calls
 * H5GameOfflineUpdater.prepareOfflinePackage, which feeds progress into progressMap and polls the
 * task's cancelled and paused flags. The final status is stored on the task, and completion or
 * failure is posted on the default EventBus. cancelDownload sets the flag and cancels the job,
 * while clearRuntimeState drops every per-game entry.
 */
package app.h5.offline

import android.content.Context
import app.h5game.GameConfig2
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object OfflineResourceManager {
    /**
     * Holds a percent from 0 to 100 per gameId. Within a run it only rises, because applyProgress
     * keeps the maximum.
     */
    internal val progressMap: MutableMap<String, Int> = ConcurrentHashMap<String, Int>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The tasks and jobs maps are keyed by gameId, and each prefetch that passes the guard
     * replaces both entries.
     */
    private val tasks: MutableMap<String, PrefetchTask> = ConcurrentHashMap<String, PrefetchTask>()
    private val jobs: MutableMap<String, Job> = ConcurrentHashMap<String, Job>()

    /**
     * The last failure reason per gameId, kept until clearRuntimeState.
     */
    private val failures: MutableMap<String, String> = ConcurrentHashMap<String, String>()
    private var offlineUpdater: H5GameOfflineUpdater? = null

    /**
     * The updater is created on first use and then reused by every task.
     */
    private fun updater(): H5GameOfflineUpdater {
        return offlineUpdater ?: H5GameOfflineUpdater().also { offlineUpdater = it }
    }

    /**
     * Starts a background download of the game's offline package after delayMs, unless one is
     * already running for the gameId. A paused task is resumed; a cache that is already the
     * latest is not downloaded again.
     */
    fun prefetch(
        context: Context,
        gameConfig: GameConfig2,
        configUrl: String,
        reason: String,
        delayMs: Long,
        showCompletionToast: Boolean = false,
    ) {
        val running = tasks[gameConfig.gameId]
        // A task that is still marked RUNNING but has its cancel or pause flag set does not block
        // a new start.
        if (running != null && running.status == PrefetchStatus.RUNNING && !running.isStopped()) {
            H5GameLogger.logInfo("[Prefetch] 任务已在进行: gameId=${gameConfig.gameId}, reason=$reason")
            return
        }
        // Only a previously PAUSED task counts as a resume. In that case its progress entry is
        // kept so the percentage continues from where it stopped, and otherwise it is cleared.
        val isResume = running?.status == PrefetchStatus.PAUSED
        if (!isResume) progressMap.remove(gameConfig.gameId)
        // A new task object is created each time, so flags set on the previous task do not carry
        // over.
        val task = PrefetchTask(gameConfig.gameId, showCompletionToast)
        tasks[gameConfig.gameId] = task
        jobs[gameConfig.gameId] = scope.launch {
            // The delay runs before startOrResume's try block. A cancellation during the delay
            // ends the job without any status change here.
            if (delayMs > 0) delay(delayMs)
            startOrResume(true, context, gameConfig, configUrl, task, reason, isResume)
        }
    }

    fun recordFailure(gameId: String, reason: String) {
        failures[gameId] = reason
        H5GameLogger.logWarn("[Prefetch] 记录离线失败: gameId=$gameId, reason=$reason")
    }

    fun cancelDownload(gameId: String, reason: String) {
        val task = tasks[gameId] ?: return
        // The flag is set before the job is cancelled, so the updater's cancelChecker sees the
        // stop even between suspension points.
        task.cancelled.set(true)
        jobs.remove(gameId)?.cancel()
        task.setStatus(PrefetchStatus.CANCELED)
        H5GameLogger.logInfo("[Prefetch] 取消离线下载: gameId=$gameId, reason=$reason")
    }

    fun clearRuntimeState(gameId: String) {
        tasks.remove(gameId)
        jobs.remove(gameId)
        progressMap.remove(gameId)
        failures.remove(gameId)
    }

    private fun emitTaskEvent(event: OfflinePrefetchTaskEvent) {
        EventBus.getDefault().post(event)
    }

    private suspend fun startOrResume(
        skipIfLatest: Boolean,
        context: Context,
        gameConfig: GameConfig2,
        configUrl: String,
        task: PrefetchTask,
        reason: String,
        isResume: Boolean,
    ) {
        try {
            // prefetch always passes true here.
            if (skipIfLatest) {
                val decision = updater().inspectUpdateDecisionSnapshot(context.applicationContext, gameConfig, configUrl)
                // A null decision, or either check failing, leads to a full download. No event is
                // posted on the skip path.
                val canSkipUpdate = decision != null && decision.versionMatched && decision.localIndexExists
                if (canSkipUpdate) {
                    task.setStatus(PrefetchStatus.COMPLETED)
                    progressMap[gameConfig.gameId] = 100
                    H5GameLogger.logInfo("[Prefetch] 当前缓存已是最新，跳过重复启动: gameId=${gameConfig.gameId}, reason=$reason")
                    return
                }
            }
            H5GameLogger.logInfo("[Prefetch] 启动后台离线下载任务: gameId=${gameConfig.gameId}, reason=$reason, resumed=$isResume, configUrl=$configUrl")
            val result = updater().prepareOfflinePackage(
                context = context.applicationContext,
                gameConfig = gameConfig,
                packageConfigUrl = configUrl,
                onUpdateProgress = { progress ->
                    applyProgress(gameConfig, progress)
                },
                cancelChecker = { task.isStopped() },
            )
            if (result != null) {
                task.setStatus(PrefetchStatus.COMPLETED)
                progressMap[gameConfig.gameId] = 100
                emitTaskEvent(
                    OfflinePrefetchTaskEvent(
                        gameId = gameConfig.gameId,
                        taskType = OfflineTaskType.COMPLETED,
                        showCompletionToast = task.showCompletionToast,
                    ),
                )
                H5GameLogger.logInfo("[Prefetch] 后台离线下载完成: gameId=${gameConfig.gameId}, hitType=${result.hitType}, resumed=$isResume")
            } else {
                // A null result alone does not say why the download ended. The flags decide, and
                // pause is checked before cancel.
                if (task.paused.get()) {
                    task.setStatus(PrefetchStatus.PAUSED)
                    H5GameLogger.logInfo("[Prefetch] 后台离线下载已暂停: gameId=${gameConfig.gameId}")
                } else if (task.cancelled.get()) {
                    task.setStatus(PrefetchStatus.CANCELED)
                    H5GameLogger.logInfo("[Prefetch] 后台离线下载已取消: gameId=${gameConfig.gameId}")
                } else {
                    task.setStatus(PrefetchStatus.FAILED)
                    emitTaskEvent(
                        OfflinePrefetchTaskEvent(
                            gameId = gameConfig.gameId,
                            taskType = OfflineTaskType.FAILED,
                        ),
                    )
                    H5GameLogger.logError("[Prefetch] 后台离线下载失败: gameId=${gameConfig.gameId}", null)
                }
            }
        } catch (e: CancellationException) {
            // This catches both coroutine cancellation and any CancellationException the updater
            // lets through. It is not rethrown, so the job ends normally with a PAUSED or CANCELED
            // status.
            if (task.paused.get()) {
                task.setStatus(PrefetchStatus.PAUSED)
                H5GameLogger.logInfo("[Prefetch] 后台离线下载协作暂停: gameId=${gameConfig.gameId}")
            } else {
                task.setStatus(PrefetchStatus.CANCELED)
                H5GameLogger.logInfo("[Prefetch] 后台离线下载协作取消: gameId=${gameConfig.gameId}")
            }
        } catch (e: Throwable) {
            // Any other error marks the task FAILED and posts the same FAILED event as a null
            // result would.
            task.setStatus(PrefetchStatus.FAILED)
            emitTaskEvent(
                OfflinePrefetchTaskEvent(
                    gameId = gameConfig.gameId,
                    taskType = OfflineTaskType.FAILED,
                ),
            )
            H5GameLogger.logError("[Prefetch] 后台离线下载异常: gameId=${gameConfig.gameId}", e)
        }
    }

    private fun applyProgress(gameConfig: GameConfig2, progress: OfflineUpdateProgress) {
        // For example, 120 becomes 100 and -5 becomes 0. If the stored value is 60 and 40 arrives,
        // the entry stays at 60.
        val safePercent = progress.percent.coerceIn(0, 100)
        // Progress never moves backwards
        progressMap.compute(gameConfig.gameId) { _, current ->
            max(current ?: 0, safePercent)
        }
    }

    private fun PrefetchTask.isStopped(): Boolean {
        // A task counts as stopped when either flag is set. This is used both by the prefetch
        // guard and as the updater's cancel check.
        return cancelled.get() || paused.get()
    }
}
