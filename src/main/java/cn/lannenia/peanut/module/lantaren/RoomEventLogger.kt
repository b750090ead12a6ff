/*
 * Reports room join failures and gift-send failures as auto-track events, and also writes each one
 * to the app log unless it is warn-level. Each public method gathers its arguments into a JSON
 * object, through buildEventParams for the join paths or JsonParams directly for gifts. It then
 * passes the level, a path constant and the JSON string to reportEvent. reportEvent always calls
 * EventReporter.reportAutoTrack under the room scene first, and only afterwards decides whether to
 * log. The object keeps no state, so calls may come in any order.
 */
package cn.lannenia.peanut.module.lantaren

import app.log.LoggerUtil
import analytics2.EventReporter
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import org.json.JSONObject

/**
 * 房间日志工具类
 * 统一管理房间相关的日志记录和事件上报
 */
class RoomEventLogger {

    companion object {
        const val CHANNEL_JOIN_PATH = "join/channel"
        const val CHANNEL_LEAVE_PATH = "leave/channel"
        const val JOIN_IM_PATH = "join/im"
        const val LEAVE_IM_PATH = "leave/im"
        const val ROOM_SCENE = "room"

        const val JOIN_INFO_PATH = "join/info"
        const val JOIN_SERVER_PATH = "join/server"
        const val LEAVE_SERVER_PATH = "leave/server"
        const val GIFT_SEND_RESULT_PATH = "gift/send/result"
        const val START = "start"
        const val SUCCESS = "success"
        const val FAIL = "fail"
        const val ACTION = "action"
        const val ROOM_ID = "room_id"
        const val ROOM_CHANNEL = "room_channel"
        const val ROOM_IM = "room_im"
        const val ERROR = "error"
        const val SCENE = "scene"
        const val STEP = "step"
        const val ENVIRONMENT = "environment"
        const val GIFT_ID = "gift_id"

        /**
         * Caps the stack-trace text sent by reportGiftSendFailure at 1500 characters.
         */
        const val MAX_ERROR_LENGTH = 1500

        const val INITIAL = "initial"
        const val COMBO = "combo"


        /**
         * 加入声网失败上报，错误码 30005 按 warn 级别上报
         */
        fun logJoinChannelFailure(roomId: Long, channelCode: String?, thirdResult: String?, channel: Int) {
            // The Int argument is embedded in the error text; for example, channel 17 gives "join
            // channel fail(17)".
            val message = "join channel fail($channel)"
            val params = buildEventParams(
                    action = FAIL,
                    roomId = roomId,
                    roomChannel = channelCode,
                    roomIm = thirdResult,
                    error = message
            ).toString()

            // A channel value of 30005 yields "warn", which reportEvent sends to EventReporter but
            // does not write to LoggerUtil. A value of 17 yields "error" and is both reported and
            // logged.
            val level = if (channel == 30005) "warn" else "error"
            reportEvent(level, CHANNEL_JOIN_PATH, params)
        }

        /**
         * 加入IM失败上报
         */
        fun logJoinImFailure(roomId: Long, channelCode: String?, thirdResult: String?, error: String?) {
            val params = buildEventParams(
                    action = FAIL,
                    roomId = roomId,
                    roomChannel = channelCode,
                    roomIm = thirdResult,
                    error = error
            ).toString()
            reportEvent("error", JOIN_IM_PATH, params)
        }

        /**
         * 加入服务器失败上报
         */
        fun logJoinServerFailure(roomId: Long, channelCode: String?, thirdResult: String?, error: String?) {
            val params = buildEventParams(
                    action = FAIL,
                    roomId = roomId,
                    roomChannel = channelCode,
                    roomIm = thirdResult,
                    error = error
            ).toString()
            reportEvent("error", JOIN_SERVER_PATH, params)
        }

        /**
         * 加入房间失败 上报
         */
        fun logJoinInfoFailure(roomId: Long, error: String?) {
            // Passes null for both channel and IM, which buildEventParams writes as empty strings,
            // so those keys still appear.
            val params = buildEventParams(
                    action = FAIL,
                    roomId = roomId,
                    roomChannel = null,
                    roomIm = null,
                    error = error
            ).toString()
            reportEvent("error", JOIN_INFO_PATH, params)
        }

        /**
         * 礼物赠送失败上报，异常堆栈截断为 MAX_ERROR_LENGTH 个字符
         */
        @JvmStatic
        fun reportGiftSendFailure(
            scene: String,
            step: String,
            roomId: Long,
            environment: String?,
            giftId: Long,
            throwable: Throwable
        ) {
            // The try covers building the params and the reportEvent call, so a failure inside
            // EventReporter or LoggerUtil is swallowed too.
            try {
                // take keeps the first MAX_ERROR_LENGTH characters and returns shorter traces
                // unchanged; for example, a 900-character trace is sent whole.
                val errorText = throwable.stackTraceToString().take(MAX_ERROR_LENGTH)
                val params = JsonParams()
                params.put(ACTION, FAIL)
                params.put(SCENE, scene)
                params.put(STEP, step)

                params.put(ROOM_ID, roomId)
                // A null environment is written as an empty string, so the key is always present.
                params.put(ENVIRONMENT, environment ?: "")
                params.put(GIFT_ID, giftId)
                params.put(ERROR, errorText)
                reportEvent("error", GIFT_SEND_RESULT_PATH, params.json.toString())
            } catch (ignored: Throwable) {
                // Best-effort logging; never crash caller.
            }
        }

        /* ----------------------- private helper ---------------------- */

        /**
         * 组装通用埋点参数
         */
        private fun buildEventParams(
                action: String,
                roomId: Long,
                roomChannel: String?,
                roomIm: String?,
                error: String?
        ): JSONObject {
            val params = JsonParams()
            params.put(ACTION, action)
            params.put(ROOM_ID, roomId)
            // Null and empty channel codes both become "", so ROOM_CHANNEL is always in the
            // payload.
            params.put(
                    ROOM_CHANNEL, if (roomChannel.isNullOrEmpty()) {
                ""
            } else {
                roomChannel
            }
            )
            params.put(
                    ROOM_IM, if (roomIm.isNullOrEmpty()) {
                ""
            } else {
                roomIm
            }
            )

            // ERROR is added only for a non-null error; null leaves the key out, unlike
            // ROOM_CHANNEL and ROOM_IM, which always appear.
            error?.let {
                params.put(ERROR, if (it.isEmpty()) "" else it)
            }

            return params.json
        }

        /**
         * 统一事件上报入口，warn 级别只上报不写日志
         *
         * @param level 事件等级
         * @param path 具体事件路径
         * @param payload JSON 字符串参数
         */
        private fun reportEvent(
                level: String,
                path: String,
                payload: String
        ) {
            // Reporting runs first for every level, so a warn event is still tracked before the
            // early return.
            EventReporter.reportAutoTrack(
                    MainApplication.getAppContext(),
                    level,
                    ROOM_SCENE,
                    path,
                    payload
            )
            if (level == "warn") return
            // Log lines join the path and the payload with " | ", for example join/im |
            // {"action":"fail",...}.
            LoggerUtil.log(ROOM_SCENE, "$path | $payload")
        }
    }

}
