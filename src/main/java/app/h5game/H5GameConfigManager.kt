/*
 * Keeps an in-memory map of H5 game configurations keyed by game ID and mirrors it into a private
 * SharedPreferences entry as a JSON array. init loads the saved array on an IO coroutine, while
 * server updates, single additions and clearing run on the same scope, build GameConfig2 objects
 * through createGameConfig and then rewrite the saved copy. Lookups read the concurrent map
 * directly and return nothing until a load or update has filled it. A flag set by server updates
 * stops a slower local load from overwriting newer server data.
 */
package app.h5game

import android.content.Context
import app.common.util.ErrorLogger
import app.json.JsonUtils
import app.util.AppContextHolder
import app.util.Logger2
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lantaren.game2.GameCallbackFactory
import app.lantaren.game2.GameCallbackSource
import briratro.WebViewConfig2

/**
 * H5游戏配置管理
 * 职责：负责游戏配置的加载和管理
 * - 本地配置加载
 * - 服务器配置更新
 * - 配置缓存
 */
object H5GameConfigManager {

    const val LOG_TAG = "H5Game_Config"
    const val PREFS_NAME = "h5_game_config_prefs"
    const val PREFS_KEY_CONFIGS = "h5_game_configs"

    /**
     * The shared Gson instance is used both to parse the saved array and to serialize the snapshot
     * written back.
     */
    private val gson: Gson = JsonUtils.getGson()

    // 游戏配置缓存
    private val configs = ConcurrentHashMap<String, GameConfig2>()
    /**
     * Volatile because the flag is written on an IO thread and read by whichever thread calls init
     * next.
     */
    @Volatile
    private var initialized = false

