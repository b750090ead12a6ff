/*
 * Loads the blind-box configuration JSON from the URL given by ConfigsDistributeHolder, keeps the
 * parsed bean in memory and serves its text fields through the getters. prefetch first tries the
 * body stored in UrlValueCache: a cached body that parses is used at once and sets refreshPending,
 * so the first getter call starts one background fetch. A missing or unparsable cached body leads
 * to an immediate fetch instead. fetchConfig guards each request with markInFlight, and
 * applyConfig or handleError settle the outcome, storing the raw body only after it parses.
 */
package lorderio

import android.annotation.SuppressLint
import cn.lannenia.peanut.module.lantaren.mode.blind.bean.BlindCDNConfigBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import debug.startup.StartupLogger
import app.json.JsonUtils
import network.api.GenericType
import network.api.HttpClient

/**
 * 盲盒 CDN 配置拉取与缓存。
 *
 * 配置 json 的 URL 由 ConfigsDistributeHolder.getBlindConfig 提供。
 */
object BlindCdnConfig {

    /**
     * Last parsed configuration, null until a cache restore or fetch succeeds; until then the
     * getters return null, except getRechargeDesc, which falls back to a local string.
     */
    private var config: BlindCDNConfigBean? = null

    /**
     * Set only after a cache hit and consumed once by refreshOnUse, so a cached start triggers at
     * most one refresh per prefetch.
     */
    @Volatile
    private var refreshPending: Boolean = false

    /**
     * Success callback of fetchConfig: only a body that parses replaces config and is saved, so a
     * malformed response keeps the previous config and cached body; clearing the in-flight mark
     * lets a later fetch retry.
     */
    private fun applyConfig(url: String, body: String?) {
        val parsed = JsonUtils.fromJson(body, BlindCDNConfigBean::class.java)
        if (parsed != null) {
            config = parsed
            UrlValueCache.saveValue(url, body!!)
            StartupLogger.log("cdn_request_success", "blind_room")
        } else {
            UrlValueCache.clearInFlight(url)
            StartupLogger.log("cdn_request_failure", "blind_room:parse")
        }
    }

    /**
     * Network failure path: releases the in-flight mark so the URL can be requested again, and
     * logs only the exception's class name.
     */
    private fun handleError(url: String, e: Throwable) {
        UrlValueCache.clearInFlight(url)
        StartupLogger.log("cdn_request_failure", "blind_room:${e.javaClass.simpleName}")
    }

    /**
     * 预取：仅在 URL 可用时执行。
     * - 有有效缓存：直接使用本地缓存，并延迟到首次使用时静默刷新一次
     * - 无缓存：立即请求一次
     */
    @SuppressLint("CheckResult")
    fun prefetch() {
        val url = ConfigsDistributeHolder.getBlindConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "blind_room:url_missing")
            return
        }

        // 命中缓存且解析成功即直接使用，不发网络请求
        val cached = UrlValueCache.getValue(url)
        // A cached body that no longer parses counts as a miss and falls through to a network
        // fetch.
        if (cached != null && restoreFromCache(cached)) {
            refreshPending = true
            StartupLogger.log("cdn_cache_hit", "blind_room")
            return
        }

        fetchConfig(url)
    }

    /** 盲盒描述文案：预取好的 CDN 配置 */
    fun getBlindDesc(): String? {
        refreshOnUse()
        return config?.blind_desc
    }

    /** 经典礼物规则：预取好的 CDN 配置 */
    fun getClassicGiftRule(): String? {
        refreshOnUse()
        return config?.classic_gift_rule
    }

    /** 优惠券规则：预取好的 CDN 配置 */
    fun getCouponRule(): String? {
        refreshOnUse()
        return config?.coupon_rule
    }

    /** 充值说明：预取好的 CDN 配置，缺失时回退本地文案 */
    fun getRechargeDesc(): String? {
        refreshOnUse()
        val rechargeDesc = config?.recharge_desc
        // A null or blank value, e.g. recharge_desc = "  ", returns the local string resource
        // instead.
        if (rechargeDesc.isNullOrBlank()) {
            return UiUtils.getString(R.string.txt_buy_gift_pack_hint)
        }
        return config?.recharge_desc
    }

    /**
     * 使用配置时，若有待刷新标记，则触发一次后台静默刷新。
     */
    private fun refreshOnUse() {
        if (!refreshPending) {
            return
        }
        // Cleared before the URL check, so a missing URL still ends the pending refresh instead of
        // retrying on every getter call.
        refreshPending = false
        val url = ConfigsDistributeHolder.getBlindConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "blind_room:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "blind_room")
        fetchConfig(url)
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig(url: String) {
        // A false result means a request for this URL is already marked in flight, so a second
        // concurrent fetch is skipped.
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "blind_room")
            return
        }
        StartupLogger.log("cdn_request_start", "blind_room")
        // With an empty query map and a String type, the raw body reaches applyConfig, which does
        // the parsing itself.
        HttpClient.getInstance().get(url, emptyMap<String, Any>(), GenericType<String>(String::class.java))
            .subscribe({ applyConfig(url, it) }) { handleError(url, it) }
    }

    /**
     * Parses without touching UrlValueCache or logging, and returns false on failure so prefetch
     * can fall back to fetching.
     */
    private fun restoreFromCache(cached: String): Boolean {
        val parsed = JsonUtils.fromJson(cached, BlindCDNConfigBean::class.java) ?: return false
        config = parsed
        return true
    }
}
