/*
 * Builds one log line by collecting the enabled fields in a fixed order (timestamp, thread name,
 * level name, tag), then the message and, when given, the stack trace, and joining them with the
 * separator. The message is the one part added on every call.
 */
package app.log.impl

import app.logging.LogFormatter
import app.logging.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 可配置日志格式化器
 * 
 * @property showTimestamp 是否显示时间戳
 * @property showThread 是否显示线程
 * @property showLevel 是否显示日志级别
 * @property showTag 是否显示标签
 * @property timestampFormat 时间戳格式
 * @property separator 分隔符
 */
class ConfigurableLogFormatter(
    private val showTimestamp: Boolean = true,
    private val showThread: Boolean = true,
    private val showLevel: Boolean = true,
    private val showTag: Boolean = true,
    private val timestampFormat: String = "yyyy-MM-dd HH:mm:ss.SSS",
    private val separator: String = " | "
) : LogFormatter {
    /**
     * SimpleDateFormat is not thread-safe, so each use below locks on this shared instance.
     */
    private val dateFormat = SimpleDateFormat(timestampFormat, Locale.getDefault())

    override fun format(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ): String {
        val parts = mutableListOf<String>()

        if (showTimestamp) {
            parts.add(synchronized(dateFormat) { dateFormat.format(Date()) })
        }

        if (showThread) {
            parts.add("Thread:${Thread.currentThread().name}")
        }

        if (showLevel) {
            parts.add(level.name)
        }

        if (showTag) {
            parts.add(tag)
        }

        parts.add(message)

        if (throwable != null) {
            parts.add("Exception: ${throwable.stackTraceToString()}")
        }

        // With every flag off and no throwable the result is just the message, because a single
        // part gets no separator.
        return parts.joinToString(separator)
    }
}
