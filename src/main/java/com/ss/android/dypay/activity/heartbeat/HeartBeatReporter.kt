/*
 * Reports the progress of an outbound payment call as heartbeat log events. The constructor reads
 * the beat interval and timeout from settings. handleResult turns each incoming result code into a
 * node name kept in outLinkNode, logs a heartbeat, and can end the beat early. stopBeat cancels
 * the timer held in countDownTimer and logs one closing event whose status depends on why it
 * stopped. beatCount and countDownTimer are public, and these methods read them but never advance
 * or start them.
 */
package com.ss.android.dypay.activity.heartbeat

import android.os.Bundle
import android.os.CountDownTimer
import com.ss.android.dypay.base.PaySession
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.base.settings.SdkSettings
import org.json.JSONObject

internal class HeartBeatReporter(private val config: SdkSettings?) {

    companion object {
        private const val DY_NOTIFY_CANCEL = "DY_NOTIFY_CANCEL"
        const val COUNTDOWN_CANCEL = "COUNTDOWN_CANCEL"
        private const val ON_ACTIVITY_RESULT_CANCEL = "ON_ACTIVITY_RESULT_CANCEL"
        private const val ACTIVITY_DESTROY_CANCEL = "ACTIVITY_DESTROY_CANCEL"
        /**
         * Logs one heartbeat with the reporter's current node. When count is given, it adds count,
         * beat_duration = count * beatInterval (4 beats at 500 ms give 2000) and beat_status 1;
         * without count, beat_status is 0. Each put has its own try, so one bad field does not
         * drop the others.
         */
        fun reportHeartBeat(
            heartBeatReporter: HeartBeatReporter,
            from: String,
            count: Int? = null,
            extraParams: String? = null
        ) {
            PayLogger.logEvent(
                "out_wallet_cashier_rd_heart_beat",
                JSONObject().apply {
                    try { put("out_link_node", heartBeatReporter.outLinkNode) } catch (e: Exception) { }
                    try { put("from", from) } catch (e: Exception) { }
                    count?.let {
                        try { put("count", it) } catch (e: Exception) { }
                        try { put("beat_duration", count * heartBeatReporter.beatInterval) } catch (e: Exception) { }
                    }
                    if (!extraParams.isNullOrEmpty()) {
                        try { put("extra_params", extraParams) } catch (e: Exception) { }
                    }
                    try { put("beat_status", if (count != null) 1 else 0) } catch (e: Exception) { }
                }
            )
        }
    }

    var beatCount = 0
    var outLinkNode = "CALLING"
    var beatInterval: Long = 500L
    var timeout: Long = 10000L

    init {
        try {
            // Missing or non-numeric settings fall back through toLongOrNull to a 500 ms interval
            // and a 10 000 ms timeout.
            beatInterval = config?.settingsConfig?.heartBeatInterval?.toLongOrNull() ?: 500L
            timeout = config?.settingsConfig?.heartBeatDuration?.toLongOrNull() ?: 10_000L
        } catch (e: Throwable) {
            // Ignore.
        }
    }

    fun handleResult(resultCode: Int, data: Bundle?) {
        // With no bundle, or no such key, the beat keeps running.
        val stopHeartBeat = data?.getBoolean("stopHeartBeat", false) ?: false
        // Flattens every bundle entry to key=value joined by underscores, for example "a=1_b=x",
        // in keySet order. A null bundle gives an empty string, so no extra_params field is
        // logged.
        val extraParams = data?.keySet()?.joinToString("_") { "${it}=${data.get(it)}" }.orEmpty()
        when (resultCode) {
            // Only code 1000 also flags dy_start_success in the session callback and logs a page
            // event. The other codes just rename the node.
            1000 -> {
                outLinkNode = "CALL_SUCCESS"
                PaySession.instance?.callback?.put("dy_start_success", "1")
                PayLogger.logPageEvent(
                    "middle_page",
                    "dy_start_success_callback",
                    extraParams,
                    JSONObject().apply {
                        try { put("code", resultCode) } catch (e: Exception) { }
                    }
                )
            }

            1001 -> {
                outLinkNode = "PULL_START"
            }

            1002 -> {
                outLinkNode = "PULL_END"
            }

            1003 -> {
                outLinkNode = "CASHIER_IMP"
            }

            else -> {
                // Unknown codes are stored as their decimal text, so the logged node still shows
                // which code came in.
                outLinkNode = resultCode.toString()
            }
        }
        // Every result is logged with an empty from and no count, so beat_status is 0.
        reportHeartBeat(this, "", extraParams = extraParams)
        if (stopHeartBeat) {
            stopBeat(DY_NOTIFY_CANCEL, extraParams)
        }
    }

    fun stopBeat(stage: String, extraParams: String?) {
        // Does nothing without a running timer. Nulling it after cancel means a second stopBeat
        // logs nothing, so the closing event is sent at most once.
        countDownTimer?.let { timer ->
            timer.cancel()
            countDownTimer = null
            // Maps the stop reason to a beat_status from 2 to 5. Any other stage string gives -1.
            val beatStatus = when (stage) {
                DY_NOTIFY_CANCEL -> 2
                COUNTDOWN_CANCEL -> 3
                ON_ACTIVITY_RESULT_CANCEL -> 4
                ACTIVITY_DESTROY_CANCEL -> 5
                else -> -1
            }
            PayLogger.logEvent(
                "out_wallet_cashier_rd_heart_beat",
                JSONObject().apply {
                    try { put("out_link_node", outLinkNode) } catch (e: Exception) { }
                    try { put("count", beatCount) } catch (e: Exception) { }
                    try { put("beat_status", beatStatus) } catch (e: Exception) { }
                    try { put("beat_duration", beatCount * beatInterval) } catch (e: Exception) { }
                    if (!extraParams.isNullOrEmpty()) {
                        try { put("extra_params", extraParams) } catch (e: Exception) { }
                    }
                }
            )
        }
    }

    /**
     * stopBeat is the only method here that touches it, cancelling it and setting it back to null.
     */
    var countDownTimer: CountDownTimer? = null
}
