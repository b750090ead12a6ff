package app.log.impl

import app.logging.LogFilter
import app.logging.LogLevel

/**
 * 等级/标签/消息过滤器
 * 
 * @property minLevel 最低日志级别
 * @property includeTags 包含标签列表
 * @property excludeTags 排除标签列表
 * @property includeMessages 包含消息列表
 * @property excludeMessages 排除消息列表
 */
class LevelTagMessageFilter(
    private val minLevel: LogLevel = LogLevel.VERBOSE,
    private val includeTags: Set<String>? = null,
    private val excludeTags: Set<String>? = null,
    private val includeMessages: Set<String>? = null,
    private val excludeMessages: Set<String>? = null
) : LogFilter {
    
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
        // 检查日志级别
        if (level.priority < minLevel.priority) {
            // Only levels with priority at or above minLevel pass.
            return false
        }

        // 检查标签包含
        if (includeTags != null && tag !in includeTags) {
            // A null tag set means no restriction, but an empty includeTags set rejects every tag.
            return false
        }

        // 检查标签排除
        if (excludeTags != null && tag in excludeTags) {
            // Tag matching is exact and case-sensitive, unlike the message checks below.
            return false
        }

        // 检查消息包含
        if (includeMessages != null && includeMessages.none { message.contains(it, ignoreCase = true) }) {
            // Message rules are case-insensitive substring matches; an empty includeMessages set
            // rejects every message.
            return false
        }

        // 检查消息排除
        if (excludeMessages != null && excludeMessages.any { message.contains(it, ignoreCase = true) }) {
            // Exclusion wins: a message matching both include and exclude entries is rejected.
            return false
        }

        return true
    }
}
