/*
 * For each WebView sub-resource request, decides whether it loads a script. If the domain
 * whitelist blocks that script for the current page, it answers with an empty 403 response
 * instead; returning null lets the WebView load the resource normally. Script detection tries the
 * Sec-Fetch-Dest header, then Accept MIME types, then the URL path extension. Log lines show only
 * scheme and host.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.util.Logger3
import cn.lannenia.peanut.util.DomainWhitelistManager
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.Locale

object WebViewJsRequestInterceptor {
    private const val LOG_TAG = "WebViewJsRequest"
    private const val SEC_FETCH_DEST_HEADER = "Sec-Fetch-Dest"
    private const val ACCEPT_HEADER = "Accept"

    /**
     * Matched against the lowercased path with the query and fragment removed.
     */
    private val SCRIPT_EXTENSIONS = arrayOf(".js", ".mjs")
    private val SCRIPT_MIME_TYPES = arrayOf(
        "application/javascript",
        "text/javascript",
        "application/ecmascript",
        "text/ecmascript"
    )

    @JvmStatic
    fun intercept(pageUrl: String?, request: WebResourceRequest?): WebResourceResponse? {
        if (!isScriptRequest(request)) return null

        val scriptUrl = request?.url?.toString() ?: return null
        // Only scripts that the whitelist reports as blocked for this page URL are intercepted.
        if (!DomainWhitelistManager.instance.isUrlBlocked(pageUrl, scriptUrl)) return null

        Logger3.v(
            LOG_TAG,
            "[WEB_JS_WHITELIST] block page=${toOrigin(pageUrl)}, script=${toOrigin(scriptUrl)}"
        )
        // An empty body with status 403 makes the script load fail without any network request.
        return WebResourceResponse(
            "application/javascript",
            "UTF-8",
            403,
            "Forbidden",
            Collections.emptyMap(),
            ByteArrayInputStream(ByteArray(0))
        )
    }

    @JvmStatic
    fun isScriptRequest(request: WebResourceRequest?): Boolean {
        if (request == null) return false
        return isScriptUrl(
            url = request.url?.toString(),
            requestHeaders = request.requestHeaders,
            isMainFrame = request.isForMainFrame
        )
    }

    fun isScriptUrl(
        url: String?,
        requestHeaders: Map<String, String>?,
        isMainFrame: Boolean
    ): Boolean {
        // Main-frame navigations are never treated as scripts, whatever their URL or headers.
        if (isMainFrame || url.isNullOrBlank()) return false

        // A missing header yields null, which never equals "script".
        if (findHeader(requestHeaders, SEC_FETCH_DEST_HEADER).equals("script", ignoreCase = true)) {
            return true
        }

        val accept = findHeader(requestHeaders, ACCEPT_HEADER)
        if (SCRIPT_MIME_TYPES.any { mime -> accept?.contains(mime, ignoreCase = true) == true }) {
            return true
        }

        // Example: "/lib/App.JS?v=2#top" becomes "/lib/app.js", which matches ".js".
        val path = url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
        return SCRIPT_EXTENSIONS.any { path.endsWith(it) }
    }

    private fun findHeader(headers: Map<String, String>?, name: String): String? {
        // Header names are matched ignoring case, and the first matching entry wins.
        return headers?.entries?.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
    }

    /**
     * Reduces a URL to scheme and host for logging. It returns "<empty>" for a null or blank URL,
     * "<invalid>" when there is no scheme or parsing throws, and the scheme alone when there is no
     * host.
     */
    private fun toOrigin(url: String?): String {
        if (url.isNullOrBlank()) return "<empty>"
        return try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme ?: return "<invalid>"
            val host = uri.host
            if (host == null) scheme else "$scheme://$host"
        } catch (_: Throwable) {
            "<invalid>"
        }
    }
}
