/*
 * Builds diagnostic payloads as key-value maps, serializes them to JSON and reports them through
 * EventReporter as auto-track events of type message on the private chat channel, with warn or
 * error as the event message.
 */
package chat.log

import analytics2.EventReporter
import app.util.AppContextHolder
import app.util.ParamMap

object ChatLogger {
        const val TYPE_MESSAGE = "message"
        const val CHANNEL_PRIVATE = "chat/private"

        /**
         * Every public logger funnels through here, so all events share one type and use the app
         * context from AppContextHolder.
         */
        private fun send(msg: String, channel: String, msgJson: String) {
            EventReporter.reportAutoTrack(AppContextHolder.getContext(), msg, TYPE_MESSAGE, channel, msgJson)
        }

        fun warn(msg: String) {
            val paramMap = ParamMap()
            paramMap.put("msg", msg)
            val debugJson = paramMap.json.toString()
            send("warn", CHANNEL_PRIVATE, debugJson)
        }

        /**
         * Reports under the event name error, while warn uses warn; both share the same channel
         * and type.
         */
        fun logSendFailure(code: Int,
                  msgTypeName: String?,
                  uuid: String?,
                  sessionId: String?,
                  sessionTypeName: String?,
                  from: String?) {
            val paramMap = ParamMap()
            paramMap.put("code", code)
            paramMap.put("msg_type_name", msgTypeName)
            paramMap.put("uuid", uuid)
            paramMap.put("session_id", sessionId)
            paramMap.put("session_type_name", sessionTypeName)
            paramMap.put("from_account", from)

            val debugJson = paramMap.json.toString()
            send("error", CHANNEL_PRIVATE, debugJson)
        }
}
