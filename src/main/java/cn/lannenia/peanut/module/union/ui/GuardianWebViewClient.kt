/*
 * Wraps a delegate WebViewClient and adds URL routing and error handling for the guardian-beast
 * page. Each navigation goes first to the activity's special-URL hook, then to the app router.
 * Null, empty and web URLs reach the delegate, and any other URL is opened by the system as a VIEW
 * intent and consumed. Main-frame load errors are reported, end the loading state and show the
 * activity's error view. SSL and render-process callbacks go straight to the delegate.
 */
package cn.lannenia.peanut.module.union.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Patterns
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import briratro.ThirdH5Instance
import app.log.LogReporter
import app.route.RouteUtil

/**
 * The delegate gets the callbacks this class passes through. The activity supplies the URL hook,
 * loading state and error view, and h5Instance supplies the WebView given to that hook.
 */
internal class GuardianWebViewClient(
    private val delegate: WebViewClient,
    private val activity: UnionGuardianBeastActivity,
    private val h5Instance: ThirdH5Instance,
) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Older platforms call this overload, and it reports every failure without checking
        // whether it is the main frame. From M on the base class calls it from the other
        // overload for a main-frame error, which that overload reports already.
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
        activity.setLoading(false)
        LogReporter.reportWithLevel(
            "briraTro", "webview/load_error", pairs = mapOf(
                "pageId" to "union_guardian_beast",
                "errorCode" to errorCode,
                "description" to (description ?: ""),
                "failingUrl" to (failingUrl ?: ""),
                "source" to "UnionGuardianBeast"
            ))
        activity.errorView?.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("UnsafeImplicitIntentLaunch")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The hook is checked before the router, and both come before the delegate, so a URL
        // claimed by an earlier step never reaches a later one.
        if (activity.handleSpecialUrl(url, h5Instance.webView)) return true
        if (RouteUtil.navigateIfSupported(url)) return true
        // A null or empty URL is never matched or parsed; the delegate decides what happens to it.
        return if (url.isNullOrEmpty()) {
            delegate.shouldOverrideUrlLoading(view, url)
        } else {
            // Only strings that match Android's web-URL pattern stay with the WebView; anything
            // else, such as an app-specific scheme, is passed to the system.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                delegate.shouldOverrideUrlLoading(view, url)
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    //ignore
                }
                // True is returned even when startActivity threw, so the WebView never tries to
                // load the scheme itself.
                true
            }
        }
    }

    @SuppressLint("UnsafeImplicitIntentLaunch")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives a null URL, which then follows the same path as in the string
        // overload.
        val url = request?.url?.toString()
        if (activity.handleSpecialUrl(url, h5Instance.webView)) return true
        if (RouteUtil.navigateIfSupported(url)) return true
        return if (url.isNullOrEmpty()) {
            delegate.shouldOverrideUrlLoading(view, request)
        } else {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                delegate.shouldOverrideUrlLoading(view, request)
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    //ignore
                }
                true
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Only sub-resource failures are skipped; a null request is treated as main frame and
        // reported.
        if (request?.isForMainFrame == false) return
        LogReporter.reportWithLevel(
            "briraTro", "webview/load_error", pairs = mapOf(
                "pageId" to "union_guardian_beast",
                "errorCode" to (error?.errorCode ?: -1),
                "description" to (error?.description?.toString() ?: ""),
                "failingUrl" to (request?.url?.toString() ?: ""),
                "isMainFrame" to true,
                "source" to "UnionGuardianBeast"
            ))
        activity.setLoading(false)
        activity.errorView?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        delegate.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.setLoading(false)
        delegate.onPageStarted(view, url, favicon)
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        delegate.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(26)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Returning false here lets the system end the app after a renderer crash, so the
        // delegate's answer decides that outcome.
        return delegate.onRenderProcessGone(view, detail)
    }
}
