/*
 * Keeps created H5Game instances keyed by game id, up to maxSize, and evicts the least recently
 * accessed one when a new id arrives at a full cache. put, clearAll and removeAllExcept lock on
 * this instance, while get, contains, remove and keys read the concurrent map without that lock.
 * get refreshes an entry's access time, and that time decides which entry put evicts next.
 * Eviction, clearAll and removeAllExcept call destroy on the games they drop, but remove only
 * hands the game back to the caller.
 */
package app.h5game

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import app.common.util.ErrorLogger
import app.util.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * 游戏缓存管理器
 * 使用LRU算法管理游戏实例缓存
 */
class GameCache(val maxSize: Int) {

    companion object {
        private const val TAG = "GameCache_tag"
    }

    /**
     * lastAccessTime is the only eviction criterion; accessCount starts at 1 on put, grows on each
     * get and is only read by getStats and describe.
     */
    private data class CacheEntry(
        val game: H5Game,
        var lastAccessTime: Long,
        var accessCount: Int = 0
    )

    /**
     * The concurrent map lets the unlocked readers run alongside the locked writers without
     * breaking the map.
     */
    private val entries = ConcurrentHashMap<String, CacheEntry>()

    /**
     * 添加游戏到缓存
     * @param protectedGameIds 受保护的游戏ID集合（这些游戏不会被移除）
     */
    @MainThread
    fun put(gameId: String, game: H5Game, protectedGameIds: Set<String> = emptySet()) {
        synchronized(this) {
            // 如果缓存已满，移除最久未使用的游戏
            if (entries.size >= maxSize && !entries.containsKey(gameId)){
                // 尝试移除最久未使用的游戏，受保护的游戏不会被移除
                val evicted = evictLeastRecentlyUsed(protectedGameIds)
                // Example with maxSize 2, A at t=100 and B at t=200: putting C with protected {A}
                // evicts B; with protected {A, B} nothing is evicted and size becomes 3.
                if (!evicted) {
                    // 如果无法移除（所有游戏都受保护），允许暂时超出限制
                    Logger2.logVerbose(TAG, "缓存已满但无可淘汰实例，跳过LRU淘汰: protectedGameIds=$protectedGameIds, currentSize=${entries.size}")
                }
            }

            // A re-put replaces the entry, so the access count restarts at 1 and the time is set
            // to now.
            val entry = CacheEntry(
                game = game,
                lastAccessTime = System.currentTimeMillis(),
                accessCount = 1
            )

            entries[gameId] = entry
            Logger2.logVerbose(TAG, "$gameId (${game.gameConfig.gameName})，当前缓存大小: ${entries.size}")
        }
    }

    /**
     * 从缓存获取游戏
     */
    fun get(gameId: String): H5Game? {
        val entry = entries[gameId]
        // Entries are updated in place, so a hit makes this game the newest candidate and last in
        // line for eviction.
        if (entry != null) {
            // 更新访问信息
            entry.lastAccessTime = System.currentTimeMillis()
            entry.accessCount++
            
            Logger2.logVerbose(TAG, "从缓存获取游戏: $gameId${entry.accessCount}")
            return entry.game
        }
        return null
    }

    /**
     * 检查缓存中是否存在指定游戏
     */
    fun contains(gameId: String): Boolean = entries.containsKey(gameId)

    /**
     * 从缓存移除游戏
     */
    fun remove(gameId: String): H5Game? {
        // The removed game is not destroyed; the caller receives it and owns its cleanup.
        val entry = entries.remove(gameId)
        if (entry != null) {
            Logger2.logVerbose(TAG, "从缓存移除游戏: $gameId")
            return entry.game
        }
        return null
    }

    /**
     * 获取缓存大小
     */
    val size: Int get() = entries.size

    /**
     * 从缓存获取所有游戏ID
     */
    fun keys(): List<String> {
        return entries.keys.toList()
    }

