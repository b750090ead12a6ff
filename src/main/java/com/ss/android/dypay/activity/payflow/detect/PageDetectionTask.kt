package com.ss.android.dypay.activity.payflow.detect

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Scans the page in front up to maxCount times, timeoutMs apart, and reports once through
 * onResult: at the first page outside ignorePackages, or as not detected after the last scan.
 * [DetectionTimeoutRunnable] makes each scan.
 */
internal class PageDetectionTask(
    val context: Context,
    val ignorePackages: Set<String>,
    val maxCount: Int,
    val timeoutMs: Long,
    val onResult: (ScanResult) -> Unit
) : CancellableTask {
    val handler = Handler(Looper.getMainLooper())
    val pollIntervalMs: Long = timeoutMs.coerceAtLeast(0)
    var detectCount = 0
    var stopped = false
    var startTimeMs = 0L

    /** The top activity of the task in front, or null when none can be read. */
    fun topComponent(): ComponentName? = try {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        @Suppress("DEPRECATION")
        am?.getRunningTasks(1)?.firstOrNull()?.topActivity
    } catch (e: Exception) {
        null
    }

    /** No result is reported after a cancel. */
    override fun cancel() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
    }
}
