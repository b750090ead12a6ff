/*
 * Turns one log event into a single-line JSON object holding a UTC timestamp, the calling thread's
 * name, level, tag and message, plus the stack trace when a throwable is given.
 */
package app.log.impl

import app.logging.LogFormatter
import app.logging.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class JsonLogFormatter : LogFormatter {

    /**
     * The 'Z' is literal text, correct only because the time zone is forced to UTC here.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun format(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ): String = buildString {
        append("{")
        append("\"timestamp\":\"${timestampFormat.format(Date())}\",")
        append("\"thread\":\"${Thread.currentThread().name}\",")
        append("\"level\":\"${level.name}\",")
        // escapeJson replaces backslashes before quotes, so the backslashes it adds are not
        // doubled: a"b becomes a\"b.
        append("\"tag\":\"${tag.escapeJson()}\",")
        append("\"message\":\"${message.escapeJson()}\"")

        // The exception key appears only when a throwable is given, so readers must treat it as
        // optional.
        throwable?.let {
            append(",\"exception\":\"${it.stackTraceToString().escapeJson()}\"")
        }

        append("}")
    }

    // Escapes characters that would otherwise break a JSON string value
    private fun String.escapeJson(): String =
        replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
}
