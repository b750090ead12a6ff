/*
 * Holds string keys for platform and channel, numbers for batch, queue, timeout and retry, and a
 * read-only table from a channel or SDK name to a package label.
 */
package chat.config

import java.util.Collections

/**
 * 平台通道常量
 */
object PlatformConfig {
    const val PLATFORM_ANDROID = "ANDROID"
    const val CHANNEL_DEFAULT = "DEFAULT"
    const val CHANNEL_POMELO = "POMELO"
    const val CHANNEL_ALL = "ALL"

    const val MAX_BATCH_SIZE = 64
    const val MIN_BATCH_SIZE = 32
    const val QUEUE_SIZE = 32
    const val TIMEOUT_MS = 3 * 60 * 1000L
    const val RETRY_COUNT = 2

    /**
     * Wrapped in unmodifiableMap, so put or remove on it throws; a lookup of a name not listed,
     * CHANNEL_ALL included, returns null.
     */
    val SDK_PACKAGE_MAP: Map<String, String> = Collections.unmodifiableMap(
        hashMapOf(
            CHANNEL_DEFAULT to "app",
            CHANNEL_POMELO to "app",
            "SUD" to "sud",
            "NIM_VIDEO" to "nim_extra",
            "NIT_VIDEO" to "nim_extra",
            "NIM_RTC" to "nim_extra",
            "NIM" to "nim",
            "TRTC" to "trtc",
            "ZEGO" to "zego",
            "BYTE" to "byte"
        )
    )

    /**
     * Returns that same wrapped instance, not a copy.
     */
    fun getSdkPackageMap(): Map<String, String> = SDK_PACKAGE_MAP
}
