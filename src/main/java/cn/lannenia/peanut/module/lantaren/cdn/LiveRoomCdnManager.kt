package cn.lannenia.peanut.module.lantaren.cdn

import android.annotation.SuppressLint
import cn.lannenia.peanut.bean.LiveRoomBean
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import app.json.JsonUtils
import network.api.HttpClient
import debug.startup.StartupLogger
import java.util.HashMap

/**
 * Keeps the live-room config bean whose flags the three getters read, loaded from the URL supplied
 * by ConfigsDistributeHolder. preload first tries the body stored in UrlValueCache. On a hit it
 * sets needsRefresh, so the first getter call starts one background refresh while returning the
 * cached values. Otherwise preload fetches immediately. fetch uses UrlValueCache's in-flight mark
 * to drop duplicate requests for the same URL. It overwrites the bean and the stored body only
 * when the response parses.
 */
object LiveRoomCdnManager {

    var liveRoomBean: LiveRoomBean? = null

    @Volatile
    var needsRefresh = false

    fun getNetworkPingSwitch(): Int {
        refreshIfStale()
        // 0 when no bean has loaded; a refresh started just now finishes later, so this reflects
        // the previous bean.
        return liveRoomBean?.network_ping_switch ?: 0
    }

    fun isIssueReportEnabled(): Boolean {
        refreshIfStale()
        // Enabled only when the field is exactly 1; a missing bean or any other value gives false.
        return liveRoomBean?.room_issue_report_toggle == 1
    }

    fun getLotteryGroupMsg(): Int {
        refreshIfStale()
        return liveRoomBean?.lottery_group_msg ?: 0
    }

    fun preload() {
        val url = ConfigsDistributeHolder.getLiveRoomConfig()
        if (url.isBlank()) {
            StartupLogger.log("cdn_request_skipped", "live_room:url_missing")
            return
        }
        val cached = UrlValueCache.getValue(url)
        if (cached != null && parseCache(cached)) {
            needsRefresh = true
            StartupLogger.log("cdn_cache_hit", "live_room")
            return
        }
        fetch(url)
    }

    private fun refreshIfStale() {
        if (!needsRefresh) return
        // Cleared before the request, so a failed refresh is not retried on later getter calls
        // until preload runs again.
        needsRefresh = false
        val url = ConfigsDistributeHolder.getLiveRoomConfig()
        if (url.isBlank()) {
            StartupLogger.log("cdn_request_skipped", "live_room:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "live_room")
        fetch(url)
    }

    @SuppressLint("CheckResult")
    private fun fetch(url: String) {
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "live_room")
            return
        }
        StartupLogger.log("cdn_request_start", "live_room")
        HttpClient.getInstance().request(url, HashMap<String, Any>(), String::class.java).subscribe(
            { response ->
                val bean = JsonUtils.fromJson(response, LiveRoomBean::class.java) as LiveRoomBean?
                if (bean != null) {
                    liveRoomBean = bean
                    // The exact response text is cached, so parseCache on the next start produces
                    // the same bean.
                    UrlValueCache.saveValue(url, response!!)
                    StartupLogger.log("cdn_request_success", "live_room")
                } else {
                    // Releasing the in-flight mark after a parse or network failure allows a later
                    // fetch to retry the URL.
                    UrlValueCache.clearInFlight(url)
                    StartupLogger.log("cdn_request_failure", "live_room:parse")
                }
            },
            { error ->
                UrlValueCache.clearInFlight(url)
                StartupLogger.log("cdn_request_failure", "live_room:${error.javaClass.simpleName}")
            }
        )
    }

    private fun parseCache(response: String): Boolean {
        val bean = JsonUtils.fromJson(response, LiveRoomBean::class.java) as LiveRoomBean?
        return if (bean == null) false else {
            liveRoomBean = bean
            true
        }
    }
}
