/*
 * Renders an event as "[LEVEL] tag: message", such as "[INFO] Net: sent", with the throwable's
 * stack trace on the following lines.
 */
package app.log.impl

import app.logging.LogFormatter
import app.logging.LogLevel

class PlainTextLogFormatter : LogFormatter {
    override fun format(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ): String {
        return buildString {
            // Tag and message are inserted unescaped, so a newline in the message splits the
            // entry.
            append("[${level.name}] $tag: $message")
            throwable?.let {
                append("\n${it.stackTraceToString()}")
            }
        }
    }
}
