package app.log.impl

import app.logging.LogFilter
import app.logging.LogLevel

/**
 * 组合日志过滤器
 * 
 * @property filters 过滤器列表
 */
class CompositeLogFilter(private val filters: List<LogFilter>) : LogFilter {
    /**
     * 判断是否接受
     * @param level 日志级别
     * @param tag 日志标签
     * @param message 日志消息
     * @return 是否接受
     */
    override fun accept(
        level: LogLevel,
        tag: String,
        message: String
    ): Boolean {
        // Logical AND: evaluation stops at the first rejecting filter, and an empty list accepts
        // everything.
        return filters.all { it.accept(level, tag, message) }
    }
}
