/*
 * Converts a CSS-style rgba string with integer channels into an Android #AARRGGBB hex string.
 */
package cn.lannenia.common.utils

import java.util.Locale

object RenderUtil {
    // 将 RGBA 转换为十六进制格式
    fun rgbaToHex(rgbaString: String): String?{
       // A string that does not match returns null; for example, "rgba(255, 0, 16, 128)" gives
       // #80FF0010, with alpha moved to the front.
       return  "rgba\\((\\d+),\\s*(\\d+),\\s*(\\d+),\\s*(\\d+)\\)".toRegex().find(rgbaString)?.let {
            val (r, g, b, a) = it.destructured
            val hexR = r.toInt().toString(16).padStart(2, '0').uppercase(Locale.ROOT)
            val hexG = g.toInt().toString(16).padStart(2, '0').uppercase(Locale.ROOT)
            val hexB = b.toInt().toString(16).padStart(2, '0').uppercase(Locale.ROOT)
            val hexA = a.toInt().toString(16).padStart(2, '0').uppercase(Locale.ROOT)

            "#$hexA$hexR$hexG$hexB"
        }
    }

}
