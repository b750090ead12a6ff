/*
 * Keeps running single follow-up scans of 200 ms while the Boolean callback returns true, and
 * calls onFallback once it returns false.
 */
package com.ss.android.dypay.activity.guide

internal class DetectionRetryHandler(
    val detector: UnexpectedPageDetector,
    val callback: (UnexpectedPageDetector.DetectionResult) -> Boolean,
    val onFallback: () -> Unit
) : (UnexpectedPageDetector.DetectionResult) -> Unit {
    override fun invoke(result: UnexpectedPageDetector.DetectionResult) {
        if (callback(result)) {
            // Run another detection while the callback asks for it
            detector.retryTask = detector.startDetection(
                1,
                200,
                DetectionRetryHandler(detector, callback, onFallback)
            )
            return
        }
        // Clears the stored follow-up task before the fallback runs.
        detector.retryTask = null
        onFallback()
    }
}
