/*
 * Builds a two-part colored label: null parts become empty, a single space joins them only when
 * both are non-empty, and each non-empty part gets its own foreground color span.
 */
package text.span

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.lannenia.im.R

fun buildColoredText(context: Context, content1: String?, content2: String?, isComeFromGuild: Boolean, secondColor: Int = cn.dorlalin.rtc.R.color.color_181818_60): SpannableString {
    val tempContent1 = content1 ?: ""
    val tempContent2 = content2 ?: ""
    val separator = if (tempContent1.isNotEmpty() && tempContent2.isNotEmpty()) " " else ""
    val content = tempContent1.plus(separator).plus(tempContent2)
    val ss = SpannableString(content)
    if (tempContent1.isNotEmpty()) {
        // The first part's color depends on whether the text comes from a guild.
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, if (isComeFromGuild) R.color.color_181818_40 else R.color.color_FFB34D))
        ss.setSpan(colorSpan, 0, tempContent1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (tempContent2.isNotEmpty()) {
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, secondColor))
        // The second span starts after the first part and separator, so "ab" and "cde" give "ab
        // cde" with this span covering 3 to 6.
        ss.setSpan(colorSpan, tempContent1.length + separator.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}
