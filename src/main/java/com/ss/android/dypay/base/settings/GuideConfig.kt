/*
 * Parses a JSON string into an immutable GuideConfig with a display strategy, a first delay in
 * milliseconds, a repeat interval in seconds, and pay and sign texts. parseGuideConfig hands each
 * numeric field to its own helper and each text to optTrimmedString. The constructor and the
 * helpers share one set of defaults, so a null or empty string, malformed JSON and missing keys
 * all end in the same values.
 */
package com.ss.android.dypay.base.settings

import org.json.JSONException
import org.json.JSONObject

internal class GuideConfig {
    val strategy: Int
    val firstGuideDelayMs: Long
    val guideIntervalSeconds: Long
    val payTitle: String
    val payDesc: String
    val signTitle: String
    val signDesc: String

    companion object {
        val parser = GuideConfigParser()
    }

    class GuideConfigParser {
        fun parseGuideConfig(configStr: String?): GuideConfig {
            // Null or empty input skips parsing and returns the all-default config.
            if (configStr == null || configStr.length == 0) return GuideConfig()
            try {
                val jsonObj = JSONObject(configStr)
                return GuideConfig(
                    strategy = parseStrategy(jsonObj),
                    firstDelay = parseFirstGuideDelay(jsonObj),
                    guideInterval = parseGuideInterval(jsonObj),
                    payTitle = jsonObj.optTrimmedString("pay_title", "请确认打开抖音完成支付"),
                    payDesc = jsonObj.optTrimmedString("pay_desc", "抖音支付，过亿人都在用"),
                    signTitle = jsonObj.optTrimmedString("sign_title", "请确认打开抖音完成签约"),
                    signDesc = jsonObj.optTrimmedString("sign_desc", "")
                )
            } catch (e: JSONException) {
                // Only JSON syntax errors are caught; the whole config then falls back to defaults
                // and keeps no field read so far.
                return GuideConfig()
            }
        }

        /**
         * Keeps only 1, 2 or 3; anything else, including a missing key or non-numeric text,
         * becomes 0. For example "strategy": 2 gives 2 and "strategy": "7" gives 0.
         */
        fun parseStrategy(jsonObj: JSONObject): Int {
            val strategyStr = jsonObj.optString("strategy")
            val strategyVal = strategyStr.toIntOrNull()
            if (strategyVal != null && strategyVal == 1) return 1
            if (strategyVal != null && strategyVal == 2) return 2
            return if (strategyVal != null && strategyVal == 3) 3 else 0
        }

        fun parseFirstGuideDelay(jsonObj: JSONObject): Long {
            val delayStr = jsonObj.optString("first_guide_delay_ms")
            val delayVal = delayStr.toLongOrNull()
            // Text that is not a whole number goes through optLong instead, which returns 0 when
            // the key is missing.
            return delayVal ?: jsonObj.optLong("first_guide_delay_ms", 0L)
        }

        fun parseGuideInterval(jsonObj: JSONObject): Long {
            val intervalStr = jsonObj.optString("guide_interval_seconds")
            val intervalVal = intervalStr.toLongOrNull()
            // Same two-step read as the first delay, but a missing key defaults to 86400 seconds,
            // one day.
            return intervalVal ?: jsonObj.optLong("guide_interval_seconds", 86400L)
        }

        // Blank values fall back to the given default
        fun JSONObject.optTrimmedString(key: String, default: String): String {
            val value = this.optString(key)
            val trimmed = value.trim()
            return if (trimmed.isNotEmpty()) trimmed else default
        }
    }

    /**
     * The defaults equal the parser's fallbacks, so GuideConfig() is what any unreadable input
     * produces.
     */
    constructor(strategy: Int = 0, firstDelay: Long = 0, guideInterval: Long = 86400, payTitle: String = "请确认打开抖音完成支付", payDesc: String = "抖音支付，过亿人都在用", signTitle: String = "请确认打开抖音完成签约", signDesc: String = "") {
        this.strategy = strategy
        this.firstGuideDelayMs = firstDelay
        this.guideIntervalSeconds = guideInterval
        this.payTitle = payTitle
        this.payDesc = payDesc
        this.signTitle = signTitle
        this.signDesc = signDesc
    }
}
