package json

import org.json.JSONException
import org.json.JSONObject

/**
 * 逐个键值拼一个 JSON 对象（统计参数等）：JsonBuilder2.build() / create() 开始，add / put 加值，
 * 最后 create() / build() 取 JSONObject，或 toJsonString() 取字符串。
 */
class JsonBuilder2 {

    private val json = JSONObject()

    fun add(key: String, value: Any?): JsonBuilder2 {
        try {
            json.put(key, JSONObject.wrap(value))
        } catch (ignored: JSONException) {
            // NaN 或无穷大的数不放进去
        }
        return this
    }

    fun put(key: String, value: Any?): JsonBuilder2 = add(key, value)

    fun build(): JSONObject = json

    fun create(): JSONObject = json

    fun toJsonString(): String = json.toString()

    companion object {

        fun create(): JsonBuilder2 = JsonBuilder2()

        fun build(): JsonBuilder2 = JsonBuilder2()
    }
}
