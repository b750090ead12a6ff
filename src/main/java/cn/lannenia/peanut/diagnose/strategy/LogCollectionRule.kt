/*
 * Decides whether a log collection rule is usable and whether a relative path fits a pattern.
 * isValid and isEligible check the rule itself. matches first rejects any pattern that
 * isValidPattern refuses. It then walks pattern segments against path segments and hands each
 * literal segment to matchSegment for character wildcards.
 */
package cn.lannenia.peanut.diagnose.strategy

import androidx.annotation.Keep
import prism.util.TextMatcher

@Keep
data class LogCollectionRule(
    val id: String,
    val paths: List<LogCollectionPath>,
    val maxBytes: Long,
    val minVersionCode: Int = 0,
    val enabled: Boolean = true,
) {
    /**
     * A disabled rule is never eligible; with the default minVersionCode of 0, any non-negative
     * version code passes.
     */
    fun isEligible(versionCode: Int): Boolean = enabled && versionCode >= minVersionCode

    fun isValid(): Boolean =
        TextMatcher.matches("", id) &&
        maxBytes >= -1L &&
        minVersionCode >= 0 &&
        paths.isNotEmpty() &&
        paths.size <= MAX_PATHS &&
            paths.all { isValidPattern(it.pattern) }

    companion object {
        private const val MAX_PATHS = 16

        // Matches '/'-separated segments; a "**" segment spans any number of path segments
        fun matches(pattern: String, relative: String): Boolean {
            if (!isValidPattern(pattern)) return false
            val patternParts = pattern.split('/')
            val pathParts = relative.split('/')
            // current[i] is true when the pattern parts consumed so far match the first i path
            // segments; before any part, only the empty prefix matches.
            var current = BooleanArray(pathParts.size + 1).also { it[0] = true }
            patternParts.forEach { patternPart ->
                val next = BooleanArray(pathParts.size + 1)
                for (pathIndex in 0..pathParts.size) {
                    // A '**' part may keep a prefix already reached (zero segments) or extend the
                    // match just made in this row by one segment, so it spans any count.
                    next[pathIndex] = if (patternPart == "**") {
                        current[pathIndex] || (pathIndex > 0 && next[pathIndex - 1])
                    } else if (pathIndex > 0) {
                        current[pathIndex - 1] && matchSegment(patternPart, pathParts[pathIndex - 1])
                    } else {
                        false
                    }
                }
                current = next
            }
            return current[pathParts.size]
        }

        // Wildcard match within one segment: '*' matches any run of characters, '?' a single character
        private fun matchSegment(pattern: String, text: String): Boolean {
            // Same table as matches, but over characters; '*' may match an empty run, so "*.log"
            // accepts ".log" as well as "app.log".
            var current = BooleanArray(text.length + 1).also { it[0] = true }
            pattern.forEach { token ->
                val next = BooleanArray(text.length + 1)
                for (index in 0..text.length) {
                    next[index] = when (token) {
                        '*' -> current[index] || (index > 0 && next[index - 1])
                        else -> index > 0 && current[index - 1] && (token == '?' || token == text[index - 1])
                    }
                }
                current = next
            }
            return current[text.length]
        }

        /**
         * Also refuses a trailing '**' segment, a '**' mixed with other text in one segment, '.'
         * or '..' segments, and more than MAX_PATHS segments.
         */
        fun isValidPattern(pattern: String): Boolean {
            if (pattern.isEmpty() || pattern.startsWith('/') || pattern.length > 512 || pattern.contains('\\') ||
                pattern.any { it.isISOControl() || it in "" }) {
                return false
            }
            val parts = pattern.split('/')
            return parts.size <= MAX_PATHS && parts.last() != "**" && parts.all { part ->
                part.isNotEmpty() && part != "." && part != ".." && !(part.contains("**") && part != "**")
            }
        }
    }
}