    // Set once a server update has replaced the set; guarded by configs.
    private var serverUpdated = false

    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 初始化配置
     * 从本地加载配置数据
     */
    @JvmStatic
    fun init(context: Context, callback: (() -> Unit)? = null) {
        // When already initialized the callback runs at once on the caller's thread; otherwise it
        // runs on the main thread after loading.
        if (initialized) {
            callback?.invoke()
            return
        }
        scope.launch {
            loadLocalConfigs(context)
            // Set even when loading failed, since loadLocalConfigs catches its own exceptions.
            initialized = true
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    /**
     * 更新配置
     * 从服务器更新游戏配置
     */
    @JvmStatic
    fun updateConfigsFromServer(context: Context, newConfigs: List<H5GameConfigData>) {
        scope.launch {
            // Entries that createGameConfig rejects are left out, so they also disappear from the
            // map after the trim below.
            val fresh = HashMap<String, GameConfig2>()
            newConfigs.forEach { configData ->
                val config = createGameConfig(configData)
                if (config != null) {
                    fresh[configData.gameId] = config
                    Logger2.logVerbose(LOG_TAG, "注册游戏配置: ${configData.gameName} (${configData.gameId})")
                }
            }
            synchronized(configs) {
                // Marked before the merge so a local load still in progress skips its entries
                // instead of restoring stale ones.
                serverUpdated = true
                configs.putAll(fresh)
                // Putting first and then trimming replaces the whole set without ever emptying it:
                // old {a,b} with fresh {b,c} becomes {a,b,c}, then {b,c}.
                configs.keys.retainAll(fresh.keys)
                // Saved inside the lock so the stored JSON matches exactly the set just installed.
                saveConfigsToLocal(context)
            }
        }
    }

    /**
     * 添加单个游戏配置
     */
    @JvmStatic
    fun addGameConfig(config: H5GameConfigData?) {
        if (config == null) return
        scope.launch {
            val gameConfig = createGameConfig(config)
            if (gameConfig != null) {
                // A config with an existing game ID replaces the earlier one.
                configs[gameConfig.gameId] = gameConfig
                saveConfigsToLocal(AppContextHolder.getContext())
            }
        }
    }

    /**
     * 获取游戏配置
     */
    @JvmStatic
    fun getGameConfig(gameId: String): GameConfig2? {
        return configs[gameId]
    }

    /**
     * 获取所有配置
     */
    @JvmStatic
    fun getAllConfigs(): List<GameConfig2> {
        return configs.values.toList()
    }

    /**
     * 获取所有游戏ID
     */
    @JvmStatic
    fun getAllGameIds(): List<String> {
        return configs.keys.toList()
    }

    /**
     * 检查是否存在配置
     */
    @JvmStatic
    fun hasGameConfig(gameId: String): Boolean {
        return configs.containsKey(gameId)
    }

    /**
     * 清空所有配置
     */
    @JvmStatic
    fun clearConfigs(context: Context) {
        scope.launch {
            configs.clear()
            // Saves an empty array, which a later load parses to no entries.
            saveConfigsToLocal(context)
        }
    }

    // ========== 内部方法 ==========

    /**
     * 创建游戏配置对象
     */
    private fun createGameConfig(config: H5GameConfigData): GameConfig2? {
        return try {
            val gameId = config.gameId
            // A missing name or host list becomes an empty string; the other fields pass through
            // unchanged.
            val name = config.gameName ?: ""
            val url = config.gameH5Url
            val allowedHosts = config.allowedHosts ?: ""
            val orientationType = config.orientationType
            val gamePageRatio = config.gamePageRatio
            val loadingUrl = config.loadingUrl

            // Each config gets its own callback source and factory plus the default WebView
            // settings; none of these are saved, so every load recreates them.
            GameConfig2(
                gameId = gameId,
                gameName = name,
                gameUrl = url,
                allowedHosts = allowedHosts,
                orientationType = orientationType,
                gamePageRatio = gamePageRatio,
                loadingUrl = loadingUrl,
                webViewConfig = WebViewConfig2.DEFAULT,
                h5GameJsBridgeFactory = GameCallbackSource(),
                callbackFactory = GameCallbackFactory()
            )

        } catch (e: Exception) {
            ErrorLogger.logError("创建游戏配置失败: ", config.gameId, LOG_TAG, e)
            null
        }
    }

    /**
     * 从本地加载配置
     */
    private fun loadLocalConfigs(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val configsJson = prefs.getString(PREFS_KEY_CONFIGS, null)

            if (!configsJson.isNullOrEmpty()) {
                // Malformed JSON throws here and is caught below, leaving the map as it was.
                val configArray = gson.fromJson(configsJson, Array<H5GameConfigData>::class.java)
                synchronized(configs) {
                    // Skipped entirely once a server update has run, because the server set is
                    // newer than the saved one.
                    if (!serverUpdated) configArray.forEach { configData ->
                        val config = createGameConfig(configData)
                        if (config != null) {
                            configs[configData.gameId] = config
                        }
                    }
                }
                // Counts the whole map, which may also hold entries added by other calls.
                Logger2.logVerbose(LOG_TAG, "从本地加载了 ${configs.size} 个游戏配置")
            }
        } catch (e: Exception) {
            Logger2.logVerboseWithError(LOG_TAG, "加载本地配置失败", e)
        }
    }

    /**
     * 保存配置到本地
     */
    private fun saveConfigsToLocal(context: Context) {
        try {
            // The snapshot is taken under the lock so a concurrent replacement cannot produce a
            // mixed list; the arguments are positional and must follow H5GameConfigData's
            // constructor order.
            val configDataList = synchronized(configs) { configs.values.map { config ->
                H5GameConfigData(
                    config.gameId,
                    config.gameName,
                    config.gameUrl,
                    config.gamePageRatio,
                    config.orientationType,
                    config.loadingUrl,
                    config.allowedHosts
                )
            } }

            val json = gson.toJson(configDataList)
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // apply() commits in memory at once and writes to disk in the background.
            prefs.edit().putString(PREFS_KEY_CONFIGS, json).apply()

            Logger2.logVerbose(LOG_TAG, "保存了 ${configDataList.size} 个游戏配置到本地")
        } catch (e: Exception) {
            Logger2.logVerboseWithError(LOG_TAG, "保存配置到本地失败", e)
        }
    }
}
