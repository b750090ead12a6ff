/*
 * Parses JSON strings into room seats and room state, failing on malformed or out-of-range input
 * instead of filling in defaults. parseJson is the shared entry point and rejects any trailing
 * content after the first value. Numbers pass through requireBigInteger and then requireInt, so
 * only plain integer text within Int range is accepted, and strings must be real JSON strings.
 * Each seat is checked field by field, its encrypted user_id is decrypted to a positive Long, and
 * then the whole list is checked for duplicate user IDs and duplicate idx values.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import java.math.BigInteger
import lantaren.interactive.DesDecryptor

internal object MgssGameJsPayloadParser {
    /**
     * Allows only plain decimal integers with an optional minus sign and no leading zeros,
     * fraction or exponent; "3" and "-12" pass, while "03", "3.0" and "1e2" fail.
     */
    private val INTEGER_PATTERN = Regex("-?(0|[1-9]\\d*)")
    private val INT_MIN = BigInteger.valueOf(Int.MIN_VALUE.toLong())
    private val INT_MAX = BigInteger.valueOf(Int.MAX_VALUE.toLong())

    fun parseJson(json: String): JsonElement {
        val reader = JsonReader(StringReader(json)).apply { isLenient = false }
        val element = JsonParser().parse(reader)
        // Content after the first value, as in "{} {}", makes the parse fail instead of being
        // silently ignored.
        require(reader.peek() == JsonToken.END_DOCUMENT) { "invalid json" }
        return element
    }

    fun parseRoomSeats(params: String): List<RoomSeat> {
        val seatsJson = parseJson(params)
        require(seatsJson.isJsonArray) { "invalid room seats" }
        val seats = seatsJson.asJsonArray.mapIndexed { index, item ->
            require(item.isJsonObject) { "invalid seat[$index]" }
            parseSeat(item.asJsonObject, index)
        }
        // User IDs must be unique across all seats; two seats that both decrypt to 1001 fail here.
        require(seats.map { it.userId }.toSet().size == seats.size) { "duplicate uid" }
        // idx -1 is left out of the uniqueness check and may repeat; only idx 0 and up must be
        // distinct.
        val validIndexes = seats.mapNotNull { seat ->
            seat.idx.takeIf { it >= 0 }
        }
        require(validIndexes.toSet().size == validIndexes.size) { "duplicate idx" }

        return seats
    }

    fun parseRoomState(params: String): RoomState {
        val stateJson = parseJson(params)
        require(stateJson.isJsonObject) { "invalid room state" }
        val gameState = requireInt(stateJson.asJsonObject.requireMember("game_state"), "game_state")
        require(gameState in 0..4) { "invalid game_state:$gameState" }
        // game_id is required and must be non-blank only in states 3 and 4; for states 0 to 2 it
        // is not read and stays null.
        val gameId = if (gameState == GAME_STATE_PLAYING || gameState == GAME_STATE_ENDED) {
            requireString(stateJson.asJsonObject.requireMember("game_id"), "game_id").also {
                require(it.isNotBlank()) { "invalid game_id" }
            }
        } else {
            null
        }
        return RoomState(gameState, gameId)
    }

    private fun JsonObject.requireMember(name: String): JsonElement {
        // An absent key and an explicit JSON null are both reported as missing.
        require(has(name) && !get(name).isJsonNull) { "missing $name" }
        return get(name)
    }

    private fun requireInt(element: JsonElement, name: String): Int {
        val value = requireBigInteger(element, name)
        // Checking the range on the BigInteger first keeps a value like 3000000000 from wrapping
        // silently in toInt.
        require(value in INT_MIN..INT_MAX) { "invalid $name" }
        return value.toInt()
    }

    private fun requireBigInteger(element: JsonElement, name: String): BigInteger {
        // Only JSON number tokens pass, so a quoted "5" or a boolean is rejected here.
        require(element.isJsonPrimitive && element.asJsonPrimitive.isNumber) { "invalid $name" }
        val raw = element.asJsonPrimitive.asString
        require(INTEGER_PATTERN.matches(raw)) { "invalid $name" }
        return try {
            raw.toBigInteger()
        } catch (_: NumberFormatException) {
            throw IllegalArgumentException("invalid $name")
        }
    }

    private fun requireString(element: JsonElement, name: String): String {
        // A number is not accepted in place of a string, so nickname 123 fails even though it
        // could be read as text.
        require(element.isJsonPrimitive && element.asJsonPrimitive.isString) { "invalid $name" }
        return element.asString
    }

    private fun parseSeat(obj: JsonObject, index: Int): RoomSeat {
        val host = requireInt(obj.requireMember("host"), "seat[$index].host")
        val idx = requireInt(obj.requireMember("idx"), "seat[$index].idx")
        val imageId = requireString(obj.requireMember("imageid"), "seat[$index].imageid")
        val nickname = requireString(obj.requireMember("nickname"), "seat[$index].nickname")
        val playerType = requireInt(obj.requireMember("playerType"), "seat[$index].playerType")
        val ready = requireInt(obj.requireMember("ready"), "seat[$index].ready")
        val encryptedUserId = requireString(obj.requireMember("user_id"), "seat[$index].user_id")

        require(host >= 0) { "invalid seat[$index].host:$host" }
        require(idx >= -1) { "invalid seat[$index].idx:$idx" }
        require(playerType in 0..1) { "invalid seat[$index].playerType:$playerType" }
        require(ready in 0..1) { "invalid seat[$index].ready:$ready" }
        // user_id 解密后须为正整数，解密或解析失败时按 -1 处理
        val userId = runCatching { DesDecryptor.decryptHex(encryptedUserId).toLong() }.getOrDefault(-1L)
        // Zero fails as well, because the ID must be strictly positive; the message shows the
        // encrypted value, not the decrypted one.
        require(userId > 0L) { "invalid seat[$index].user_id:$encryptedUserId" }

        return RoomSeat(
            host = host,
            idx = idx,
            imageId = imageId,
            nickname = nickname,
            playerType = playerType,
            ready = ready,
            userId = userId
        )
    }

    /**
     * These two game_state values are the only ones for which parseRoomState requires a game_id.
     */
    const val GAME_STATE_PLAYING = 3
    const val GAME_STATE_ENDED = 4
}
