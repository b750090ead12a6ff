package cn.lannenia.peanut.util

import androidx.core.content.ContextCompat
import app.util.AppContextHolder

/**
 * This colour resource as a "#AARRGGBB" string.
 */
fun Int.toColorHex(): String =
    String.format("#%08X", ContextCompat.getColor(AppContextHolder.getContext(), this))

/**
 * This "#RRGGBB" or "#AARRGGBB" string as a colour int, as the room banners' configs give their
 * colours.
 */
fun String.toColor(): Int = android.graphics.Color.parseColor(this)
