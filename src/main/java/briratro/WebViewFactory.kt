package briratro

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Makes the WebViews of the H5 pages (games, banners, the pet home) and lets them go: a released
 * WebView stops loading, leaves its parent and is destroyed.
 */
object WebViewFactory {

    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled")
    fun create(context: Context, pageId: String, config: WebViewConfig2): WebView =
        WebView(context).apply {
            tag = pageId
            settings.javaScriptEnabled = config.javaScriptEnabled
            settings.domStorageEnabled = config.domStorageEnabled
            settings.mediaPlaybackRequiresUserGesture = config.mediaPlaybackRequiresUserGesture
        }

    @JvmStatic
    fun release(webView: WebView?) {
        webView ?: return
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    @JvmStatic
    fun recycle(webView: WebView?) = release(webView)

    @JvmStatic
    fun destroyWebView(webView: WebView?) = release(webView)
}
