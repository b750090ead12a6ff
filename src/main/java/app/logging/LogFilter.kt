/*
 * Decides, from its level, tag and message, whether each log line passes.
 */
package app.logging

/**
 * 日志过滤器
 */
interface LogFilter {
    fun accept(level: LogLevel, tag: String, message: String): Boolean
}
