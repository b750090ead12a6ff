/*
 * Holds the chat emoticon tab list in memory, filled from a cached CDN body, a network fetch or a
 * bundled asset file. At startup, loadCachedOrFetch uses a cached body that parses and flags one
 * later refresh. Otherwise it fetches, and a missing URL or a failed first fetch falls back to the
 * asset file. The first getter call after a cache hit consumes the flag and starts a non-initial
 * fetch; if that fetch fails, the current tabs stay. Each successful parse replaces tabConfigs and
 * puts the local emoji tab first if it is missing.
 */
package app.config5

import android.annotation.SuppressLint
import app.anim.ImageUrls
import app.json.JsonUtils
import cn.lannenia.common.bean.emoticon.EmoticonItem
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.BaseApplication
import debug.startup.StartupLogger
import network.api.GenericType
import network.api.HttpClient

/**
 * 聊天表情 CDN 配置管理器
 */
object EmoticonCdnConfigManager {

    private const val TAG = "EmoticonCDNConfigManager"

    // 标签ID常量
    private const val TAB_HI = "HI"
    private const val TAB_INTERACT = "INTERACT"
    /**
     * Set only after a cache hit, so the next tab read starts one network refresh; refreshIfNeeded
     * clears it before fetching.
     */
    @Volatile
    private var pendingRefresh: Boolean = false

    /**
     * On success the raw body is saved under the URL, so the next startup can read it back through
     * getValue. On failure the in-flight mark is cleared so a later fetch can try again, and the
     * earlier tabs stay as they were.
     */
    fun handleResponse(url: String, isInit: Boolean, value: String?) {
        if (parseAndStore(value)) {
            UrlValueCache.saveValue(url, value!!)
            StartupLogger.log("cdn_request_success", "emoticon")
        } else {
            UrlValueCache.clearInFlight(url)
            StartupLogger.log("cdn_request_failure", "emoticon:parse")
            if (isInit) {
                loadFromAssets()
            }
        }
    }

    /**
     * Handles errors the same way as a failed parse, and nothing is saved.
     */
    fun handleError(url: String, isInit: Boolean, error: Throwable) {
        UrlValueCache.clearInFlight(url)
        StartupLogger.log("cdn_request_failure", "emoticon:${error::class.java.simpleName}")
        if (isInit) {
            loadFromAssets()
        }
    }
    private var tabConfigs: ArrayList<EmoticonTabConfig>? = null

    /**
     * 初始化：加载本地缓存或默认配置
     */
    @SuppressLint("CheckResult")
    fun loadCachedOrFetch() {
        val url = ConfigsDistributeHolder.getEmoticonConfig()
        if (url.isNullOrEmpty()) {
            StartupLogger.log("cdn_request_skipped", "emoticon:url_missing")
            loadFromAssets()
            return
        }
        val cached = UrlValueCache.getValue(url)
        // A cached body that fails to parse is treated like a miss and fetched again as an initial
        // load.
        if (cached != null && parseAndStore(cached)) {
            pendingRefresh = true
            StartupLogger.log("cdn_cache_hit", "emoticon")
        } else {
            fetchRemote(url, isInit = true)
        }
    }

    fun getTabsForScene(scene: String?): List<EmoticonTabConfig>? {
        refreshIfNeeded()
        // For example, scene "FEED" drops the INTERACT tab, while "SINGLE_CHAT" or a scene that
        // fails UiUtils.isNotEmpty gets the full list.
        return if (UiUtils.isNotEmpty(scene) && !isChatScene(scene)) {
            tabConfigs?.filter { it.getTabId() != TAB_INTERACT }
        } else {
            tabConfigs
        }
    }

    fun getHiTab(): EmoticonTabConfig? {
        refreshIfNeeded()
        return tabConfigs?.firstOrNull { TAB_HI == it.getTabId() }
    }

    /**
     * 获取 INTERACT Tab 的表情列表
     */
    fun getEmoticons(): List<EmoticonItem>? {
        return getInteractTab()?.emoticons
    }

    fun getInteractTab(): EmoticonTabConfig? {
        refreshIfNeeded()
        return tabConfigs?.firstOrNull { TAB_INTERACT == it.getTabId() }
    }

    /**
     * 从 assets 加载默认配置
     */
    private fun loadFromAssets() {
        BaseApplication.getApplication().assets.open("emoticon_config.json").use { inputStream ->
            val json = inputStream.bufferedReader().use { it.readText() }
            val tabs = JsonUtils.fromJsonParameterized<List<EmoticonTabConfig>>(json, MutableList::class.java,
                EmoticonTabConfig::class.java)
            // A null parse result becomes an empty list, so only the local tab is left.
            tabConfigs = ArrayList(tabs ?: emptyList())
            ensureLocalTab()
        }
    }

    /**
     * 确保存在本地表情 Tab，缺失时插入到首位
     */
    private fun ensureLocalTab() {
        if (tabConfigs.isNullOrEmpty()) {
            tabConfigs = ArrayList()
        }
        // Comparing with `!= true` also treats a null list as lacking the tab. For example, [HI,
        // INTERACT] becomes [EMOJI_LOCAL_TAB, HI, INTERACT].
        if (tabConfigs?.any { "EMOJI_LOCAL_TAB" == it.getTabId() } != true) {
            val pagIconUrl = ImageUrls.Images.randomImg20250814
            tabConfigs?.add(0, EmoticonTabConfig("EMOJI_LOCAL_TAB", pagIconUrl, null))
        }
    }

    private fun isChatScene(scene: String?): Boolean {
        return "SINGLE_CHAT" == scene || "CHAT_VOICE_ROOM_DIALOG" == scene
    }

    private fun refreshIfNeeded() {
        if (!pendingRefresh) return
        pendingRefresh = false
        val url = ConfigsDistributeHolder.getEmoticonConfig()
        if (url.isNullOrEmpty()) {
            StartupLogger.log("cdn_request_skipped", "emoticon:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "emoticon")
        fetchRemote(url, isInit = false)
    }

    @SuppressLint("CheckResult")
    private fun fetchRemote(url: String, isInit: Boolean) {
        // When markInFlight returns false, no request is sent for this call.
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "emoticon")
            return
        }
        StartupLogger.log("cdn_request_start", "emoticon")
        // The raw body is cast to String and sent to handleResponse; errors go to handleError,
        // each with the same isInit flag.
        HttpClient.getInstance().get(url, emptyMap<String, Any>(), GenericType<String>(String::class.java))
            .subscribe({ response ->
                handleResponse(url, isInit, response as String)
            }, { exception ->
                handleError(url, isInit, exception)
            })
    }

    private fun parseAndStore(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return false
        }
        // Null, empty or unparsable input returns false and leaves tabConfigs unchanged.
        return try {
            val tabs = JsonUtils.fromJsonParameterized<List<EmoticonTabConfig>>(value, MutableList::class.java,
                EmoticonTabConfig::class.java)
            if (tabs == null) {
                false
            } else {
                tabConfigs = ArrayList(tabs)
                ensureLocalTab()
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
