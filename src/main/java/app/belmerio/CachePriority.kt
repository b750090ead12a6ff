package app.belmerio

/**
 * PAG 缓存条目的优先级：内存不足时先淘汰 level 最低的条目
 */
enum class CachePriority(val level: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2)
}
