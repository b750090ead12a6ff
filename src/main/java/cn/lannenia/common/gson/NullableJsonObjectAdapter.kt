/*
 * Gson adapter that reads a field as a JsonObject or null and writes null back as JSON null.
 * Arrays and primitives are not rejected with an exception: they read as null after a warning is
 * logged.
 */
package cn.lannenia.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.util.LogUtils2
import java.lang.reflect.Type

/**
 * Adapter for nullable json_object field.
 */
class NullableJsonObjectAdapter : JsonDeserializer<JsonObject?>, JsonSerializer<JsonObject?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): JsonObject? {
        if (json.isJsonNull) return null
        if (!json.isJsonObject) {
            LogUtils2.warn(TAG, "expected JsonObject but was " + json.javaClass.simpleName)
            return null
        }
        // No copy is made, so the returned object is the element from the parsed tree.
        return json.asJsonObject
    }

    override fun serialize(
        jsonObject: JsonObject?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A Kotlin null becomes the JsonNull singleton, so the serializer's return type stays
        // non-null.
        return jsonObject ?: JsonNull.INSTANCE
    }

    companion object {
        private const val TAG = "NullableJsonObject"
    }
}
