/*
 * Stores a per-user tab configuration (room type list, optional config bean and default tab type)
 * as Gson JSON under a string key in SpUtils, and reads it back. Save, read and clear each run on
 * a GlobalScope IO coroutine, so callers return at once and get no completion signal. The read
 * path gives only a non-empty result to the callback, on the main thread. All exceptions are
 * caught and dropped, and an empty userId skips save and read.
 */
package app.flowcache

import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RoomTypeV3Bean
import com.google.gson.Gson
import app.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * 父 Tab 配置缓存.
 *
 * - 读写异常均在内部吞掉，不向调用方传播
 * - 缓存全量 body（roomTypes + configBean + 默认 tab 类型）
 */
object ParentTabConfigCache {

    private const val TAG = "ParentTabCache"
    private val gson = Gson()

    /** 缓存全量 body：tab 列表 + 配置 + 默认 tab 类型. */
    data class ParentTabConfig(
        val roomTypes: ArrayList<RoomTypeV3Bean>,
        val configBean: RecommendConfigV3Bean?,
        val defaultTabType: String,
    )

    /**
     * The key embeds userId, so each user's entry is stored separately.
     */
    private fun cacheKey(userId: String): String = "parent_tab_config_23900_$userId"

    /**
     * 保存 Tab 配置到本地缓存（IO 线程协程）.
     * @param userId 登录用户id，空串直接跳过
     */
    fun saveTabConfig(
        userId: String,
        roomTypes: ArrayList<RoomTypeV3Bean>,
        configBean: RecommendConfigV3Bean?,
        defaultTabType: String,
    ) {
        if (userId.isEmpty()) return
        // Because this is fire-and-forget, a read started right after a save may still see the
        // earlier entry.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cfg = ParentTabConfig(
                    roomTypes = roomTypes,
                    configBean = configBean,
                    defaultTabType = defaultTabType,
                )
                // roomTypes is held by reference until this line runs, so caller changes made
                // before then are included in the JSON.
                SpUtils.putString(cacheKey(userId), gson.toJson(cfg))
            } catch (_: Exception) {
            }
        }
    }

    /** 读取已缓存的 Tab 配置，无缓存或解析失败时返回 null. */
    private fun readTabConfig(userId: String): ParentTabConfig? {
        return try {
            val json = SpUtils.getString(cacheKey(userId))
            if (json.isNullOrEmpty()) null else gson.fromJson(json, ParentTabConfig::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 尝试显示缓存的 Tab 配置：IO 线程读取 → 主线程回调.
     *
     * 缓存为空或 tab 列表为空时不调 [onSuccess].
     *
     * @param userId 登录用户id，空串直接跳过
     * @param onSuccess 读取到非空缓存时在主线程回调
     */
    fun tryShowCachedTabConfig(
        userId: String,
        onSuccess: (ParentTabConfig) -> Unit,
    ) {
        if (userId.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A missing or unparsable entry ends the coroutine without calling onSuccess.
                val cached = readTabConfig(userId) ?: return@launch
                // An empty tab list counts as no cache.
                if (cached.roomTypes.isEmpty()) return@launch
                // Only the callback switches to Main; the storage read and parsing stay on IO.
                withContext(Dispatchers.Main) {
                    onSuccess(cached)
                }
            } catch (_: Exception) {
            }
        }
    }

    /** 清除指定用户的父 Tab 配置缓存（IO 线程协程）. */
    fun clearTabConfig(userId: String) {
        // Runs for any userId, with no empty check.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                SpUtils.remove(cacheKey(userId))
            } catch (_: Exception) {
            }
        }
    }
}
