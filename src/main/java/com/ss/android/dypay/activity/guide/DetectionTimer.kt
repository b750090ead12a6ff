package com.ss.android.dypay.activity.guide

import android.os.CountDownTimer

/**
 * Ends the host's loading view once timeoutMs pass without Douyin's hide-loading callback. The
 * host cancels it when the callback comes first.
 */
class DetectionTimer(
    private val listener: PayFlowListener,
    timeoutMs: Long,
    intervalMs: Long
) : CountDownTimer(timeoutMs, intervalMs) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (listener.loadingTimer === this) listener.loadingTimer = null
        listener.hideLoading()
    }
}
