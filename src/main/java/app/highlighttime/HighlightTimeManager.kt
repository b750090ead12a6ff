/*
 * Keeps an in-memory list of highlight configurations and uses it to colour the braced parts of a
 * text and put an icon on a text view. The list is filled from a cache keyed by URL where
 * possible, which marks a refresh as pending, so the next lookup also fetches over HTTP. Fetches
 * for the same URL are deduplicated by an in-flight mark in the cache. A parsed response replaces
 * the list and is saved back to the cache.
 */
package app.highlighttime

import android.annotation.SuppressLint
import android.widget.TextView
import app.config5.ConfigsDistributeHolder
import app.config5.UrlValueCache
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.im.R
import cn.lannenia.peanut.module.user.profile.config.HighligthTimeConfig
import cn.lannenia.peanut.util.UiUtils
import com.google.gson.Gson
import debug.startup.StartupLogger
import network.api.HttpClient

object HighlightTimeManager {

    /**
     * The whole list is replaced by each successful parse and stays empty until a cached or
     * fetched body parses.
     */
    var configs = ArrayList<HighligthTimeConfig>()

    // Set when configs were served from the cache; the next lookup refreshes them from the network.
    @Volatile
    var refreshPending: Boolean = false

    /**
     * Splitting on both braces turns "a{b}c" into "a", "b" and "c", and only "b" equals a captured
     * group, so it gets the config's font colour. Matching is by text, so a plain piece equal to
     * some braced one is also coloured. A null config or font falls back to the default colour.
     */
    fun applyHighlightText(type: String?, html: String?, textView: TextView, size: Int = UiUtils.dp2px(15)) {
        html ?: return
        val currentConfig = findConfig(type)
        val pattern = "\\{(.*?)\\}".toRegex()
        val builder = SpannableStringUtils.SpannableBuilder()
        val matches = pattern.findAll(html).map { it.groupValues[1] }.toList()
        html.split("{", "}").forEach {
            builder.append(it)
            if (matches.contains(it)) {
                builder.foregroundColor = currentConfig?.font?.let { c -> UiUtils.parseColor(c) }
                    ?: UiUtils.getColor(R.color.color_E2A258)
            } else {
                builder.foregroundColor = UiUtils.getColor(R.color.color_E2A258)
            }
        }
        builder.applySpan()
        textView.text = builder.spannableStringBuilder

        ImageLoader.getInstance().loadDrawable(
            textView.context,
            currentConfig?.icon,
            UiUtils.defaultImageOptions(),
            DrawableTarget(size, textView)
        )
    }

    @SuppressLint("CheckResult")
    fun loadCachedConfigs() {
        val url = ConfigsDistributeHolder.getHighLightTime()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "highlight_time:url_missing")
            return
        }
        val cached = UrlValueCache.getValue(url)
        // A cached body that fails to parse falls through to a network fetch.
        if (cached != null && parseConfigs(cached)) {
            refreshPending = true
            StartupLogger.log("cdn_cache_hit", "highlight_time")
        } else {
            fetchConfigs(url)
        }
    }

    /**
     * Any fetch it triggers completes asynchronously, so this call answers from the current list
     * and returns null when no entry has the type.
     */
    fun findConfig(type: String?): HighligthTimeConfig? {
        refreshIfNeeded()
        if (configs.isEmpty()) {
            loadCachedConfigs()
        }
        return configs.firstOrNull { it.type == type }
    }

    fun refreshIfNeeded() {
        if (!refreshPending) {
            return
        }
        // The flag is cleared before the URL check, so a missing URL does not cause a retry on
        // every lookup.
        refreshPending = false
        val url = ConfigsDistributeHolder.getHighLightTime()
        if (url.isNullOrBlank()) {
            StartupLogger.log("cdn_request_skipped", "highlight_time:url_missing")
            return
        }
        StartupLogger.log("cdn_refresh_on_use", "highlight_time")
        fetchConfigs(url)
    }

    @SuppressLint("CheckResult")
    fun fetchConfigs(url: String) {
        // A false result means a request for this URL is already marked in flight.
        if (!UrlValueCache.markInFlight(url)) {
            StartupLogger.log("cdn_request_deduplicated", "highlight_time")
            return
        }
        StartupLogger.log("cdn_request_start", "highlight_time")
        HttpClient.getInstance().request(url, HashMap<String, Any>(), String::class.java)
            .subscribe({ body ->
                handleResponse(url, body)
            }, { throwable ->
                handleError(url, throwable)
            })
    }

    private fun handleResponse(url: String, body: String) {
        if (!parseConfigs(body)) {
            // Clearing the mark lets a later call retry after an unparseable body.
            UrlValueCache.clearInFlight(url)
            StartupLogger.log("cdn_request_failure", "highlight_time:parse")
            return
        }
        UrlValueCache.saveValue(url, body)
        StartupLogger.log("cdn_request_success", "highlight_time")
    }

    private fun handleError(url: String, t: Throwable) {
        UrlValueCache.clearInFlight(url)
        StartupLogger.log("cdn_request_failure", "highlight_time:${t.javaClass.simpleName}")
    }

    fun parseConfigs(body: String): Boolean {
        // Blank, malformed or null-parsing bodies return false and leave the list as it was.
        if (body.isBlank()) return false
        return try {
            val type = HighlightConfigListType().type
            val parsed = Gson().fromJson<ArrayList<HighligthTimeConfig>>(body, type)
            if (parsed == null) {
                false
            } else {
                configs = parsed
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
