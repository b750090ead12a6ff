package lantaren.performance

/**
 * 性能快照数据类。
 *
 * **字段说明**：
 * - [valid]：快照是否有效
 * - [jankRatio]：卡顿帧比例
 * - [validFrameCount]：有效帧计数
 * - [listenerDropRatio]：监听更新被丢弃的比例
 * - [maxFrameDurationMs]：最大单帧耗时（毫秒）
 * - [p50FrameDurationMs]：P50（中位数）帧耗时（毫秒）
 * - [p95FrameDurationMs]：P95 帧耗时（毫秒）
 * - [evictedFrameCount]：被淘汰的帧计数
 * - [measuredAtMs]：测量时间戳（毫秒）
 */
data class PerformanceSnapshot(
    val valid: Boolean,
    val jankRatio: Double,
    val validFrameCount: Int,
    val listenerDropRatio: Double,
    val maxFrameDurationMs: Long,
    val p50FrameDurationMs: Double? = null,
    val p95FrameDurationMs: Double? = null,
    val evictedFrameCount: Long = 0L,
    val measuredAtMs: Long? = null
)
