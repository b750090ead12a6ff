package apm

import android.webkit.WebView

/**
 * Reports how the app's web views load their pages to the APM monitor: each url loaded, and the
 * progress of the page until it is done.
 */
object WebViewMonitor {

    @JvmStatic
    fun reportLoadUrl(webView: WebView?, url: String?) {
        ApmInsightSdkMgr.reportEvent("webview_load_url", mapOf("url" to url), emptyMap())
    }

    @JvmStatic
    fun reportProgress(webView: WebView?, progress: Int) {
        ApmInsightSdkMgr.reportEvent(
            "webview_load_progress",
            mapOf("url" to webView?.url),
            mapOf("progress" to progress.toDouble())
        )
    }
}
