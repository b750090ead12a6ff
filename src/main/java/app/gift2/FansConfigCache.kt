/*
 * Keeps one fan config, fetched from a URL, for per-level lookups. refreshConfig makes the URL the
 * key and starts an asynchronous fetch. A response is stored only if its URL is still the key, so
 * a late reply for a replaced URL is dropped. A null or level-less config, or an error, retries
 * once and then clears the key so the same URL can be fetched again. Key changes hold the object's
 * lock; cachedConfig is volatile so findLevelCell reads it without locking.
 */
package app.gift2

import android.annotation.SuppressLint
import app.json.JsonUtils
import com.lannenia.work.bean.fans.FansConfig
import com.lannenia.work.bean.fans.FansConfigCell
import network.api.GenericType
import network.api.HttpClient

object FansConfigCache {
    private var cacheKey: String? = null

    @Volatile
    private var cachedConfig: FansConfig? = null

    @SuppressLint("CheckResult")
    @Synchronized
    fun refreshConfig(url: String?) {
        // Repeating the current key returns at once, even while its fetch is still pending.
        if (url.isNullOrEmpty() || cacheKey == url) {
            return
        }
        cacheKey = url
        fetchConfig(url, true)
    }

    fun findLevelCell(level: Int): FansConfigCell? {
        return cachedConfig?.levelConfig?.get(level)
    }

    // Retries once for the current key, then drops the key
    @Synchronized
    private fun clearConfig(url: String, refresh: Boolean) {
        // A callback for a URL that has since been replaced changes nothing.
        if (cacheKey != url) {
            return
        }
        if (refresh) {
            fetchConfig(url, false)
        } else {
            cacheKey = null
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig(url: String, refresh: Boolean) {
        HttpClient.getInstance()
            .get(url, emptyMap<String, Any>(), GenericType<String>(String::class.java))
            .subscribe(
                { body: String? ->
                    handleConfigResponse(url, refresh, body)
                },
                { throwable: Throwable? ->
                    handleConfigError(url, refresh, throwable)
                }
            )
    }

    private fun handleConfigResponse(url: String, refresh: Boolean, body: String?) {
        val config: FansConfig? = JsonUtils.fromJsonParameterized(body, FansConfig::class.java)
        if (config == null || config.levelConfig.isNullOrEmpty()) {
            clearConfig(url, refresh)
            return
        }
        synchronized(this@FansConfigCache) {
            if (cacheKey == url) {
                cachedConfig = config
            }
        }
    }

    private fun handleConfigError(url: String, refresh: Boolean, throwable: Throwable?) {
        clearConfig(url, refresh)
    }
}
