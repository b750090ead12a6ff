/*
 * Runs one H5 game inside a WebView. It resolves either a local offline proxy URL or the online
 * game URL, installs WebView and Chrome clients that watch page loads, errors and console output,
 * and decides when the game runtime is ready and when the business ready callback fires. A load
 * generation counter is bumped on every load, renderer loss and destroy, so stale coroutine
 * results and delayed tasks can tell they belong to an older load and drop out. If the local proxy
 * page fails, throws fatal JS errors or misses the ready deadline, the instance switches once to
 * the online URL, guarded by the fellBackOnline flag. Pause, resume and destroy save or restore
 * the game's local storage once the page has been initialized.
 */
package app.h5game

import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.common.util.ErrorLogger
import app.h5.offline.ConfigStore
import app.h5.offline.DownloadStateStore
import app.h5.offline.H5GameLogger
import app.h5.offline.H5GameOfflineResolver
import app.h5.offline.OfflineResourceManager
import app.h5.offline.OfflineUpdateProgress
import app.homecontrol.InfoLogger
import app.log.LogReporter
import app.route.RouteUtil
import app.util.Logger2
import app.webview.RenderGoneWebViewClient
import apm.WebViewMonitor
import player.listener.LogUtil
import briratro.JsBridge
import briratro.GameLocalStorage
import briratro.ThirdH5DiamondChangedNotifier
import briratro.WebViewFactory
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the game's WebView session. readyCallback is invoked by confirmGameReady at most once per
 * readyDispatched cycle, with the game id, optional params and the trigger name. closeCallback is
 * invoked for the pop URL, for the back URL when there is no history, and after renderer recovery.
 */
