/*
 * Each failure becomes one verbose log line under a single tag, with the order id first.
 */
package monitor

import app.util.Logger2

/**
 * Records payment failures for the performance log.
 */
object PerformanceMonitor {
    private const val TAG = "PerformanceMonitor"

    @JvmStatic
    fun onPayFailed(orderId: Long, errorMessage: String?, extraMessage: String?) {
        Logger2.logVerbose(TAG, "pay_failed order=$orderId error=$errorMessage extra=$extraMessage")
    }

    /**
     * resultCode is logged as received; no code is treated as success here.
     */
    @JvmStatic
    fun onActivityResultFailed(orderId: Long, resultCode: Int) {
        Logger2.logVerbose(TAG, "activity_result_failed order=$orderId result=$resultCode")
    }
}
