/*
 * Hosts an H5 banner in a voice room inside a draggable container: it creates a
 * LantaRenH5BannerView holding a DorlalinWebView, loads an HTTPS page that passes the domain
 * whitelist, and shows it only after the page reports it is ready. Config comes in through
 * bindConfig and refresh messages through handleRefreshAttachment. Both paths end in
 * createBannerAndLoad or reloadPage, which bump loadToken so callbacks from older loads are
 * ignored. Loading waits until the WebView is attached and laid out. Ready signals flip pageReady,
 * flush queued messages and arm auto-collapse, while errors or the ready timeout release the
 * WebView and show the native fallback. All state is touched on the main thread and tied to one
 * session id.
 */
package cn.lannenia.peanut.module.lantaren.banner.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.lantaren.banner.BannerDragController
import app.ui.binding.LantaRenActivityBinding

import cn.lannenia.im.custom.command.RefreshDynamicBannerAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.bean.RoomH5BannerConfig
import cn.lannenia.peanut.util.DomainWhitelistManager
import cn.lannenia.peanut.view.webview.DorlalinWebView
import cn.lannenia.peanut.webview.WebViewDelegate

import kotlin.jvm.internal.Ref

import lifecycle.LifecycleProvider

import app.route.RouteUtil

import briratro.H5JsBridge
import briratro.WebViewFactory

import briteren.LantaRenH5BannerStateManager

/**
 * 语音房 H5 Banner 控制器。
 *
 * 负责组合 [BannerDragController]、[LantaRenH5BannerView] 和 [DorlalinWebView]，并处理刷新消息中
 * 请求打开、刷新或关闭 Banner 的事件。
 *
 * 容器状态：0 为展开，1 为收起。
 */
