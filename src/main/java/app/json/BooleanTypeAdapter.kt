/*
 * Gson adapter that reads booleans leniently from JSON booleans, the strings true and false,
 * numbers or null. It writes them back as plain JSON booleans or null.
 */
package app.json

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun read(reader: JsonReader): Boolean? {
        val token = reader.peek()
        when (token) {
            JsonToken.BOOLEAN -> {
                return reader.nextBoolean()
            }

            JsonToken.NULL -> {
                reader.nextNull()
                // JSON null is consumed and turned into false, so read() never returns null.
                return false
            }

            JsonToken.STRING -> {
                val `val` = reader.nextString()
                // Only the exact lowercase strings match, so "True" or "1" throws.
                if (TextUtils.equals(`val`, "true")) {
                    return true
                } else if (TextUtils.equals(`val`, "false")) {
                    return false
                } else throw JsonParseException("Expected BOOLEAN but was $token")
            }

            JsonToken.NUMBER -> {
                // Any positive number counts as true: 2 gives true, while 0 or -1 give false. A
                // non-integer such as 1.5 makes nextInt throw.
                return reader.nextInt() > 0
            }

            else -> throw JsonParseException("Expected BOOLEAN but was $token")
        }
    }

    override fun write(writer: JsonWriter, bool: Boolean?) {
        if (bool == null) {
            writer.nullValue()
        } else {
            writer.value(bool)
        }
    }
}
