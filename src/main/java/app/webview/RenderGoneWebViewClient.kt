/*
 * Handles a WebView's renderer process ending. It logs the scene, cause and renderer priority,
 * gives subclasses one recovery hook, then detaches and destroys the WebView. The handler is
 * final, so every subclass keeps the release step.
 */
package app.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import app.util.LogUtils2

/**
 * 记录渲染器进程退出信息并释放 WebView 的 WebViewClient。
 */
open class RenderGoneWebViewClient(private val scene: String) : WebViewClient() {
    @RequiresApi(26)
    final override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        val crashed = logRenderGone(scene, detail)
        // Any Throwable from the hook is caught and logged, so the finally block always releases
        // the WebView.
        try {
            onRecoveryAttempt(view, crashed)
        } catch (_: Throwable) {
            LogUtils2.log(TRACE_TAG, "renderer recovery failed, scene=$scene")
        } finally {
            releaseWebView(view)
        }
        // Returning true tells the framework the loss was handled, so the app process is not
        // killed; the released WebView must not be used again.
        return true
    }

    /**
     * 记录日志后、释放 WebView 前调用，供子类提供额外的兜底处理。默认为空实现。
     * @param view 发生渲染器异常的 WebView
     * @param crashed 如果渲染器进程由于崩溃而被终止，则为 `true`；否则为 `false`
     */
    open fun onRecoveryAttempt(view: WebView, crashed: Boolean) = Unit

    companion object {
        private const val TRACE_TAG = "web_view_trace"

        /**
         * 记录 RenderProcess 结束时的事件日志
         * @param scene 使用位置描述字符串，用于日志
         * @param detail RenderProcess 终止时系统对应提供的信息
         * @return 如果渲染器进程由于崩溃而被终止，则为 `true`；否则为 `false`
         */
        @JvmStatic
        @RequiresApi(26)
        fun logRenderGone(scene: String, detail: RenderProcessGoneDetail?): Boolean {
            val crashed = detail?.didCrash() == true
            val reason = when {
                detail == null -> "unknown"
                crashed -> "crash"
                else -> "killed"
            }
            // A null detail yields reason "unknown", crashed false and priority -1.
            val priority = detail?.rendererPriorityAtExit() ?: -1
            LogUtils2.log(TRACE_TAG, "renderer gone, scene=$scene, reason=$reason, priority=$priority")
            return crashed
        }

        /**
         * 渲染器进程退出后释放 WebView
         */
        @JvmStatic
        fun releaseWebView(view: WebView) {
            var hasError = false
            // Each step has its own runCatching, so a failing detach does not skip destroy; one
            // log line covers either failure.
            runCatching {
                (view.parent as? ViewGroup)?.removeView(view)
            }.onFailure { hasError = true }
            runCatching { view.destroy() }.onFailure { hasError = true }
            if (hasError) LogUtils2.log(TRACE_TAG, "renderer WebView release failed")
        }
    }
}