class H5Game(
    val gameConfig: GameConfig2,
    val webView: WebView,
    val jsBridge: JsBridge<GameEventListener>,
    val callback: GameEventListener,
    gameUrl: String,
    private val readyCallback: ((gameId: String, params: Map<String, Any?>?, trigger: String) -> Unit)? = null,
    private val closeCallback: (() -> Unit)? = null
) {
    /**
     * Fixed ids and timing limits shared by the load, ready and stall logic below.
     */
    companion object {
        const val LOG_TAG = "H5Game_Instance"
        const val MODULE_NAME = "h5game"
        const val CULTIVATION_ID = "cultivation"
        /**
         * How long after a URL is loaded onReadyTimeout waits for a ready confirmation before it
         * forces one or falls back online.
         */
        const val READY_TIMEOUT_MS = 15_000L
        /**
         * Allowed idle time on the placeholder page. onStallCheck measures it from the later of
         * the last UI progress and the last download-state update.
         */
        const val STALL_TIMEOUT_MS = 180_000L
        /**
         * Re-check interval for the stall watchdog. An idle placeholder is therefore abandoned on
         * the first 5 s tick at or past 180 s of silence.
         */
        const val STALL_CHECK_DELAY_MS = 5_000L
        /**
         * onProgressChanged treats any progress value of 90 or above as the page runtime being
         * ready, without waiting for onPageFinished.
         */
        const val PROGRESS_THRESHOLD = 90
    }

    /**
     * Mutable target URL. updateGameUrl changes it without reloading. The next loadGameUrl or
     * loadOnlineUrl reads it, and isUrlAllowedForGame compares navigation hosts against its
     * current host.
     */
    var gameUrl: String = gameUrl

    /**
     * Terminal flag. It is set by destroy and by renderer recovery, and nearly every entry point
     * returns early once it is true.
     */
    private var destroyed = false
    /**
     * Set together with runtimeReady in markRuntimeReady. It gates local-storage saving on pause
     * and destroy and blocks callJsMethod until the page is usable.
     */
    private var initialized = false
    /**
     * True once any trigger has marked the current page runtime as ready. It is cleared on every
     * new load and on each fallback to online.
     */
    private var runtimeReady = false
    /**
     * Ensures readyCallback fires once. It is reset only by loadGameUrl and destroy, not by
     * loadOnlineUrl.
     */
    private var readyDispatched = false

    // region 服务与状态
    private val localStorageManager: GameLocalStorage = GameLocalStorage(gameConfig.gameId)
    /**
     * Coroutine scope for the offline-resolution job. Destroy and renderer recovery cancel it, and
     * ensureLoadScope rebuilds it if a later load finds it inactive.
     */
    private var loadScope: CoroutineScope = createLoadScope()
    private var loadJob: Job? = null
    /**
     * Incremented for each loadGameUrl, destroy and renderer recovery. Captured values are
     * compared against it to discard work from superseded loads.
     */
    private val loadGeneration = AtomicLong(0L)

    /**
     * Together with proxyPageUrl this marks a placeholder page as showing. isPlaceholderPage needs
     * both, and every reset path clears both.
     */
    private var offlineProxyLoading = false
    private var usingOfflineProxy = false
    private var fellBackOnline = false
    private var proxyPageUrl: String? = null
    /**
     * Latest download progress waiting to be pushed into the placeholder page by
     * maybeInjectLoadingProgress.
     */
    private var pendingProgress: OfflineUpdateProgress? = null
    /**
     * One-shot config URL for background prefetch. prefetchConfigIfNeeded clears it before use, so
     * a later trigger finds it null.
     */
    private var prefetchUrl: String? = null
    private var loadedUrl: String? = null
    /**
     * Atomic because the resolver's cancellation lambda reads it on an IO thread while the main
     * thread clears it.
     */
    private val loading = AtomicBoolean(false)
    private var loadStartMs: Long = 0L
    private var lastResetMs: Long = 0L
    private var downloadDoneMs: Long = 0L
    private var finalPageLoadMs: Long = 0L
    private var offlineStartMs: Long = 0L
    private var proxyIndexStartMs: Long = 0L
    private var onlineStartMs: Long = 0L
    /**
     * Time of the last UI progress update. Zero means none, and the stall watchdog then relies
     * only on the download-state timestamp.
     */
    private val lastUiProgressMs = AtomicLong(0L)
    /**
     * Token for the posted stall-check Runnable. Bumping it makes an already queued task return
     * immediately, even if removeCallbacks misses it.
     */
    private val stallGeneration = AtomicLong(0L)
    private var stallCheckTask: Runnable? = null
    /**
     * Same token scheme as stallGeneration, applied to the ready-timeout Runnable.
     */
    private val readyGeneration = AtomicLong(0L)
    private var readyTimeoutTask: Runnable? = null
    // endregion

    val isDestroyed: Boolean get() = destroyed

    /**
     * True only after markRuntimeReady has run and before destroy or renderer recovery.
     */
    fun isInitializedAndAlive(): Boolean = initialized && !destroyed

    /**
     * Matches the generation only. Unlike isCurrentLoadAlive, it ignores destroyed, so the
     * cancellation and error handlers can still clean up state owned by this load.
     */
    fun isCurrentLoad(gen: Long): Boolean = gen == loadGeneration.get()

    /**
     * Only these two exact host strings count as local. Any other loopback spelling is treated as
     * remote.
     */
    fun isLocalHost(host: String?): Boolean = host == "127.0.0.1" || host == "localhost"

    /**
     * A null URL gives a null host, which is not local. Any parse exception also yields false.
     */
    fun isLocalUrl(url: String?): Boolean = try {
        val host = url?.let { Uri.parse(it).host }
        isLocalHost(host)
    } catch (ignored: Exception) {
        false
    }

    /**
     * Decides whether navigation stays inside the WebView. A URL is allowed if its host is local,
     * equals the current game URL's host, or exactly matches one entry of allowedHosts split on
     * '#'. For example, "a.com#b.com" admits a.com and b.com but not x.a.com. Any exception yields
     * false.
     */
    fun isUrlAllowedForGame(url: String?): Boolean = try {
        val uri = Uri.parse(url)
        val host = uri.host
        when {
            isLocalHost(host) -> true
            host == Uri.parse(gameUrl).host -> true
            gameConfig.allowedHosts.split("#").contains(host) -> true
            else -> false
        }
    } catch (ignored: Exception) {
        false
    }

    /**
     * Starts a fresh load. It resets per-load state, takes a new generation, installs new WebView
     * and Chrome clients whose closures capture that generation, and launches a coroutine that
     * resolves the offline URL on IO and then loads either the proxy or the online URL on the main
     * thread.
     */
    fun loadGameUrl() {
        // 加载流程：离线解析 → 首屏代理，或线上直加载
        // 步骤 1-3: 解析离线URL -> 代理页或线上URL
        if (destroyed) {
            LogUtil.logWarn("[Load] 游戏实例已销毁，无法加载URL: gameId=", gameConfig.gameId, LOG_TAG)
            return
        }
        try {
            // Registers the notifier on this WebView before loading. destroy and renderer recovery
            // unregister it.
            ThirdH5DiamondChangedNotifier.register(webView, true)
            // Returns false only for a destroyed instance. Otherwise it makes sure a live scope
            // exists for the launch below.
            if (!ensureLoadScope()) {
                return
            }
            val config = gameConfig
            Logger2.logVerbose(LOG_TAG, "[Load] 开始加载游戏URL: gameId=${config.gameId}, gameName=${config.gameName}, url=$gameUrl")
            try {
                // Stops the previous round's page so its callbacks do not act on the new load. A
                // failure here is logged and reported but does not abort the load.
                webView.stopLoading()
            } catch (err: Throwable) {
                H5GameLogger.logError("[Load] 停止上一轮WebView加载失败: gameId=${gameConfig.gameId}", err)
                LogReporter.reportError(MODULE_NAME, "game/load/stop_failed", err) {
                    "{\"gameId\":\"${gameConfig.gameId}\"}"
                }
            }
            // Clears the ready flags, timing marks and fallback state so timing logs, ready
            // dispatch and fallback start fresh for this load.
            runtimeReady = false
            readyDispatched = false
            cancelReadyTimeout()
            loadStartMs = 0L
            lastResetMs = 0L
            downloadDoneMs = 0L
            finalPageLoadMs = 0L
            offlineStartMs = 0L
            proxyIndexStartMs = 0L
            onlineStartMs = 0L
            usingOfflineProxy = false
            fellBackOnline = false
            prefetchUrl = null
            loadedUrl = null
            // Generation for this load. The resolver's cancel check, the post-resolution check and
            // the ready timeout all compare against it.
            val gen = loadGeneration.incrementAndGet()
            // Set before launch because the resolver's cancel lambda treats loading == false as a
            // request to stop.
            loading.set(true)

            val scene = "h5_game:${gameConfig.gameId}"
            // A new client is created per load so its callbacks see this load's fallback state.
            // The scene string identifies the game in renderer-gone handling.
            webView.webViewClient = object : RenderGoneWebViewClient(scene) {

                // True only while the super call of the request-based onReceivedError runs. If
                // that super call reaches the legacy overload, the legacy path skips its own
                // report and the error is reported once.
                private var inRequestError = false

                // Called when the renderer process crashed or was killed. It tears the instance
                // down like destroy, but without saving storage or recycling the WebView. It then
                // reports renderer_crash or renderer_killed through onGameError and closes.
                override fun onRecoveryAttempt(view: WebView, didCrash: Boolean) {
                    if (destroyed) {
                        return
                    }
                    // Marked destroyed and the generation bumped first, so any in-flight
                    // coroutine, posted task or client callback drops out during the teardown
                    // below.
                    destroyed = true
                    loadGeneration.incrementAndGet()
                    loading.set(false)
                    cancelStallCheck()
                    cancelReadyTimeout()
                    try {
                        // A failure to release the bridge is ignored, so the teardown can still
                        // reach the error callback and close.
                        jsBridge.release()
                    } catch (ignored: Throwable) {
                    }
                    loadJob?.cancel()
                    loadJob = null
                    loadScope.cancel()
                    ThirdH5DiamondChangedNotifier.unregister(webView)
                    initialized = false
                    runtimeReady = false
                    callback.onGameError("renderer_" + if (didCrash) "crash" else "killed")
                    closeCallback?.invoke()
                }

                // The final page finishing counts as runtime ready. A placeholder page does not
                // count, and neither does a local proxy page that keeps reporting after the switch
                // to online.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // After falling back online, the stopped proxy page can still report finished.
                    // Its local URL is ignored so it does not mark the online load ready.
                    if (fellBackOnline && isLocalUrl(url)) {
                        H5GameLogger.logInfo("[Load] 忽略已回退后的离线代理回调: gameId=${gameConfig.gameId}, url=$url")
                        return
                    }
                    if (isPlaceholderPage(url)) {
                        H5GameLogger.logInfo("[Load] 占位页加载完成，等待最终页面: gameId=${gameConfig.gameId}, url=$url")
                        // The placeholder stays on screen while the download continues, so any
                        // pending progress is pushed into it as soon as it finishes loading.
                        maybeInjectLoadingProgress(view)
                        return
                    }
                    InfoLogger.log("[Load] 页面加载完成: gameId=", gameConfig.gameId, ", url=", url, LOG_TAG)
                    markRuntimeReady(trigger = "onPageFinished", pageUrl = url)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url != null) {
                        return handleUrlOverride(url)
                    }
                    return false
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A request without a URL is not intercepted, and the WebView loads it
                    // normally.
                    val url = request?.url?.toString() ?: return false
                    return handleUrlOverride(url)
                }

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Legacy errors are treated as main-frame errors for fallback purposes, so a
                    // failing local proxy index can trigger the switch to online here too.
                    handleOfflineProxyError(failingUrl, true, "onReceivedError_legacy", "code=$errorCode, desc=$description")
                    // Reports only while still on the original path, and skips the report when
                    // nested inside the request overload, which reports on its own.
                    if (!fellBackOnline && !inRequestError) {
                        LogReporter.reportWithLevel(
                            moduleName = MODULE_NAME,
                            actionName = "game/webview/load_error",
                            details = mapOf(
                                "gameId" to gameConfig.gameId,
                                "errorCode" to errorCode,
                                "description" to (description ?: ""),
                                "failingUrl" to (failingUrl ?: "")
                            )
                        )
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // The flag brackets only the super call, and it is cleared before this
                    // overload does its own fallback and reporting.
                    inRequestError = true
                    super.onReceivedError(view, request, error)
                    inRequestError = false
                    val isMainFrame = request?.isForMainFrame == true
                    val failingUrl = request?.url?.toString()
                    handleOfflineProxyError(failingUrl, isMainFrame, "onReceivedError", "code=${error?.errorCode}, desc=${error?.description}")
                    // Subresource failures neither trigger fallback nor get reported. Only
                    // main-frame errors before any fallback reach the log.
                    if (!fellBackOnline && isMainFrame) {
                        LogReporter.reportWithLevel(
                            moduleName = MODULE_NAME,
                            actionName = "game/webview/load_error",
                            details = mapOf(
                                "gameId" to gameConfig.gameId,
                                "errorCode" to (error?.errorCode ?: -1),
                                "description" to (error?.description?.toString() ?: ""),
                                "failingUrl" to (failingUrl ?: "")
                            )
                        )
                    }
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    val isMainFrame = request?.isForMainFrame == true
                    val failingUrl = request?.url?.toString()
                    // An HTTP error on the main frame of a local proxy URL, for example a 404 on
                    // the proxy index before ready, switches the game to online through
                    // handleOfflineProxyError.
                    handleOfflineProxyError(failingUrl, isMainFrame, "onReceivedHttpError", "statusCode=${errorResponse?.statusCode}, reason=${errorResponse?.reasonPhrase}")
                    if (!fellBackOnline && isMainFrame) {
                        LogReporter.reportWithLevel(
                            moduleName = MODULE_NAME,
                            actionName = "game/webview/http_error",
                            details = mapOf(
                                "gameId" to gameConfig.gameId,
                                "statusCode" to (errorResponse?.statusCode ?: -1),
                                "reason" to (errorResponse?.reasonPhrase ?: ""),
                                "failingUrl" to (failingUrl ?: "")
                            )
                        )
                    }
                }

                // The SSL error is only reported as a warning. No fallback is attempted, because
                // the super call already decides the request.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // 默认实现会取消请求，不信任出错的证书
                    super.onReceivedSslError(view, handler, error)
                    LogReporter.reportWithLevel(
                        moduleName = MODULE_NAME,
                        actionName = "game/webview/ssl_error",
                        level = "warn",
                        details = mapOf(
                            "gameId" to gameConfig.gameId,
                            "errorCode" to (error?.primaryError ?: -1),
                            "url" to (error?.url.orEmpty())
                        )
                    )
                }

                // Returns true to consume a navigation and false to let the WebView load it.
                // Checks run in order: the pop URL closes the game, the back URL goes back or
                // closes, app routes are handed to native routing, allowed hosts load in place,
                // and everything else is blocked and reported. Any exception returns false.
                private fun handleUrlOverride(url: String): Boolean = try {
                    when {
                        TextUtils.equals(url, "wlpeanut://webview/pop") -> {
                            Logger2.logVerbose(LOG_TAG, "shouldOverrideUrlLoading web finish, url:$url")
                            closeCallback?.invoke()
                            true
                        }
                        TextUtils.equals(url, "wlpeanut://webview/back") -> {
                            Logger2.logVerbose(LOG_TAG, "shouldOverrideUrlLoading web back, url:$url")
                            // With history available the page goes back. Otherwise the back URL
                            // closes the game, like the pop URL does.
                            if (webView.canGoBack()) {
                                webView.goBack()
                            } else {
                                closeCallback?.invoke()
                            }
                            true
                        }
                        // Checked before the host allowlist, so a routable app link is opened
                        // natively even when its host would also be allowed.
                        handleAppScheme(url) -> {
                            Logger2.logVerbose(LOG_TAG, "shouldOverrideUrlLoading app scheme handled, url:$url")
                            true
                        }
                        isUrlAllowedForGame(url) -> {
                            Logger2.logVerbose(LOG_TAG, "shouldOverrideUrlLoading, url:$url")
                            false
                        }
                        else -> {
                            Logger2.logVerbose(LOG_TAG, "shouldOverrideUrlLoading forbid load,not safe url...")
                            LogReporter.reportWithLevel(
                                moduleName = MODULE_NAME,
                                actionName = "game/webview/url_blocked",
                                level = "warn",
                                details = mapOf(
                                    "gameId" to gameConfig.gameId,
                                    "blockedUrl" to url
                                )
                            )
                            // Returning true cancels the navigation, so a blocked URL never loads
                            // in the game WebView.
                            true
                        }
                    }
                } catch (err: Throwable) {
                    false
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Formats message, line and source into one log line. A null message logs an
                    // empty suffix.
                    Logger2.logVerbose("H5GameContainer_tag", "onConsoleMessage:" + if (consoleMessage != null) String.format(
                        Locale.CHINA,
                        "JS: %s -- Line %d, Source %s",
                        *arrayOf(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    ) else "")
                    // May switch the proxy load to online. Exceptions are swallowed so console
                    // handling never propagates into the WebView callback.
                    try {
                        handleConsoleMessage(consoleMessage)
                    } catch (ignored: Throwable) {
                    }
                    // Returning true marks the message as handled by the app.
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Progress from the abandoned local proxy page after a fallback is ignored, as
                    // in onPageFinished.
                    if (fellBackOnline && isLocalUrl(view?.url)) {
                        return
                    }
                    if (isPlaceholderPage(view?.url)) {
                        return
                    }
                    WebViewMonitor.reportProgress(view, newProgress)
                    Logger2.logVerbose(LOG_TAG, "[Load] 页面加载进度: gameId=${gameConfig.gameId}, progress=$newProgress%")
                    // For example, a progress of 92 on the final page marks the runtime ready with
                    // trigger progress_threshold_92. A later onPageFinished then only logs a
                    // duplicate.
                    if (newProgress >= PROGRESS_THRESHOLD) {
                        Logger2.logVerbose(LOG_TAG, "[Load] 页面加载进度达到阈值: gameId=${gameConfig.gameId}, progress=$newProgress%")
                        markRuntimeReady(trigger = "progress_threshold_$newProgress", pageUrl = view?.url)
                    }
                }
            }
            // A previous resolution job is cancelled before a new one starts. Because the
            // generation has already moved on, its cancellation handler skips cleanup.
            loadJob?.cancel()
            // Main.immediate means this block starts synchronously on the main thread and only
            // leaves it at the IO switch below.
            loadJob = loadScope.launch {
                try {
                    loadStartMs = System.currentTimeMillis()
                    offlineStartMs = loadStartMs
                    // 步骤 1: 开始离线解析
                    H5GameLogger.logInfo("[Load] 开始离线解析: gameId=${gameConfig.gameId}, expectedXiuXianId=$CULTIVATION_ID, targetUrl=$gameUrl")
                    // Resolution runs on IO. Known game ids use resolveXiuXianUrl, and other games
                    // use the generic resolver. The lambda asks the resolver to stop once this
                    // load is superseded, the instance is destroyed, or loading has been cleared
                    // by the stall watchdog or a fallback.
                    val resolved = withContext(Dispatchers.IO) {
                        val ctx = webView.context.applicationContext
                        if (GameIds.isKnownGameId(gameConfig.gameId)) {
                            H5GameOfflineResolver.resolveXiuXianUrl(ctx, gameConfig, gameUrl) {
                                !isCurrentLoadAlive(gen) || !loading.get()
                            }
                        } else {
                            H5GameOfflineResolver.resolveOfflineUrl(ctx, gameConfig, gameUrl, null, null) {
                                !isCurrentLoadAlive(gen) || !loading.get()
                            }
                        }
                    }
                    // Re-checked after returning to main, because a newer load, a destroy or a
                    // renderer loss may have happened during resolution.
                    if (!isCurrentLoadAlive(gen)) {
                        H5GameLogger.logInfo("[Load] 实例已销毁，忽略本次加载结果: gameId=${gameConfig.gameId}")
                        return@launch
                    }
                    loading.set(false)
                    // 步骤 2: 解析完成
                    val proxyUrl = resolved.localUrl ?: gameUrl
                    loadedUrl = proxyUrl
                    finalPageLoadMs = System.currentTimeMillis()
                    usingOfflineProxy = !resolved.localUrl.isNullOrBlank()
                    // Background prefetch is kept only for known games that loaded online.
                    // prefetchConfigIfNeeded further limits it to the cultivation id.
                    prefetchUrl = if (!usingOfflineProxy && GameIds.isKnownGameId(gameConfig.gameId)) {
                        resolved.backgroundPrefetchConfigUrl
                    } else {
                        null
                    }
                    // Records the start of whichever path runs, so markRuntimeReady can log the
                    // split from proxy index start or online start to ready.
                    if (!usingOfflineProxy) {
                        onlineStartMs = finalPageLoadMs
                    } else {
                        proxyIndexStartMs = finalPageLoadMs
                        if (offlineStartMs > 0L) {
                            val costMs = proxyIndexStartMs - offlineStartMs
                            // 触发点: 离线包下载解析完成并开始加载代理首页
                            H5GameLogger.logInfo("[TimingSplit] 离线t1(开始离线流程->离线包下载解析完并开始加载代理index): gameId=${gameConfig.gameId}, costMs=$costMs, proxyUrl=$proxyUrl")
                        }
                    }
                    if (loadStartMs > 0L) {
                        val costMs = finalPageLoadMs - loadStartMs
                        H5GameLogger.logInfo("[Timing] 离线解析总耗时: gameId=${gameConfig.gameId}, costMs=$costMs")
                    }
                    WebViewMonitor.reportLoadUrl(webView, proxyUrl)
                    // Loading the new URL replaces any placeholder, so the placeholder state,
                    // pending progress and stall watchdog are cleared right after.
                    webView.loadUrl(proxyUrl)
                    offlineProxyLoading = false
                    proxyPageUrl = null
                    pendingProgress = null
                    lastUiProgressMs.set(0L)
                    cancelStallCheck()
                    // Starts the ready deadline for this load. onReadyTimeout later ignores it if
                    // the generation has moved on or ready was already dispatched.
                    scheduleReadyTimeout(gen, proxyUrl)
                    H5GameLogger.logInfo("[Load] URL加载请求已发送: gameId=${gameConfig.gameId}, url=$proxyUrl")
                } catch (ce: CancellationException) {
                    if (isCurrentLoad(gen)) {
                        loading.set(false)
                        offlineProxyLoading = false
                        pendingProgress = null
                        proxyPageUrl = null
                        lastUiProgressMs.set(0L)
                        cancelStallCheck()
                    }
                    H5GameLogger.logInfo("[Load] 加载任务已取消: gameId=${gameConfig.gameId}")
                } catch (err: Throwable) {
                    if (isCurrentLoad(gen)) {
                        loading.set(false)
                        offlineProxyLoading = false
                        pendingProgress = null
                        proxyPageUrl = null
                        lastUiProgressMs.set(0L)
                        cancelStallCheck()
                    }
                    // 步骤 3: 本地代理失败，回退远程
                    LoadErrorLogger.log("[Load] 本地代理失败，回退远程: gameId=", gameConfig.gameId, err)
                    LogReporter.reportWithLevel(
                        moduleName = MODULE_NAME,
                        actionName = "game/offline/fallback",
                        details = mapOf(
                            "gameId" to gameConfig.gameId,
                            "success" to 0,
                            "fallbackRemote" to 1,
                            "hitType" to "load_scope_exception",
                            "reason" to (err.message ?: ""),
                            "durationMs" to 0L
                        )
                    )
                    loadOnlineUrl(trigger = "load_scope_exception")
                }
            }
        } catch (err: Exception) {
            Logger2.logVerboseWithError(LOG_TAG, "[Load] 加载游戏URL异常: gameId=${gameConfig.gameId}, url=$gameUrl", err)
            LogReporter.reportWithLevel(
                moduleName = MODULE_NAME,
                actionName = "game/load/exception",
                details = mapOf(
                    "gameId" to gameConfig.gameId,
                    "url" to gameUrl,
                    "error" to (err.message ?: err::class.java.simpleName),
                    "stack" to err.stackTraceToString().take(1500)
                )
            )
            callback.onGameError("加载游戏失败: ${err.message}")
        }
    }

    /**
     * Idempotent per load. The first call sets runtimeReady and initialized, logs elapsed time
     * from the download finishing (or else from the final page load) and from the proxy or online
     * start, and then schedules storage init. Later calls only log.
     */
    fun markRuntimeReady(trigger: String, pageUrl: String?) {
        if (destroyed) {
            return
        }
        if (runtimeReady) {
            Logger2.logVerbose(LOG_TAG, "[Load] 页面运行环境已就绪，忽略重复标记: gameId=${gameConfig.gameId}, trigger=$trigger, url=$pageUrl")
            return
        }
        runtimeReady = true
        initialized = true
        Logger2.logVerbose(LOG_TAG, "[Load] 页面运行环境就绪: gameId=${gameConfig.gameId}, trigger=$trigger, url=$pageUrl")
        // The download-done mark takes priority. finalPageLoadMs is used only when no download
        // completion was recorded for this load.
        if (downloadDoneMs > 0L) {
            val costMs = System.currentTimeMillis() - downloadDoneMs
            H5GameLogger.logInfo("[Timing] 离线下载完成到页面运行环境就绪: gameId=${gameConfig.gameId}, costMs=$costMs")
        } else if (finalPageLoadMs > 0L) {
            val costMs = System.currentTimeMillis() - finalPageLoadMs
            H5GameLogger.logInfo("[Timing] 最终页面加载到运行环境就绪耗时: gameId=${gameConfig.gameId}, costMs=$costMs")
        }
        val readyMs = System.currentTimeMillis()
        // The proxy split is used only when the proxy path is active. Otherwise the online start
        // is used, and neither is logged if both marks are zero.
        if (usingOfflineProxy && proxyIndexStartMs > 0L) {
            val costMs = readyMs - proxyIndexStartMs
            // 触发点: 页面真正进入运行环境
            H5GameLogger.logInfo("[TimingSplit] 离线t2(开始加载代理index->页面运行环境就绪): gameId=${gameConfig.gameId}, costMs=$costMs, finalUrl=${webView.url}")
        } else if (onlineStartMs > 0L) {
            val costMs = readyMs - onlineStartMs
            // 触发点: 页面真正进入运行环境
            H5GameLogger.logInfo("[TimingSplit] 线上t(开始加载线上流程->页面运行环境就绪): gameId=${gameConfig.gameId}, costMs=$costMs, finalUrl=${webView.url}")
        }
        // Storage is restored only once the page can run scripts, 500 ms after this point.
        scheduleInitStorage()
    }

    /**
     * Runs for the cultivation game only when it loaded online and a prefetch URL is pending. The
     * URL is cleared before the call, so a second ready trigger cannot prefetch twice.
     */
    fun prefetchConfigIfNeeded(trigger: String, pageUrl: String?) {
        if (gameConfig.gameId != CULTIVATION_ID) {
            return
        }
        if (usingOfflineProxy) {
            return
        }
        val url = prefetchUrl ?: return
        prefetchUrl = null
        H5GameLogger.logInfo("[Prefetch] trigger_by=$trigger, gameId=${gameConfig.gameId}, pageUrl=$pageUrl, configUrl=$url")
        val context = webView.context.applicationContext
        OfflineResourceManager.prefetch(
            context,
            gameConfig,
            url,
            "game_ready_then_prefetch",
            0
        )
    }

    /**
     * Accepts a ready report only for this instance's game id and only once a real page exists. It
     * returns whether the business ready callback was dispatched on this call.
     */
    fun onGameReady(gameId: String, params: Map<String, Any?>? = null): Boolean {
        if (gameId != gameConfig.gameId) {
            InfoLogger.log("[Ready] 忽略非当前实例的 ready 回调: expected=", gameConfig.gameId, ", actual=", gameId, LOG_TAG)
            return false
        }
        if (!hasValidPage()) {
            return false
        }
        return confirmGameReady(trigger = "app_onGameReady", params = params)
    }

    /**
     * Hides the notifier, saves local storage if the page was initialized, and pauses the WebView.
     * A save failure does not stop the pause.
     */
    fun pauseGame() {
        if (destroyed) {
            LogUtil.logWarn("[Pause] 游戏实例已销毁，无法暂停: gameId=", gameConfig.gameId, LOG_TAG)
            return
        }
        try {
            Logger2.logVerbose(LOG_TAG, "[Pause] 暂停游戏: gameId=${gameConfig.gameId}, gameName=${gameConfig.gameName}")
            ThirdH5DiamondChangedNotifier.hide(webView)
            if (initialized) {
                try {
                    Logger2.logVerbose(LOG_TAG, "[Pause] 保存 LocalStorage 数据: gameId=${gameConfig.gameId}")
                    localStorageManager.save(webView)
                } catch (err: Exception) {
                    Logger2.logVerboseWithError(LOG_TAG, "[Pause] 保存 LocalStorage 数据失败: gameId=${gameConfig.gameId}", err)
                }
            }
            webView.onPause()
            Logger2.logVerbose(LOG_TAG, "[Pause] 游戏已暂停: gameId=${gameConfig.gameId}")
        } catch (err: Exception) {
            ErrorLogger.logError("[Pause] 暂停游戏异常: gameId=", gameConfig.gameId, LOG_TAG, err)
        }
    }

    /**
     * Resumes the WebView before showing the notifier. Storage is restored 300 ms later, and the
     * task re-checks destroyed when it runs because the instance may be torn down in between.
     */
    fun resumeGame() {
        if (destroyed) {
            LogUtil.logWarn("[Resume] 游戏实例已销毁，无法恢复: gameId=", gameConfig.gameId, LOG_TAG)
            return
        }
        try {
            Logger2.logVerbose(LOG_TAG, "[Resume] 恢复游戏: gameId=${gameConfig.gameId}, gameName=${gameConfig.gameName}")
            webView.onResume()
            ThirdH5DiamondChangedNotifier.show(webView)
            if (initialized) {
                webView.postDelayed({
                    if (!destroyed) {
                        restoreLocalStorage()
                    }
                }, 300)
            }
            Logger2.logVerbose(LOG_TAG, "[Resume] 游戏已恢复: gameId=${gameConfig.gameId}")
        } catch (err: Exception) {
            ErrorLogger.logError("[Resume] 恢复游戏异常: gameId=", gameConfig.gameId, LOG_TAG, err)
        }
    }

    private fun restoreLocalStorage() {
        try {
            Logger2.logVerbose(LOG_TAG, "[Resume] 恢复 LocalStorage 数据: gameId=${gameConfig.gameId}")
            localStorageManager.restore(webView)
        } catch (err: Exception) {
            ErrorLogger.logError("[Resume] 恢复 LocalStorage 数据失败: gameId=", gameConfig.gameId, LOG_TAG, err)
        }
    }

    /**
     * Replaces any earlier ready timeout. The task captures both the new ready generation and the
     * load generation. For example, a task posted with readyGen 7 exits if cancelReadyTimeout has
     * since bumped the counter to 8.
     */
    fun scheduleReadyTimeout(loadGen: Long, targetUrl: String) {
        val readyGen = readyGeneration.incrementAndGet()
        readyTimeoutTask?.let { webView.removeCallbacks(it) }
        val task = Runnable { onReadyTimeout(readyGen, loadGen, targetUrl) }
        readyTimeoutTask = task
        webView.postDelayed(task, READY_TIMEOUT_MS)
    }

    /**
     * Same replace-and-token pattern as scheduleReadyTimeout, applied to the 5 s stall watchdog.
     */
    fun scheduleStallCheck(loadGen: Long) {
        val stallGen = stallGeneration.incrementAndGet()
        stallCheckTask?.let { webView.removeCallbacks(it) }
        val task = Runnable { onStallCheck(stallGen, loadGen) }
        stallCheckTask = task
        webView.postDelayed(task, STALL_CHECK_DELAY_MS)
    }

    /**
     * Fires once the ready deadline passes without dispatch. For the cultivation game on the proxy
     * path it falls back online. Every other case forces the business ready through
     * confirmGameReady, which also compensates the runtime-ready mark.
     */
    private fun onReadyTimeout(readyGen: Long, loadGen: Long, targetUrl: String) {
        if (readyGen != readyGeneration.get()) {
            return
        }
        if (!isCurrentLoadAlive(loadGen) || readyDispatched) {
            return
        }
        H5GameLogger.logWarn(
            "[Ready] 15s内未收到 app_onGameReady，触发兜底: gameId=${gameConfig.gameId}, targetUrl=$targetUrl, currentUrl=${webView.url}"
        )
        LogReporter.reportWithLevel(
            moduleName = MODULE_NAME,
            actionName = "game/runtime/ready_timeout",
            level = "warn",
            details = mapOf(
                "gameId" to gameConfig.gameId,
                "targetUrl" to targetUrl,
                "currentUrl" to (webView.url ?: ""),
                "usingOfflineProxyFlow" to usingOfflineProxy
            )
        )
        // Only the cultivation proxy run gets a second chance online. Other games are declared
        // ready anyway rather than reloaded.
        if (gameConfig.gameId == CULTIVATION_ID && usingOfflineProxy) {
            fallbackToOnline(
                reason = "proxy_ready_timeout",
                detail = "targetUrl=$targetUrl, currentUrl=${webView.url}",
                failingUrl = webView.url ?: targetUrl,
                hitType = "proxy_ready_timeout",
                trigger = "proxy_ready_timeout"
            )
            return
        }
        confirmGameReady(trigger = "timeout_15s")
    }

    /**
     * Watchdog for the placeholder page. It reschedules itself while the placeholder shows any
     * progress. After 180 s with no UI progress and no download-state update, it abandons the
     * proxy and loads online.
     */
    private fun onStallCheck(stallGen: Long, loadGen: Long) {
        if (stallGen != stallGeneration.get()) {
            return
        }
        if (!isCurrentLoadAlive(loadGen)) {
            return
        }
        if (!offlineProxyLoading) {
            return
        }
        val now = System.currentTimeMillis()
        val lastUi = lastUiProgressMs.get()
        val snapshot = DownloadStateStore.get(gameConfig.gameId)
        val lastDownload = snapshot?.updateTimeMs ?: 0L
        // Takes the more recent of the two activity marks. For example, with lastUi 30000,
        // lastDownload 50000 and now 200000, the stall is 150000 ms, so it checks again in 5 s. At
        // now 230000 the stall reaches 180000 ms and the fallback runs.
        val effective = if (lastUi >= lastDownload) lastUi else lastDownload
        // With no activity recorded at all, the stall is treated as infinite, so the fallback runs
        // on the first check.
        val stalledMs = if (effective > 0L) now - effective else Long.MAX_VALUE
        if (stalledMs < STALL_TIMEOUT_MS) {
            scheduleStallCheck(loadGen)
            return
        }
        H5GameLogger.logWarn(
            "[Load] 占位页无进度超时，强制回退远程: gameId=${gameConfig.gameId}, stalledMs=$stalledMs, timeoutMs=$STALL_TIMEOUT_MS, lastUiProgressMs=$lastUi, lastDownloadActiveMs=$lastDownload"
        )
        LogReporter.reportWarn(MODULE_NAME, "game/offline/stall_timeout") {
            "{\"gameId\":\"${gameConfig.gameId}\",\"stalledMs\":$stalledMs,\"timeoutMs\":$STALL_TIMEOUT_MS}"
        }
        if (snapshot != null) {
            H5GameLogger.logWarn(
                "[Load] 超时快照: gameId=${snapshot.gameId}, bundle=${snapshot.bundleName}, file=${snapshot.fileName}, downloaded=${snapshot.downloadedBytes}, total=${snapshot.totalBytes}, status=${snapshot.status}, httpCode=${snapshot.httpCode}, reason=${snapshot.reason}, updateTimeMs=${snapshot.updateTimeMs}, url=${snapshot.url}"
            )
        } else {
            H5GameLogger.logWarn("[Load] 超时快照: gameId=${gameConfig.gameId}, snapshot=null")
        }
        // Clearing loading also makes the resolver's cancel lambda stop the offline work that
        // loadJob.cancel interrupts.
        loading.set(false)
        offlineProxyLoading = false
        proxyPageUrl = null
        pendingProgress = null
        lastUiProgressMs.set(0L)
        loadJob?.cancel()
        if (!isDestroyed) {
            // The current page is not stopped here, and fellBackOnline stays false, unlike the
            // other fallback paths.
            loadOnlineUrl(
                trigger = "loading_page_watchdog_timeout",
                stopLoading = false,
                startMs = System.currentTimeMillis()
            )
        }
    }

    /**
     * A page counts as valid once the runtime is ready, or while the WebView shows any URL other
     * than blank or about:blank.
     */
    fun hasValidPage(): Boolean {
        if (runtimeReady) {
            return true
        }
        val currentUrl = webView.url
        if (!currentUrl.isNullOrBlank() && currentUrl != "about:blank") {
            return true
        }
        H5GameLogger.logInfo("[Ready] 忽略无效 ready 回调: gameId=${gameConfig.gameId}, currentUrl=$currentUrl, targetUrl=$loadedUrl")
        return false
    }

    /**
     * Proxy errors trigger the switch to online only for main-frame requests to a local URL, while
     * the proxy path is active, before any fallback, and before the runtime is ready. After ready,
     * proxy errors are left alone.
     */
    fun shouldFallbackOffline(url: String?, isMainFrame: Boolean): Boolean {
        if (!isMainFrame) {
            return false
        }
        if (destroyed) {
            return false
        }
        if (fellBackOnline) {
            return false
        }
        if (!usingOfflineProxy) {
            return false
        }
        if (runtimeReady) {
            return false
        }
        return isLocalUrl(url)
    }

    /**
     * Treats a console message as fatal only for the cultivation game on the proxy path, before
     * any fallback, when the source or current page is local and the message contains one of the
     * listed error markers, ignoring case. Unlike shouldFallbackOffline, it does not check
     * runtimeReady.
     */
    fun isJsErrorFatal(source: String?, message: String?): Boolean {
        if (destroyed) {
            return false
        }
        if (fellBackOnline) {
            return false
        }
        if (gameConfig.gameId != CULTIVATION_ID) {
            return false
        }
        if (!usingOfflineProxy) {
            return false
        }
        val current = webView.url
        val fromLocal = isLocalUrl(source) || isLocalUrl(current)
        if (!fromLocal) {
            return false
        }
        val msg = message.orEmpty()
        if (msg.isBlank()) {
            return false
        }
        return msg.contains("TypeError:", ignoreCase = true) ||
            msg.contains("ReferenceError:", ignoreCase = true) ||
            msg.contains("SyntaxError:", ignoreCase = true) ||
            msg.contains("Cannot set properties of undefined", ignoreCase = true) ||
            msg.contains("Cannot read properties of undefined", ignoreCase = true)
    }

    /**
     * Calls into the page only after markRuntimeReady. Bridge failures are logged, reported and
     * surfaced through onGameError rather than thrown.
     */
    fun callJsMethod(methodName: String, params: String) {
        if (destroyed || !initialized) {
            Logger2.logVerbose(LOG_TAG, "游戏实例未初始化或已销毁，无法调用JS方法")
            return
        }
        try {
            Logger2.logVerbose(LOG_TAG, "调用JS方法: $methodName, 参数: $params")
            jsBridge.callMethod(webView, methodName, params)
        } catch (err: Exception) {
            Logger2.logVerbose(LOG_TAG, "调用JS方法失败:${Log.getStackTraceString(err)}")
            LogReporter.reportError(MODULE_NAME, "game/runtime/js_call_failed", err) {
                "{\"gameId\":\"${gameConfig.gameId}\",\"methodName\":\"$methodName\"}"
            }
            callback.onGameError("调用JS方法失败: ${err.message}")
        }
    }

    /**
     * The chooser URLs are never handed to native routing here, so in handleUrlOverride they fall
     * through to the host check. Other URLs are routed if RouteUtil supports them.
     */
    fun handleAppScheme(url: String): Boolean {
        if (isNativeChooserUrl(url)) {
            return false
        }
        return RouteUtil.navigateIfSupported(url)
    }

    fun isNativeChooserUrl(url: String): Boolean {
        return url.startsWith("wlpeanut://common/choice_images") ||
                url.startsWith("wlpeanut://url/open") ||
                url.startsWith("wlpeanut://common/choice_file")
    }

    /**
     * Bumping the generation invalidates a task that has already been dequeued. Removing the
     * callback drops one that is still queued.
     */
    fun cancelReadyTimeout() {
        readyGeneration.incrementAndGet()
        readyTimeoutTask?.let { webView.removeCallbacks(it) }
        readyTimeoutTask = null
    }

    /**
     * Exact string match against the recorded placeholder URL. It is false unless placeholder
     * loading is active with a non-blank URL and the given URL is non-blank.
     */
    fun isPlaceholderPage(url: String?): Boolean {
        val placeholderUrl = proxyPageUrl ?: return false
        if (!offlineProxyLoading || placeholderUrl.isBlank()) {
            return false
        }
        if (url.isNullOrBlank()) {
            return false
        }
        return url == placeholderUrl
    }

    /**
     * Same two-step cancellation as cancelReadyTimeout, applied to the stall watchdog.
     */
    fun cancelStallCheck() {
        stallGeneration.incrementAndGet()
        stallCheckTask?.let { webView.removeCallbacks(it) }
        stallCheckTask = null
    }

    /**
     * Ignores blank or unchanged URLs. It does not reload, so the change applies from the next
     * load.
     */
    fun updateGameUrl(newGameUrl: String) {
        if (newGameUrl.isBlank() || gameUrl == newGameUrl) {
            return
        }
        Logger2.logVerbose(LOG_TAG, "[Load] 更新游戏URL: gameId=${gameConfig.gameId}, oldUrl=$gameUrl, newUrl=$newGameUrl")
        this.gameUrl = newGameUrl
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. Main.immediate lets
     * launched work start without a dispatch hop.
     */
    fun createLoadScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    /**
     * One-time teardown. It marks the instance destroyed and bumps the generation first so
     * in-flight work drops out, saves storage while the WebView is still usable, then releases the
     * bridge, recycles the WebView, cancels coroutines and resets all per-load state. A second
     * call only logs.
     */
    fun destroy() {
        if (destroyed) {
            LogUtil.logWarn("[Destroy] 游戏实例已销毁，无需重复销毁: gameId=", gameConfig.gameId, LOG_TAG)
            return
        }
        try {
            Logger2.logVerbose(LOG_TAG, "[Destroy] 开始销毁游戏实例: gameId=${gameConfig.gameId}, gameName=${gameConfig.gameName}")
            destroyed = true
            loadGeneration.incrementAndGet()
            loading.set(false)
            cancelStallCheck()
            cancelReadyTimeout()
            if (initialized) {
                try {
                    Logger2.logVerbose(LOG_TAG, "[Destroy] 保存 LocalStorage 数据: gameId=${gameConfig.gameId}")
                    // Must run before WebViewFactory.recycle below, because saving reads from this
                    // WebView.
                    localStorageManager.save(webView)
                } catch (err: Exception) {
                    Logger2.logVerboseWithError(LOG_TAG, "[Destroy] 保存 LocalStorage 数据失败: gameId=${gameConfig.gameId}", err)
                }
            }
            jsBridge.release()
            ThirdH5DiamondChangedNotifier.unregister(webView)
            WebViewFactory.recycle(webView)
            loadJob?.cancel()
            loadJob = null
            loadScope.cancel()
            loading.set(false)
            offlineProxyLoading = false
            proxyPageUrl = null
            pendingProgress = null
            lastUiProgressMs.set(0L)
            loadStartMs = 0L
            lastResetMs = 0L
            downloadDoneMs = 0L
            finalPageLoadMs = 0L
            offlineStartMs = 0L
            proxyIndexStartMs = 0L
            onlineStartMs = 0L
            usingOfflineProxy = false
            fellBackOnline = false
            prefetchUrl = null
            loadedUrl = null
            initialized = false
            runtimeReady = false
            readyDispatched = false
            val config = gameConfig
            Logger2.logVerbose(LOG_TAG, "[Destroy] 游戏实例销毁完成: gameId=${config.gameId}, gameName=${config.gameName}")
        } catch (err: Exception) {
            ErrorLogger.logError("[Destroy] 销毁游戏实例异常: gameId=", gameConfig.gameId, LOG_TAG, err)
        }
    }

    /**
     * Dispatches the business ready callback once per load. It compensates a missing runtime-ready
     * mark, cancels the ready timeout, runs any pending prefetch, drops the download-state entry
     * for this game, and then invokes readyCallback. It returns true only when that dispatch
     * happens on this call.
     */
    fun confirmGameReady(trigger: String, params: Map<String, Any?>? = null): Boolean {
        if (destroyed) {
            InfoLogger.log("[Ready] 实例已销毁，忽略 ready 回调: gameId=", gameConfig.gameId, ", trigger=", trigger, LOG_TAG)
            return false
        }
        if (readyDispatched) {
            InfoLogger.log("[Ready] ready 回调已执行，忽略重复触发: gameId=", gameConfig.gameId, ", trigger=", trigger, LOG_TAG)
            return false
        }
        if (!runtimeReady) {
            markRuntimeReady(trigger = "${trigger}_compensate", pageUrl = webView.url)
        }
        // Set before the callback runs, so a re-entrant ready trigger from inside readyCallback is
        // rejected as a duplicate.
        readyDispatched = true
        cancelReadyTimeout()
        InfoLogger.log("[Ready] 执行业务 ready 回调: gameId=", gameConfig.gameId, ", trigger=", trigger, LOG_TAG)
        prefetchConfigIfNeeded(trigger = trigger, pageUrl = webView.url)
        DownloadStateStore.remove(gameConfig.gameId)
        Logger2.logVerbose(LOG_TAG, "[Ready] 准备分发 onGameReadyConfirmed: gameId=${gameConfig.gameId}, trigger=$trigger, hasCallback=${readyCallback != null}")
        readyCallback?.invoke(gameConfig.gameId, params, trigger)
        InfoLogger.log("[Ready] onGameReadyConfirmed 分发结束: gameId=", gameConfig.gameId, ", trigger=", trigger, LOG_TAG)
        return true
    }

    /**
     * Returns false only for a destroyed instance. A scope whose Job is inactive, for example
     * after an earlier cancel, is replaced, and the stale loadJob reference is dropped.
     */
    fun ensureLoadScope(): Boolean {
        if (destroyed) {
            LogUtil.logWarn("[Load] 游戏实例已销毁，忽略重建loadScope: gameId=", gameConfig.gameId, LOG_TAG)
            return false
        }
        val job = loadScope.coroutineContext[Job]
        if (job != null && job.isActive) {
            return true
        }
        H5GameLogger.logWarn("[Load] loadScope 已失活，重建后继续加载: gameId=${gameConfig.gameId}, scopeActive=${job?.isActive}, scopeCancelled=${job?.isCancelled}")
        loadJob = null
        loadScope = createLoadScope()
        return true
    }

    /**
     * Escapes text for a single-quoted JS string literal. Backslashes are doubled first so the
     * escapes added afterwards are not doubled again. For example, it's becomes it\'s, a line
     * break becomes \n, and carriage returns are removed. Double quotes are left as they are.
     */
    fun escapeJs(s: String): String =
        s.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "")

    /**
     * Switches the current load to online at most once. It clears placeholder, ready and prefetch
     * state, cancels both timers, reports the proxy as unavailable (passing 3 for
     * proxy_ready_timeout and 1 otherwise), reports the fallback with the time since the proxy
     * index started, and reloads online after stopping the current page.
     */
    fun fallbackToOnline(
        reason: String,
        detail: String,
        failingUrl: String?,
        hitType: String,
        trigger: String
    ) {
        if (destroyed || fellBackOnline) {
            return
        }
        fellBackOnline = true
        loading.set(false)
        offlineProxyLoading = false
        proxyPageUrl = null
        pendingProgress = null
        lastUiProgressMs.set(0L)
        cancelStallCheck()
        cancelReadyTimeout()
        prefetchUrl = null
        initialized = false
        runtimeReady = false
        usingOfflineProxy = false
        val now = System.currentTimeMillis()
        onlineStartMs = now
        finalPageLoadMs = now
        H5GameOfflineResolver.reportProxyUnavailable(
            webView.context.applicationContext,
            gameConfig.gameId,
            reason,
            failingUrl,
            if (reason == "proxy_ready_timeout") 3 else 1
        )
        H5GameLogger.logWarn(
            "[Load] 离线代理不可用，强制回退线上: gameId=${gameConfig.gameId}, reason=$reason, detail=$detail, failingUrl=${failingUrl ?: ""}"
        )
        val costMs = if (proxyIndexStartMs > 0L) now - proxyIndexStartMs else 0L
        LogReporter.reportWithLevel(
            moduleName = MODULE_NAME,
            actionName = "game/offline/fallback",
            details = mapOf(
                "gameId" to gameConfig.gameId,
                "success" to 0,
                "fallbackRemote" to 1,
                "hitType" to hitType,
                "reason" to detail,
                "durationMs" to costMs
            )
        )
        // Stops the proxy page first so its late callbacks are the ones filtered by the
        // fellBackOnline checks in the clients.
        loadOnlineUrl(trigger = trigger, stopLoading = true, startMs = now)
    }

    /**
     * Loads the current gameUrl under the existing generation and re-arms the ready timeout for
     * it. It resets runtimeReady but not readyDispatched, so a ready callback that already fired
     * is not repeated. Failures are reported and surfaced through onGameError.
     */
    fun loadOnlineUrl(
        trigger: String,
        stopLoading: Boolean = false,
        startMs: Long = System.currentTimeMillis()
    ) {
        if (destroyed) {
            return
        }
        try {
            usingOfflineProxy = false
            runtimeReady = false
            onlineStartMs = startMs
            finalPageLoadMs = startMs
            loadedUrl = gameUrl
            if (stopLoading) {
                try {
                    webView.stopLoading()
                } catch (err: Throwable) {
                    H5GameLogger.logError("[Load] 停止当前WebView加载失败: gameId=${gameConfig.gameId}, trigger=$trigger", err)
                    LogReporter.reportError(MODULE_NAME, "game/load/stop_failed", err) {
                        "{\"gameId\":\"${gameConfig.gameId}\",\"trigger\":\"$trigger\"}"
                    }
                }
            }
            webView.loadUrl(gameUrl)
            scheduleReadyTimeout(loadGeneration.get(), gameUrl)
            H5GameLogger.logInfo("[Load] URL加载请求已发送: gameId=${gameConfig.gameId}, url=$gameUrl, trigger=$trigger")
        } catch (err: Throwable) {
            H5GameLogger.logError("[Load] 回退线上页面失败: gameId=${gameConfig.gameId}, trigger=$trigger", err)
            LogReporter.reportError(MODULE_NAME, "game/load/fallback_failed", err) {
                "{\"gameId\":\"${gameConfig.gameId}\",\"trigger\":\"$trigger\"}"
            }
            callback.onGameError("加载游戏失败: ${err.message}")
        }
    }

    /**
     * Pushes pending progress only while placeholder loading is active and a view is present.
     * Nothing is injected if no progress has been recorded.
     */
    fun maybeInjectLoadingProgress(view: WebView?) {
        val pending = pendingProgress ?: return
        if (view == null) {
            return
        }
        if (!offlineProxyLoading) {
            return
        }
        injectLoadingProgress(pending)
    }

    /**
     * Status text favours destroyed over initialized, so a destroyed instance never reads as
     * initialized.
     */
    fun describe(): String {
        val status = when {
            destroyed -> "已销毁"
            initialized -> "已初始化"
            else -> "未初始化"
        }
        return "游戏: ${gameConfig.gameName} (${gameConfig.gameId}), URL: $gameUrl, 状态: $status"
    }

    /**
     * Falls back online when isJsErrorFatal accepts the message. The failing URL is the script
     * source, or the current page URL if the source is null.
     */
    fun handleConsoleMessage(consoleMessage: ConsoleMessage?) {
        val source = consoleMessage?.sourceId()
        val message = consoleMessage?.message()
        if (!isJsErrorFatal(source, message)) {
            return
        }
        fallbackToOnline(
            reason = "console_js_runtime_error",
            detail = "source=${source.orEmpty()}, message=${message.orEmpty()}",
            failingUrl = source ?: webView.url,
            hitType = "proxy_js_runtime_failed",
            trigger = "proxy_js_runtime_error"
        )
    }

    /**
     * Handles proxy page load errors that shouldFallbackOffline accepts. It resets state like
     * fallbackToOnline, but for the cultivation game it reloads the config URL from ConfigStore
     * for prefetch instead of clearing it. It then reports the page failure and reloads online.
     */
    fun handleOfflineProxyError(failingUrl: String?, isMainFrame: Boolean, errorType: String, detail: String?) {
        if (!shouldFallbackOffline(failingUrl, isMainFrame)) {
            return
        }
        fellBackOnline = true
        loading.set(false)
        offlineProxyLoading = false
        proxyPageUrl = null
        pendingProgress = null
        lastUiProgressMs.set(0L)
        cancelStallCheck()
        cancelReadyTimeout()
        usingOfflineProxy = false
        initialized = false
        runtimeReady = false
        val now = System.currentTimeMillis()
        onlineStartMs = now
        finalPageLoadMs = now
        // Joins type and detail. For example, onReceivedHttpError with statusCode=404, reason=Not
        // Found gives "onReceivedHttpError:statusCode=404, reason=Not Found". A null detail leaves
        // only a trailing colon, which trimEnd removes.
        val reason = "$errorType:${detail.orEmpty()}".trimEnd(':')
        prefetchUrl = if (gameConfig.gameId == CULTIVATION_ID) {
            ConfigStore.resolveConfigUrl(gameConfig.gameId)
        } else {
            null
        }
        H5GameOfflineResolver.reportProxyPageLoadFailed(
            webView.context.applicationContext,
            gameConfig.gameId,
            reason,
            failingUrl
        )
        H5GameLogger.logWarn(
            "[Load] 离线代理首屏加载失败，回退线上: gameId=${gameConfig.gameId}, errorType=$errorType, detail=$detail, failingUrl=$failingUrl"
        )
        val costMs = if (proxyIndexStartMs > 0L) now - proxyIndexStartMs else 0L
        LogReporter.reportWithLevel(
            moduleName = MODULE_NAME,
            actionName = "game/offline/fallback",
            details = mapOf(
                "gameId" to gameConfig.gameId,
                "success" to 0,
                "fallbackRemote" to 1,
                "hitType" to "proxy_page_load_failed",
                "reason" to reason,
                "errorType" to errorType,
                "durationMs" to costMs
            )
        )
        loadOnlineUrl(trigger = "proxy_error_fallback", stopLoading = true, startMs = now)
    }

    /**
     * The posted task is never cancelled. initLocalStorageManager re-checks destroyed when it runs
     * 500 ms later.
     */
    fun scheduleInitStorage() {
        webView.postDelayed({
            initLocalStorageManager()
        }, 500)
    }

    /**
     * Initializes the storage manager on the live page and then restores saved data. A failure is
     * logged and does not affect the game load.
     */
    private fun initLocalStorageManager() {
        if (destroyed) {
            return
        }
        try {
            Logger2.logVerbose(LOG_TAG, "[Storage] 开始初始化 LocalStorage 管理器: gameId=${gameConfig.gameId}")
            localStorageManager.init(webView)
            localStorageManager.restore(webView)
            Logger2.logVerbose(LOG_TAG, "[Storage] LocalStorage 管理器初始化完成: gameId=${gameConfig.gameId}")
        } catch (err: Exception) {
            ErrorLogger.logError("[Storage] 初始化 LocalStorage 管理器失败: gameId=", gameConfig.gameId, LOG_TAG, err)
        }
    }

    /**
     * Clamps the percent so 130 becomes 100 and -5 becomes 0, and escapes only the message. The
     * call is guarded by checking that the page defines the function, so a page without it ignores
     * the update.
     */
    fun injectLoadingProgress(progress: OfflineUpdateProgress) {
        val message = escapeJs(progress.message ?: "")
        val stage = progress.stage.name
        val percent = progress.percent.coerceIn(0, 100)
        val js = "window.__nativeUpdateLoadingProgress && window.__nativeUpdateLoadingProgress($percent, '$stage', '$message');"
        val currentUrl = webView.url
        H5GameLogger.logInfo("[Load] 注入loading进度JS: gameId=${gameConfig.gameId}, currentUrl=$currentUrl, percent=$percent, stage=$stage")
        webView.evaluateJavascript(js, null)
    }

    /**
     * Stricter than isCurrentLoad. Both the generation must match and the instance must not be
     * destroyed or lost to renderer recovery.
     */
    fun isCurrentLoadAlive(gen: Long): Boolean = gen == loadGeneration.get() && !destroyed
}
