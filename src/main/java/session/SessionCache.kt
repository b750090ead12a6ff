/*
 * Keeps one map of values, and clear() empties it while holding the map's lock.
 */
package session

/**
 * 当前登录会话里缓存的数据，退出登录时清空。
 */
object SessionCache {
    private val values = HashMap<String, Any?>()

    fun clear() {
        synchronized(values) { values.clear() }
    }
}
