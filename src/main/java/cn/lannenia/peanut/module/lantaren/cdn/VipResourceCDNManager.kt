/*
 * Keeps the VIP resource map, keyed by id and parsed from a JSON document at a URL from
 * ConfigsDistributeHolder, with the same cache-first start as RtcConfigCDNManager. loadConfig
 * installs a cached body from UrlValueCache and defers the network refresh until the first
 * getResource; otherwise it fetches at once. fetchConfig dedups requests with markInFlight and
 * releases the mark on failure. Unlike the RTC manager, any body that deserializes to a non-null
 * VipResourceResponse is accepted, whatever its content.
 */
package cn.lannenia.peanut.module.lantaren.cdn

import android.annotation.SuppressLint
import vip.resource.VipResourceBean
import vip.resource.VipResourceResponse
import app.json.JsonUtils
import network.api.HttpClient
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import debug.startup.StartupLogger
import java.util.HashMap

/**
 * VIP 资源配置 CDN 缓存管理器
 * 负责从 CDN 拉取并缓存 VIP 资源配置
 */
object VipResourceCDNManager {

    /**
     * Replaced by every body that deserializes; while it is null, getResource returns null.
     */
    private var cachedConfig: VipResourceResponse? = null

    @Volatile
    private var needsRefresh: Boolean = false

    /**
     * 加载阶段：请求链接，尝试加载缓存结果
     */
    @SuppressLint("CheckResult")
    fun loadConfig() {
        val url = ConfigsDistributeHolder.getVipResourceConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "$VIP_RESOURCE_TYPE:url_missing")
            return
        }

        val cachedValue = UrlValueCache.getValue(url)
        // parseConfig installs the cached config as it parses it; on failure a fresh fetch
        // follows.
        if (cachedValue != null && parseConfig(cachedValue)) {
            needsRefresh = true
            StartupLogger.log("cdn_cache_hit", VIP_RESOURCE_TYPE)
            return
        }

        fetchConfig(url)
    }

    /**
     * 使用阶段：获取指定 ID 对应的资源
     * 首次使用时如果需要刷新，会在此处触发异步请求
     * @param id 资源ID
     * @return 对应的资源Bean，未找到返回null
     */
    fun getResource(id: String?): VipResourceBean? {
        // A null or empty id returns early and does not trigger the pending refresh.
        if (id.isNullOrEmpty()) {
            return null
        }
        refreshIfNeeded()
        // Yields null when no config is loaded, when the id is absent, or when the id maps to
        // null.
        if (cachedConfig?.dressUpValue?.containsKey(id) == true) {
            return cachedConfig?.dressUpValue?.get(id)
        }
        return null
    }

    /**
     * Tag written into every StartupLogger event from this manager.
     */
    private const val VIP_RESOURCE_TYPE = "vip_resource"

    /**
     * 刷新缓存（使用时调用）
     */
    private fun refreshIfNeeded() {
        if (!needsRefresh) {
            return
        }
        // Cleared before the URL check, so the refresh is attempted only once per cache hit.
        needsRefresh = false
        val url = ConfigsDistributeHolder.getVipResourceConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "$VIP_RESOURCE_TYPE:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", VIP_RESOURCE_TYPE)
        fetchConfig(url)
    }

    /**
     * 发起 CDN 请求
     */
    @SuppressLint("CheckResult")
    private fun fetchConfig(url: String) {
        // A pending request for the same URL means this call sends nothing.
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", VIP_RESOURCE_TYPE)
            return
        }
        StartupLogger.log("cdn_request_start", VIP_RESOURCE_TYPE)
        HttpClient.getInstance()
            .request(url, HashMap<String, Any>(), String::class.java)
            .subscribe({ response ->
                handleResponse(url, response)
            }, { throwable ->
                handleError(url, throwable)
            })
    }

    private fun handleResponse(url: String, response: String) {
        // No blank check here, unlike parseConfig; the result of fromJson alone decides success.
        val config = JsonUtils.fromJson(response, VipResourceResponse::class.java)
        if (config != null) {
            cachedConfig = config
            UrlValueCache.saveValue(url, response)
            StartupLogger.log("cdn_request_success", VIP_RESOURCE_TYPE)
        } else {
            // Releases the in-flight mark so that a later fetch can retry.
            UrlValueCache.clearInFlight(url)
            StartupLogger.log("cdn_request_failure", "$VIP_RESOURCE_TYPE:parse")
        }
    }

    private fun handleError(url: String, throwable: Throwable) {
        UrlValueCache.clearInFlight(url)
        StartupLogger.log(
            "cdn_request_failure",
            "$VIP_RESOURCE_TYPE:${throwable.javaClass.simpleName}"
        )
    }

    /**
     * 解析配置
     */
    private fun parseConfig(response: String): Boolean {
        // A blank body fails without touching cachedConfig.
        if (response.isBlank()) {
            return false
        }
        val config = JsonUtils.fromJson(response, VipResourceResponse::class.java)
        return if (config != null) {
            cachedConfig = config
            true
        } else {
            false
        }
    }
}
