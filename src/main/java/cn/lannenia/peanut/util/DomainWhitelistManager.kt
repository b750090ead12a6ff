/*
 * Decides whether URLs may be opened by matching their host against black and white domain lists,
 * and records each blacklisted or non-whitelisted hit for upload. Two configs are kept: the remote
 * one drives shouldInterceptUrl and the local one drives the H5 and page checks. Both are cached
 * in volatile fields and loaded lazily from KeyValueManager storage. Recorded hits are grouped per
 * page in an in-memory map and saved as JSON after each change. A main-looper handler uploads the
 * map, then waits five minutes before uploading again.
 */
package cn.lannenia.peanut.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.lannenia.common.utils.SingletonHolder
import cn.lannenia.peanut.bean.DomainReport
import cn.lannenia.peanut.bean.DomainReportInfo
import cn.lannenia.peanut.bean.WhiteDomainConfig
import cn.lannenia.utils.ActivityTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.home.model.HomeModel
import app.net.HttpObserver
import app.chat.safe.KeyValueManager
import app.util.SpUtils
import app.util.SystemUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 处理 业务逻辑
 */
class DomainWhitelistManager private constructor() {

    /**
     * The companion, named INSTANCE, supplies the shared instance through SingletonHolder, built
     * with the private constructor.
     */
    companion object INSTANCE : SingletonHolder<DomainWhitelistManager>(::DomainWhitelistManager)

    /**
     * Null means not loaded yet; the synchronized getters then try storage before giving up.
     */
    @Volatile
    private var remoteConfig: WhiteDomainConfig? = null
    @Volatile
    private var localConfig: WhiteDomainConfig? = null

    /**
     * Uploads are scheduled on the main looper, and uploadReports drops every pending callback on
     * this handler before it schedules again.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * recordDomainReport starts an upload only while this is false; uploadReports sets it to true
     * when a network upload begins.
     */
    private var uploading = AtomicBoolean(false)
    private val uploader = HomeModel()
    /**
     * 5 × 60 × 1000 = 300000 ms, so retries and follow-up uploads come five minutes apart.
     */
    private val reportIntervalMs = 5 * 60 * 1000L  // 上报时长
    /**
     * Caps both the number of pages and the URLs per page. The checks use <=, so a map that
     * already holds 200 pages still accepts a 201st.
     */
    private val maxReportCount = 200
    private val domainReports = ConcurrentHashMap<String, DomainReport>()
    /**
     * The same type token is used to write the map to JSON and to read it back in loadReportInfo.
     */
    private val reportListType =
        object : TypeToken<ConcurrentHashMap<String, DomainReport?>?>() {}.type

    /**
     * A null argument leaves that config unchanged in memory and in storage. A non-null one
     * replaces both: the remote config goes to the image key and the local config to the web key.
     */
    @Synchronized
    fun updateConfigs(remote: WhiteDomainConfig?, local: WhiteDomainConfig?) {
        remote?.let {
            remoteConfig = it
            KeyValueManager.saveWhiteDomainConfigImage(it)
        }
        local?.let {
            localConfig = it
            KeyValueManager.saveWhiteDomainConfigWeb(it)
        }
    }

    /**
     * Returns the cached remote config, or loads it from storage and caches it. Returns null only
     * when neither source has one.
     */
    @Synchronized
    private fun getRemoteConfig(): WhiteDomainConfig? {
        if (remoteConfig != null) {
            return remoteConfig
        }
        val config = KeyValueManager.getWhiteDomainConfigImage()
        if (config != null) {
            remoteConfig = config
            return remoteConfig
        } else {
            return null
        }
    }

    @Synchronized
    private fun getLocalConfig(): WhiteDomainConfig? {
        if (localConfig != null) {
            return localConfig
        }
        val config = KeyValueManager.getWhiteDomainConfigWeb()
        if (config != null) {
            localConfig = config
            return localConfig
        } else {
            return null
        }
    }

    /**
     * Clears only the stored report JSON; the in-memory domainReports map is not touched.
     */
    fun clearDomainCache() {
        KeyValueManager.clearUploadDomainReportInfo()
    }

    fun shouldInterceptUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val config = getRemoteConfig() ?: return false
        url ?: return false

