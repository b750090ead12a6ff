package cn.lannenia.common.utils

import kotlin.jvm.JvmStatic

object LogicDebouncer {
    /**
     * Entries stay until reset or resetAll is called.
     */
    private val lastActionTimeMap = mutableMapOf<String, Long>()

    /**
     * 执行带防抖的逻辑块
     * @param id 缓存的key
     * @param intervalMillis 防抖间隔，默认500ms
     * @param block 要执行的逻辑块
     */
    @Synchronized
    @JvmStatic
    fun run(id: String, intervalMillis: Long = 500L, block: () -> Unit) {
        val now = System.currentTimeMillis()
        val last = lastActionTimeMap[id] ?: 0L
        // The first call runs, and calls within the interval are dropped, not delayed. An unknown
        // id counts as last run at 0, so it always runs.
        if (now - last >= intervalMillis) {
            lastActionTimeMap[id] = now
            // The block runs under the object's lock, so calls for every id wait for it.
            block.invoke()
        }
    }

    /**
     * 重置某个 id 的防抖计时（即从现在开始允许执行）
     * @param id 缓存的key
     */
    @Synchronized
    @JvmStatic
    fun reset(id: String) {
        lastActionTimeMap.remove(id)
    }

    /**
     * 重置所有 id 的防抖计时
     */
    @Synchronized
    @JvmStatic
    fun resetAll() {
        lastActionTimeMap.clear()
    }
}
