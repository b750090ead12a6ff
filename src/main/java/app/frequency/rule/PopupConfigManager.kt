/*
 * Keeps per-popup local settings (priority, forced flag, frequency rule) in a concurrent map keyed
 * by popupId, with a fallback default for ids it does not hold, and persists them as a JSON array
 * in SharedPreferences. Every mutation and disk access is launched on one single-thread
 * dispatcher, so these jobs run one at a time in launch order, while lookups read the map
 * directly. init restores saved entries once and then calls back on the main thread. applyInitInfo
 * converts server data into entries and replaces the whole map through updateConfigs. Lookups made
 * before loading finishes return defaults.
 */
package app.frequency.rule

import android.content.Context
import androidx.core.content.edit
import cn.lannenia.peanut.bean.InitInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import lifecycle.popup.FrequencyRule

object PopupConfigManager {
    const val TAG = "PopupConfigManager_tag"
    const val PREFS_NAME = "popup_config_prefs"
    const val CONFIGS_KEY = "popup_configs"

    // 使用 SupervisorJob 保证单个子协程失败不会影响整个作用域
    private val scope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    // 线程安全的 Map，按 popupId 索引
    private val popupConfigs = ConcurrentHashMap<String, PopupLocalConfig>()

    /**
     * Replaced as a whole copy by applyInitInfo, never mutated in place, so readers on other
     * threads see either the old or the new value.
     */
    @Volatile
    private var defaultConfig: PopupLocalConfig = PopupLocalConfig(popupId = "default", priority = 60, isForced = false, frequencyRule = null)
    private val gson = Gson()
    // init 标志
    @Volatile
    private var initialized = false

    /**
     * 获取配置。如果没有匹配 DistributeType 或未配置则返回默认配置
     */
    @JvmStatic
    fun getConfig(distributeType: DistributeType? = null): PopupLocalConfig {
        // With no type, the shared default is returned as is, with popupId "default".
        if (distributeType == null) return defaultConfig

        val type = distributeType.type
        return getConfigById(type)
    }

    @JvmStatic
    fun getConfigById(popupId: String): PopupLocalConfig {
        // Unknown ids are not stored. For example, "x" yields a copy of the default renamed to
        // "x", with priority 60 until applyInitInfo changes it.
        return popupConfigs[popupId] ?: defaultConfig.copy(popupId = popupId)
    }

    @JvmStatic
    fun clear(context: Context) {
        val ctx = context
        scope.launch {
            popupConfigs.clear()
            saveToPrefs(ctx)
        }
    }

    @JvmStatic
    fun init(context: Context, callback: (() -> Unit)? = null) {
        // 如果已经恢复过本地数据，则同步调用回调并返回
        if (initialized) {
            // On this path the callback runs synchronously on the caller's thread, not posted to
            // Main as in the first-load path.
            callback?.invoke()
            return
        }

        val ctx = context
        scope.launch {
            loadFromPrefs(ctx)
            // Set only after the load returns, even when loading failed silently.
            initialized = true

            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    /**
     * 从 SharedPreferences 加载配置
     */
    @JvmStatic
    private fun loadFromPrefs(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val json = prefs.getString(CONFIGS_KEY, null)
            // A missing or empty value leaves the map untouched.
            if (json.isNullOrEmpty()) return

            val type: Type = object : TypeToken<List<PopupLocalConfig>>() {}.type
            // Parsing happens before the clear below, so malformed JSON throws here and the
            // existing entries survive.
            val list: List<PopupLocalConfig> = gson.fromJson(json, type)

            // 逐个校验并加入线程安全的 map
            popupConfigs.clear()
            for (item in list) {
                if (item.popupId.isNotEmpty()) {
                    popupConfigs[item.popupId] = item
                } else {
                    Logger2.logVerbose("PopupConfigManager_tag", "Invalid config with null popupId: $item")
                }
            }
        } catch (_: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 应用从 InitInfoBean 传入的配置
     */
    @JvmStatic
    fun applyInitInfo(context: Context, popupConfig: InitInfoBean.PopupConfig?) {
        // A null config changes nothing. A null list still updates the default priority but leaves
        // the map as it is.
        popupConfig?.let { cfg ->
            // 更新默认配置的优先级
            defaultConfig = defaultConfig.copy(priority = cfg.default_weight_score)

            // 解析并更新列表
            if (cfg.list == null) return
            // Each entry is rebuilt as not forced and without a frequency rule, so any stored rule
            // for that id is dropped.
            val newList = cfg.list.map { item ->
                PopupLocalConfig(popupId = item.type, priority = item.weight_score, isForced = false, frequencyRule = null)
            }

            updateConfigs(context, newList)
        }
    }

    /**
     * 保存当前内存中的所有配置到 SharedPreferences（以 JSON 数组形式）
     */
    @JvmStatic
    private fun saveToPrefs(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Copying the values lets Gson serialize a fixed list.
            val snapshot = popupConfigs.values.toList()  // 快照，避免并发修改
            val json = gson.toJson(snapshot)
            // The androidx edit helper applies asynchronously by default.
            prefs.edit { putString(CONFIGS_KEY, json) }
        } catch (_: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 批量更新（线程安全），并在更新后保存到本地（在后台协程）
     */
    @JvmStatic
    fun updateConfigs(context: Context, list: List<PopupLocalConfig>) {
        val ctx = context
        scope.launch {
            // 先写入再移除旧项以确保覆盖
            for (item in list) {
                // With duplicate ids in the list, the last one wins.
                popupConfigs[item.popupId] = item
            }
            // Makes the list a full replacement. For example, a map holding {a, b} updated with
            // [b, c] ends as {b, c}.
            popupConfigs.keys.retainAll(list.map { it.popupId }.toSet())
            saveToPrefs(ctx)
        }
    }

    /**
     * 单个优先级与频控规则更新（线程安全），并在更新后保存到本地（在后台协程）
     */
    @JvmStatic
    fun updatePriorityAndFrequency(
        context: Context,
        popupId: String,
        priority: Int,
        frequencyRule: FrequencyRule? = null
    ) {
        val ctx = context
        scope.launch {
            val existed = popupConfigs[popupId]
            // A null rule keeps the stored one, so this method cannot clear a rule.
            if (existed != null) {
                // 只修改字段，保留其他字段不变
                popupConfigs[popupId] = existed.copy(
                    priority = priority,
                    frequencyRule = frequencyRule ?: existed.frequencyRule
                )
            } else {
                // A new entry inherits isForced and any rule from the current default.
                popupConfigs[popupId] = defaultConfig.copy(
                    popupId = popupId,
                    priority = priority,
                    frequencyRule = frequencyRule ?: defaultConfig.frequencyRule
                )
            }
            saveToPrefs(ctx)
        }
    }
}
