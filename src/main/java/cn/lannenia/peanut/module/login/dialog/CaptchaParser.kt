/*
 * Sorts a raw captcha reply into three outcomes: Challenge when a caller-supplied id yields a
 * valid CaptchaProof, Success when the JSON field ret is the number 2, and Failure for everything
 * else. Failure covers blank input, input over 16384 characters, non-object JSON and any thrown
 * exception.
 */
package cn.lannenia.peanut.module.login.dialog

import com.google.gson.JsonParser
import app.ui.CaptchaProof

object CaptchaParser {

    sealed class Result {
        object Success : Result()
        object Failure : Result()

        class Challenge(val proof: CaptchaProof) : Result()
    }

    fun parse(captcha: String?, captchaId: String?): Result {
        if (captcha.isNullOrBlank() || captcha.length > 16 * 1024) {
            return Result.Failure
        }
        return runCatching {
            val root = JsonParser.parseString(captcha)
            if (!root.isJsonObject) return Result.Failure
            val rootObject = root.asJsonObject
            val legacyId = rootObject.remove("captcha_id")
            if (!captchaId.isNullOrBlank()) {
                // Once a captcha_id key has been removed, the proof gets the re-serialized object
                // without it, not the raw string.
                val tokenJson = if (legacyId == null) captcha else root.toString()
                val proof = CaptchaProof(tokenJson, captchaId)
                if (proof.isValid()) return Result.Challenge(proof)
            }
            val ret = rootObject.get("ret")
            if (ret != null
                && ret.isJsonPrimitive
                && ret.asJsonPrimitive.isNumber
                && ret.toString() == "2"
            ) {
                Result.Success
            } else {
                Result.Failure
            }
        }.getOrDefault(Result.Failure)
    }
}
