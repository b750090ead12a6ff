/*
 * Turns each reported event into a JSON object with level, module, title and content fields and
 * passes it to EventProxy.tracker, along with a lambda that serializes the JSON with toString.
 */
package cn.lannenia.peanut.util

import app.log.EventReporter
import org.json.JSONObject

/**
 * 自动埋点数据上报实现类
 *
 */
class AutoTrackLogger : EventReporter {

    companion object {
        fun jsonToString(value: JSONObject): String {
            return serializeJson(value)
        }

        fun serializeJson(data: JSONObject)
                : String = data.toString()
    }

    override fun report(level: String, module: String, title: String, content: String) {
        kotlin.runCatching {
            val value = JSONObject()
            value.put("level", level)
            value.put("module", module)
            value.put("title", title)
            value.put("content", content)
            // Nothing is sent when tracker is null, and any exception thrown while building or
            // tracking is swallowed by runCatching.
            EventProxy.tracker?.track(
                "$module/auto_track",
                value
            ) { data: JSONObject -> jsonToString(data) }
        }
    }


}
