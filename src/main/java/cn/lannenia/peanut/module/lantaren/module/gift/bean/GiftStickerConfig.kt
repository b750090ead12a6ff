/*
 * Holds sticker series limits: a maximum count and a display duration in milliseconds. fromJson
 * reads both from a JSON object and falls back to 10 and 3000 ms whenever a field is missing,
 * non-numeric or out of range.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class GiftStickerConfig(
    val maxCount: Int = 10,
    val durationMs: Long = 3000L
){

    companion object {

        @JvmStatic
        fun fromJson(giftConfig: JsonElement?): GiftStickerConfig {
            // Null input or input that is not a JSON object yields all defaults.
            if (giftConfig == null || !giftConfig.isJsonObject) return GiftStickerConfig()
            val config = giftConfig.asJsonObject ?: return GiftStickerConfig()
            // Any positive long up to Int.MAX_VALUE is accepted, so the toInt that follows cannot
            // overflow. Zero, negative or larger values fall back to 10.
            val maxCount = parseNumber(config.get("series_sticker_max_count"))
                ?.takeIf { it in 1..Int.MAX_VALUE.toLong() }
                ?.toInt()
                ?: 10
            // Only 1 to 10 seconds (1000 to 10000 ms) is accepted; 0 or 20 fall back to 3000 ms.
            val durationMs = parseNumber(config.get("seriesStickerSeconds"))
                ?.takeIf { it in 1L..10L }
                ?.let { it * 1000L }
                ?: 3000L
            return GiftStickerConfig(
                maxCount = maxCount,
                durationMs = durationMs
            )
        }

        /**
         * Only numeric primitives are read. The value goes through asString and toLongOrNull, so a
         * decimal such as 2.5 returns null and the caller uses its default.
         */
        fun parseNumber(element: JsonElement?): Long? {
            if (element == null || !element.isJsonPrimitive || !element.asJsonPrimitive.isNumber) return null
            return element.asString.toLongOrNull()
        }
    }
}
