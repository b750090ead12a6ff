package com.ss.android.dypay.activity.heartbeat

import android.os.CountDownTimer

/**
 * Beats every intervalMs while the call to Douyin runs, logging each beat under tag, and stops the
 * heartbeat with COUNTDOWN_CANCEL once timeoutMs pass.
 */
internal class HeartBeatTimer(
    private val reporter: HeartBeatReporter,
    private val tag: String,
    timeoutMs: Long,
    intervalMs: Long
) : CountDownTimer(timeoutMs, intervalMs) {

    override fun onTick(millisUntilFinished: Long) {
        reporter.beatCount++
        HeartBeatReporter.reportHeartBeat(reporter, tag, reporter.beatCount)
    }

    override fun onFinish() {
        reporter.stopBeat(HeartBeatReporter.COUNTDOWN_CANCEL, null)
    }
}
