/*
 * Rebuilds the text into a new SpannableStringBuilder: stretches between matches are copied
 * unchanged, and the transform decides each match in turn.
 */
package cn.lannenia.common.utils.span

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 把文本中每处匹配交给 [transform]：返回文本时用它替换这处匹配，返回样式（或样式的列表）时
 * 把样式加在这处匹配上，返回 null 时原样保留。
 */
fun CharSequence.replaceSpan(regex: Regex, transform: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder()
    var last = 0
    // Example: "a12b3" with \d+ and a transform returning "#" gives "a#b#"; a transform returning
    // a span instead keeps "12" and "3" and styles each of them.
    for (match in regex.findAll(this)) {
        builder.append(subSequence(last, match.range.first))
        val start = builder.length
        val result = transform(match)
        if (result is CharSequence) {
            builder.append(result)
        } else {
            builder.append(subSequence(match.range.first, match.range.last + 1))
            // Null entries in a returned list are skipped, and every remaining span covers the
            // whole matched stretch.
            val spans = if (result is Iterable<*>) result.filterNotNull() else listOfNotNull(result)
            for (span in spans) {
                builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        last = match.range.last + 1
    }
    // Copies the tail after the last match, or the whole text when nothing matched.
    builder.append(subSequence(last, length))
    return builder
}

/** 同上，匹配的是 [text] 本身（按字面） */
fun CharSequence.replaceSpan(text: String, transform: (MatchResult) -> Any?): CharSequence =
    replaceSpan(Regex(Regex.escape(text)), transform)

/** 把样式加在整段文本上 */
fun CharSequence.setSpan(vararg spans: Any): CharSequence {
    // Keeps the text and its existing spans, then adds each given span over all of it.
    val builder = SpannableStringBuilder(this)
    for (span in spans) {
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
