package cn.lannenia.peanut.module.lantaren.cdn

import android.annotation.SuppressLint
import cn.lannenia.peanut.bean.LantaRenRedPacketBGBean
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import app.json.JsonUtils
import network.api.HttpClient
import debug.startup.StartupLogger
import java.util.HashMap

/**
 * Keeps a list of red-packet background beans, loaded as a JSON array from the URL that
 * ConfigsDistributeHolder supplies. preload parses a body already stored in UrlValueCache when one
 * exists and sets needsRefresh. The first findBackground call then starts one background refresh
 * while answering from the cached list. Without a usable cache, preload fetches at once. fetch
 * marks the URL in flight to drop duplicate requests. It replaces the list and the stored body
 * only when the response parses.
 */
object RedPacketBackgroundCdnManager {

    var backgrounds: List<LantaRenRedPacketBGBean>? = null

    @Volatile
    var needsRefresh = false

    fun findBackground(type: String?): LantaRenRedPacketBGBean? {
        refreshIfStale()
        // forEach keeps overwriting, so when several beans share a type the last one wins; a null
        // type matches beans whose type is null. An unloaded list returns null.
        var found: LantaRenRedPacketBGBean? = null
        backgrounds?.forEach { bean ->
            if (bean.type == type) found = bean
        }
        return found
    }

    fun preload() {
        val url = ConfigsDistributeHolder.getRedPacketSkin()
        if (url.isBlank()) {
            StartupLogger.log("cdn_request_skipped", "red_packet_background:url_missing")
            return
        }
        val cached = UrlValueCache.getValue(url)
        if (cached != null && parseCache(cached)) {
            needsRefresh = true
            StartupLogger.log("cdn_cache_hit", "red_packet_background")
            return
        }
        fetch(url)
    }

    private fun refreshIfStale() {
        if (!needsRefresh) return
        // Reset before the request, so only one refresh is attempted per preload, even if the URL
        // is blank or the request fails.
        needsRefresh = false
        val url = ConfigsDistributeHolder.getRedPacketSkin()
        if (url.isBlank()) {
            StartupLogger.log("cdn_request_skipped", "red_packet_background:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "red_packet_background")
        fetch(url)
    }

    @SuppressLint("CheckResult")
    private fun fetch(url: String) {
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "red_packet_background")
            return
        }
        StartupLogger.log("cdn_request_start", "red_packet_background")
        HttpClient.getInstance().request(url, HashMap<String, Any>(), String::class.java).subscribe(
            { response ->
                val bean = JsonUtils.fromJsonParameterized(response, List::class.java, LantaRenRedPacketBGBean::class.java) as List<LantaRenRedPacketBGBean>?
                if (bean != null) {
                    backgrounds = bean
                    // The unparsed response is what gets cached, so the next startup rebuilds the
                    // list through parseCache.
                    UrlValueCache.saveValue(url, response!!)
                    StartupLogger.log("cdn_request_success", "red_packet_background")
                } else {
                    // Clearing the in-flight mark on failure lets a later fetch request the URL
                    // again.
                    UrlValueCache.clearInFlight(url)
                    StartupLogger.log("cdn_request_failure", "red_packet_background:parse")
                }
            },
            { error ->
                UrlValueCache.clearInFlight(url)
                StartupLogger.log("cdn_request_failure", "red_packet_background:${error.javaClass.simpleName}")
            }
        )
    }

    private fun parseCache(response: String): Boolean {
        val bean = JsonUtils.fromJsonParameterized(response, List::class.java, LantaRenRedPacketBGBean::class.java) as List<LantaRenRedPacketBGBean>?
        return if (bean == null) false else {
            backgrounds = bean
            true
        }
    }
}
