package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.base.log.PayLogger
import org.json.JSONObject

/** Follows one launch of Douyin: each step is logged with the time since the launch began. */
class PayLaunchTracker(@JvmField var startTime: Long = System.currentTimeMillis()) {

    fun trackStep(step: String, failed: Boolean) {
        val metrics = JSONObject()
        try { metrics.put("duration_ms", System.currentTimeMillis() - startTime) } catch (e: Exception) { }
        PayLogger.logProcess("middle_page", step, if (failed) "fail" else "success", metrics)
    }
}
