/*
 * Records and reports a detected unexpected page, then forwards the result to the callback.
 * Results that were not detected, or that arrive after the detector has terminated, are dropped
 * without logging or calling the callback.
 */
package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.log.PayLogger

import org.json.JSONObject

/**
 * Wraps a callback so it only sees detected results that arrive while the detector is still
 * running.
 */
internal class DetectionResultHandler(
    val detector: UnexpectedPageDetector,
    val callback: (UnexpectedPageDetector.DetectionResult) -> Unit
) : (UnexpectedPageDetector.DetectionResult) -> Unit {
    override fun invoke(result: UnexpectedPageDetector.DetectionResult) {
        if (result.detected && !detector.isTerminated()) {
            // These extras are written only when DyPayConstants.instance exists; the logged event
            // below is sent either way.
            DyPayConstants.instance?.extras?.put("out_unexpected_page", "1")
            DyPayConstants.instance?.extras?.put("unexpected_page_info", result.className)
            DyPayConstants.instance?.extras?.put("unexpected_page_type", result.pageType)
            PayLogger.log(
                "out_wallet_rd_unexpected_page_show",
                JSONObject().apply {
                    // Each put is wrapped because JSONObject.put declares JSONException, so one
                    // failing field does not lose the others; a null component logs an empty
                    // package name.
                    try { put("package_name", result.componentName?.packageName ?: "") } catch (_: Exception) {}
                    try { put("class_name", result.className) } catch (_: Exception) {}
                    try { put("unexpected_page_type", result.pageType) } catch (_: Exception) {}
                    try { put("detect_count", result.count) } catch (_: Exception) {}
                    try { put("detect_duration_ms", result.durationMs) } catch (_: Exception) {}
                }
            )
            callback(result)
        }
    }
}
