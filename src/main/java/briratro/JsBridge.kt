package briratro

import android.webkit.WebView

/**
 * The bridge between an H5 page and the app: it is attached to the page's WebView with the
 * listener the page's calls reach, calls the page's JS methods, and is released with the page.
 */
interface JsBridge<T> {
    fun attachWebView(webView: WebView, target: T)

    fun callMethod(webView: WebView, methodName: String, params: String)

    fun release()
}
