package recycler

import android.view.ViewGroup
import android.webkit.WebView

/**
 * 用完的 WebView 统一在这里释放
 */
object WebViewRecycler {

    /**
     * Detaches the view, stops loading, drops the chrome client and destroys it. A failure on the
     * way is swallowed: the view is gone either way.
     */
    @JvmStatic
    fun release(webView: WebView?) {
        webView ?: return
        runCatching {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.stopLoading()
            webView.webChromeClient = null
            webView.destroy()
        }
    }
}
