/*
 * Hosts a payment page in a WebView and reports its navigation, loading state and errors to a
 * PaymentWebViewListener. setupWebView must run before loadPaymentUrl. It stores the
 * WebViewConfig, applies settings merged with the SDK SecurityConfig, installs
 * PaymentWebViewClient and PaymentWebChromeClient, and registers the bridge and any custom
 * JavaScript interfaces. Every navigation then goes through shouldOverrideUrlLoadingInner: intent
 * URLs go to handleIntentScheme, other non-HTTP(S) schemes to handleCustomScheme, and http/https
 * URLs to the domain whitelist check. The isLoading and hasLoadError flags are shared by
 * loadPaymentUrl and the client callbacks, and cleanup drops the listener, config and bridge
 * references.
 */
package com.lannenia.payment.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.net.toUri

import com.lannenia.payment.PaymentSDK
import com.lannenia.payment.bridge.PaymentJsBridge
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.SecurityConfig
import com.lannenia.payment.model.WebViewConfig
import com.lannenia.payment.utils.DomainUtils
import com.lannenia.payment.utils.LogUtils

/**
 * Implements JavaScriptExecutor so that custom interface factories in WebViewConfig can receive
 * this view and run script through the callback form of evaluateJavascript.
 */
class PaymentWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), JavaScriptExecutor {

    /**
     * HTTP_SCHEMES is matched against Uri.scheme exactly as parsed in
     * shouldOverrideUrlLoadingInner and handleExternalScheme. Only handleIntentFallback lowercases
     * the scheme before testing.
     */
    companion object{
        private const val TAG = "PaymentWebView"

        /**
         * 允许访问资源的默认协议
         */
        private val HTTP_SCHEMES = listOf("http", "https")

    }

    /**
     * Set by setupWebView and cleared by cleanup. Every callback goes through ?., so events
     * arriving while it is null are dropped.
     */
    private var paymentWebViewListener: PaymentWebViewListener? = null
    /**
     * Created only when setupWebView receives a bridge listener. Otherwise it stays null and no
     * bridge interface is registered.
     */
    private var paymentJsBridge: PaymentJsBridge? = null
    /**
     * True from onPageStarted until onPageFinished or onReceivedError, and read through
     * getLoadingState.
     */
    private var isLoading = false
    /**
     * Reset by loadPaymentUrl and onPageStarted and set by onReceivedError. While it is true,
     * onPageFinished skips the listener, so a failed page reports onPageError but not
     * onPageFinished.
     */
    private var hasLoadError = false
    /**
     * Null before setupWebView and after cleanup. During that time, isUrlInWhitelist falls back to
     * WebViewConfig.createDefault() and injectAuthToken falls back to the SDK token.
     */
    private var webViewConfig: WebViewConfig? = null

    init {

        // 初始化时确保WebView具备基本交互能力
        LogUtils.d(TAG, "初始化PaymentWebView")
        // Focusable in touch mode lets the view take focus from a tap as well as from key
        // navigation.
        isFocusable = true
        isFocusableInTouchMode = true

        // 注意：具体的WebSettings配置在setupWebView时进行
    }

