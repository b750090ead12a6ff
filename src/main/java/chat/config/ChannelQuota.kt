/*
 * Fixed byte and time limits for a cache split across three analytics channels, with a per-channel
 * ceiling and trim target picked by a when over the channel value.
 */
package chat.config

import app.diagnose3.AnalyticsTracker

object ChannelQuota {
    /** 最大缓存空间（20MB） */
    const val MAX_CACHE_BYTES = 20 * 1024 * 1024L

    /** 总配额（20MB - 64KB） */
    fun getTotalQuotaBytes() = MAX_CACHE_BYTES - CHUNK_SIZE_BYTES

    /** 数据保留窗口（3天，单位秒） */
    const val RETENTION_SECONDS = 3 * 24 * 60 * 60L

    /** 64KB */
    const val CHUNK_SIZE_BYTES = 64 * 1024L

    /** 48KB */
    const val NETWORK_BUFFER_BYTES = 48 * 1024

    /** 16KB */
    const val SMALL_CHUNK_BYTES = 16 * 1024

    /** 各频道配额上限 */
    fun getMaxBytes(channel: AnalyticsTracker.AnalyticsEvent): Long = when (channel) {
        // This when has no else branch, so it must name every AnalyticsEvent value; adding a value
        // needs a branch here and in getTrimBytes.
        AnalyticsTracker.AnalyticsEvent.NETWORK -> 18 * 1024 * 1024L
        AnalyticsTracker.AnalyticsEvent.GIFT -> 3 * 1024 * 1024L
        AnalyticsTracker.AnalyticsEvent.EVENT -> 1 * 1024 * 1024L
    }

    /** 清理时的目标水位线 */
    fun getTrimBytes(channel: AnalyticsTracker.AnalyticsEvent): Long = when (channel) {
        // Each trim target sits below its channel's ceiling, for example NETWORK trims to 4 MB
        // against an 18 MB ceiling.
        AnalyticsTracker.AnalyticsEvent.NETWORK -> 4 * 1024 * 1024L
        AnalyticsTracker.AnalyticsEvent.GIFT -> 1 * 1024 * 1024L
        AnalyticsTracker.AnalyticsEvent.EVENT -> 512 * 1024L
    }
}
