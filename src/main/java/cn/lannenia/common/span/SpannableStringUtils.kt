/*
 * Builds styled text one segment at a time: a segment's text and style fields wait in the Builder
 * until the next append, create or applySpan commits them into result, with spans covering just
 * that segment, and then every style field is cleared. Many of the members are aliases that read
 * or call the same few members, so they differ only in name.
 */
package cn.lannenia.common.span

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * 分段拼接富文本：每段先设文字和样式（颜色、字号、粗体、删除线、下划线、点击），
 * 再提交到结果里。append 会先提交上一段再开始新的一段，所以链式写法里的样式作用于最近 append 的那段。
 */
object SpannableStringUtils {

    open class Builder {

        /** 拼好的结果；只含已提交的段。 */
        @JvmField
        val result = SpannableStringBuilder()

        val spannable: SpannableStringBuilder get() = result

        /** 当前段的文字 */
        var text: CharSequence? = null

        /** 当前段的文字颜色，0 为不设 */
        var foregroundColor: Int = 0
            /**
             * Renames the JVM setter to foregroundColor(int), because as setForegroundColor it
             * would clash with the builder method of that name and parameter.
             */
            @JvmName("foregroundColor") set

        var color: Int
            get() = foregroundColor
            set(value) {
                foregroundColor = value
            }

        /** 当前段的字号，0 为不设；单位为 px，fontSizeIsDp 时为 dp */
        var fontSize: Int = 0
        var fontSizeIsDp: Boolean = false

        var fontSizeInDp: Boolean
            get() = fontSizeIsDp
            set(value) {
                fontSizeIsDp = value
            }

        var isBold: Boolean = false
        var isStrikethrough: Boolean = false
        var isUnderline: Boolean = false

        /** 当前段的点击（或其他）样式 */
        @JvmField
        var clickSpan: Any? = null

        var span: Any?
            get() = clickSpan
            set(value) {
                clickSpan = value
            }

        var colorUnderlineSpan: Any?
            get() = clickSpan
            set(value) {
                clickSpan = value
            }

        val spanBuilder: SpannableStringBuilder get() = spannable
        val builder: SpannableStringBuilder get() = spannable
        val spannableStringBuilder: SpannableStringBuilder get() = spannable
        val spanned: SpannableStringBuilder get() = spannable
        val spannableBuilder: SpannableStringBuilder get() = spannable

        /** 提交当前段并清空样式；没有文字时只清空样式。 */
        fun applySpan() {
            val segment = text
            // Null or empty text commits nothing, so any style set for it is dropped by the reset
            // below; for example, a colour set before the first append is lost, because that
            // append first runs this method with no text.
            if (!segment.isNullOrEmpty()) {
                val start = spannable.length
                spannable.append(segment)
                val end = spannable.length
                // Exclusive at both ends, so the next segment, appended right at end, does not
                // pick up this segment's spans.
                val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                if (foregroundColor != 0) {
                    spannable.setSpan(ForegroundColorSpan(foregroundColor), start, end, flags)
                }
                // Only positive sizes apply; zero or a negative size leaves the inherited size.
                if (fontSize > 0) {
                    spannable.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flags)
                }
                if (isBold) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
                }
                if (isStrikethrough) {
                    spannable.setSpan(StrikethroughSpan(), start, end, flags)
                }
                if (isUnderline) {
                    spannable.setSpan(UnderlineSpan(), start, end, flags)
                }
                clickSpan?.let { spannable.setSpan(it, start, end, flags) }
            }
            // The reset runs whether or not anything was committed, so every segment starts with
            // no style.
            text = null
            foregroundColor = 0
            fontSize = 0
            fontSizeIsDp = false
            isBold = false
            isStrikethrough = false
            isUnderline = false
            clickSpan = null
        }

        fun commitSpan() = applySpan()

        fun applyPendingSpan() = applySpan()

        fun applyPending() = applySpan()

        fun applyLast() = applySpan()

        /**
         * Commits the pending segment like the other aliases; it does not discard it.
         */
        fun reset() = applySpan()

        fun setSpan() = applySpan()

        /** 提交上一段，以 text 开始新的一段 */
        fun append(text: CharSequence?): Builder {
            // Worked order: append("ab").setForegroundColor(red).append("cd").create() commits
            // "ab" at 0..2 in red during the second append, then "cd" at 2..4 with no style during
            // create.
            applySpan()
            this.text = text
            return this
        }

        /**
         * The colour is set after append, so it lands on this new segment and not on the previous
         * one.
         */
        fun append(text: CharSequence?, color: Int): Builder = append(text).setForegroundColor(color)

        fun appendWithColor(text: CharSequence?, color: Int): Builder = append(text, color)

        fun setForegroundColor(color: Int): Builder {
            foregroundColor = color
            return this
        }

        fun setFontForeColor(color: Int): Builder = setForegroundColor(color)

        fun setClickSpan(span: Any?): Builder {
            clickSpan = span
            return this
        }

        fun setUnderline(): Builder {
            isUnderline = true
            return this
        }

        /** 提交最后一段，返回结果 */
        fun create(): SpannableStringBuilder {
            // Returns the builder's own result, not a copy: a second create commits nothing new,
            // and later appends change the object already returned.
            applySpan()
            return spannable
        }

        fun build(): SpannableStringBuilder = create()

        /**
         * SpannableString copies the committed text and spans, so this snapshot does not change
         * with later appends.
         */
        fun getSpannableString(): SpannableString = SpannableString(create())
    }

    class SpannableBuilder : Builder()
}
