/*
 * Sends h5game analytics events through EventReporter. One is a failure event with code, game id
 * and message. The other is an offline-load event logged at info level on success and at error
 * level otherwise. Each call builds its JSON with JsonParams inside runCatching, so a reporting
 * exception is dropped instead of reaching the caller.
 */
package app.callback3

import analytics2.EventReporter
import app.util.JsonParams
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.MainApplication

object H5GameReporter {
    const val MODULE = "h5game"
    const val FAIL_EVENT = "h5game/fail"
    const val OFFLINE_EVENT = "h5game/offline"
    const val LEVEL_INFO = "info"
    const val LEVEL_ERROR = "error"

    @JvmStatic
    fun reportFailure(errCode: Int, gameId: String, message: String) {
        runCatching {
            val json = JsonParams().apply {
                put("code", errCode)
                put("gameId", gameId)
                put("message", message)
            }.toJsonString()
            EventReporter.reportAutoTrack(MainApplication.getAppContext(), LEVEL_ERROR, MODULE, FAIL_EVENT, json)
        }
    }

    @JvmStatic
    fun reportOffline(
        gameId: String,
        success: Boolean,
        fallbackRemote: Boolean,
        durationMs: Long,
        hitType: String,
        reason: String?
    ) {
        runCatching {
            val json = JsonParams().apply {
                put("gameId", gameId)
                // Booleans are sent as 1 or 0, and a null reason as an empty string.
                put("success", if (success) 1 else 0)
                put("fallbackRemote", if (fallbackRemote) 1 else 0)
                put("durationMs", durationMs)
                put("hitType", hitType)
                put("reason", reason ?: "")
            }.toJsonString()
            EventReporter.reportAutoTrack(
                MainApplication.getAppContext(),
                if (success) LEVEL_INFO else LEVEL_ERROR,
                MODULE,
                OFFLINE_EVENT,
                json
            )
        }
    }
}
