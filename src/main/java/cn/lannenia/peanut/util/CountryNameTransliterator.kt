/*
 * Maps a name to one index letter A–Z, or "#" when none applies. indexLetterOf turns the name into
 * Latin script with toLatin, which calls ICU directly on API 29+ and through reflection below
 * that. It then strips combining marks via NFD and scans for the first ASCII letter.
 */
package cn.lannenia.peanut.util

import android.icu.text.Transliterator
import android.os.Build
import androidx.annotation.RequiresApi
import java.text.Normalizer

/**
 * 名称音译工具，用于计算名称的索引字母。
 */
object CountryNameTransliterator {

    /**
     * [name] 的索引字母。
     *
     * @param name 原始名称（可能包含中文、拼音、重音等）
     * @return A-Z 或 #（数字/符号）
     */
    fun indexLetterOf(name: String?): String {
        if (name.isNullOrBlank()) return PLACEHOLDER
        val latin = toLatin(name).trim()
        if (latin.isEmpty()) return PLACEHOLDER
        val base = stripDiacritics(latin)
        val firstLetter = base.firstOrNull { !it.isWhitespace() }
        // A leading digit or symbol gives "#" even if letters follow, so "3M" maps to "#".
        if (firstLetter == null || !firstLetter.isLetter()) return PLACEHOLDER
        // Non-ASCII letters are skipped rather than rejected, so "Ωmega" passes the check above
        // and yields "M".
        for (ch in base) {
            if (ch.isLetter()) {
                val upper = ch.uppercaseChar()
                if (upper in 'A'..'Z') return upper.toString()
            }
        }
        return PLACEHOLDER
    }

    /**
     * 将字符串转为拉丁字符（用于排序/索引）。
     * Android 29+ 用 ICU Transliterator；更低版本用反射；失败则返回空串。
     */
    fun toLatin(name: String): String {
        if (name.isBlank()) return ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            transliterateIcu(name)
        } else {
            transliterateReflective(name)
        }
    }

    /** 去除重音/变音符号。 */
    private val DIACRITICS_REGEX = "\\p{M}+".toRegex()

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun transliterateIcu(s: String): String {
        val transliterator = Transliterator.getInstance("Han-Latin/Names")
        return transliterator.transliterate(s)
    }

    /** 用反射调用 ICU Transliterator，失败则返回空串，调用方会返回 #。 */
    private fun transliterateReflective(s: String): String {
        return try {
            val clazz = Class.forName("android.icu.text.Transliterator")
            val getInstance = clazz.getMethod("getInstance", String::class.java)
            // getInstance is static, so invoke gets a null receiver. Any lookup or call failure
            // falls to the empty-string result.
            val transliterator = getInstance.invoke(null, "Han-Latin")
            val transliterate = clazz.getMethod("transliterate", String::class.java)
            transliterate.invoke(transliterator, s) as String
        } catch (_: Throwable) {
            ""
        }
    }

    private fun stripDiacritics(s: String): String {
        // NFD splits "É" into "E" plus a combining accent, which the regex then drops, so "Éire"
        // indexes under "E".
        val normalized = Normalizer.normalize(s, Normalizer.Form.NFD)
        return normalized.replace(DIACRITICS_REGEX, "")
    }

    private const val PLACEHOLDER = "#"
}
