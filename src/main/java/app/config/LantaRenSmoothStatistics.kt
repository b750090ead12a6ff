/*
 * Sends analytics events tied to the room held by LantaRenManager. Each public report method picks
 * a fixed event code, whether it is a click or a view, and its extra fields, then passes them to
 * sendStatistics. That helper reads the room id and type from the manager singleton and merges
 * them with the caller's fields into one JSON string. It hands the string to AnalyticsReporter
 * with the fixed value 25.
 */
package app.config

import android.content.Context
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.util.JsonParams

object LantaRenSmoothStatistics {

    /**
     * Values intended for reportToast's type argument; nothing in this object checks that a caller
     * passes one of them.
     */
    const val MANUAL_ON = "manualOn"
    const val MANUAL_OFF = "manualOff"
    const val PROTECT_SUGGEST = "protectSuggest"
    const val AUTO_ON = "autoOn"

    /**
     * Sent as a click, with both flags as 1 or 0, so turning the switch off outside protect state
     * sends is_on=0 and in_protect=0.
     */
    fun reportSwitchState(context: Context, isOn: Boolean, inProtectState: Boolean) {
        sendStatistics(
            context,
            -531,
            true,
            mapOf(
                "is_on" to (if (isOn) 1 else 0),
                "in_protect" to (if (inProtectState) 1 else 0)
            )
        )
    }

    fun reportToast(context: Context, type: String) {
        sendStatistics(
            context,
            -532,
            false,
            mapOf("toast_type" to type)
        )
    }

    /**
     * Confirm is sent as action 1, and any other choice as 2.
     */
    fun reportAction(context: Context, isConfirm: Boolean) {
        val action = if (isConfirm) 1 else 2
        sendStatistics(
            context,
            -534,
            true,
            mapOf("action" to action)
        )
    }

    /**
     * This and reportDefault add no fields beyond room_type and room_id, and they are reported as
     * views because isClick defaults to false.
     */
    fun reportSimple(context: Context) {
        sendStatistics(context, -530)
    }

    fun reportDefault(context: Context) {
        sendStatistics(context, -533)
    }

    // Reports only while inside a voice room; failures are swallowed.
    private fun sendStatistics(
        context: Context,
        eventCode: Int,
        isClick: Boolean = false,
        params: Map<String, Any> = emptyMap()
    ) {
        runCatching {
            val manager = LantaRenManager.getInstance()
            val roomId = manager.lantaRenId
            // runCatching is inline, so this return leaves sendStatistics itself, and a room id of
            // 0 or below sends nothing.
            if (roomId <= 0L) {
                return
            }

            val jsonParams = JsonParams().apply {
                put("room_type", manager.lantaRenType)
                put("room_id", roomId)
                // The caller's fields are added after the room fields.
                params.forEach { (key, value) ->
                    put(key, value)
                }
            }.json.toString()

            if (isClick) {
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    eventCode,
                    25,
                    jsonParams
                )
            } else {
                AnalyticsReporter.reportViewWithExtra(
                    context,
                    eventCode,
                    25,
                    jsonParams
                )
            }
        }
    }
}
