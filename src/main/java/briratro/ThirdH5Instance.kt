/*
 * Wraps one WebView per third-party page and drives its load from start to finish. The WebView
 * comes from WebViewFactory, and the JS bridge is attached to it at construction. loadUrl installs
 * a WebViewClient and a WebChromeClient, posts a 15-second timeout check on the WebView, then
 * loads pageUrl. Either onPageFinished or progress of at least 90 marks the page loaded and fires
 * onLoadFinished once. The loaded, destroyed and loadCallbackDone flags are shared by every path:
 * they gate callJs, pause and resume, and destroy or a gone renderer sets destroyed for good.
 */
package briratro

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import apm.WebViewMonitor
import app.common.util.ErrorLogger
import java.util.Locale
import app.util.Logger2
import player.listener.LogUtil
import app.log.LogReporter
import app.webview.RenderGoneWebViewClient

/**
 * 第三方H5页面独立实例类
 * 每个实例拥有独立的WebView和JS接口，确保多页面间完全隔离
 */
internal class ThirdH5Instance(
    context: Context,
    
    // 页面唯一标识符
    val pageId: String,
    // 页面URL
    val pageUrl: String,
    // WebView配置
    webViewConfig: WebViewConfig2,
    // JS接口提供者（每个实例独立）
    val jsBridge: JsBridge<PageCallback>,
    // 页面回调
    val callback: PageCallback,
    // 允许加载的域名（用#分割）
    val allowedHosts: String = "",
    // 页面加载完成回调
    private val onLoadFinished: (() -> Unit)? = null
) {
    companion object {
        const val TAG = "third_h5_tag"
        const val MODULE_NAME = "briratro"
        
        /**
         * 页面加载完成进度阈值（90%）
         */
        const val LOAD_PROGRESS_THRESHOLD = 90
        
        /**
         * 页面加载超时时间（毫秒）
         * 超过此时间未收到加载完成回调，视为加载异常
         */
        const val LOADING_TIMEOUT_MS = 15_000L

        /**
         * 创建实例的工厂方法
         */
        @JvmStatic
        fun create(
            context: Context,
            config: ThirdH5Config,
            webViewConfig: WebViewConfig2,
            jsBridge: JsBridge<PageCallback>,
            callback: PageCallback,
            onLoadFinished: (() -> Unit)? = null
        ): ThirdH5Instance {
            // Only pageId, pageUrl and allowedHosts are read from config; every other argument
            // passes straight through to the constructor.
            return ThirdH5Instance(
                context = context,
                pageId = config.pageId,
                pageUrl = config.pageUrl,
                webViewConfig = webViewConfig,
                jsBridge = jsBridge,
                callback = callback,
                allowedHosts = config.allowedHosts,
                onLoadFinished = onLoadFinished
            )
        }
    }

    // WebView实例（使用工厂创建和配置）
    val webView: WebView = WebViewFactory.create(context, pageId, webViewConfig)

    // 页面是否已初始化
    private var loaded: Boolean = false

    // 实例是否已销毁（用于防止重复释放等问题）
    private var destroyed: Boolean = false

    // 加载完成回调是否已执行（用于防止多次触发回调）
    private var loadCallbackDone: Boolean = false

    // 加载超时检测的Runnable
    private var timeoutTask: Runnable? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order, so webView already
     * exists here and the bridge is bound before any page is loaded.
     */
    init {
        // 在初始化时就注入JS接口
        jsBridge.attachWebView(webView, callback)

        Logger2.logVerbose(TAG, "[Create] JS 接口注入完成: pageId=$pageId")
        // Creation is reported once per instance, before any load starts.
        LogReporter.reportWithLevel(MODULE_NAME, "webview/create", "info", mapOf(
            "pageId" to pageId,
            "pageUrl" to pageUrl
        ))
    }

    /**
     * 检查加载是否超时
     * 如果超时且页面未加载完成，上报超时事件
     */
    private fun checkLoadingTimeout() {
        // 如果实例已销毁，不做处理
        if (destroyed) {
            // A destroyed instance has already had its timeout cancelled, but a task that is
            // already running still reaches this check.
            return
        }

        // 如果页面已加载完成或回调已执行，不需要上报
        if (loaded || loadCallbackDone) {
            // If either load signal arrived first, the page is not treated as timed out and
            // nothing is reported.
            return
        }

        // This is only a report: the load is not stopped, the callback is not told, and a load
        // that finishes later still fires onLoadFinished.
        LogReporter.reportWithLevel(
            MODULE_NAME,
            "webview/loading_timeout",
            "warn",
            mapOf(
                "pageId" to pageId,
                "pageUrl" to pageUrl,
                "timeoutMs" to LOADING_TIMEOUT_MS,
                "isInitialized" to loaded
            )
        )

    }

    /**
     * 调用JS方法
     * 只有页面加载完成后才能调用
     */
    fun callJs(methodName: String, params: String) {
        // loaded becomes true only through onPageFinished or the progress threshold, so calls made
        // before that or after destroy are dropped with a log and are not queued.
        if (destroyed || !loaded) {
            Logger2.logVerbose(TAG, "页面实例未初始化或已销毁，无法调用JS方法")
            return
        }

        try {
            Logger2.logVerbose(TAG, "调用JS方法: $methodName, 参数: $params")
            // Any exception from the bridge is caught, so it reaches the page's owner only through
            // onPageError and is never thrown to the caller.
            jsBridge.callMethod(webView, methodName, params)
        } catch (e: Exception) {
            LogUtil.logMessage("调用JS方法失败:", Log.getStackTraceString(e), TAG)
            callback.onPageError("调用JS方法失败: ${e.message}")
        }
    }

    /**
     * 取消加载超时检测
     */
    private fun cancelTimeout() {
        // postDelayed and removeCallbacks both go through the same WebView, so this removes
        // exactly the task that scheduleTimeout posted.
        timeoutTask?.let {
            webView.removeCallbacks(it)
        }
        // Clearing the field makes a repeated cancel a no-op.
        timeoutTask = null
    }

    /**
     * 销毁实例
     * 清理WebView和JS接口
     */
    fun destroy() {
        // 防止重复销毁
        if (destroyed) {
            // A second destroy, including one after the renderer is gone, only logs and returns.
            LogUtil.logMessage("[Destroy] 页面实例已销毁，无需重复销毁: pageId=", pageId, TAG)
            return
        }

        try {
            Logger2.logVerbose(TAG, "[Destroy] 开始销毁页面实例: pageId=$pageId")

            // 清理超时任务
            cancelTimeout()

            // 销毁JS接口（释放内部资源）
            jsBridge.release()

            // 清空内容并销毁WebView（使用工厂统一处理）
            WebViewFactory.release(webView)

            // 标记为已销毁
            destroyed = true
            // With loaded false, isReady returns false and callJs refuses calls, even though
            // destroyed already blocks them.
            loaded = false
            loadCallbackDone = false

            Logger2.logVerbose(TAG, "[Destroy] 页面实例销毁完成: pageId=$pageId")
        } catch (e: Exception) {
            // If a release step throws, it is only logged here, and the flags keep the values they
            // had before the throw.
            ErrorLogger.logError("[Destroy] 销毁页面实例异常: pageId=", pageId, TAG, e)
        }
    }

    /**
     * Called from both onPageFinished and onProgressChanged. The flag makes onLoadFinished run at
     * most once per loadUrl: for progress 90, then 100, then onPageFinished, only the first call
     * invokes it. The flag is reset only by loadUrl, destroy and the renderer-gone path.
     */
    private fun dispatchLoadFinished() {
        if (!loadCallbackDone && !destroyed) {
            loadCallbackDone = true  // 标记回调已执行，防止多次触发
            LogUtil.logMessage("[Load] 执行页面加载完成回调: pageId=", pageId, TAG)
            onLoadFinished?.invoke()
        } else {
            LogUtil.logMessage("[Load] 页面加载完成回调已执行或实例已销毁，跳过执行: pageId=", pageId, TAG)
        }
    }

    /**
     * 获取实例描述
     */
    fun describe(): String {
        // destroyed is checked first, so a destroyed instance reads as destroyed whatever loaded
        // holds.
        val status = when {
            destroyed -> "已销毁"
            loaded -> "已初始化"
            else -> "未初始化"
        }
        return "页面: $pageId, URL: $pageUrl, 状态: $status"
    }

    /**
     * 检查实例是否已销毁
     */
    fun isDestroyed(): Boolean {
        return destroyed
    }

    /**
     * 检查实例是否已就绪
     */
    fun isReady(): Boolean {
        // Requires a finished load and an instance that is not destroyed.
        return loaded && !destroyed
    }
    /**
     * 检查URL是否是白名单域名
     */
    private fun isUrlAllowed(url: String): Boolean {
        // A host passes if it equals pageUrl's host or matches an entry of allowedHosts exactly.
        // With allowedHosts "x#y", host y passes, but a subdomain of y does not, because no suffix
        // matching is done.
        return try {
            val uri = Uri.parse(url)
            val host = uri.host
            val pageUri = Uri.parse(pageUrl)
            
            // 与页面同域名
            if (host == pageUri.host) {
                return true
            }
            
            // 匹配指定域名
            if (allowedHosts.isNotEmpty()) {
                val allowedHostList = allowedHosts.split("#")
                if (allowedHostList.contains(host)) {
                    return true
                }
            }
            
            // A host that matches neither rule is blocked.
            false
        } catch (e: Exception) {
            // A URL that fails to parse is blocked, not allowed.
            false
        }
    }

    /**
     * 加载页面URL
     */
    fun loadUrl() {
        // 如果实例已销毁，不加载URL
        if (destroyed) {
            // A destroyed instance cannot be reused; a new instance must be created.
            LogUtil.logMessage("[Load] 页面实例已销毁，无法加载URL: pageId=", pageId, TAG)
            return
        }

        try {
            Logger2.logVerbose(TAG, "[Load] 开始加载页面URL: pageId=$pageId, url=$pageUrl")
            LogReporter.reportWithLevel(MODULE_NAME, "webview/load_start", "info", mapOf(
                "pageId" to pageId,
                "pageUrl" to pageUrl
            ))


            // 重置加载完成回调标志
            loadCallbackDone = false
            // Resetting both flags lets a second loadUrl fire onLoadFinished again and blocks
            // callJs until the new page reaches the threshold.
            loaded = false

            // 设置WebViewClient，监听页面加载
            webView.webViewClient = object : RenderGoneWebViewClient("third_h5:$pageId") {
                // The client's recovery hook leads to the same teardown as a renderer crash or
                // kill.
                override fun onRecoveryAttempt(view: WebView, didCrash: Boolean) {
                    handleRenderProcessGone(didCrash)
                }

                /**
                 * 重定向白名单控制
                 */
                private fun handleUrlOverride(url: String): Boolean {
                    // Returning true cancels the navigation in this WebView, and the blocked URL
                    // is reported with the page it came from.
                    if (!isUrlAllowed(url)) {
                        Logger2.logVerbose(TAG, "shouldOverrideUrlLoading forbid load,not safe url...")
                        LogReporter.reportWithLevel(MODULE_NAME, "webview/url_blocked", "warn", mapOf(
                            "pageId" to pageId,
                            "blockedUrl" to url,
                            "pageUrl" to pageUrl
                        ))
                        return true // 中断请求
                    }
                    LogUtil.logMessage("shouldOverrideUrlLoading, url:", url, TAG)
                    return false // 允许加载
                }

                /**
                 * @param view:     WebView
                 * @param url:      url
                 * @return true:拦截该url（不在白名单中）
                 * false:继续由当前WebView加载url
                 */
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // The legacy overload lets a null URL load, because with no URL there is
                    // nothing to check.
                    return url?.let { handleUrlOverride(it) } ?: false
                }

                /**
                 * @param view
                 * @param request
                 * @return 是否拦截该请求
                 */
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // The request-based overload applies the same host rules, and a null request
                    // or URL is allowed.
                    return request?.url?.toString()?.let { handleUrlOverride(it) } ?: false
                }

                /**
                 * 网络错误异常回调
                 */
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // The super call runs before the frame filter, so the parent client sees every
                    // error.
                    super.onReceivedError(view, request, error)

                    // 只处理主框架的错误
                    if (request != null && !request.isForMainFrame) {
                        // Sub-resource failures are ignored, and a null request is handled as a
                        // main-frame error.
                        return
                    }

                    // The timeout is cancelled, but loaded stays false, so callJs stays blocked
                    // and onLoadFinished is not fired by this path.
                    cancelTimeout()

                    // Missing error details are reported as -1 and an empty string, not skipped.
                    val errorCode = error?.errorCode ?: -1
                    val errorDescription = error?.description?.toString() ?: ""
                    val failingUrl = request?.url?.toString() ?: ""

                    LogReporter.reportWithLevel(
                        MODULE_NAME,
                        "webview/load_error",
                        pairs = mapOf(
                            "pageId" to pageId,
                            "errorCode" to errorCode,
                            "description" to errorDescription,
                            "failingUrl" to failingUrl,
                            "pageUrl" to pageUrl,
                            "isMainFrame" to true
                        )
                    )
                }

                /**
                 * 页面加载错误回调
                 */
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // On M and newer the request-based overload reports errors, so this one
                    // reports only on older versions and each error is reported once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return

                    cancelTimeout()

                    LogReporter.reportWithLevel(
                        MODULE_NAME,
                        "webview/load_error",
                        pairs = mapOf(
                            "pageId" to pageId,
                            "errorCode" to errorCode,
                            "description" to (description ?: ""),
                            "failingUrl" to (failingUrl ?: ""),
                            "pageUrl" to pageUrl
                        )
                    )
                }

                // onPageFinished can fire more than once, for example on redirects, and
                // dispatchLoadFinished keeps later calls from repeating the callback.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Logger2.logVerbose(TAG, "[Load] 页面加载完成: pageId=$pageId, url=$url")
                    cancelTimeout()
                    // Setting loaded here is what opens callJs to the bridge.
                    loaded = true
                    dispatchLoadFinished()
                    LogReporter.reportWithLevel(MODULE_NAME, "webview/page_finished", "info", mapOf(
                        "pageId" to pageId,
                        "url" to (url ?: "")
                    ))
                }

                /**
                 * HTTP错误（状态码统计）
                 */
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // The super call runs first, then only main-frame HTTP errors are reported.
                    super.onReceivedHttpError(view, request, errorResponse)

                    // 只处理主框架的错误
                    if (request != null && !request.isForMainFrame) {
                        // The load continues and the timeout is not cancelled, because an HTTP
                        // error status still produces a page.
                        return
                    }

                    // A missing response is reported with status -1.
                    val statusCode = errorResponse?.statusCode ?: -1
                    val reasonPhrase = errorResponse?.reasonPhrase ?: ""
                    val failingUrl = request?.url?.toString() ?: ""

                    LogReporter.reportWithLevel(
                        MODULE_NAME,
                        "webview/http_error",
                        pairs = mapOf("pageId" to pageId,
                            "statusCode" to statusCode,
                            "reasonPhrase" to reasonPhrase,
                            "failingUrl" to failingUrl,
                            "pageUrl" to pageUrl)
                    )
                }

                /**
                 * SSL错误（HTTPS证书问题）
                 */
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    super.onReceivedSslError(view, handler, error)

                    // After the report the handler is cancelled, so a certificate error stops the
                    // load; the timeout stays scheduled, and it reports if nothing else ends the
                    // load.
                    val errorCode = error?.primaryError ?: -1
                    val url = error?.url ?: ""

                    LogReporter.reportWithLevel(MODULE_NAME, "webview/ssl_error", "warn", mapOf(
                        "pageId" to pageId,
                        "url" to url,
                        "errorCode" to errorCode
                    ))

                    // 证书校验失败时取消加载
                    handler?.cancel()
                }
            }



            // 设置WebChromeClient，监听加载进度和Console日志
            webView.webChromeClient = object : WebChromeClient() {
                // Console output is routed to the verbose log under its own tag, with message,
                // line and source.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                  Logger2.logVerbose("ThirdH5Instance_tag", "onConsoleMessage:${
                    consoleMessage?.let {
                      String.format(
                      Locale.CHINA,
                      "JS: %s -- Line %d, Source %s",
                      it.message(),
                      it.lineNumber(),
                      it.sourceId()
                    )
                    }?:""
                  }")
                  // Returning true marks the message as handled by this client.
                  return true
                }
                // Progress is reported to WebViewMonitor before the threshold check, so the
                // monitor sees every value, including those below 90.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    WebViewMonitor.reportProgress(view, newProgress)
                    Logger2.logVerbose(TAG, "[Load] 页面加载进度: pageId=$pageId, progress=${newProgress}%")

                    // 页面加载完成判断：进度达到90%以上时，执行主流程
                    if (newProgress >= LOAD_PROGRESS_THRESHOLD) {
                        // Progress of 90 or more counts as loaded even before onPageFinished; each
                        // later progress event repeats these steps, but only the first fires the
                        // callback.
                        Logger2.logVerbose(TAG, "[Load] 页面加载进度达到阈值: pageId=$pageId, progress=${newProgress}%")

                        cancelTimeout()
                        // Like onPageFinished, this cancels the timeout and marks the page ready
                        // for callJs.
                        loaded = true
                        dispatchLoadFinished()
                    }
                }
            }

            // 启动加载超时检测（15秒后检查，如果未收到回调则上报）
            scheduleTimeout()
            // The timeout is scheduled before loadUrl, so a load that returns at once is still
            // covered.
            WebViewMonitor.reportLoadUrl(webView, pageUrl)

            // 加载URL
            webView.loadUrl(pageUrl)

            // loadUrl only starts the load; completion arrives later through the clients above.
            Logger2.logVerbose(TAG, "[Load] URL加载请求已发送: pageId=$pageId, url=$pageUrl")
        } catch (e: Exception) {
            // Any exception while setting up or starting the load lands here.
            Logger2.logVerboseWithError(TAG, "[Load] 加载页面URL异常: pageId=$pageId, url=$pageUrl", e)
            // The timeout is cancelled so a failed start is not also reported as a timeout.
            cancelTimeout()
            // The stack trace is cut to its first 1500 characters before it is reported.
            LogReporter.reportWithLevel(
                MODULE_NAME,
                "webview/load_exception",
                pairs = mapOf(
                    "pageId" to pageId,
                    "pageUrl" to pageUrl,
                    "error" to (e.message ?: e.javaClass.simpleName),
                    "stack" to e.stackTraceToString().take(1500)
                )
            )
            // The owner learns of a failed start only through onPageError; loaded stays false.
            callback.onPageError("加载页面失败: ${e.message}")
        }
    }

    /**
     * Sets destroyed first, so later client callbacks, timeout checks and destroy calls all return
     * early. The WebView is torn down through destroyWebView, and bridge release errors are
     * swallowed by runCatching. The owner then receives "renderer_crash" or "renderer_killed",
     * depending on didCrash.
     */
    private fun handleRenderProcessGone(didCrash: Boolean) {
        if (destroyed) return
        destroyed = true
        cancelTimeout()
        WebViewFactory.destroyWebView(webView)
        runCatching { jsBridge.release() }
        loaded = false
        loadCallbackDone = false
        callback.onPageError("renderer_${if (didCrash) "crash" else "killed"}")
    }

    /**
     * 暂停页面
     */
    fun pause() {
        // Pause and resume are refused after destroy, because the WebView may already be released.
        if (destroyed) {
            LogUtil.logMessage("[Pause] 页面实例已销毁，无法暂停: pageId=", pageId, TAG)
            return
        }

        try {
            Logger2.logVerbose(TAG, "[Pause] 暂停页面: pageId=$pageId")
            // Exceptions from the WebView's own pause are logged and not rethrown.
            webView.onPause()
            Logger2.logVerbose(TAG, "[Pause] 页面已暂停: pageId=$pageId")
        } catch (e: Exception) {
            ErrorLogger.logError("[Pause] 暂停页面异常: pageId=", pageId, TAG, e)
        }
    }

    /**
     * 恢复页面
     */
    fun resume() {
        // The same destroyed guard as pause applies.
        if (destroyed) {
            LogUtil.logMessage("[Resume] 页面实例已销毁，无法恢复: pageId=", pageId, TAG)
            return
        }

        try {
            Logger2.logVerbose(TAG, "[Resume] 恢复页面: pageId=$pageId")
            // Resume errors are logged only, and the instance's state is unchanged.
            webView.onResume()
            Logger2.logVerbose(TAG, "[Resume] 页面已恢复: pageId=$pageId")
        } catch (e: Exception) {
            ErrorLogger.logError("[Resume] 恢复页面异常: pageId=", pageId, TAG, e)
        }
    }

    /**
     * Cancelling first leaves at most one task pending; when loadUrl runs twice within 15 seconds,
     * the first task is removed and only the second fires.
     */
    private fun scheduleTimeout() {
        cancelTimeout()
        // The task does not report directly; checkLoadingTimeout re-checks the flags when it runs.
        val task = Runnable { checkLoadingTimeout() }
        timeoutTask = task
        // The check runs on the WebView's handler 15000 ms after posting, unless a load signal, an
        // error, destroy or the renderer-gone path removes it first.
        webView.postDelayed(task, LOADING_TIMEOUT_MS)
    }

}
