/*
 * Helpers for the truth game views: one maps a game type to a drawable, the other builds a title
 * from a string resource with the sender and receiver names tinted in COLOR. Spans are placed by
 * position in the formatted text, so the resource layout decides which characters get colored.
 */
package cn.lannenia.im.custom.truth

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R

const val TYPE_GAME_ZXH = 1

const val TYPE_GAME_DMX = 2

const val COLOR = "#66e8e4"
@DrawableRes
fun Int?.fetchGameIconByType() = when (this) {
    TYPE_GAME_ZXH -> R.drawable.truth_icon_zxh
    else -> {
        R.drawable.truth_icon_dmx
    }
}

fun getGameTitleStr(from: String? = "", to: String? = "", isRandom: Boolean = false): SpannableStringBuilder {
    if (isRandom) {
        val otherHint = CommonUtils2.getFormattedString(R.string.ask_u, from)
        val temp = SpannableStringBuilder(otherHint)
        if (!from.isNullOrEmpty()) {
            // Tints the first from.length characters, which covers the name only when the
            // formatted text starts with it.
            temp.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), 0, from.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return temp
    }

    val otherHint = CommonUtils2.getFormattedString(R.string.ask_other, from, to)
    val temp = SpannableStringBuilder(otherHint)
    if (!from.isNullOrEmpty()) {
        temp.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), 0, from.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    if (!to.isNullOrEmpty()) {
        // The receiver span starts at the first match of to; for a formatted text "A asks B" with
        // to "B", index is 7 and the span covers 7 until 8.
        val index = temp.indexOf(to)
        temp.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), index, index + to.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return temp
}