    /**
     * 配置WebView设置
     */
    private fun configureWebViewSettings() {
        val config = webViewConfig ?: WebViewConfig.createDefault()
        
        // 获取SDK级别的安全配置
        val securityConfig = try {
            // If the SDK instance or its config throws, default security settings are used and
            // setup continues.
            PaymentSDK.instance.getSecurityConfig()
        } catch (e: Exception) {
            LogUtils.w(TAG, "无法获取SDK安全配置，使用默认配置")
            SecurityConfig.createDefault()
        }

        settings.apply {
            // 基础设置 - 根据安全配置和WebView配置决定
            javaScriptEnabled = securityConfig.enableJavaScript && config.javaScriptEnabled
            // JavaScript (line above) and DOM storage are on only when both SecurityConfig and
            // WebViewConfig allow them. For example, JavaScript enabled in WebViewConfig but
            // disabled in SecurityConfig stays off.
            domStorageEnabled = securityConfig.enableDomStorage && config.domStorageEnabled
            // Database access follows SecurityConfig alone, with no WebViewConfig counterpart.
            databaseEnabled = securityConfig.enableDatabaseAccess
            
            // 安全设置 - 从SecurityConfig获取
            allowFileAccess = securityConfig.allowFileAccess
            // File and content access flags are copied only from SecurityConfig, so a
            // WebViewConfig cannot change them.
            allowContentAccess = securityConfig.allowContentAccess
            allowFileAccessFromFileURLs = securityConfig.allowFileAccessFromFileURLs
            allowUniversalAccessFromFileURLs = securityConfig.allowUniversalAccessFromFileURLs
            
            // WebView配置
            mixedContentMode = config.mixedContentMode
            // Mixed content mode (line above) and cache mode come only from WebViewConfig.
            cacheMode = config.cacheMode
            // A null or empty user agent keeps the WebView's default string instead of overwriting
            // it.
            if (!config.userAgent.isNullOrEmpty()) {
                userAgentString = config.userAgent
            }
            
            // 支付场景安全设置
            setSupportZoom(false)        // 禁用缩放
            // Zoom support and both zoom control flags are turned off together, so the page stays
            // at a fixed scale.
            builtInZoomControls = false  // 禁用内置缩放控件
            displayZoomControls = false  // 隐藏缩放控件
        }
        
        // The logged boolean is the inverse of enableDebugLog. It only labels the log line and
        // changes no setting.
        LogUtils.d(TAG, "WebView安全设置已配置 (使用安全配置: ${!securityConfig.enableDebugLog})")
    }

    /**
     * 设置WebView配置、事件监听器和JavaScript Bridge
     * @param config WebView配置，可为null则使用默认配置
     * @param webViewListener WebView事件监听器
     * @param jsBridgeListener JavaScript Bridge监听器，可为null则不使用Bridge
     */
    fun setupWebView(
        config: WebViewConfig? = null,
        webViewListener: PaymentWebViewListener? = null,
        jsBridgeListener: PaymentJsBridge.PaymentJsBridgeListener? = null
    ) {
        // A null config is replaced here, so webViewConfig is non-null from this point until
        // cleanup.
        this.webViewConfig = config ?: WebViewConfig.createDefault()
        // A null listener is accepted; page events are then only logged.
        this.paymentWebViewListener = webViewListener
        LogUtils.d(TAG, "开始配置WebView")

        // 初始化JavaScript Bridge（如果提供了监听器）
        if (jsBridgeListener != null) {
            // 获取SDK级别的安全配置
            val securityConfig = try {
                // Same fallback as in configureWebViewSettings: the bridge gets default security
                // settings if the SDK config cannot be read.
                PaymentSDK.instance.getSecurityConfig()
            } catch (e: Exception) {
                LogUtils.w(TAG, "无法获取SDK安全配置，使用默认配置")
                SecurityConfig.createDefault()
            }
            
            // Built before the settings and clients so that it exists when addJavascriptInterface
            // runs further down.
            paymentJsBridge = PaymentJsBridge(jsBridgeListener, securityConfig)
        }

        // 配置WebSettings（使用安全配置和WebView配置）
        configureWebViewSettings()

        // 设置WebViewClient
        webViewClient = PaymentWebViewClient()

        // 设置WebChromeClient
        webChromeClient = PaymentWebChromeClient()

        // 添加JavaScript接口（如果使用了Bridge）
        paymentJsBridge?.let { bridge ->
            addJavascriptInterface(bridge, "WeliPayment")
            // Page script reaches the bridge under the name WeliPayment. cleanup removes the
            // interface by the same string, so the two must match.
            LogUtils.d(TAG, "JavaScript接口已添加: WeliPayment")
        }
        
        // 添加自定义JavaScript接口（如果配置了）
        webViewConfig?.customJavascriptInterfaces?.forEach { (interfaceName, interfaceObject) ->
            try {
                // 工厂函数以当前WebView为参数创建接口对象
                val actualObject = if (interfaceObject is Function1<*, *>) {
                    (interfaceObject as (JavaScriptExecutor) -> Any)(this)
                } else {
                    // Any value that is not a one-argument function is registered as is.
                    interfaceObject
                }
                // actualObject is either the factory's result or the map value itself. A function
                // value is called with this view through an unchecked cast, and each object is
                // registered under its map key.
                addJavascriptInterface(actualObject, interfaceName)
                LogUtils.i(TAG, "自定义JavaScript接口已添加: $interfaceName")
            } catch (e: Exception) {
                // A failure for one interface is logged and the loop continues with the remaining
                // entries.
                LogUtils.e(TAG, "添加自定义JavaScript接口失败: $interfaceName", e)
            }
        }
        LogUtils.d(TAG, "WebView配置完成")
    }

