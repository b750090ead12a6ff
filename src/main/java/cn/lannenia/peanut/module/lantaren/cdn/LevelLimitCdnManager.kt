/*
 * Keeps a level-limit config bean loaded from the URL that ConfigsDistributeHolder supplies,
 * preferring the copy stored in UrlValueCache. preload parses a cached body if one exists and sets
 * needsRefresh, so the first getLuckyGift call starts one background refresh. That first call
 * still returns the cached value. With no usable cache, preload fetches at once. fetch marks the
 * URL in flight to drop duplicate requests, and it replaces the bean and the stored body only when
 * the response parses.
 */
package cn.lannenia.peanut.module.lantaren.cdn

import android.annotation.SuppressLint
import cn.lannenia.peanut.bean.LevelLimitBean
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import app.json.JsonUtils
import network.api.HttpClient
import debug.startup.StartupLogger
import java.util.HashMap

object LevelLimitCdnManager {
    var levelLimit: LevelLimitBean? = null

    @Volatile
    var needsRefresh = false

    fun getLuckyGift(): Int {
        refreshIfStale()
        // -1 when no bean has loaded; since fetch is asynchronous, this returns the value from
        // before any refresh it just started.
        return levelLimit?.lucky_gift ?: -1
    }

    fun preload() {
        val url = ConfigsDistributeHolder.getLevelLimit()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "level_limit:url_missing")
            return
        }
        val cached = UrlValueCache.getValue(url)
        if (cached != null && parseCache(cached)) {
            needsRefresh = true
            StartupLogger.log("cdn_cache_hit", "level_limit")
            return
        }
        fetch(url)
    }

    private fun refreshIfStale() {
        if (!needsRefresh) return
        // Cleared before the URL check and the request, so each preload allows at most one refresh
        // attempt, even if it fails.
        needsRefresh = false
        val url = ConfigsDistributeHolder.getLevelLimit()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "level_limit:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "level_limit")
        fetch(url)
    }

    @SuppressLint("CheckResult")
    private fun fetch(url: String) {
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "level_limit")
            return
        }
        StartupLogger.log("cdn_request_start", "level_limit")
        HttpClient.getInstance().request(url, HashMap<String, Any>(), String::class.java).subscribe(
            { response ->
                val bean = JsonUtils.fromJson(response, LevelLimitBean::class.java) as LevelLimitBean?
                if (bean != null) {
                    levelLimit = bean
                    // The raw response is stored, so a later parseCache rebuilds the same bean.
                    UrlValueCache.saveValue(url, response!!)
                    StartupLogger.log("cdn_request_success", "level_limit")
                } else {
                    // Clearing the in-flight mark on a parse or network failure lets a later fetch
                    // try again.
                    UrlValueCache.clearInFlight(url)
                    StartupLogger.log("cdn_request_failure", "level_limit:parse")
                }
            },
            { error ->
                UrlValueCache.clearInFlight(url)
                StartupLogger.log("cdn_request_failure", "level_limit:${error.javaClass.simpleName}")
            })
    }

    private fun parseCache(response: String): Boolean {
        val bean = JsonUtils.fromJson(response, LevelLimitBean::class.java) as LevelLimitBean?
        return if (bean == null) false else {
            levelLimit = bean
            true
        }
    }
}
