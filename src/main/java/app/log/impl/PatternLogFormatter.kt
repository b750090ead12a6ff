/*
 * Fills a text pattern by replacing every %timestamp%, %thread%, %level%, %tag% and %message%
 * placeholder, then appends the stack trace on its own line when a throwable is given.
 */
package app.log.impl

import app.logging.LogFormatter
import app.logging.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 模式日志格式化器
 * 
 * @property format 日志模式
 */
class PatternLogFormatter(
    private val format: String = "[%timestamp%] [%thread%] [%level%] [%tag%] %message%"
) : LogFormatter {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    override fun format(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ): String {
        val timestamp = synchronized(dateFormat) { dateFormat.format(Date()) }
        val thread = Thread.currentThread().name

        // Replacements run in this order, so placeholder text inside inserted values can be
        // replaced again: a tag of "%message%" ends up as the message.
        var formatted = format
            .replace("%timestamp%", timestamp)
            .replace("%thread%", thread)
            .replace("%level%", level.name)
            .replace("%tag%", tag)
            .replace("%message%", message)

        if (throwable != null) {
            formatted += "\n" + throwable.stackTraceToString()
        }

        return formatted
    }
}
