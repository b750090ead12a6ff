/*
 * Gson adapter for nullable Int that reads both JSON numbers and numeric strings, treating null
 * and the empty string as null.
 */
package app.json

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerTypeAdapter : TypeAdapter<Int?>() {
    override fun read(reader: JsonReader): Int? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else try {
            val value = reader.nextString()
            // "42" gives 42, while "4.2" or "abc" ends in a JsonSyntaxException.
            if ("" == value) null else value.toInt()
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    override fun write(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }
}
