/*
 * Six levels numbered VERBOSE 0 through FATAL 5, so levels compare by priority.
 */
package app.logging

/**
 * 日志级别，priority 越大越严重
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5)
}
