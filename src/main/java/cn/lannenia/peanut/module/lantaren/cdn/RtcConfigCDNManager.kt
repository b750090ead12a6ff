/*
 * Keeps an in-memory RTC volume table that is parsed from a JSON document, whose URL comes from
 * ConfigsDistributeHolder. loadConfig runs first. A usable body already in UrlValueCache is
 * installed at once, and the network refresh waits until the first getVolume call; with no usable
 * body, fetchConfig requests the document right away. fetchConfig claims the URL through
 * UrlValueCache.markInFlight, so overlapping requests collapse into one, and both failure paths
 * release that claim. Only a response whose volume.android map is non-empty replaces cachedConfig,
 * so a bad download leaves the previous table in use.
 */
package cn.lannenia.peanut.module.lantaren.cdn

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import app.json.JsonUtils
import network.api.HttpClient
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import debug.startup.StartupLogger

/**
 * RTC 音量配置 CDN 缓存管理器
 * 负责从 CDN 拉取并缓存不同 RTC 供应商对应的音量大小
 */
object RtcConfigCDNManager {

    /** 配置分发 rtc 类型 key */
    const val RTC_TYPE = "rtc"

    /** 平台标识 */
    const val PLATFORM_ANDROID = "android"

    /** BYTE 供应商 key */
    const val BYTE_PROVIDER = "BYTE"

    /**
     * Maps provider keys to volumes and is read from the "android" object nested under "volume".
     */
    data class RtcVolumeConfig(
        @SerializedName("android")
        val android: Map<String, Int>? = null
    )

    data class RtcConfig(
        @SerializedName("volume")
        val volume: RtcVolumeConfig? = null
    )

    @Volatile
    private var cachedConfig: RtcConfig? = null

    /**
     * Set only when startup was served from the cache, and consumed once by refreshIfNeeded, so
     * each cache hit causes at most one refresh on use.
     */
    @Volatile
    private var needsRefresh: Boolean = false

    /**
     * 加载阶段：读取配置链接，优先加载缓存结果，缓存未命中时立即请求
     */
    @SuppressLint("CheckResult")
    fun loadConfig() {
        val url = ConfigsDistributeHolder.getRtcConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "$RTC_TYPE:url_missing")
            return
        }

        val cachedValue = UrlValueCache.getValue(url)
        // parseConfig both checks and installs the cached body, so a cached body with no volume
        // entries falls through to a network fetch.
        if (cachedValue != null && parseConfig(cachedValue)) {
            needsRefresh = true
            StartupLogger.log("cdn_cache_hit", RTC_TYPE)
            // 有缓存命中，标记需要刷新，等首次使用时再获取
            return
        }

        // 缓存未命中，立即拉取
        fetchConfig(url)
    }

    /**
     * 使用阶段：获取指定供应商对应的音量大小
     * 首次使用时如果需要刷新，会在此处触发异步请求
     * @param provider 连麦供应商，可为空，VOLC 视为 BYTE
     * @return 音量大小，未配置或为负数时为 60
     */
    fun getVolume(provider: String?): Int {
        // 首次使用时刷新缓存
        refreshIfNeeded()

        // Example: " volc " becomes "VOLC" and is mapped to "BYTE"; a null provider becomes "",
        // which usually matches no key.
        val normalizedProvider = provider?.trim()?.uppercase() ?: ""
        val mappedProvider = if (normalizedProvider == "VOLC") BYTE_PROVIDER else normalizedProvider
        val volumeMap = cachedConfig?.volume?.android ?: return 60
        // Keys are compared ignoring case; for VOLC, either a "BYTE" or a "VOLC" key matches, and
        // whichever comes first in map order wins.
        val entry = volumeMap.entries.firstOrNull { (key, _) ->
            key.equals(mappedProvider, ignoreCase = true) ||
                (normalizedProvider == "VOLC" && key.equals(normalizedProvider, ignoreCase = true))
        }
        // A missing entry or a negative value such as -1 both give 60.
        return entry?.value?.takeIf { it >= 0 } ?: 60
    }

    /**
     * 刷新缓存（使用时调用）
     */
    private fun refreshIfNeeded() {
        if (!needsRefresh) {
            return
        }
        // Cleared before the URL check, so a missing URL is not looked up again on every later
        // call.
        needsRefresh = false
        val url = ConfigsDistributeHolder.getRtcConfig()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "$RTC_TYPE:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", RTC_TYPE)
        fetchConfig(url)
    }

    /**
     * 发起 CDN 请求
     */
    @SuppressLint("CheckResult")
    private fun fetchConfig(url: String) {
        // markInFlight returning false means a request for this URL is already pending, so nothing
        // is sent.
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", RTC_TYPE)
            return
        }
        StartupLogger.log("cdn_request_start", RTC_TYPE)
        HttpClient.getInstance()
            .request(url, emptyMap<String, Any>(), String::class.java)
            .subscribe({ response ->
                handleResponse(url, response)
            }, { throwable ->
                handleError(url, throwable)
            })
    }

    private fun handleResponse(url: String, response: String) {
        if (parseConfig(response)) {
            // The raw body is stored so that the next loadConfig can start from it.
            UrlValueCache.saveValue(url, response)
            StartupLogger.log("cdn_request_success", RTC_TYPE)
        } else {
            // Releases the claim so that a later fetchConfig for this URL can try again.
            UrlValueCache.clearInFlight(url)
            StartupLogger.log("cdn_request_failure", "$RTC_TYPE:parse")
        }
    }

    private fun handleError(url: String, throwable: Throwable) {
        UrlValueCache.clearInFlight(url)
        StartupLogger.log(
            "cdn_request_failure",
            "$RTC_TYPE:${throwable.javaClass.simpleName}"
        )
    }

    /**
     * 解析配置
     */
    private fun parseConfig(response: String?): Boolean {
        if (response.isNullOrBlank()) {
            return false
        }
        // A body that fails to deserialize counts as a failure, like a blank one.
        val config = JsonUtils.fromJson(response, RtcConfig::class.java) ?: return false
        val volumeMap = config.volume?.android
        // A missing or empty android map is rejected and leaves the earlier cachedConfig
        // unchanged.
        return if (!volumeMap.isNullOrEmpty()) {
            cachedConfig = config
            true
        } else {
            false
        }
    }
}
