/*
 * Builds a JSON snapshot of the current LantaRen room from LantaRenManager and the user's account
 * info, and sends it to AnalyticsReporter as a click or a view event. Both reporting paths share
 * buildRoomInfo, which yields null when no room is active, and neither reports in that case.
 */
package app.chat.keys

import analytics2.AnalyticsReporter
import android.content.Context
import app.chat.safe.AccountManager
import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * Voice room reporter
 */
object LantaRenReporter {
    const val LAYOUT_NORMAL = 1
    const val LAYOUT_FULL = 2
    /**
     * Returns null when the room id is zero or negative. The layout follows isPkAvailable: true
     * gives current_layout 1 and, when requested, to_layout 2.
     */
    fun buildRoomInfo(includeToLayout: Boolean): String? {
        val manager = LantaRenManager.getInstance()
        val roomId = manager.lantaRenId

        if (roomId <= 0) {
            return null
        }

        val isMulti = manager.isPkAvailable()
        val json = JsonParams()
        json.put("room_id", roomId)
        json.put("room_type", manager.lantaRenType)
        json.put("game_type", manager.gameType ?: "")
        json.put("current_layout", if (isMulti) LAYOUT_NORMAL else LAYOUT_FULL)
        json.put("identity", AccountManager.getOrCreateUserInfo().guild_user)
        if (includeToLayout) {
            // the layout the user switches to is the opposite of the current one
            json.put("to_layout", if (isMulti) LAYOUT_FULL else LAYOUT_NORMAL)
        }
        return json.json.toString()
    }

    /**
     * Sends the snapshot with to_layout as a click; with no active room nothing is sent, and any
     * throwable is caught and dropped.
     */
    fun reportRoomInfo(context: Context) {
        try {
            val data = buildRoomInfo(includeToLayout = true) ?: return
            AnalyticsReporter.reportClickWithExtra(context, -522, 25, data)
        } catch (t: Throwable) {
        }
    }

    /**
     * Report view if changed
     */
    fun reportRoomInfoIfChanged(context: Context, lastUiParams: String?): String? {
        // The caller keeps the returned string and passes it back on the next call, so an
        // unchanged snapshot is reported only once; with no room, or on any exception, the
        // previous value comes back unchanged.
        return try {
            val currentUiParams = buildRoomInfo(includeToLayout = false) ?: return lastUiParams

            if (currentUiParams != lastUiParams) {
                AnalyticsReporter.reportViewFull(context, -522, 25, "", currentUiParams, "", 0)
            }
            currentUiParams
        } catch (t: Throwable) {
            lastUiParams
        }
    }
}
