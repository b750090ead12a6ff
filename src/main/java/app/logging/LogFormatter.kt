/*
 * Turns a log line's level, tag, message and optional throwable into one string.
 */
package app.logging

/**
 * 日志格式化器
 */
interface LogFormatter {
    fun format(level: LogLevel, tag: String, message: String, throwable: Throwable?): String
}