    /**
     * 加载支付URL
     */
    fun loadPaymentUrl(url: String) {
        // A blank URL, empty or whitespace only, is reported to the listener as error code -1 and
        // nothing is loaded.
        if (url.isBlank()) {
            LogUtils.w(TAG, "支付URL为空")
            paymentWebViewListener?.onPageError(-1, "支付URL为空", url)
            return
        }


        LogUtils.d(TAG, "开始加载支付页面")
        // Cleared before loading so that an error from an earlier page cannot suppress
        // onPageFinished for this one.
        hasLoadError = false

        // loadUrl only starts the navigation. Load failures arrive later through onReceivedError,
        // so this catch covers only exceptions thrown by the call itself.
        try {
            // 加载支付URL
            loadUrl(url)

        } catch (e: Exception) {
            LogUtils.e(TAG, "加载支付页面失败", e)
            paymentWebViewListener?.onPageError(-1, "加载失败: ${e.message}", url)
        }
    }

    /**
     * 获取当前加载状态
     */
    fun getLoadingState(): Boolean = isLoading

    /**
     * 检查是否有加载错误
     */
    fun hasError(): Boolean = hasLoadError

    /**
     * 注入AuthToken到H5页面
     * 
     * 此方法会将authToken注入到WebView中，使H5页面可以通过JavaScript访问该token。
     * 注入的代码会在未定义时创建window.authToken函数，并立即以token调用它。
     * 
     * @param url 目标URL，用于白名单验证
     * @param customWebView 自定义的WebView实例，如果为null则使用当前实例
     */
    fun injectAuthToken(url: String, customWebView: WebView? = null) {
        // 首先验证URL是否在白名单中
        if (!isUrlInWhitelist(url)) {
            // The whitelist check uses the url argument, not the page currently shown in
            // targetWebView.
            LogUtils.w(TAG, "URL不在白名单中，跳过Token注入: $url")
            return
        }
        
        // 获取authToken（优先使用WebViewConfig中的，其次使用SDK的全局authToken）
        val authToken = webViewConfig?.authToken ?: try {
            // The SDK token is used only when webViewConfig or its authToken is null. An empty
            // config token is not replaced and ends the method at the empty check below.
            PaymentSDK.instance.authToken
        } catch (e: Exception) {
            LogUtils.w(TAG, "无法获取SDK全局authToken")
            null
        }
        
        // 检查是否有authToken需要注入
        if (authToken.isNullOrEmpty()) {
            LogUtils.d(TAG, "未设置authToken，跳过注入")
            return
        }
        
        // Backslashes are escaped first so that the backslashes added for quotes and control
        // characters are not doubled. For example, the token ab"c becomes ab\"c, and x\y becomes
        // x\\y, inside the double-quoted JavaScript string.
        try {
            // 准备JavaScript代码，safely转义特殊字符
            val escapedToken = authToken
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t")
            
            // 注入JavaScript代码
            val script = "javascript:if (typeof window.authToken === 'undefined') {" +
                "  window.authToken = function(token) {" +
                "    window.__authToken = token;" +
                "    console.log('AuthToken已注入');" +
                "    if (typeof window.onAuthTokenReceived === 'function') {" +
                "      window.onAuthTokenReceived(token);" +
                "    }" +
                "  };" +
                "}" +
                "window.authToken(\"$escapedToken\");"
            
            // 使用指定的WebView或当前实例执行注入
            val targetWebView = customWebView ?: this
            
            // The script defines window.authToken only if it is undefined, so a function of that
            // name already on the page is called instead. The default function stores the token in
            // window.__authToken and passes it to window.onAuthTokenReceived when that function
            // exists.
            LogUtils.d(TAG, "注入AuthToken到页面: $url")
            
            // 在主线程执行JavaScript
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // A javascript: URL runs the script in the current page. WebView calls belong on
                // the main thread, so from any other thread the call is posted to this view's
                // queue, even when targetWebView is a different view.
                targetWebView.loadUrl(script)
            } else {
                post {
                    targetWebView.loadUrl(script)
                }
            }
            
        } catch (e: Exception) {
            // Failures are only logged, and the caller gets no result in either case.
            LogUtils.e(TAG, "注入AuthToken失败", e)
        }
    }

    /**
     * 执行JavaScript代码
     */

    override fun evaluateJavascript(script: String, callback: ((String?) -> Unit)?) {
        // Adapts the Kotlin callback to WebView's ValueCallback overload. The argument is an
        // explicit ValueCallback, so these inner calls select WebView's method rather than this
        // override.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, ValueCallback { result ->
                callback?.invoke(result)
            })
        } else {
            // From another thread the call is posted, so the script and its callback run later.
            post {
                evaluateJavascript(script, ValueCallback { result ->
                    callback?.invoke(result)
                })
            }
        }
        // Logged when the call is made or queued, which is before the script has run. The full
        // script text goes to the log.
        LogUtils.d(TAG, "执行JavaScript: $script")
    }

    /**
     * 清理资源（避免内存泄漏）
     */
    fun cleanup() {
        LogUtils.d(TAG, "清理PaymentWebView资源")
        
        // References are dropped first, and then history and cache are cleared and about:blank is
        // loaded. Because the listener is already null, events from that blank load reach no one.
        try {
            // 清理JavaScript Bridge
            paymentJsBridge?.cleanup()
            paymentJsBridge = null
            
            // 清理回调引用
            paymentWebViewListener = null
            
            // 清理配置引用
            webViewConfig = null
            
            // 清理WebView内容和缓存
            clearHistory()
            // true also deletes the disk cache files, not only the in-memory cache.
            clearCache(true)
            loadUrl("about:blank")
            
            // 移除JavaScript Bridge接口
            removeJavascriptInterface("WeliPayment")
            
        } catch (e: Exception) {
            // An exception stops the remaining steps, while the steps already done stay in effect.
            LogUtils.e(TAG, "清理资源时发生异常", e)
        }
    }

    /**
     * 自定义WebViewClient
     */
    inner class PaymentWebViewClient : WebViewClient() {

        /**
         * Called with a request object. A request without a URL returns false, so the WebView
         * loads it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            LogUtils.d(TAG, "shouldOverrideUrlLoading: $url")
            return shouldOverrideUrlLoadingInner(view, url)
        }

        /**
         * String-based form of the same hook. A null URL becomes empty, and the empty check below
         * then lets the WebView proceed.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtils.d(TAG, "shouldOverrideUrlLoading (deprecated): $url")
            return shouldOverrideUrlLoadingInner(view, url ?: "")
        }

        private fun shouldOverrideUrlLoadingInner(view: WebView?, url: String): Boolean {
            // false lets the WebView load the URL; true means this code handled it or blocked it.
            if (TextUtils.isEmpty(url)) return false
            
            try {
                // 使用Uri解析URL
                val uri = Uri.parse(url)
                
                // 优先处理intent scheme
                if ("intent" == uri.scheme) {
                    LogUtils.d(TAG, "检测到intent scheme")
                    // The intent scheme is tested before the custom-scheme branch, because intent
                    // is also outside HTTP_SCHEMES.
                    return handleIntentScheme(uri, url)
                }
                
                // 处理自定义scheme
                if (!HTTP_SCHEMES.contains(uri.scheme)) {
                    // Any scheme other than exactly http or https goes to handleCustomScheme, and
                    // so does a null scheme from a relative URL.
                    LogUtils.d(TAG, "检测到自定义scheme: ${uri.scheme}")
                    return handleCustomScheme(url)
                }
                
                // 域名白名单验证（仅对http/https链接）
                if (!isUrlInWhitelist(url)) {
                    // A blocked http(s) URL is reported as a FAIL PaymentResult with errorCode
                    // DOMAIN_BLOCKED, not through onPageError, and returning true stops the load.
                    LogUtils.w(TAG, "URL不在域名白名单中，阻止访问: $url")
                    
                    // 通知页面错误
                    val blockedResult = PaymentResult(
                        status = "FAIL",
                        message = "安全限制：不允许访问此域名",
                        errorCode = "DOMAIN_BLOCKED"
                    )
                    paymentWebViewListener?.onPaymentResult(blockedResult)
                    
                    return true
                }
                
                // 其他情况交给WebView处理
                return false
            } catch (e: Exception) {
                LogUtils.e(TAG, "处理URL加载时发生异常: $url", e)
                // An exception during parsing or handling lets the WebView load the URL normally.
                return false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.d(TAG, "页面开始加载")
            // Each page start clears an earlier error, so a new navigation after a failure can
            // again report onPageFinished.
            isLoading = true
            hasLoadError = false
            paymentWebViewListener?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.d(TAG, "页面加载完成")
            isLoading = false
            // Skipped after onReceivedError for the same load, so the listener sees an error or a
            // finish for that page, not both.
            if (!hasLoadError) {
                paymentWebViewListener?.onPageFinished(url)
            }
        }

        /**
         * This older overload reports errors for the main resource by numeric code. The flag and
         * listener updates below run only from here.
         */
        override fun onReceivedError(
            view: WebView?, errorCode: Int, description: String?, failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            LogUtils.e(TAG, "WebView加载错误: $errorCode - $description")
            hasLoadError = true
            isLoading = false
            paymentWebViewListener?.onPageError(errorCode, description, failingUrl)
        }
    }

    /**
     * 验证URL是否在域名白名单中
     */
    private fun isUrlInWhitelist(url: String): Boolean {
        // Before setupWebView or after cleanup, the default config's domain whitelist applies. The
        // matching rules themselves are in DomainUtils.
        val config = webViewConfig ?: WebViewConfig.createDefault()
        return DomainUtils.isUrlInWhitelist(url, config.domainWhitelist)
    }

    /**
     * 处理外部scheme：intent scheme与非HTTP(S)的自定义scheme
     */
    private fun handleExternalScheme(url: String): Boolean {
        // Uses the same intent-first, then custom-scheme dispatch as shouldOverrideUrlLoadingInner
        // but without the domain check. http and https return false so the caller loads them.
        LogUtils.d(TAG, "处理外部scheme: $url")
        if (TextUtils.isEmpty(url)) return false

        val uri = Uri.parse(url) ?: run {
            LogUtils.w(TAG, "无法解析URL: $url")
            return false
        }

        return try {
            if ("intent" == uri.scheme) {
                handleIntentScheme(uri, url)
            } else if (!HTTP_SCHEMES.contains(uri.scheme)) {
                handleCustomScheme(url)
            } else {
                false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "处理外部scheme失败", e)
            false
        }
    }

    /**
     * 检查是否有指定包名的应用可处理该Intent
     */
    private fun hasActivity(intent: Intent, packageName: String): Boolean {
        // Returns true only if an activity matching the intent under MATCH_DEFAULT_ONLY belongs to
        // packageName. A query exception counts as no match.
        try {
            // On Android 11 and later this lists only packages visible to this app, so an
            // installed but invisible package also gives false.
            val activities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (info in activities) {
                if (info.activityInfo?.packageName == packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "检查包名匹配时发生异常: $packageName${e.message}")
        }
        return false
    }

    /**
     * 处理 intent scheme，完整的fallback机制
     */
    private fun handleIntentScheme(uri: Uri, url: String): Boolean {
        // A malformed intent URI makes parseUri throw. The outer catch then returns false, and the
        // WebView attempts the URL itself.
        try {
            // 1. 解析intent
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME) ?: run {
                LogUtils.w(TAG, "无法解析intent URL: $url")
                return false
            }
            // 网页发起的intent仅允许打开可浏览的Activity，不允许指定具体组件或selector
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With component and selector cleared and BROWSABLE added above, resolution and launch
            // use intent filters only. The target activity must therefore declare the BROWSABLE
            // category.
            intent.component = null
            intent.selector = null
            
            // 2. 查询是否有应用可以处理
            val packageManager = context.packageManager
            val componentInfo = try {
                // Returns null when nothing visible can handle the intent. An exception is treated
                // the same way and leads to the fallback.
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            } catch (e: Exception) {
                LogUtils.w(TAG, "查询应用信息时发生异常" + e.message)
                null
            }
            
            if (componentInfo != null) {
                // 3. 启动应用
                LogUtils.d(TAG, "启动应用处理intent: ${intent.component}")
                try {
                    context.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // A failed launch also falls back to browser_fallback_url, just like an
                    // unresolved intent.
                    LogUtils.e(TAG, "启动应用失败", e)
                    // 启动失败，尝试fallback
                    return handleIntentFallback(intent)
                }
            } else {
                // 4. 应用未安装，尝试fallback
                return handleIntentFallback(intent)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "处理intent scheme失败: $url", e)
            return false
        }
    }
    
    /**
     * 处理 Intent fallback逻辑
     */
    private fun handleIntentFallback(intent: Intent): Boolean {
        try {
            // 1. 尝试获取fallback URL
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            // browser_fallback_url is read from the extras encoded in the intent URI and is the
            // only fallback source.
            if (!TextUtils.isEmpty(fallbackUrl)) {
                LogUtils.d(TAG, "使用fallback URL: $fallbackUrl")
                
                if (fallbackUrl!!.startsWith("market://")) {
                    // 跳转应用市场
                    startAppMarket(fallbackUrl)
                } else if (HTTP_SCHEMES.contains(Uri.parse(fallbackUrl).scheme?.lowercase()) && isUrlInWhitelist(fallbackUrl)) {
                    // 加载fallback H5链接（仅限白名单内的http/https链接）
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        loadUrl(fallbackUrl)
                    } else {
                        post {
                            loadUrl(fallbackUrl)
                        }
                    }
                } else {
                    LogUtils.w(TAG, "fallback URL不在允许范围内，不予加载: $fallbackUrl")
                }
                // true is returned for every non-empty fallback, even a refused one or a store
                // that failed to open, so the WebView never loads the intent URL.
                return true
            }
            
            // 2. 没有应用也没有fallback
            LogUtils.w(TAG, "没有应用可处理intent且无fallback URL")
            // With no fallback, false travels back through handleIntentScheme, and the WebView
            // then tries to load the intent URL.
            return false
        } catch (e: Exception) {
            LogUtils.e(TAG, "处理Intent fallback失败", e)
            return false
        }
    }
    
    /**
     * 处理自定义scheme（如 alipays://, weixin://）
     */
    private fun handleCustomScheme(url: String): Boolean {
        LogUtils.d(TAG, "=== 开始处理自定义scheme ===")
        LogUtils.d(TAG, "URL: $url")
        
        // 1. 安全检查
        val isSafe = isSafeScheme(url)
        LogUtils.d(TAG, "Scheme安全检查结果: $isSafe")
        // isSafeScheme receives the whole URL, not just the scheme. A refused URL still returns
        // true, so the WebView does not load it either.
        if (!isSafe) {
            LogUtils.w(TAG, "不安全的scheme被拒绝: $url")
            return true  // 返回true阻止加载
        }
        
        try {
            // 2. 使用Uri解析
            val uri = Uri.parse(url) ?: run {
                LogUtils.w(TAG, "无法解析自定义scheme URL: $url")
                return true
            }
            
            LogUtils.d(TAG, "解析URI - scheme: ${uri.scheme}, host: ${uri.host}")
            
            // 3. 创建ACTION_VIEW Intent
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK allows the launch when context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // 4. 检查是否有应用可以处理
            var componentInfo: ResolveInfo? = null
            
            // 支付宝特殊处理：alipays:// 和 alipay:// 都使用包名
            if (uri.scheme?.startsWith("alipay") == true) {
                // For schemes starting with this prefix, each listed package is probed in order
                // with getPackageInfo. The first installed one is pinned with setPackage, and a
                // missing one throws and is skipped. If none is found, the intent stays implicit.
                val alipayPackages = listOf(
                    "com.eg.android.AlipayGphone",
                    "hk.alipay.wallet",
                    "com.alipay.android.app"
                )
                
                for (pkg in alipayPackages) {
                    try {
                        context.packageManager.getPackageInfo(pkg, 0)
                        intent.setPackage(pkg)
                        LogUtils.d(TAG, "检测到支付宝应用，设置包名: $pkg")
                        break
                    } catch (e: Exception) {
                        // 包名不存在，继续尝试下一个
                        continue
                    }
                }
            }
            
            try {
                // When a package has been pinned above, resolution considers only that package.
                componentInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            } catch (e: Exception) {
                LogUtils.w(TAG, "查询自定义scheme应用信息时发生异常: ${e.message}")
            }
            
            LogUtils.d(TAG, "resolveActivity结果: ${if (componentInfo != null) "找到应用" else "未找到应用"}")
            if (componentInfo != null) {
                LogUtils.d(TAG, "应用包名: ${componentInfo.activityInfo.packageName}")
            }
            
            // true is returned whether or not the start succeeds; a failed start is only logged.
            if (componentInfo != null) {
                // 5. 启动应用
                LogUtils.d(TAG, "启动应用处理自定义scheme: $url")
                try {
                    context.startActivity(intent)
                    LogUtils.i(TAG, "成功启动应用")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "启动自定义scheme应用失败: $url", e)
                }
                return true  // 阻止WebView加载
            } else {
                // 6. 未查询到应用（Android 11+ 未在queries中声明，或应用未安装）- 直接尝试启动
                startUrl(url)
                // When resolution finds nothing, including apps hidden by package visibility,
                // startUrl still tries an implicit ACTION_VIEW launch of the raw URL. That new
                // intent does not carry the package pinned above.
                return true  // 阻止WebView加载原URL
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "处理自定义scheme失败: $url", e)
            return true  // 出错时阻止加载
        }
    }

    /**
     * 验证是否为安全的scheme
     * 支持白名单机制，可通过SDK配置管理
     */
    private fun isSafeScheme(scheme: String?): Boolean {
        // A null or empty input is refused.
        if (scheme.isNullOrEmpty()) return false
        
        try {
            // 从PaymentSDK获取安全配置（获取失败则使用默认配置）
            val securityConfig = try {
                // Read on every call, with the same default fallback used during setup.
                PaymentSDK.instance.getSecurityConfig()
            } catch (e: Exception) {
                LogUtils.w(TAG, "无法获取SDK安全配置，使用默认配置")
                SecurityConfig.createDefault()
            }
            
            // 如果没有启用白名单验证，则允许所有scheme
            if (!securityConfig.enableSchemeWhitelist) {
                // With the scheme whitelist disabled, every URL passes.
                LogUtils.d(TAG, "Scheme白名单验证已禁用，允许所有scheme: $scheme")
                return true
            }
            
            val allowedSchemes = securityConfig.allowedSchemes
            
            // 不区分大小写的前缀匹配（用户输入可能是 HTTP:// 或 http://）
            val isAllowed = allowedSchemes.any { scheme.startsWith(it, ignoreCase = true) }
            
            if (!isAllowed) {
                LogUtils.w(TAG, "Scheme不在白名单中: $scheme")
            }
            
            return isAllowed
        } catch (e: Exception) {
            LogUtils.e(TAG, "验证安全scheme时发生异常: $scheme", e)
            // An unexpected exception refuses the URL.
            return false
        }
    }

    /**
     * 打开应用市场（fallback机制）
     */
    private fun startAppMarket(marketUrl: String) {
        // The store is opened only if resolveActivity finds a handler. Otherwise, or when the
        // start fails, it only logs, and the caller's return value is not affected.
        try {
            // 使用Uri解析
            val uri = Uri.parse(marketUrl) ?: run {
                LogUtils.w(TAG, "无法解析应用市场URL: $marketUrl")
                return
            }
            
            val marketIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // 检查是否有应用市场
            var componentInfo: ResolveInfo? = null
            try {
                componentInfo = context.packageManager.resolveActivity(marketIntent, PackageManager.MATCH_DEFAULT_ONLY)
            } catch (e: Exception) {
                LogUtils.w(TAG, "查询应用市场信息时发生异常" + e.message)
            }
            
            if (componentInfo != null) {
                context.startActivity(marketIntent)
                LogUtils.d(TAG, "打开应用市场: $marketUrl")
            } else {
                LogUtils.w(TAG, "没有应用可以处理应用市场URL: $marketUrl")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "打开应用市场失败: $marketUrl", e)
        }
    }

    /**
     * 自定义WebChromeClient
     */
    inner class PaymentWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            LogUtils.d(TAG, "页面加载进度: $newProgress%")
            // Progress, from 0 to 100, is passed on unchanged.
            paymentWebViewListener?.onProgressChanged(newProgress)
        }

        /**
         * The title is only logged; no listener callback receives it.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtils.d(TAG, "页面标题: $title")
        }


    }

    /**
     * WebView事件监听接口
     */
    interface PaymentWebViewListener {
        
        /**
         * 支付结果回调
         * 
         * @param result 支付结果对象
         */
        fun onPaymentResult(result: PaymentResult)
        /**
         * 页面开始加载回调
         */
        fun onPageStarted(url: String?) {}

        /**
         * 页面加载完成回调
         */
        fun onPageFinished(url: String?) {}

        /**
         * 页面加载错误回调
         */
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)

        /**
         * 页面加载进度回调
         */
        fun onProgressChanged(progress: Int) {}

        /**
         * 关闭WebView请求
         */
        fun onCloseWebView()


        /**
         * 处理外部 scheme
         * 
         * @param url 完整的URL（例如：alipays://xxx, weixin://wap/pay?xxx, intent://xxx）
         * @return true表示已处理，false表示未处理（交给系统默认处理）
         */
        fun onExternalScheme(url: String): Boolean {
            // By default the URL is left unhandled.
            return false  // 默认不处理
        }
    }

    /**
     * Fires an implicit ACTION_VIEW launch for any non-empty URL, with no whitelist or scheme
     * check. If no app can handle it, the exception is caught and two warnings are logged.
     */
    fun startUrl(url: String?) {
        // 处理自定义scheme - 统一使用ACTION_VIEW隐式Intent启动
        if (context == null || TextUtils.isEmpty(url)) return
        try {
            // A non-empty string always parses to a Uri here, so the intent carries the URL
            // exactly as given.
            val intent = Intent(Intent.ACTION_VIEW, url?.toUri())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.w(TAG, "没有应用可以处理scheme: $url")
            LogUtils.w(TAG, "可能原因: 1) 应用未安装 2) Android 11+ 未在<queries>中声明包名")
        }
    }
}
