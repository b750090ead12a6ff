/*
 * Runs a delayed PageDetectionTask that ignores targetPackages, then turns its scan into a
 * DetectionResult classified by PageClassifier. scheduleDetection posts a main-thread runnable
 * that starts the first task, and DetectionRetryHandler stores any follow-up task in retryTask.
 * cancelPending clears the pending runnable and both tasks. isTerminated is checked when the
 * posted runnable runs, before each task starts, and again when a scan finishes.
 */
package com.ss.android.dypay.activity.guide

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ss.android.dypay.activity.payflow.detect.CancellableTask
import com.ss.android.dypay.activity.payflow.detect.DetectionTimeoutRunnable
import com.ss.android.dypay.activity.payflow.detect.PageDetectionTask
import com.ss.android.dypay.activity.payflow.detect.ScanResult
import com.ss.android.dypay.base.settings.PageClassifier

internal class UnexpectedPageDetector(
    val context: Context,
    val targetPackages: Set<String>,
    val isTerminated: () -> Boolean,
    val unexpectedPageConfigProvider: () -> PageClassifier
) {
    val handler = Handler(Looper.getMainLooper())
    var initialTask: CancellableTask? = null
    var retryTask: CancellableTask? = null
    var pendingRunnable: Runnable? = null

    /**
     * Results that were not detected always carry type other and guideEnabled false; only detected
     * results are classified.
     */
    class DetectionResult(
        val detected: Boolean,
        val componentName: ComponentName?,
        val count: Int,
        val durationMs: Long,
        val pageType: String,
        val guideEnabled: Boolean
    ) {
        /**
         * Empty when no component was found.
         */
        val className: String get() = componentName?.className ?: ""
    }

    /**
     * Clears everything that could still report a result, so a new schedule never overlaps an
     * older one.
     */
    fun cancelPending() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        initialTask?.cancel()
        initialTask = null
        retryTask?.cancel()
        retryTask = null
    }

    /**
     * Replaces any earlier schedule; a negative delay such as -50 is clamped to 0.
     */
    fun scheduleDetection(delayMs: Long, onResult: (DetectionResult) -> Unit) {
        cancelPending()
        val runnable = Runnable {
            // Cleared first so that a later cancelPending does not try to remove a runnable that
            // has already run.
            pendingRunnable = null
            if (isTerminated()) return@Runnable
            initialTask = startDetection(1, 0, onResult)
        }
        pendingRunnable = runnable
        handler.postDelayed(runnable, delayMs.coerceAtLeast(0))
    }

    /**
     * Calls the provider on every detected result, so a changed PageClassifier takes effect on the
     * next scan.
     */
    fun buildDetectionResult(
        detected: Boolean,
        componentName: ComponentName?,
        count: Int,
        durationMs: Long
    ): DetectionResult {
        if (!detected) {
            return DetectionResult(false, componentName, count, durationMs, "other", false)
        }
        val pageConfig = unexpectedPageConfigProvider()
        val result = pageConfig.classify(componentName?.className)
        return DetectionResult(true, componentName, count, durationMs, result.type, result.guideEnabled)
    }

    /**
     * If the detector is already terminated, onResult runs synchronously with a zeroed,
     * not-detected result and null is returned, so callers receive the callback before they assign
     * the return value.
     */
    fun startDetection(
        maxCount: Int,
        timeoutMs: Long,
        onResult: (DetectionResult) -> Unit
    ): CancellableTask? {
        if (isTerminated()) {
            onResult(buildDetectionResult(false, null, 0, 0))
            return null
        }
        val applicationContext = context.applicationContext
        val appCtx = applicationContext.applicationContext
        val task = PageDetectionTask(
            context = appCtx,
            ignorePackages = targetPackages,
            maxCount = maxCount,
            timeoutMs = timeoutMs,
            onResult = { scan: ScanResult ->
                // A detection finishing after termination is reported as not detected
                val finalResult = buildDetectionResult(
                    detected = scan.detected && !isTerminated(),
                    componentName = scan.componentName,
                    count = scan.count,
                    durationMs = scan.durationMs
                )
                onResult(finalResult)
            }
        )
        task.detectCount = 0
        task.stopped = false
        task.startTimeMs = System.currentTimeMillis()
        if (task.stopped) {
            return task
        }
        // The first poll is posted after pollIntervalMs; the returned task is what cancelPending
        // later cancels.
        task.handler.postDelayed(DetectionTimeoutRunnable(task), task.pollIntervalMs)
        return task
    }
}
