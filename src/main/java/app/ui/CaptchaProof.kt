/*
 * Holds a captcha ticket and id. isValid accepts only a ticket JSON object with numeric ret 0 and
 * no errorCode or captcha_id key. Its ticket and randstr must be non-blank strings, and the ticket
 * must not start with trerror_.
 */
package app.ui

import com.google.gson.JsonParser

class CaptchaProof(@JvmField val ticketInfo: String, @JvmField val captchaId: String) {
	fun isValid(): Boolean {
		if (captchaId.isBlank() || captchaId.length > 16384 || ticketInfo.isBlank() || ticketInfo.length > 16384) {
			return false
		}
		// Because runCatching is inline, return false exits isValid, and any parse exception also
		// yields false.
		return runCatching {
			val element = JsonParser.parseString(ticketInfo)
			if (!element.isJsonObject) {
				return false
			}
			val payload = element.asJsonObject
			if (payload.has("captcha_id")) {
				return false
			}
			val ret = payload.get("ret")
			if (ret == null || !ret.isJsonPrimitive || !ret.asJsonPrimitive.isNumber || ret.toString() != "0" || payload.has("errorCode")) {
				return false
			}
			val ticket = payload.get("ticket")
			val randstr = payload.get("randstr")
			ticket != null &&
				ticket.isJsonPrimitive &&
				ticket.asJsonPrimitive.isString &&
				randstr != null &&
				randstr.isJsonPrimitive &&
				randstr.asJsonPrimitive.isString &&
				!ticket.asString.isBlank() &&
				!randstr.asString.isBlank() &&
				!ticket.asString.startsWith("trerror_")
		}.getOrDefault(false)
	}

	/**
	 * String conversion never exposes the ticket or id.
	 */
	override fun toString(): String = "LoginCaptchaProof(redacted)"
}