        try {
            val uri = Uri.parse(url)
            val host = uri.host
            val scheme = uri.scheme
            // This is a substring test, so any scheme containing "http" passes, not just an exact
            // http or https.
            if (scheme == null || !(scheme.contains("http") || scheme.contains("https"))) {
                return false
            }
            val whiteDomains = config.whiteDomains
            val inBlack = containsDomain(config.blackDomains, host)
            val inWhite = containsDomain(whiteDomains, host)

            if (!inBlack) {
                if (whiteDomains?.isNotEmpty() == true && !inWhite) {
                    // The report is grouped under the top activity's class name, or under
                    // "default_page" when there is no live top activity.
                    val activity = ActivityTracker.instance.topActivity()
                    recordDomainReport(
                        url,
                        if (SystemUtils.isContextAlive(activity)) activity!!.javaClass.name else "default_page"
                    )
                }
            } else {
                val activity = ActivityTracker.instance.topActivity()
                recordDomainReport(
                    url,
                    if (SystemUtils.isContextAlive(activity)) activity!!.javaClass.name else "default_page"
                )
            }

            // Blacklisted hosts are always blocked. Hosts outside the whitelist are blocked only
            // when the whitelist is non-empty and forbiddenStatus is 1.
            if (inBlack) return true
            if (whiteDomains.isNullOrEmpty()) return false
            val forbiddenStatus = config.forbiddenStatus
            return forbiddenStatus != null && forbiddenStatus == 1 && !inWhite
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 只拦截 H5 url 白名单
     */
    fun isUrlBlocked(pageClassName: String?, url: String?): Boolean {
        // A null page name is reported as an empty string.
        if (url == null || url.isBlank()) return false
        return evaluateUrl(
            pageClassName = pageClassName ?: "",
            url = url,
            allowDeepLink = false,
            httpOnly = true
        )
    }

    /**
     * 不拦截 deepLink 拦截白名单
     */
    fun isPageUrlBlocked(page: String, url: String): Boolean {
        return evaluateUrl(
            pageClassName = page,
            url = url,
            allowDeepLink = true,
            httpOnly = false
        )
    }

    /**
     * Same block and report rules as shouldInterceptUrl, but it reads the local config and the
     * caller supplies the page name. A missing config or any exception means not blocked.
     */
    private fun evaluateUrl(
        pageClassName: String,
        url: String,
        allowDeepLink: Boolean,
        httpOnly: Boolean
    ): Boolean {
        val config = getLocalConfig() ?: return false
        return try {
            val uri = Uri.parse(url)
            val host = uri.host
            val scheme = uri.scheme

            // With deep links allowed, a wlpeanut scheme in any letter case is never blocked or
            // reported.
            if (allowDeepLink && "wlpeanut".equals(scheme, true)) return false
            // Unlike shouldInterceptUrl, this test is an exact, case-insensitive match on http or
            // https.
            if (httpOnly && !isHttpScheme(scheme)) return false

            val whiteDomains = config.whiteDomains
            val inBlack = containsDomain(config.blackDomains, host)
            val inWhite = containsDomain(whiteDomains, host)

            if (!inBlack) {
                if (whiteDomains?.isNotEmpty() == true && !inWhite) {
                    recordDomainReport(url, pageClassName)
                }
            } else {
                recordDomainReport(url, pageClassName)
            }

            if (inBlack) return true
            if (whiteDomains.isNullOrEmpty()) return false
            val forbiddenStatus = config.forbiddenStatus
            return forbiddenStatus != null && forbiddenStatus == 1 && !inWhite
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 业务逻辑
     */
    fun isDomainAllowed(url: String?): Boolean {
        // An empty URL is rejected, but a missing config allows everything, and nothing is
        // reported here. For a bare "example.com", Uri gives no host, so the whole string is
        // matched as the host.
        if (url.isNullOrEmpty()) return false
        val config = getLocalConfig() ?: return true
        val host = Uri.parse(url).host ?: url
        return when {
            // 是否在黑名单阻止
            containsDomain(config.blackDomains, host) -> false
            // 是否禁⽤
            config.whiteDomains.isNullOrEmpty().not() && config.forbiddenStatus == 1 ->
                containsDomain(config.whiteDomains, host)
            // 其他情况返回
            else -> true
        }
    }

    /**
     * 是否禁⽤ H5 弹出框要根据这个配置⽂件中的配置，判定是否要提
     * 示。
     */
    fun shouldRemind(): Boolean {
        // The return inside let leaves the function directly, so ?: false applies only when there
        // is no local config.
        val res = getLocalConfig()?.let {
            val forbiddenStatus = it.forbiddenStatus
            return when {
                // 是否禁用
                forbiddenStatus != null && forbiddenStatus == 1 -> {
                    // When blocking is on, a missing forbiddenRemind counts as remind, so only an
                    // explicit 0 turns the reminder off.
                    it.forbiddenRemind == null || it.forbiddenRemind != 0
                }
                else -> false
            }
        } ?: false
        return res
    }

    /**
     * 是否禁用
     */
    fun isForbidden(): Boolean {
        val res = getLocalConfig()?.let {
            val f = it.forbiddenStatus
            f != null && f == 1
        } ?: false
        return res
    }

    private fun isHttpScheme(scheme: String?): Boolean {
        return scheme != null && (scheme.equals("http", ignoreCase = true) ||
                scheme.equals("https", ignoreCase = true))
    }

    /**
     * 业务逻辑
     */
    private fun containsDomain(domains: Iterable<*>?, url: String?): Boolean {
        val host = normalizeDomain(url) ?: return false
        if (domains != null) {
            for (item in domains) {
                val d = normalizeDomain(item as? String) ?: continue
                if (host == d || host.endsWith(".$d")) return true
            }
        }
        return false
    }

    private fun normalizeDomain(d: String?): String? {
        d ?: return null
        // Example: " .Example.COM. " becomes "example.com".
        val t = d.trim().lowercase().trim('.')
        return if (t.isEmpty()) null else t
    }

    /**
     * 记录域名
     */
    private fun recordDomainReport(url: String, pageClass: String) {
        // URLs are kept in a list, so repeats of the same URL are stored again. When a cap is hit,
        // the URL is dropped and nothing is saved, but the upload check below still runs.
        var domains = domainReports[pageClass]
        if (domains == null) {
            if (domainReports.size <= maxReportCount) {
                domains = DomainReport(arrayListOf(url), pageClass).also {
                    domainReports[pageClass] = it
                }
                KeyValueManager.saveUploadDomainReportInfo(Gson().toJson(domainReports, reportListType))
            }
        } else {
            if ((domains.urls?.size ?: 0) <= maxReportCount) {
                domains.urls?.add(url)
                KeyValueManager.saveUploadDomainReportInfo(Gson().toJson(domainReports, reportListType))
            }
        }
        if (!uploading.get()) {
            uploadReports()
        }
    }

    /**
     * Reads only the cached field, with no fallback to storage, so it gives "" until the local
     * config has been set or loaded.
     */
    fun loadPlaceholderText(): String = localConfig?.placeHolder ?: ""

    fun loadReportInfo() {
        // If the stored JSON does not parse, the stored report is cleared and the map keeps only
        // what it already held.
        val json = SpUtils.getString("KEY_UPLOAD_DOMAIN_REPORT_INFO")
        if (!TextUtils.isEmpty(json)) {
            val gson = Gson()
            try {
                val map: ConcurrentHashMap<String, DomainReport> = gson.fromJson(json, reportListType)
                domainReports.putAll(map)
            } catch (e: Exception) {
                clearDomainCache()
            }
        }
        if (domainReports.isNotEmpty()) {
            uploadReports()
        }
    }

    /**
     * Works as a self-rescheduling loop. An empty map skips the network and checks again in five
     * minutes. Otherwise a snapshot of the values is sent: success clears the map and the stored
     * copy, while an error keeps them for the next attempt.
     */
    private fun uploadReports() {
        mainHandler.removeCallbacksAndMessages(null)
        if (domainReports.isEmpty()) {
            mainHandler.postDelayed({ uploadReports() }, reportIntervalMs)
            return
        }
        uploading.getAndSet(true)
        val reports = arrayListOf<DomainReport>()
        domainReports.values.forEach { reports.add(it) }
        uploader.reportDomain(DomainReportInfo(reports), object : HttpObserver<Any>() {
            override fun onSuccess(t: Any) {
                domainReports.clear()
                clearDomainCache()
                mainHandler.postDelayed({ uploadReports() }, reportIntervalMs)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mainHandler.postDelayed({ uploadReports() }, reportIntervalMs)
            }
        })
    }
}
