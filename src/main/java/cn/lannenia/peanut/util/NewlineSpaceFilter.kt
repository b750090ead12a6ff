/*
 * Strips newlines and spaces from text being typed or pasted, unless allowAll is set. Returning
 * null keeps the source unchanged.
 */
package cn.lannenia.peanut.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 过滤输入中的 `空格` 和 `回车`
 */
class NewlineSpaceFilter : InputFilter {

    // 需要过滤的字符
    private val allowedChars = "\n "

    /**
     * 是否允许该字符
     */
    private fun isAllowed(char: Char): Boolean = allowedChars.indexOf(char) == -1

    // 被过滤字符的处理，当前为空实现
    private fun skipChar(char: Char) {

    }

    /**
     * 是否允许所有的字符
     */
    var allowAll = false

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // 处理已经在 EditText 中存在的字符
        val destLen = dest.length
        // Loops over dest outside the replaced range only pass newlines and spaces to skipChar and
        // do not change the result.
        for (i in 0 until dstart) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                skipChar(ch)
            }
        }

        var sb: SpannableStringBuilder? = null
        // 当前字符在 sb 中的位置
        var index = 0

        // 处理即将输入的字符
        for (i in start until end) {
            val ch = source[i]

            // isAllowed is true for any character that is not a newline or a space.
            if (isAllowed(ch) || allowAll) {
                index++
                continue
            }
            if (sb == null) {
                sb = SpannableStringBuilder(source, start, end)
                // All earlier characters were kept, so index is this character's position in the
                // copy. For "a b", index is 1, and deleting there gives "ab".
                index = i - start
                skipChar(ch)
            }
            // index is not advanced after a deletion, because the next character moves into that
            // position.
            sb.delete(index, index + 1)
        }
        // 处理已经在 EditText 中存在的字符
        for (i in dend until destLen) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                skipChar(ch)
            }
        }
        return sb
    }

}