    /**
     * 清空缓存
     */
    @MainThread
    fun clearAll() {
        synchronized(this) {
            Logger2.logVerbose(TAG, "${entries.size}")

            // 销毁所有游戏实例
            entries.values.forEach { entry ->
                try {
                    // Each destroy is guarded separately, so one failing game does not stop the
                    // others or the final clear.
                    entry.game.destroy()
                } catch (e: Exception) {
                    Logger2.logVerboseWithError(TAG, "${entry.game.gameConfig.gameName}", e)
                }
            }

            entries.clear()
        }
    }

    /**
     * 移除除指定游戏外的所有缓存
     */
    @MainThread
    fun removeAllExcept(retainedGameIds: Set<String>) {
        synchronized(this) {
            // Keys are collected first and removed afterwards, so the map is not changed while it
            // is being filtered.
            val keysToRemove = entries.filter { (gameId, _) ->
                gameId !in retainedGameIds
            }.map { it.key }

            val removedGames = mutableListOf<CacheEntry>()

            keysToRemove.forEach { gameId ->
                val entry = entries.remove(gameId)
                entry?.let {
                    removedGames.add(it)
                }
            }

            if (removedGames.isNotEmpty()) {
                Logger2.logVerbose(TAG, "$retainedGameIds, removedCount=${removedGames.size}")

                // 销毁游戏实例
                removedGames.forEach { entry ->
                    try {
                        entry.game.destroy()
                    } catch (e: Exception) {
                        Logger2.logVerboseWithError(TAG, "${entry.game.gameConfig.gameName}", e)
                    }
                }
            }
        }
    }

    /**
     * 获取缓存统计信息
     */
    fun getStats(): Map<String, Any> {
        return entries.mapValues { (_, entry) ->
            mapOf(
                "gameName" to entry.game.gameConfig.gameName,
                "lastAccessTime" to entry.lastAccessTime,
                "accessCount" to entry.accessCount
            )
        }
    }

    /**
     * 获取缓存占用的描述信息
     */
    @SuppressLint("DefaultLocale")
    fun describe(): String {
        val currentSize = size
        val maxCapacity = maxSize
        val hitRatio = if (currentSize > 0) {
            // The figure is the average number of accesses per cached game, for example 6 accesses
            // over 3 entries gives 2.0.
            val totalAccess = entries.values.sumOf { it.accessCount }
            String.format("", totalAccess / currentSize.toDouble())
        } else {
            "0.00"
        }
        return "${currentSize}/$maxCapacity${hitRatio}"
    }

    /**
     * 淘汰最久未使用的游戏
     * @param protectedGameIds 受保护的游戏ID集合（这些游戏不会被移除）
     * @return true 如果成功移除了一个游戏，false 如果所有游戏都受保护
     */
    private fun evictLeastRecentlyUsed(protectedGameIds: Set<String>): Boolean {
        var oldestEntry: Pair<String, CacheEntry>? = null

        entries.forEach { (gameId, entry) ->
            // 跳过受保护的游戏
            if (gameId in protectedGameIds) {
                return@forEach
            }

            // Long.MAX_VALUE stands in before any candidate is found, and the strict comparison
            // keeps the first entry met when times tie.
            if (entry.lastAccessTime < (oldestEntry?.second?.lastAccessTime ?: Long.MAX_VALUE)) {
                oldestEntry = gameId to entry
            }
        }

        oldestEntry?.let { (gameId, entry) ->
            Logger2.logVerbose(
                TAG,
                "移除最久未使用的游戏: $gameId (${entry.game.gameConfig.gameName})"
            )

            // A failing destroy is logged and the entry is still removed, so eviction always frees
            // the slot.
            try {
                entry.game.destroy()
            } catch (e: Exception) {
                ErrorLogger.log("", entry.game.gameConfig.gameName, TAG, e)
            }

            entries.remove(gameId)
            return true
        }

        // 所有游戏都受保护，无法移除
        return false
    }
}
