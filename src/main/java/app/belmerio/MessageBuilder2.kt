package app.belmerio

/**
 * PAG 内存缓存的统计：占用与上限、条目数与上限、命中与未命中次数及命中率
 */
data class MessageBuilder2(
    val totalMemory: Long,
    val count: Int,
    val maxMemory: Long,
    val maxCount: Int,
    val hitCount: Int,
    val missCount: Int,
    val hitRatio: Float,
)
