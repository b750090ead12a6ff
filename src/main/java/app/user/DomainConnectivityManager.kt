/*
 * Probes candidate API hosts concurrently with HTTP HEAD requests and switches the app's API base
 * URL to the fastest host that answered. start parses a comma-separated flag value and adds the
 * host currently in use, or falls back to the default base URL when the list is empty and the
 * network is connected. It then launches a background coroutine that calls findBestDomain, which
 * probes every candidate in parallel and picks the lowest-latency success. A winner is turned into
 * a URL ending in "/" and stored through ApiHosts; if nothing succeeds, the current domain is kept
 * and a warning is logged.
 */
package app.user

import android.app.AlertDialog
import android.widget.ScrollView
import android.widget.TextView
import app.easyfloat.FloatLifecycleManager
import app.log.LoggerUtil
import app.log3.AppInfoUtil
import app.net.DebugFlags
import app.upload.ApiHosts
import app.util.AppContextHolder
import cn.lannenia.peanut.util.UiUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object DomainConnectivityManager {

    private const val TAG = "DomainConnectivity"
    /**
     * A probe that cannot connect or read within these limits throws and is recorded as a failed
     * result.
     */
    private const val CONNECT_TIMEOUT_SECONDS = 5L
    private const val READ_TIMEOUT_SECONDS = 5L

    private const val PROD_BASE_URL = "https://api.service.example"
    private const val TEST_BASE_URL = "http://test-api.service.example"

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later start calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Built on the first probe, then shared by all concurrent probes.
     */
    private val httpClient: OkHttpClient by lazy { buildHttpClient() }

    /**
     * Read on each call, so changing the debug flag changes the fallback candidate.
     */
    fun selectBaseUrl(): String {
        return if (DebugFlags.isDebugConfigEnabled()) TEST_BASE_URL else PROD_BASE_URL
    }

    fun start(testListFlagValue: String?) {
        val domains = parseDomainList(testListFlagValue)
        // 合并当前正在使用的域名 host，使其也参与检测
        val eligibleDomains = pickBestDomain(domains)
        // 调试日志缓冲区，未启用
        val sb: StringBuilder? = null
        scope.launch {
            sb?.appendLine("──── 域名组测试 ────")
            // Null only when the candidate list was empty or every probe threw.
            val results = findBestDomain(eligibleDomains, sb)
            if (results != null) {
                // Only a successful probe reaches here, so the base URL changes only to a host
                // that answered.
                setBaseDomain(results)
                sb?.appendLine()
                sb?.appendLine("✅ 选中域名: ${results.domain}")
                sb?.appendLine("   延迟: ${results.costMs}ms | HTTP: ${results.httpCode}")
            } else {
                sb?.appendLine()
                sb?.appendLine("❌ 所有域名均不可达！")
                sb?.appendLine("   保持当前域名: ${ApiHosts.getCurrentDomain()}")
                LoggerUtil.warn(
                    TAG,
                    "域名连通性检测全部失败，保持当前域名 | current_domain=${ApiHosts.getCurrentDomain()}"
                )
            }

            resetLog(sb)
        }
    }


    /**
     * Any HTTP status counts as success, including 3xx, because redirects are not followed. Ties
     * go to the earliest domain in the list. Example: a succeeds in 120ms, b fails in 80ms and c
     * succeeds in 95ms, so c wins.
     */
    suspend fun findBestDomain(domains: List<String>, sb: StringBuilder? = null): DomainTestResult? {
        if (domains.isEmpty()) return null

        val results = withContext(Dispatchers.IO) {
            // All async probes start before any await, so total time is set by the slowest probe,
            // and results keep input order.
            domains.map { domain ->
                async { probeDomain(domain) }
            }.map { it.await() }
        }

        // 输出每个域名的检测日志到缓冲区
        for (r in results) {
            val prefix = if (r.success) "  ✔ " else "  ✘ "
            val error = if (r.errorMsg != null) " | ${r.errorMsg}" else ""
            sb?.appendLine("$prefix${r.domain}")
            sb?.appendLine("    ${r.costMs}ms | HTTP ${r.httpCode}$error")
        }
        logResults(results)

        // 只从成功的域名中选最快的
        val successBest = results.filter { it.success }.minByOrNull { it.costMs }
        return successBest
    }

    private fun resetLog(sb: StringBuilder?) {}

    /**
     * Example: a.example, success, 200, 120ms gives "a.example | OK | 200 | 120ms".
     */
    private fun formatResult(r: DomainTestResult): String {
        val status = if (r.success) "OK" else "FAIL"
        val error = if (r.errorMsg != null) " | ${r.errorMsg}" else ""
        return "${r.domain} | $status | ${r.httpCode} | ${r.costMs}ms$error"
    }

    /**
     * Returns without showing anything when there is no current activity or it is finishing or
     * destroyed; other errors are logged, not thrown.
     */
    private fun showDebugDialog(sb: StringBuilder) {
        try {
            val activity = FloatLifecycleManager.currentActivity
            if (activity == null || activity.isFinishing || activity.isDestroyed) return

            val textView = TextView(activity).apply {
                text = sb.toString()
                textSize = 13f
                setPadding(48, 32, 48, 32)
                setTextIsSelectable(true)
            }
            val scrollView = ScrollView(activity).apply {
                addView(textView)
            }
            AlertDialog.Builder(activity)
                .setTitle("域名连通性检测")
                .setView(scrollView)
                .setPositiveButton("确定", null)
                .show()
        } catch (e: Exception) {
            LoggerUtil.warn(TAG, "显示调试弹窗失败: ${e.message}")
        }
    }

    private fun logResults(results: List<DomainTestResult>) {
        val successCount = results.count { it.success }
        val failCount = results.size - successCount
        val lines = results.joinToString("\n") { formatResult(it) }
    }

    /**
     * Blocking call, so it must run off the main thread, as the IO context in findBestDomain
     * provides. The measured time covers DNS, connect, TLS and waiting for response headers.
     */
    private fun probeDomain(domain: String): DomainTestResult {
        val url = normalizeUrl(domain)
        val startAt = System.currentTimeMillis()
        return try {
            val request = Request.Builder()
                .url(url)
                .head()
                .build()

            val response = httpClient.newCall(request).execute()
            val cost = System.currentTimeMillis() - startAt
            // Releases the connection; response.code stays readable after closing.
            response.close()
            DomainTestResult(
                domain = domain,
                success = true,
                httpCode = response.code,
                costMs = cost
            )
        } catch (e: Exception) {
            // A failure records the time until the exception, such as about 5000ms on a connect
            // timeout.
            val cost = System.currentTimeMillis() - startAt
            DomainTestResult(
                domain = domain,
                success = false,
                httpCode = -1,
                costMs = cost,
                errorMsg = e.message
            )
        }
    }

    /**
     * With redirects disabled, a 301 or 302 counts as the host's own answer instead of timing
     * another server.
     */
    private fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    private fun normalizeUrl(domain: String): String {
        return if (domain.startsWith("http://") || domain.startsWith("https://")) {
            domain
        } else {
            "https://$domain"
        }
    }

    private fun extractHost(domain: String): String {
        return try {
            domain.trimEnd('/')
                .let {
                    if (it.contains("://")) it.substringAfter("://")
                    else it
                }
                .substringBefore("/")
        } catch (e: Exception) {
            ""
        }
    }

    private fun parseDomainList(testListFlagValue: String?): List<String> {
        if (testListFlagValue.isNullOrBlank()) return emptyList()
        return testListFlagValue.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    /**
     * With an empty list and no network, it returns an empty list, so start logs that every domain
     * failed. The current host is added without a scheme, so it is later probed over https.
     */
    private fun pickBestDomain(domains: List<String>?): List<String> {
        if (domains.isNullOrEmpty()) {
            if (AppInfoUtil.isNetworkConnected(AppContextHolder.getContext())) {
                return listOf(selectBaseUrl())
            }
        } else {
            val result = domains.toMutableList()
            val currentHost = extractHost(ApiHosts.getApiBaseUrl())
            if (currentHost.isNotEmpty() && (result.isEmpty() || result.none { extractHost(it) == currentHost })) {
                result.add(currentHost)
            }
            return result
        }
        return emptyList()
    }

    private fun setBaseDomain(result: DomainTestResult){
        // 确保 URL 以 / 结尾
        val destValue = normalizeUrl(result.domain)
        val safeValue = if (destValue.endsWith("/")) destValue else "$destValue/"
        ApiHosts.setApiBaseUrl(DebugFlags.isDebugConfigEnabled(),safeValue)
    }

    data class DomainTestResult(
        val domain: String,
        val success: Boolean,
        val httpCode: Int,
        val costMs: Long,
        val errorMsg: String? = null
    )
}
