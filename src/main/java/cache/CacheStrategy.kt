package cache

/**
 * 动画文件的缓存方式：NONE 不留下载的文件，LRU 留在缓存目录里供下次使用
 */
enum class CacheStrategy {
    NONE,
    LRU
}
