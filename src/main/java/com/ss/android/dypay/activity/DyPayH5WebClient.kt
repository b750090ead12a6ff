/*
 * Records page-load timestamps on the owning DyPayH5Activity and hides its loading view as the
 * WebView reports progress. Each callback first stamps a named moment through recordTimestamp,
 * then defers to the base WebViewClient. onPageFinished and onReceivedError read and write the
 * activity's fields loadingView, loadingAnimator, animationDisabled and pageReady directly, so
 * this client depends on that activity's state.
 */
package com.ss.android.dypay.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ss.android.dypay.base.log.PayLogger

/**
 * H5 WebView 的 WebViewClient，记录页面加载各阶段的时间点。
 *
 * 页面加载结束或失败时隐藏加载视图；首次加载结束时通过 [DyPayH5Activity.trackEvent]
 * 上报 `load_finished` 事件，加载失败时记录错误日志。
 */
class DyPayH5WebClient(private val activity: DyPayH5Activity) : WebViewClient() {

    /**
     * Both intercept overloads stamp the same key and return whatever the base class returns, so
     * requests are timed but not altered.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        activity.recordTimestamp("intercept_request")
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        activity.recordTimestamp("intercept_request")
        return super.shouldInterceptRequest(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        activity.recordTimestamp("commit_visible")
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.recordTimestamp("page_finished")
        super.onPageFinished(view, url)
        // jsWebView must be non-null here or the !! throws. The loading view is hidden only when
        // progress is above 80, so a finish reported at progress 60 leaves the animation running.
        if (activity.jsWebView!!.getProgress() > 80) {
            activity.loadingView?.visibility = View.GONE
            activity.loadingAnimator?.cancel()
        }
        // animationDisabled is a once-only flag here: the first finish sets it and reports
        // load_finished, and later finishes skip the report.
        if (!activity.animationDisabled) {
            activity.animationDisabled = true
            activity.trackEvent("load_finished", "webview_page_load_finished")
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.recordTimestamp("page_started")
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        activity.loadingView?.visibility = View.GONE
        activity.loadingAnimator?.cancel()
        // The loading view is hidden on every error, but once pageReady is set the error is not
        // logged.
        if (activity.pageReady) {
            return
        }
        val errorMsg = error?.description?.toString()
        PayLogger.logError("DyPayH5Activity_onReceivedError, $errorMsg")
    }
}
