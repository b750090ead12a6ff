package app.fileutil

import android.util.Log
import app.logging.LogConfig

/**
 * 简洁日志工具
 *
 * 使用方法:
 * ```kotlin
 * Logger2.verbose(TAG, "详细信息")
 * Logger2.debug(TAG, "调试信息")
 * Logger2.info(TAG, "普通信息")
 * Logger2.warn(TAG, "警告信息")
 * Logger2.error(TAG, "错误信息")
 * ```
 */
object Logger2 {

    /**
     * Stays false until setConfig, updateConfig or setEnabled runs, so error and wtf write nothing
     * before then.
     */
    private var enabled = false
    private var config: LogConfig? = null

    fun setConfig(config: LogConfig) {
        this.config = config
        // setConfig and updateConfig do the same thing. Either one replaces any value set earlier
        // through setEnabled.
        this.enabled = config.logEnabled
    }

    fun updateConfig(config: LogConfig) {
        this.config = config
        this.enabled = config.logEnabled
    }

    fun setEnabled(enabled: Boolean) {
        // This overrides config.logEnabled only until the next setConfig or updateConfig call.
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    /**
     * 详细日志级别（VERBOSE），不输出任何内容
     */
    fun verbose(tag: String, message: String, thr: Throwable? = null) {
    }

    /**
     * 调试日志级别（DEBUG），不输出任何内容
     */
    fun debug(tag: String, message: String, thr: Throwable? = null) {
    }

    /**
     * 信息日志级别（INFO），不输出任何内容
     */
    fun info(tag: String, message: String, thr: Throwable? = null) {
    }

    /**
     * 警告日志级别（WARN），不输出任何内容
     */
    fun warn(tag: String, message: String, thr: Throwable? = null) {
    }

    /**
     * 错误日志级别（ERROR）
     */
    fun error(tag: String, message: String, thr: Throwable? = null) {
        // Only error, wtf and errorFormat ever reach android.util.Log. The other levels have empty
        // bodies.
        if (!enabled) return
        if (thr != null) {
            Log.e(tag, message, thr)
        } else {
            Log.e(tag, message)
        }
    }

    /**
     * 严重错误日志级别（WTF）
     */
    fun wtf(tag: String, message: String, thr: Throwable? = null) {
        if (!enabled) return
        if (thr != null) {
            Log.wtf(tag, message, thr)
        } else {
            Log.wtf(tag, message)
        }
    }

    /**
     * 调试日志格式化方法 - 仅按String.format风格格式化消息，不输出日志
     *
     * @param tag 日志标签
     * @param message 日志消息，支持%s、%d等占位符
     * @param args 可变参数列表，用于替换消息中的占位符
     */
    fun debugFormat(tag: String, message: String, vararg args: Any) {
        // String.format still runs when enabled, and a pattern that does not match args throws
        // IllegalFormatException to the caller.
        if (!enabled) return
        String.format(message, *args)
    }

    /**
     * 信息日志格式化方法 - 仅按String.format风格格式化消息，不输出日志
     *
     * 使用示例:
     * ```kotlin
     * Logger2.infoFormat(TAG, "Found %d tracks", 10)
     * Logger2.infoFormat(TAG, "Path: %s, Size: %d", path, size)
     * ```
     *
     * @param tag 日志标签，通常使用 Companion.TAG
     * @param message 日志消息，支持%s、%d等占位符
     * @param args 可变参数列表，用于替换消息中的占位符
     */
    fun infoFormat(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        String.format(message, *args)
    }

    /**
     * 警告日志格式化方法 - 仅按String.format风格格式化消息，不输出日志
     *
     * @param tag 日志标签
     * @param message 日志消息，支持%s、%d等占位符
     * @param args 可变参数列表，用于替换消息中的占位符
     */
    fun warnFormat(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        String.format(message, *args)
    }

    /**
     * 错误日志格式化方法 - 支持String.format风格的参数替换
     *
     * 使用示例:
     * ```kotlin
     * Logger2.errorFormat(TAG, "Failed to scan directory: %s", path)
     * Logger2.errorFormat(TAG, "Error code: %d, message: %s", code, msg)
     * ```
     *
     * @param tag 日志标签，通常使用 Companion.TAG
     * @param message 日志消息，支持%s、%d等占位符
     * @param args 可变参数列表，用于替换消息中的占位符
     */
    fun errorFormat(tag: String, message: String, vararg args: Any) {
        // Formatting happens after the check, so a disabled logger skips both the formatting cost
        // and any format exception.
        if (!enabled) return
        val formattedMessage = String.format(message, *args)
        Log.e(tag, formattedMessage)
    }
}
