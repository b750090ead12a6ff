/*
 * Gson deserializer that turns any JSON value into a String. JSON null becomes an empty string and
 * an object becomes its JSON text. Other values use asString, and if that throws, as it does for
 * an array without exactly one element, the JSON text is used instead.
 */
package cn.lannenia.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * 自定义不同类型解析为String类型
 */
class StringJsonDeserializer : JsonDeserializer<String> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String {
        if (json.isJsonNull) {
            return ""
        }
        return try {
            if (json.isJsonObject) {
                json.toString()
            } else {
                // For example, 1.5 gives "1.5" and ["a"] gives "a".
                json.asString
            }
        } catch (e: Exception) {
            e.printStackTrace()
            json.toString()
        }
    }
}
