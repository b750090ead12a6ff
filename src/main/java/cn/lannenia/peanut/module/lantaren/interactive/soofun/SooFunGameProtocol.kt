/*
 * Holds the message-type codes and the JSON builders and parsers used to talk to the game page.
 * Sound and action updates are returned as call strings of the form name(json). Seat and review
 * messages are returned as JSONObjects with a type code and a nested params object. Incoming sound
 * switches are read back as 0/1 values or null.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun

import org.json.JSONObject

object SooFunGameProtocol {
    const val TYPE_SEAT_STATE = 0
    const val TYPE_SOUND_STATE = 1
    const val TYPE_SEAT_OPERATION = 4
    const val TYPE_USER_REVIEW = 6

    /**
     * The background-music status is read from "bgmstatus" when that key is present, otherwise
     * from "bgmStatus". Either item of the pair is null when its value is missing or is not 0 or
     * 1.
     */
    fun parseSoundParams(params: JSONObject): Pair<Int?, Int?> {
        val bgmKey = if (params.has("bgmstatus")) "bgmstatus" else "bgmStatus"
        return parseSwitchValue(params, bgmKey) to parseSwitchValue(params, "seStatus")
    }

    /**
     * For example, (1, 0) gives soundUpdate({"bgmStatus":1,"seStatus":0}).
     */
    fun buildSoundUpdate(bgmStatus: Int, seStatus: Int): String =
        "soundUpdate(${
            JSONObject()
                .put("bgmStatus", bgmStatus)
                .put("seStatus", seStatus)
        })"

    /**
     * The payload is fixed, with type 2012 and an empty params object.
     */
    fun buildGameActionUpdate(): String =
        "gameActionUpdate(${
            JSONObject()
                .put("type", 2012)
                .put("params", JSONObject())
        })"

    fun buildSeatOperationMessage(optType: Int, userId: String, seat: Int): JSONObject {
        val msg = JSONObject()
        msg.put("type", TYPE_SEAT_OPERATION)

        val params = JSONObject()
        params.put("optType", optType)
        params.put("seat", seat)
        params.put("userId", userId)
        msg.put("params", params)

        return msg
    }

    /**
     * optResult is inverted relative to agree: approval sends 0 and rejection sends 1.
     */
    fun buildReviewUserMessage(agree: Boolean, userId: String, reason: String, optUserId: String): JSONObject {
        val msg = JSONObject()
        msg.put("type", TYPE_USER_REVIEW)

        val params = JSONObject()
        params.put("reason", reason)
        params.put("optResult", if (!agree) 1 else 0)
        params.put("optUserId", optUserId)
        params.put("userId", userId)
        msg.put("params", params)

        return msg
    }

    /**
     * opt accepts a value of any JSON type and its text is parsed. "1" and 1 give 1, but 1.0
     * becomes "1.0" and fails toIntOrNull. 2, true and "on" all give null.
     */
    private fun parseSwitchValue(params: JSONObject, key: String): Int? {
        val value = params.opt(key)?.toString()?.toIntOrNull() ?: return null
        return if (value in 0..1) value else null
    }
}
