/*
 * Logs an error that an activity could not be started with the H5 intent, tagged as the default
 * case.
 */
package com.ss.android.dypay.activity

import com.ss.android.dypay.base.log.PayLogger

object DefaultH5StartFailHandler : (String) -> Unit {
    override fun invoke(failMsg: String) {
        PayLogger.instance.logError("start_activity_exception: $failMsg with h5 intent by default")
    }
}
