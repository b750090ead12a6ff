/*
 * Turns a colour string into its ARGB int, or 0 when parsing throws either caught exception.
 */
package cn.lannenia.common

import android.graphics.Color

/**
 * 解析 "#RRGGBB" / "#AARRGGBB" 颜色串，解析不了时返回 0（透明）
 */
fun String.parseColorOrZero(): Int = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    0
} catch (e: IndexOutOfBoundsException) {
    0
}
