/*
 * Lazily loads a level-keyed map of gift configs. The first getConfig call that finds a non-blank
 * config URL parses any cached body at once, then fetches the URL and replaces the map when the
 * body parses. The map stays null until a parse succeeds, so lookups return null before then.
 */
package giftcdn

import android.annotation.SuppressLint
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import app.json.JsonUtils
import cn.lannenia.peanut.module.user.gift.bean.GiftCDNConfigBean
import com.google.gson.reflect.TypeToken
import network.api.GenericType
import network.api.HttpClient

/**
 * 礼物墙装扮 CDN 配置：每个礼物等级的背景与顶图，json 以等级为 key。
 *
 * 配置 json 的 URL 由 ConfigsDistributeHolder.getPrinoLiaConfig 提供；首次读取时取缓存并拉取一次。
 */
object GiftCdnConfigManager {

    private var configs: Map<String, GiftCDNConfigBean>? = null

    @Volatile
    private var requested = false

    fun getConfig(level: String?): GiftCDNConfigBean? {
        loadIfNeeded()
        return level?.let { configs?.get(it) }
    }

    @SuppressLint("CheckResult")
    private fun loadIfNeeded() {
        if (requested) return
        val url = ConfigsDistributeHolder.getPrinoLiaConfig()
        if (url.isNullOrBlank()) return
        // requested is set only once a URL exists, so a blank URL lets later calls try again. Once
        // it is set, no call loads again, even if the fetch fails.
        requested = true
        UrlValueCache.getValue(url)?.let { parse(it) }
        if (!UrlValueCache.markInFlight(url)) return
        HttpClient.getInstance().get(url, emptyMap<String, Any>(), GenericType<String>(String::class.java))
            .subscribe({ body ->
                if (parse(body)) UrlValueCache.saveValue(url, body) else UrlValueCache.clearInFlight(url)
            }, { UrlValueCache.clearInFlight(url) })
    }

    private fun parse(body: String?): Boolean {
        if (body.isNullOrEmpty()) return false
        val parsed = try {
            JsonUtils.fromJson<Map<String, GiftCDNConfigBean>>(body, object : TypeToken<Map<String, GiftCDNConfigBean>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: return false
        configs = parsed
        return true
    }
}
