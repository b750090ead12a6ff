package com.ss.android.dypay.activity.payflow.detect

/**
 * One scan of a [PageDetectionTask]. A page in front whose package is not ignored ends the task as
 * detected; otherwise the next scan is posted, until maxCount scans end it as not detected.
 */
internal class DetectionTimeoutRunnable(private val task: PageDetectionTask) : Runnable {

    override fun run() {
        if (task.stopped) return
        task.detectCount++
        val top = task.topComponent()
        val durationMs = System.currentTimeMillis() - task.startTimeMs
        val detected = top != null && top.packageName !in task.ignorePackages
        if (detected || task.detectCount >= task.maxCount) {
            task.stopped = true
            task.onResult(ScanResult(detected, top, task.detectCount, durationMs))
            return
        }
        task.handler.postDelayed(this, task.pollIntervalMs)
    }
}
