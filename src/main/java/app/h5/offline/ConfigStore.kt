/*
 * Holds a config URL per game id in two thread-safe maps: a default map filled from remote updates
 * and a custom map that overrides it. Lookups return the non-blank custom value first and
 * otherwise the default, which may be null. While a custom entry exists for a game, remote updates
 * for that game are dropped, not stored. The next remote update applies only after
 * updateCustomConfig removes the entry by passing a null or blank URL.
 */
package app.h5.offline

import java.util.concurrent.ConcurrentHashMap

/**
 * 配置存储
 * 自定义配置优先级更高，不为空时使用，为空时使用默认配置
 */
object ConfigStore {

    /** 默认配置 */
    private val defaultConfigs = ConcurrentHashMap<String, String>()

    /** 自定义配置（优先级更高） */
    private val customConfigs = ConcurrentHashMap<String, String>()

    /**
     * 读取配置
     * 优先级：自定义配置 > 默认配置
     */
    @JvmStatic
    fun resolveConfigUrl(gameId: String): String? {
        // A blank id returns null without logging.
        if (gameId.isNullOrBlank()) {
            return null
        }

        // 优先：自定义配置
        customConfigs[gameId]?.takeIf { it.isNotBlank() }?.let { customConfig ->
            H5GameLogger.logInfo("[ConfigStore] 读取自定义配置: gameId=$gameId, configUrl=$customConfig")
            return customConfig
        }

        // 兜底：默认配置
        val defaultConfig = defaultConfigs[gameId]
        H5GameLogger.logInfo("[ConfigStore] 读取配置: gameId=$gameId, configUrl=$defaultConfig")
        return defaultConfig
    }

    /**
     * 更新默认配置（remote）
     */
    @JvmStatic
    fun updateDefaultConfig(gameId: String, configUrl: String?) {
        if (gameId.isNullOrBlank()) {
            return
        }

        // 若存在自定义配置，则始终以自定义配置为准，忽略线上配置更新
        if (customConfigs.containsKey(gameId)) {
            H5GameLogger.logInfo("[ConfigStore] 跳过线上配置更新(存在自定义配置): gameId=$gameId, configUrl=$configUrl")
            return
        }

        // A null or blank remote URL deletes the default rather than storing an empty string.
        if (configUrl.isNullOrBlank()) {
            defaultConfigs.remove(gameId)
            H5GameLogger.logInfo("[ConfigStore] 清除配置: gameId=$gameId")
        } else {
            defaultConfigs[gameId] = configUrl
            H5GameLogger.logInfo("[ConfigStore] 更新配置: gameId=$gameId, configUrl=$configUrl")
        }
    }

    /**
     * 更新自定义配置
     */
    @JvmStatic
    fun updateCustomConfig(gameId: String, configUrl: String?) {
        if (gameId.isNullOrBlank()) {
            return
        }

        if (configUrl.isNullOrBlank()) {
            customConfigs.remove(gameId)
            H5GameLogger.logInfo("[ConfigStore] 清除自定义配置: gameId=$gameId")
        } else {
            customConfigs[gameId] = configUrl
            H5GameLogger.logInfo("[ConfigStore] 更新自定义配置: gameId=$gameId, configUrl=$configUrl")
        }
    }
}
