/*
 * callJsMethod and sendJsResponse both build a javascript: script and pass it to evaluate.
 * evaluate runs the script on the main thread and reports the outcome through onResult. Parameters
 * go through JSONObject.quote, so the page receives each one as a single JS string literal.
 */
package briratro

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject

/**
 * 向 H5 页面派发 JS：调用页面的方法，或回应页面经 AndroidNativeBridge.call 发来的请求。脚本在主线程
 * 执行，结果交给 onResult。
 */
object LogUtils2 {

    /**
     * 一次派发的结果：success 为 false 时 error 说明原因。
     */
    class DrawableViewTarget(val success: Boolean, val error: Throwable? = null)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 调用页面上的 window.methodName(params)；页面没有定义该方法时什么也不做。
     */
    fun callJsMethod(webView: WebView?, methodName: String, params: String, onResult: (DrawableViewTarget) -> Unit) {
        /**
         * methodName goes into the script unquoted, so it must be a plain JS identifier. params is
         * quoted. The typeof check makes a method that is not defined give null instead of
         * throwing.
         */
        val script = "javascript:typeof window.$methodName === 'function' ? window.$methodName(${JSONObject.quote(params)}) : null"
        evaluate(webView, script, onResult)
    }

    /**
     * 把 {responseId, responseData} 交给页面的 JS 桥。
     */
    fun sendJsResponse(webView: WebView?, responseJson: String, onResult: (DrawableViewTarget) -> Unit) {
        dispatchResponse(webView, responseJson, onResult)
    }

    fun dispatchResponse(webView: WebView?, responseJson: String, onResult: (DrawableViewTarget) -> Unit) {
        val script = "javascript:window.WebViewJavascriptBridge && " +
                "window.WebViewJavascriptBridge._handleMessageFromNative(${JSONObject.quote(responseJson)})"
        evaluate(webView, script, onResult)
    }

    private fun evaluate(webView: WebView?, script: String, onResult: (DrawableViewTarget) -> Unit) {
        if (webView == null) {
            onResult(DrawableViewTarget(false, IllegalStateException("WebView is gone")))
            return
        }
        val run = Runnable {
            try {
                // Success is reported whenever the script's result comes back, whatever that
                // result is. Only an exception thrown by evaluateJavascript is reported as a
                // failure.
                webView.evaluateJavascript(script) { onResult(DrawableViewTarget(true)) }
            } catch (e: Exception) {
                onResult(DrawableViewTarget(false, e))
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else mainHandler.post(run)
    }
}
