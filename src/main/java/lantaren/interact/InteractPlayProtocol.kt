/*
 * Gson extension helpers read interact-play payload fields without throwing on wrong types.
 * isValidStatus accepts four status strings, dataVersion tells an absent value (null) from a
 * present but invalid one (failure), and isNotAfter compares versions, treating an unknown version
 * as acceptable.
 */
package lantaren.interact

import com.google.gson.JsonObject

internal fun JsonObject.isValidStatus(): Boolean =
    when (getStringField("status")) {
        "START", "CHANGE", "UPDATE", "END" -> true
        else -> false
    }

internal val JsonObject.dataVersion: Result<Long>?
    get() {
        val element = this["data_version"]
        if (element == null || element.isJsonNull) return null
        // 12 gives success(12); 12.5 fails in longValueExact; "12" as a string fails here.
        if (!element.isJsonPrimitive || !element.asJsonPrimitive.isNumber) {
            return Result.failure(IllegalArgumentException("Invalid interact_play data_version"))
        }
        return try {
            Result.success(element.asBigDecimal.longValueExact())
        } catch (e: NumberFormatException) {
            Result.failure(e)
        } catch (e: ArithmeticException) {
            Result.failure(e)
        }
    }

internal fun JsonObject.getStringField(name: String): String? {
    val element = this[name]
    // Non-string primitives such as 5 give null, not "5".
    return if (element?.isJsonPrimitive == true && element.asJsonPrimitive.isString)
        element.asString else null
}

/** A null on either side is always accepted; otherwise accepted when not older than [latest].
 */
internal fun Long?.isNotAfter(latest: Long?): Boolean = this == null || latest == null || this >= latest