@Suppress("DEPRECATION")
class LantaRenH5BannerController(
    private val activity: FragmentActivity,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val binding: LantaRenActivityBinding,
    private val onShowNativeFallback: () -> Unit,
    private val onHideNativeFallback: () -> Unit,
    private val onBannerPositionChanged: () -> Unit
) {
    companion object {
        /**
         * Used as an intermediate page when only the URL fragment changes, so the real page loads
         * again instead of just scrolling to an anchor.
         */
        const val ABOUT_BLANK_URL = "about:blank"
    }

    // 拖动、收起和布局计算都在主线程执行，一个控制器实例只绑定一个宿主 Activity。
    private val handler = Handler(Looper.getMainLooper())
    /**
     * FIFO of messages waiting for a ready page, capped at 20 by sendOrQueueMessage, drained by
     * flushQueuedMessages and handed back to LantaRenH5BannerStateManager by
     * reportPendingMessages.
     */
    private val pendingMessages = ArrayDeque<String>()
    /**
     * Kept as one instance so releaseWebView can remove it from the banner view; it is posted
     * after every container state change.
     */
    private val positionChangedTask = Runnable { onBannerPositionChanged() }
    /**
     * Posted by reloadPage with readyTimeoutMs and removed by onPageReady, onLoadFailed and
     * clearState; onLoadFailed ignores it when webView is already null.
     */
    private val readyTimeoutTask = Runnable {
        // H5 超过当前接口配置的最长等待时间未就绪时，按加载失败处理，避免一直显示空容器。
        if (!pageReady) {
            onLoadFailed(webView, false)
        }
    }
    /**
     * Armed only by scheduleCollapse and removed when suppressed, when the view changes state, on
     * reload, on failure and on clearState.
     */
    private val collapseTask = Runnable {
        // 自动收起只在页面已就绪且仍处于展开状态时生效。
        if (pageReady && containerState == 0) {
            setContainerState(1, true)
        }
    }

    private var bannerView: LantaRenH5BannerView? = null
    private var webView: DorlalinWebView? = null
    private var webViewHelper: WebViewDelegate? = null
    private var layoutHelper: BannerDragController? = null
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * 0 means no session; every path that starts a banner requires a positive id.
     */
    private var sessionId: Long = 0L
    private var currentUrl: String? = null
    private var lastUrl: String? = null
    /**
     * 0 disables auto-collapse, because scheduleCollapse only posts when the delay is above zero.
     */
    private var collapseDelaySeconds = 0L
    private var readyTimeoutMs = 15000L
    /**
     * Starts collapsed (1); toContainerState maps null and any non-zero value to 1.
     */
    private var containerState = 1
    /**
     * Incremented once per reloadPage; clients and ready listeners capture the value, so anything
     * carrying an older token fails isCurrentLoad or onPageReady.
     */
    private var loadToken = 0L
    /**
     * Undo closure for the single deferred load in progress; cancelPendingLoad runs and clears it
     * before a new one is installed.
     */
    private var pendingLayoutCancel: (() -> Unit)? = null
    /**
     * True only after a non-blank URL was handed to loadUrl, so a ready signal received while
     * about:blank is showing is ignored.
     */
    private var hasRealPage = false
    private var pageReady = false
    /**
     * Set by scheduleCollapse even when nothing is posted (collapsed or zero delay), and cleared
     * only where a config or new session assigns a URL, so later resumes or ready signals do not
     * re-arm the timer.
     */
    private var collapseScheduled = false
    /**
     * Set by setSuppressed or by a close event (eventType "2"); while set, both the banner and the
     * native fallback stay hidden.
     */
    private var suppressed = false
    private var paused = false
    /**
     * Set by destroy and cleared only by bindConfig; while set, handleRefreshAttachment refuses to
     * act and deferred loads abort.
     */
    private var destroyed = false

    /**
     * Re-posts the deferred load check on attach and removes it on detach; the shared cancelled
     * flag makes a listener that fires after cancelPendingLoad do nothing.
     */
    private class BannerAttachListener(
        private val cancelled: Ref.BooleanRef,
        private val controller: LantaRenH5BannerController,
        private val task: Runnable
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            if (!cancelled.element) {
                controller.handler.removeCallbacks(task)
                controller.handler.post(task)
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
            controller.handler.removeCallbacks(task)
        }
    }

    /**
     * Built anew for each load and bound to its url and token, so every error callback goes
     * through isCurrentRedirect and only main-frame failures for exactly this URL in this load
     * tear the banner down. When waitingForBlank is true the load first goes to about:blank and
     * the real page follows from onPageFinished.
     */
    private class BannerWebViewClient(
        private var waitingForBlank: Boolean,
        private val controller: LantaRenH5BannerController,
        private val url: String,
        private val token: Long,
        private val view: DorlalinWebView,
    ) : WebViewClient() {

        /**
         * Legacy error callback for older WebView versions; it is matched only by failingUrl
         * because no request object is available.
         */
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            webView: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            if (controller.isCurrentRedirect(webView, failingUrl, url, token)) {
                controller.onLoadFailed(webView, false)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(webView: WebView?, requestUrl: String?): Boolean {
            if (requestUrl != null) {
                return handleUrl(webView, requestUrl)
            }
            return false
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            // Subframe navigations are never intercepted; a main-frame request without a URL is
            // blocked by returning true.
            if (request?.isForMainFrame != true) return false
            val requestUrl = request.url?.toString() ?: return true
            return handleUrl(webView, requestUrl)
        }

        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Subresource errors are ignored so that one broken image or script does not fail the
            // banner.
            if (request?.isForMainFrame == true) {
                val requestUrl = request.url?.toString()
                if (controller.isCurrentRedirect(webView, requestUrl, url, token)) {
                    controller.onLoadFailed(webView, false)
                }
            }
        }

        /**
         * Every other URL goes through shouldOverrideUrl, whose result decides whether the WebView
         * loads it.
         */
        private fun handleUrl(webView: WebView?, requestUrl: String): Boolean {
            // 等待 about:blank 期间放行空白页本身的加载。
            if (waitingForBlank && requestUrl == ABOUT_BLANK_URL) return false
            return controller.shouldOverrideUrl(webView, requestUrl)
        }

        override fun onPageFinished(webView: WebView?, finishedUrl: String?) {
            super.onPageFinished(webView, finishedUrl)
            // After the blank page finishes in the current load, the flag is cleared so later
            // blank navigations are routed normally, and the real URL is scheduled with targetUrl
            // equal to url, which sets hasRealPage.
            if (waitingForBlank &&
                finishedUrl == ABOUT_BLANK_URL &&
                controller.isCurrentLoad(webView, url, token)
            ) {
                waitingForBlank = false
                controller.loadUrlWhenAttached(view, url, token, url)
            }
        }

        override fun onReceivedHttpError(
            webView: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?
        ) {
            // A missing response counts as status 0 and is ignored; only main-frame 4xx or 5xx
            // responses fail the load.
            if (request?.isForMainFrame == true && (response?.statusCode ?: 0) >= 400) {
                val requestUrl = request.url?.toString()
                if (controller.isCurrentRedirect(webView, requestUrl, url, token)) {
                    controller.onLoadFailed(webView, false)
                }
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            webView: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // 证书错误时直接取消并按加载失败处理。
            handler?.cancel()
            // Once the handler is cancelled, the banner fails only if the certificate error
            // belongs to this exact load URL.
            if (controller.isCurrentRedirect(webView, error?.url, url, token)) {
                controller.onLoadFailed(webView, false)
            }
        }
    }

    /**
     * Example: after reloadPage moves loadToken from 3 to 4, any client built with token 3 fails
     * here even if the URL is the same.
     */
    private fun isCurrentLoad(view: WebView?, url: String, token: Long): Boolean {
        return view != null && view === webView && token == loadToken && currentUrl == url
    }

    /**
     * Adds an exact string match between the reported URL and the load URL; an error on any other
     * URL, such as one differing only in its fragment, does not count.
     */
    private fun isCurrentRedirect(
        view: WebView?,
        failingUrl: String?,
        url: String,
        token: Long
    ): Boolean {
        return isCurrentLoad(view, url, token) && failingUrl == url
    }

    /**
     * Returns false for null or identical strings and true only when the text before the first '#'
     * matches; for example page#a and page#b give true, and page and other give false.
     */
    private fun isSameUrlIgnoringFragment(leftUrl: String?, rightUrl: String): Boolean {
        if (leftUrl == null || leftUrl == rightUrl) return false
        val leftWithoutFragment = leftUrl.substringBefore('#')
        val rightWithoutFragment = rightUrl.substringBefore('#')
        return leftWithoutFragment == rightWithoutFragment
    }

    /**
     * Parse errors count as not http(s).
     */
    private fun isHttpUrl(url: String): Boolean {
        return runCatching {
            val scheme = Uri.parse(url).scheme
            scheme.equals("http", ignoreCase = true) ||
                    scheme.equals("https", ignoreCase = true)
        }.getOrDefault(false)
    }

    private fun isTrustedHttpsUrl(url: String): Boolean {
        // Banner 是业务 H5 容器，不允许加载非法、非 HTTPS 或不在业务域名白名单内的页面。
        if (url.isBlank() || url != url.trim()) return false
        // Leading or trailing whitespace fails the earlier check; here the scheme must be https,
        // the host must be non-blank and DomainWhitelistManager must accept it, and any exception
        // gives false.
        return runCatching {
            val uri = Uri.parse(url)
            uri.scheme.equals("https", ignoreCase = true) &&
                    !uri.host.isNullOrBlank() &&
                    DomainWhitelistManager.getInstance().isDomainAllowed(uri.host)
        }.getOrDefault(false)
    }

    /**
     * Checked in order: an app route consumes the URL, a whitelisted HTTPS page loads in place
     * (false), any other http(s) page is blocked (true), and everything else goes to
     * openExternalUrl, which always returns true.
     */
    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun shouldOverrideUrl(view: WebView?, url: String): Boolean {
        return when {
            RouteUtil.navigateIfSupported(url) -> true
            isTrustedHttpsUrl(url) -> false
            isHttpUrl(url) -> true
            else -> openExternalUrl(view, url)
        }
    }

    /**
     * The token is captured so that a ready signal from an earlier load is dropped by onPageReady.
     */
    private fun bindPageReadyCallback(view: DorlalinWebView, token: Long) {
        // H5 通知就绪后按本次加载的 token 切换就绪态。
        view.resetInterfaceClient()
            .setOnBannerReadyListener { onPageReady(token) }
    }

    private fun installWebViewClient(
        view: DorlalinWebView,
        url: String,
        token: Long,
        waitingForBlank: Boolean
    ) {
        // Replaces the previous load's client, so callbacks from the old client stop reaching this
        // load.
        view.hostWebViewClient = BannerWebViewClient(waitingForBlank, this, url, token, view)
    }

    /**
     * url is the load's identity used by isCurrentLoad, while targetUrl is what is actually passed
     * to loadUrl (about:blank or url). The check runs once right away, then again on every layout
     * change and on attach, until the view is ready. It then loads once and removes its own
     * listeners.
     */
    private fun loadUrlWhenAttached(
        view: WebView,
        url: String,
        token: Long,
        targetUrl: String
    ) {
        cancelPendingLoad()
        val cancelled = Ref.BooleanRef()
        // 等 WebView 完成 attach 与布局且尺寸有效后再加载。
        val runCompatibleLoad = Runnable {
            if (cancelled.element) return@Runnable
            // A newer load or a released WebView makes this attempt stale, so its listeners are
            // removed without loading.
            if (destroyed || !isCurrentLoad(view, url, token)) {
                cancelPendingLoad()
                return@Runnable
            }
            // If the host activity is going away, the whole controller is torn down instead of
            // loading.
            if (activity.isFinishing || activity.isDestroyed) {
                destroy()
                return@Runnable
            }
            if (view.isAttachedToWindow &&
                view.isLaidOut &&
                !view.isLayoutRequested &&
                view.width > 0 &&
                view.height > 0
            ) {
                cancelPendingLoad()
                hasRealPage = targetUrl != ABOUT_BLANK_URL
                view.loadUrl(targetUrl)
            }
        }

        // Posts instead of running inline, and removes any pending copy first, so several layout
        // passes in one frame lead to one check.
        val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (cancelled.element) return@OnLayoutChangeListener
            handler.removeCallbacks(runCompatibleLoad)
            handler.post(runCompatibleLoad)
        }

        val attachListener = BannerAttachListener(
            cancelled = cancelled,
            controller = this,
            task = runCompatibleLoad
        )

        // The flag guards listeners that are about to fire; removeCallbacks drops a check that is
        // already queued.
        pendingLayoutCancel = {
            cancelled.element = true
            handler.removeCallbacks(runCompatibleLoad)
            view.removeOnLayoutChangeListener(layoutChangeListener)
            view.removeOnAttachStateChangeListener(attachListener)
        }

        view.addOnLayoutChangeListener(layoutChangeListener)
        view.addOnAttachStateChangeListener(attachListener)
        // Initial check, in case the view is already attached and laid out.
        handler.post(runCompatibleLoad)
    }

    @SuppressLint("UnsafeImplicitIntentLaunch")
    private fun openExternalUrl(view: WebView?, url: String): Boolean {
        // 非 http(s) 链接交给系统或其他应用处理。
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return true
        if (uri.scheme.equals("intent", ignoreCase = true)) {
            val intent = runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }.getOrNull()
            if (intent != null) {
                // 网页传入的 intent 只允许以可浏览方式打开，不能指定组件。
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // Resolution can throw on some devices; any failure counts as not handled.
                val canHandle = runCatching {
                    activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                }.getOrDefault(false)
                if (canHandle) {
                    runCatching { activity.startActivity(intent) }
                } else {
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (!fallbackUrl.isNullOrBlank()) {
                        if (fallbackUrl.startsWith("market://", ignoreCase = true)) {
                            runCatching {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
                            }
                        } else if (isTrustedHttpsUrl(fallbackUrl)) {
                            view?.loadUrl(fallbackUrl)
                        }
                    }
                }
                return true
            }
        }
        // Other schemes, and intent: URIs that fail to parse, go to a plain ACTION_VIEW in a new
        // task; a failure to start an activity is swallowed.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }

    private fun reportPendingMessages() {
        // Without a positive session there is nowhere to store messages, so they are discarded
        // later by clearState.
        if (sessionId <= 0L || pendingMessages.isEmpty()) return
        // WebView 正常销毁前把尚未发送的消息归还给全局管理器，之后同 sessionId 重建 WebView 可继续消费。
        pendingMessages.forEach { message ->
            LantaRenH5BannerStateManager.addMessage(sessionId, message)
        }
    }

    fun destroy() {
        // Unlike a load failure, this never shows the native fallback; bindConfig clears the flag
        // again.
        destroyed = true
        clearState(false)
    }

    /**
     * reportPendingMessages must run before sessionId is reset to 0 and the queue is cleared;
     * otherwise it would return early and the messages would be lost.
     */
    private fun clearState(showFallback: Boolean) {
        handler.removeCallbacks(readyTimeoutTask)
        handler.removeCallbacks(collapseTask)
        reportPendingMessages()
        releaseWebView(false)
        sessionId = 0L
        currentUrl = null
        lastUrl = null
        collapseDelaySeconds = 0L
        readyTimeoutMs = 15000L
        containerState = 1
        pageReady = false
        collapseScheduled = false
        suppressed = false
        paused = false
        pendingMessages.clear()
        if (showFallback) {
            onShowNativeFallback()
        }
    }

    /**
     * noDetach is true only when the delegate reports onAllowedChanged. It then leaves the JS
     * bridge, client and WebView destruction alone and skips WebViewFactory, while the banner view
     * is still reset and removed in both cases.
     */
    private fun releaseWebView(noDetach: Boolean) {
        cancelPendingLoad()
        hasRealPage = false
        val releasedWebView = webView
        // Cleared first, so identity checks in onLoadFailed, isCurrentLoad and onGiftSent treat
        // the old WebView as stale from here on.
        webView = null
        lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
        lifecycleObserver = null
        val releasedHelper = webViewHelper
        webViewHelper = null
        if (!noDetach) {
            // WebView 销毁时清掉 JS 通道，避免旧页面继续通过 Banner bridge 触发原生状态。
            releasedWebView?.setWebViewInterfaceListener(null)
            releasedWebView?.removeJavascriptInterface("peanut_client")
            releasedWebView?.webViewClient = null
        }
        releasedHelper?.destroy()
        layoutHelper?.detachListeners()
        layoutHelper = null
        val removedBanner = bannerView
        bannerView = null
        removedBanner?.removeCallbacks(positionChangedTask)
        removedBanner?.reset()
        (removedBanner?.parent as? ViewGroup)?.removeView(removedBanner)
        if (!noDetach && releasedHelper == null && releasedWebView != null) {
            // 没有 WebViewDelegate 管理的 WebView 需要单独销毁。
            WebViewFactory.destroyWebView(releasedWebView)
        }
    }

    /**
     * Null or non-positive values give the 15000 ms default; larger values are clamped before
     * multiplying to avoid overflow, so 20 becomes 20000.
     */
    private fun toMillis(seconds: Long?): Long {
        if (seconds == null || seconds <= 0L) return 15000L
        return (if (seconds > Long.MAX_VALUE / 1000L) Long.MAX_VALUE / 1000L else seconds) * 1000L
    }

    /**
     * Unsuppressing does not re-arm a collapse by itself; that waits for a later scheduleCollapse.
     */
    fun setSuppressed(value: Boolean) {
        suppressed = value
        if (value) {
            // 被压制时取消自动收起。
            handler.removeCallbacks(collapseTask)
        }
        updateVisibility()
    }

    fun sendOrQueueMessages(messages: List<String>) {
        messages.forEach(::sendOrQueueMessage)
    }

    /**
     * Example: with collapseDelaySeconds 5, a ready page, no suppression or pause and an expanded
     * container, collapseTask runs after 5000 ms. The flag is consumed even when nothing is
     * posted.
     */
    private fun scheduleCollapse() {
        if (collapseScheduled || !pageReady || suppressed || paused) return
        collapseScheduled = true
        if (containerState != 0) return
        val durationSeconds = collapseDelaySeconds
        if (durationSeconds > 0L) {
            handler.postDelayed(
                collapseTask,
                (if (durationSeconds > Long.MAX_VALUE / 1000L) Long.MAX_VALUE / 1000L else durationSeconds) * 1000L
            )
        }
    }

    /**
     * Resuming can arm a collapse that was skipped while paused, as long as collapseScheduled is
     * still false.
     */
    fun setPaused(value: Boolean) {
        paused = value
        updateVisibility()
        scheduleCollapse()
    }

    private fun toContainerState(value: Int?): Int {
        return if (value == 0) {
            0
        } else {
            1
        }
    }

    /**
     * Returns false after clearing everything when the session id is not positive or the URL is
     * rejected. If the session matches, the WebView was released and the URL has not changed, it
     * returns suppressed without rebuilding; every other path returns true.
     */
    fun bindConfig(sessionId: Long, config: RoomH5BannerConfig?): Boolean {
        destroyed = false
        val url = config?.pageUrl.orEmpty()
        if (sessionId <= 0L || !isTrustedHttpsUrl(url)) {
            clearState(false)
            return false
        }

        onHideNativeFallback()
        // Same session: the timing config is refreshed and the layout reapplied without tearing
        // down the banner.
        if (this.sessionId == sessionId) {
            paused = false
            resetLayoutHelper()
            // Negative durations become 0, which disables auto-collapse.
            collapseDelaySeconds = config?.collapseDurationSeconds?.takeIf { it >= 0L } ?: 0L
            readyTimeoutMs = toMillis(config?.readyTimeoutSeconds)
            if (webView == null) {
                if (currentUrl == url) {
                    // WebView 已释放且 URL 未变化时不重建，仅刷新可见性。
                    updateVisibility()
                    return suppressed
                }
                lastUrl = url
                currentUrl = url
                containerState = toContainerState(config?.collapseStatus)
                collapseScheduled = false
                createBannerAndLoad(url)
                return true
            }
            if (lastUrl != url) {
                // Computed from the old currentUrl before it is overwritten; true means the reload
                // goes through about:blank first.
                val isTokenRefresh = isSameUrlIgnoringFragment(currentUrl, url)
                lastUrl = url
                currentUrl = url
                // 仅 fragment 不同的 URL 先加载 about:blank 再加载目标页，确保页面重新加载。
                containerState = toContainerState(config?.collapseStatus)
                collapseScheduled = false
                reloadPage(url, isTokenRefresh)
            }
            updateVisibility()
            scheduleCollapse()
            return true
        }

        // New session: the old banner and its pending messages are handed back and cleared before
        // the new state is set.
        clearState(false)
        this.sessionId = sessionId
        lastUrl = url
        currentUrl = url
        collapseDelaySeconds = config?.collapseDurationSeconds?.takeIf { it >= 0L } ?: 0L
        readyTimeoutMs = toMillis(config?.readyTimeoutSeconds)
        containerState = toContainerState(config?.collapseStatus)
        suppressed = false
        paused = false
        createBannerAndLoad(url)
        return true
    }

    /**
     * Invalidates the previous load by bumping the token and dropping its timers, installs a ready
     * listener and client for the new token, hides the banner, starts the ready timeout, then
     * defers the actual load until the view can take it.
     */
    private fun reloadPage(url: String, withoutHistory: Boolean = false) {
        val safeWebView = webView ?: return
        // 取消等待中的旧加载并递增 loadToken，避免旧页面后续回调覆盖当前状态。
        cancelPendingLoad()
        hasRealPage = false
        pageReady = false
        val currentToken = loadToken + 1L
        loadToken = currentToken
        handler.removeCallbacks(readyTimeoutTask)
        handler.removeCallbacks(collapseTask)
        bindPageReadyCallback(safeWebView, currentToken)
        installWebViewClient(safeWebView, url, currentToken, withoutHistory)
        // Stays hidden until onPageReady, even if the page renders earlier.
        bannerView?.visibility = View.INVISIBLE
        onHideNativeFallback()
        handler.postDelayed(readyTimeoutTask, readyTimeoutMs)
        loadUrlWhenAttached(
            view = safeWebView,
            url = url,
            token = currentToken,
            targetUrl = if (withoutHistory) ABOUT_BLANK_URL else url
        )
    }

    private fun resetLayoutHelper() {
        layoutHelper?.applyLayoutAndPost()
    }

    /**
     * Example: when a WebView exists but the page is not ready, the banner is invisible and the
     * fallback is hidden; the fallback shows only when there is no WebView and the banner is
     * neither suppressed nor paused.
     */
    private fun updateVisibility() {
        val visible = pageReady && !suppressed && !paused
        bannerView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        if (webView == null && !suppressed && !paused) {
            onShowNativeFallback()
        } else {
            onHideNativeFallback()
        }
    }

    /**
     * Stores the normalized state under sessionId in LantaRenH5BannerStateManager, updates the
     * view, optionally tells the page "0" or "1" through changeContainerState, and posts the
     * position callback after the view has handled the change.
     */
    private fun setContainerState(
        state: Int,
        syncToWebView: Boolean
    ) {
        containerState = toContainerState(state)
        LantaRenH5BannerStateManager.setCollapseStatus(sessionId, containerState)
        bannerView?.setContainerState(containerState)
        if (syncToWebView) {
            H5JsBridge.callWithValue(
                webView,
                "changeContainerState",
                containerState.toString()
            )
        }
        bannerView?.post(positionChangedTask)
    }

    /**
     * The field is cleared before the closure runs, so nested or repeated calls cancel at most
     * once.
     */
    private fun cancelPendingLoad() {
        val cancel = pendingLayoutCancel
        pendingLayoutCancel = null
        cancel?.invoke()
    }

    private fun reloadBannerData(message: String?) {
        H5JsBridge.callWithData(webView, "reloadBannerData", message)
    }

    private fun sendOrQueueMessage(message: String) {
        // 页面未就绪前消息进入队列，就绪后统一发送。
        if (!pageReady || webView == null) {
            // When full, the oldest entry is dropped; the 21st queued message evicts the first.
            if (pendingMessages.size >= 20) {
                pendingMessages.removeFirst()
            }
            pendingMessages.addLast(message)
            return
        }
        reloadBannerData(message)
    }

    private fun flushQueuedMessages() {
        while (pendingMessages.isNotEmpty() && pageReady && webView != null) {
            reloadBannerData(pendingMessages.removeFirst())
        }
    }

    private fun onPageReady(token: Long) {
        // Stale tokens, a released WebView, a destroyed controller or a ready signal before the
        // real page was loaded are all ignored.
        if (token != loadToken || webView == null || destroyed || !hasRealPage) return
        pageReady = true
        handler.removeCallbacks(readyTimeoutTask)
        // Resends the current state so the freshly loaded page matches the native container.
        setContainerState(containerState, true)
        updateVisibility()
        flushQueuedMessages()
        scheduleCollapse()
    }

    private fun onLoadFailed(failedWebView: WebView?, noDetach: Boolean) {
        // Failures reported for a WebView that is no longer current are ignored, which keeps the
        // timeout and old clients from tearing down a newer banner.
        if (failedWebView == null || failedWebView !== webView) return
        pageReady = false
        handler.removeCallbacks(readyTimeoutTask)
        handler.removeCallbacks(collapseTask)
        releaseWebView(noDetach)
        if (suppressed || paused) {
            onHideNativeFallback()
        } else {
            onShowNativeFallback()
        }
    }

    private fun createBannerAndLoad(url: String) {
        // Nothing is created for a finishing activity; the URL and session fields set by the
        // caller remain as they are.
        if (activity.isFinishing || activity.isDestroyed) return
        val createdBanner = LantaRenH5BannerView(activity).apply {
            id = R.id.lantaRenH5Banner
            visibility = View.INVISIBLE
            // The layout receives dimen_100_dp and, by container state, dimen_130_dp when expanded
            // or dimen_60_dp when collapsed.
            layoutParams = BannerDragController.createBannerLayoutParams(
                activity,
                resources.getDimensionPixelSize(R.dimen.dimen_100_dp),
                resources.getDimensionPixelSize(
                    if (containerState == 0) {
                        R.dimen.dimen_130_dp
                    } else {
                        R.dimen.dimen_60_dp
                    }
                ),
                getVisibleContentInsetPx()
            )
            setContainerState(containerState)
            // State changes coming from the view cancel any pending auto-collapse, so a user
            // action is not overridden later.
            setOnContainerStateChanged { state ->
                // 容器状态变化时取消旧的自动收起任务。
                this@LantaRenH5BannerController.handler.removeCallbacks(collapseTask)
                setContainerState(state, true)
            }
        }
        binding.rootLayout.addView(
            createdBanner,
            BannerDragController.getBannerInsertIndex(binding)
        )
        bannerView = createdBanner
        layoutHelper = BannerDragController(
            activity,
            binding,
            createdBanner,
            createdBanner.getVisibleContentInsetPx()
        ) {
            onBannerPositionChanged()
        }.also { it.attachListeners() }

        val createdWebView = DorlalinWebView(activity).apply {
            enableJsOnce()
            needVisibilityForWindow = false
            // 0 is a fully transparent color, so nothing shows behind the page until it draws.
            setBackgroundColor(0)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        webView = createdWebView

        val createdHelper = WebViewDelegate(
            activity,
            lifecycleProvider,
            createdWebView,
            object : WebViewDelegate.DefaultCallback() {
                // Any change, whatever its value, fails the banner with noDetach set to true.
                override fun onAllowedChanged(isAllowed: Boolean) {
                    onLoadFailed(createdWebView, true)
                }

                override fun onGiftSent(giftBean: LotterySendGiftBean, total: Long) {
                    // Only the current WebView forwards gift results; a released one stays silent.
                    if (webView === createdWebView) {
                        createdWebView.getInterfaceClient().onLotteryGiftSent(total, giftBean, null, null)
                    }
                }
            }
        )
        webViewHelper = createdHelper
        createdWebView.webChromeClient = WebChromeClient()
        createdHelper.registerEvents()
        createdBanner.attachWebView(createdWebView)
        // Starts paused when the activity is not resumed; the observer resumes it later.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            createdHelper.pauseWebView()
        }

        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                createdHelper.resumeWebView()
            }

            override fun onPause(owner: LifecycleOwner) {
                createdHelper.pauseWebView()
            }

            // Activity destruction tears down the controller through the same path as an explicit
            // destroy.
            override fun onDestroy(owner: LifecycleOwner) {
                destroy()
            }
        }
        activity.lifecycle.addObserver(observer)
        lifecycleObserver = observer
        // A first load goes straight to the URL, without the about:blank step.
        reloadPage(url)
    }

    /**
     * eventType "2" closes (suppresses) the banner, and pageUrl is used only if it passes
     * isTrustedHttpsUrl. Returns false when destroyed, or when there is no session and the message
     * cannot start one; otherwise true.
     */
    fun handleRefreshAttachment(
        sessionId: Long,
        attachment: RefreshDynamicBannerAttachment
    ): Boolean {
        if (destroyed) return false
        val shouldClose = attachment.eventType == "2"
        val messageUrl = attachment.pageUrl?.takeIf(::isTrustedHttpsUrl)
        // With no session, a valid non-close message starts one expanded (containerState 0) using
        // default timing.
        if (this.sessionId <= 0L) {
            if (sessionId <= 0L || shouldClose || messageUrl == null) return false
            this.sessionId = sessionId
            lastUrl = messageUrl
            currentUrl = messageUrl
            collapseDelaySeconds = 0L
            readyTimeoutMs = 15000L
            containerState = 0
            suppressed = false
            collapseScheduled = false
            createBannerAndLoad(messageUrl)
            // Messages stored earlier for this session are queued in front of the new one, because
            // the page cannot be ready yet.
            LantaRenH5BannerStateManager.drainPendingMessages(sessionId).forEach(::sendOrQueueMessage)
            attachment.messageData
                ?.takeIf { it.isNotEmpty() }
                ?.let(::sendOrQueueMessage)
            return true
        }
        if (shouldClose) {
            suppressed = true
            handler.removeCallbacks(collapseTask)
        } else if (messageUrl != null) {
            suppressed = false
        }
        // Reloads when the URL changed or the WebView was released; a fragment-only change goes
        // through about:blank.
        if (messageUrl != null && (currentUrl != messageUrl || webView == null)) {
            val isTokenRefresh = isSameUrlIgnoringFragment(currentUrl, messageUrl)
            lastUrl = messageUrl
            currentUrl = messageUrl
            if (webView != null) {
                reloadPage(messageUrl, isTokenRefresh)
            } else {
                createBannerAndLoad(messageUrl)
            }
        } else if (shouldClose || messageUrl != null) {
            updateVisibility()
            scheduleCollapse()
        }
        // Empty or null payloads are skipped; others are sent right away or queued until the page
        // is ready.
        attachment.messageData
            ?.takeIf { it.isNotEmpty() }
            ?.let(::sendOrQueueMessage)
        return true
    }
}
