/*
 * Top-level logD that forwards its lazy message to MediaLoggerHelper.log.
 */
@file:JvmName("MediaLogs")

package media.utils

/**
 * 媒体模块的调试日志，只在 MediaLoggerHelper 打开时生成消息
 */
inline fun logD(message: () -> String) {
    MediaLoggerHelper.log(message)
}
