/*
 * Handles a log pull request that arrives as a chat attachment. It checks the request on the main
 * thread, exports matching logs to a file on one worker thread, uploads the file, and reports the
 * resulting download URL to the server. Only one pull runs at a time, held in activeTask and
 * bounded by a 180-second timeout. Worker results are posted back to the main thread, where
 * fileConsumerBusy and recentSuccesses are read and written. sessionSeq, together with the account
 * checks, lets every stage drop work whose session has ended, and activeTask is cleared only in
 * finishTask.
 */
package app.api

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.chat.safe.AccountManager
import app.diagnose.LogCollectionRegistry
import cn.lannenia.peanut.diagnose.strategy.LogCollectionRule
import app.diagnose3.AnalyticsTracker
import app.net.HttpObserver
import app.upload.UploadListener
import app.util.AppContextHolder
import cn.lannenia.im.custom.command.LogPullAttachment
import cn.lannenia.peanut.diagnose.pull.CuLogInfo
import cn.lannenia.peanut.diagnose.pull.LogUploadParam
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import diagnose.export.ExportOutcome
import diagnose.export.LogPullSourceCollector
import java.io.File
import java.time.ZoneId
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object DiagnoseLogPullHandler {

    /**
     * Upper bound on a whole pull, from acceptance to finish. When it fires, the task ends with
     * reason timeout even if the worker is still exporting or uploading.
     */
    private const val TIMEOUT_MS = 180_000L

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One thread runs export, upload and file deletion, so queued jobs run strictly in submission
     * order.
     */
    private val workerExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Session generation counter. Each invalidateSession bumps it, and each request and task keeps
     * the value it started with so later checks can spot an ended session.
     */
    private val sessionSeq = AtomicLong()

    /**
     * Volatile because invalidateSession may read it off the main thread; it is only assigned on
     * the main thread.
     */
    @Volatile
    private var activeTask: PullTask? = null

    /**
     * True from export submission until the file is dropped or handed to the report step.
     * finishTask does not clear it, so after a timeout new requests stay rejected until the worker
     * path ends.
     */
    private var fileConsumerBusy = false

    /**
     * Pairs of current uid and task id that acceptRequest refuses to run again; passed to
     * LogUtils2.recordResult whenever a task finishes.
     */
    private val recentSuccesses = LinkedHashSet<Pair<Long, String>>()

    /**
     * State of one accepted pull. The auth token and session value are captured at acceptance so
     * later checks can compare them with the live account.
     */
    class PullTask(
            val userId: Long,
            val taskId: String,
            val authToken: String,
            val sessionSeq: Long
    ) {
        val startedAtMillis = SystemClock.elapsedRealtime()
        // Each task owns its uploader, so disposeAll in finishTask cancels only this task's report
        // request.
        val uploader = LogUploader()
        // Cleared by invalidateSession and finishTask; the exporter polls it through isStale to
        // stop early.
        val running = AtomicBoolean(true)
        // Set once by handleUploadResult, so any later upload callback for this task is ignored.
        val uploadDone = AtomicBoolean(false)
        var timeoutTask: Runnable? = null
    }

    @JvmStatic
    fun invalidateSession() {
        // Example: a task started at value 3; incrementing gives 4, and 3 < 4, so the task is
        // stopped at once and finished on the main thread with session_invalidated.
        val seq = sessionSeq.incrementAndGet()
        val task = activeTask ?: return
        if (task.sessionSeq < seq) {
            task.running.set(false)
            mainHandler.post { onSessionInvalidated(task) }
        }
    }

    fun onDispatchReceived(data: LogPullAttachment) {
        logEvent("im_dispatch_received", taskId = data.taskId)
        logEvent("received", taskId = data.taskId)
        val taskId = data.taskId ?: run {
            logEvent("rejected", "missing_task_id")
            return
        }
        val userId = data.uid
        val platforms = data.logPlatform?.toList()
        val types = data.types?.toList()
        val dates = LogUtils2.buildDateRange(data.dates, UiUtils.currentTimeMillis(), ZoneId.systemDefault())
        // The session value is captured before posting, so a session change before acceptRequest
        // runs gets the request rejected there.
        val seq = sessionSeq.get()
        mainHandler.post {
            acceptRequest(seq, taskId, userId, platforms, types, dates)
        }
    }

    private fun acceptRequest(
            requestSeq: Long,
            taskId: String,
            userId: String?,
            platforms: List<String>?,
            types: List<String>?,
            dates: List<String>?
    ) {
        val currentUserId = AccountManager.getUid()
        // Checks run in a fixed order and the first failing one names the rejection reason.
        if (requestSeq != sessionSeq.get()) {
            logEvent("rejected", "session_changed", taskId = taskId)
            return
        }
        if (!LogUtils2.isRequestValid(false, AccountManager.isAccountUsable(), currentUserId, userId, taskId,
                        platforms, types, dates)) {
            logEvent("rejected", "invalid_request", taskId = taskId)
            return
        }
        // The key uses the current account's uid, not the uid from the attachment.
        val key = Pair(currentUserId, taskId)
        if (activeTask != null) {
            logEvent("rejected", "active_task", taskId = taskId)
            return
        }
        if (fileConsumerBusy) {
            logEvent("rejected", "file_consumer_busy", taskId = taskId)
            return
        }
        if (recentSuccesses.contains(key)) {
            logEvent("rejected", "recent_success", taskId = taskId)
            return
        }
        val task = PullTask(currentUserId, taskId, AccountManager.getAuthToken(), requestSeq)
        activeTask = task
        logEvent("accepted", task = task)
        // The timeout is posted before export starts and removed in finishTask.
        val timeout = Runnable { onTimeout(task) }
        mainHandler.postDelayed(timeout, TIMEOUT_MS)
        task.timeoutTask = timeout
        val rules = LogCollectionRegistry.INSTANCE.getRules()
        // Set before submission; if the executor rejects the job, the flag is reset and the task
        // is finished right away.
        fileConsumerBusy = true
        try {
            workerExecutor.execute { runExport(task, types, dates, rules) }
        } catch (e: Exception) {
            fileConsumerBusy = false
            finishTask(task, "export_submit_failed")
        }
    }

    private fun runExport(task: PullTask, types: List<String>?, dates: List<String>?, rules: List<LogCollectionRule>) {
        logEvent("export_start", task = task)
        // Any exception from the collector becomes a FAILED result, so onExportDone is always
        // posted. The stage callback feeds analytics, and the stale check lets the collector
        // abort.
        val outcome = runCatching {
            LogPullSourceCollector.collect(
                    AppContextHolder.getContext(), types, dates, task.userId, rules,
                    { stage, detail -> reportStage(task, stage, detail) },
                    { isStale(task) }
            )
        }.getOrDefault(ExportOutcome.Result(status = ExportOutcome.Status.FAILED))
        mainHandler.post { onExportDone(outcome, task) }
    }

    private fun reportStage(task: PullTask, stage: String, detail: String) {
        AnalyticsTracker.track("pull_$stage", task.taskId, detail)
    }

    /**
     * Runs on the worker thread. It is stale when the task was stopped or the session counter
     * moved past the task's value.
     */
    private fun isStale(task: PullTask) = !task.running.get() || task.sessionSeq != sessionSeq.get()

    private fun onExportDone(outcome: ExportOutcome.Result, task: PullTask) {
        // Example: no file with status EMPTY gives export_empty, and no file otherwise gives
        // export_failed. A file for a task that already timed out gives session_invalid and is
        // deleted. Only a file for the current session goes on to upload.
        val file = outcome.file
        val invalidFile = file != null && !isCurrentSession(task)
        val exportResult = when {
            file == null && outcome.status == ExportOutcome.Status.EMPTY -> "export_empty"
            file == null -> "export_failed"
            invalidFile -> "session_invalid"
            else -> "success"
        }
        logEvent("export_result", exportResult, task)
        if (file == null || invalidFile) {
            fileConsumerBusy = false
            file?.let(::deleteFileAsync)
            finishTask(task, exportResult)
            return
        }
        submitUpload(task, file)
    }

    /**
     * If the executor rejects the upload job, the failure goes through handleUploadResult, so the
     * file is still deleted and sendReport clears fileConsumerBusy.
     */
    private fun submitUpload(task: PullTask, file: File) {
        try {
            workerExecutor.execute { uploadFile(task, file) }
        } catch (e: Exception) {
            handleUploadResult(task, file, null, "upload_submit_failed")
        }
    }

    private fun uploadFile(task: PullTask, file: File) {
        // Re-checked on the worker right before the network call. On failure the file is deleted
        // on this thread and the task ends without touching uploadDone.
        if (!task.running.get() || !LogUtils2.isSessionValid(task.sessionSeq, sessionSeq.get(), task.userId,
                        AccountManager.getUid(), task.authToken, AccountManager.getAuthToken(),
                        AccountManager.isAccountUsable())) {
            runCatching { file.delete() }
            mainHandler.post { onInvalidSession(task) }
            return
        }
        try {
            logEvent("upload_start", task = task)
            HuaweiCloudUploader.uploadByPath(AppContextHolder.getContext(), file.absolutePath,
                    object : UploadListener {
                        override fun onSuccess(result: UploadResult?) {
                            val url = result?.clientUrl
                            // A success without a URL only yields a reason; no report is sent for
                            // it.
                            val reason = if (!url.isNullOrBlank()) {
                                "success"
                            } else {
                                "upload_empty_url"
                            }
                            handleUploadResult(task, file, url, reason)
                        }

                        override fun onError(e: Exception?) {
                            handleUploadResult(task, file, null, "upload_failed")
                        }
                    })
        } catch (e: Exception) {
            handleUploadResult(task, file, null, "upload_start_failed")
        }
    }

    private fun handleUploadResult(task: PullTask, file: File, url: String?, reason: String) {
        if (!task.uploadDone.compareAndSet(false, true)) {
            logEvent("upload_callback_ignored", "duplicate", task)
            return
        }
        logEvent("upload_result", "$reason,cdn url=>$url", task)
        deleteFileAsync(file)
        // The report step runs on the main thread because it reads and clears main-thread state.
        mainHandler.post { sendReport(task, url, reason) }
    }

    private fun sendReport(task: PullTask, url: String?, uploadReason: String) {
        // Cleared first because the file is already consumed here, whichever branch follows.
        fileConsumerBusy = false
        // A session that ended during upload overrides the upload reason. A blank URL keeps the
        // upload reason, such as upload_failed. Only a usable URL sends the report.
        val reason = when {
            !isCurrentSession(task) -> "session_invalid"
            url.isNullOrBlank() -> uploadReason
            else -> {
                try {
                    logEvent("report_start", task = task)
                    // The report carries the task id, platform ANDROID and the uploaded URL. Only
                    // onSuccess passes success = true.
                    task.uploader.uploadLog(LogUploadParam(task.taskId, listOf(CuLogInfo(
                            platformType = "ANDROID",
                            cdnDownloadUrl = url,
                            logId = "DEFAULT"))), object : HttpObserver<Any?>() {
                        override fun onSuccess(data: Any?) {
                            finishTask(task, "report_success", true)
                        }

                        override fun onNetworkError() {
                            finishTask(task, "report_network_error")
                        }

                        override fun onNetworkUnavailable() {
                            finishTask(task, "report_network_unavailable")
                        }

                        override fun onResponseError(errCode: String, errMsg: String) {
                            finishTask(task, "report_response_error")
                        }
                    })
                    // Returns so the trailing finishTask waits for the observer's answer; a throw
                    // while starting falls through with report_start_failed.
                    return
                } catch (e: Exception) {
                    "report_start_failed"
                }
            }
        }
        finishTask(task, reason)
    }

    private fun onTimeout(task: PullTask) = finishTask(task, "timeout")

    private fun onInvalidSession(task: PullTask) {
        fileConsumerBusy = false
        finishTask(task, "session_invalid")
    }

    private fun onSessionInvalidated(task: PullTask) = finishTask(task, "session_invalidated")

    private fun finishTask(task: PullTask, reason: String, success: Boolean = false) {
        // Calls from other threads are re-posted, so the bookkeeping below runs only on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { finishTask(task, reason, success) }
            return
        }
        // A task that already finished, for example by timeout, ignores later results, so nothing
        // is recorded twice.
        if (activeTask != task) {
            logEvent("late_result_ignored", reason, task)
            return
        }
        // Checked before running is cleared below. A success that arrives after the session ended
        // is recorded as not successful and logged as session_invalid.
        val validSuccess = success && isCurrentSession(task)
        LogUtils2.recordResult(recentSuccesses, task.userId, task.taskId, validSuccess)
        task.running.set(false)
        activeTask = null
        val finalReason = if (success && !validSuccess) "session_invalid" else reason
        logEvent("finish", finalReason, task)
        // Removes the pending timeout and disposes the report request so neither acts after the
        // task is gone.
        task.timeoutTask?.let(mainHandler::removeCallbacks)
        task.uploader.disposeAll()
    }

    /**
     * True only if this task is still active and not stopped, and the session value, uid, token
     * and account state still pass LogUtils2.isSessionValid.
     */
    private fun isCurrentSession(task: PullTask) = activeTask === task && task.running.get() &&
            LogUtils2.isSessionValid(task.sessionSeq, sessionSeq.get(), task.userId, AccountManager.getUid(),
                    task.authToken, AccountManager.getAuthToken(), AccountManager.isAccountUsable())

    private fun deleteFileAsync(file: File) {
        try {
            // Executor rejection and delete failures are both swallowed.
            workerExecutor.execute { runCatching { file.delete() } }
        } catch (e: Exception) {
        }
    }

    private fun logEvent(eventName: String, reason: String = "none", task: PullTask? = null, taskId: String? = task?.taskId) {
        runCatching {
            // Elapsed time is 0 for events logged without a task; analytics failures are swallowed
            // so logging cannot break the flow.
            val elapsedMs = if (task == null) 0L else SystemClock.elapsedRealtime() - task.startedAtMillis
            AnalyticsTracker.track("pull_$eventName", taskId, "reason=$reason elapsed_ms=$elapsedMs receipt_api=api/auth/log/salvage/report")
        }
    }
}
