/*
 * Hosts a PaymentWebView that loads a payment URL and turns page, JavaScript-bridge and user
 * events into one payment result. onCreate must run initData before initViews, because the title
 * bar and WebView setup read webViewConfig, and must run initViews before loadPaymentPage, because
 * the lateinit views are assigned there. Results from bridge callbacks, load errors, close
 * requests and back navigation all go through finishWithResult. finishWithResult notifies
 * PaymentCallbackManager, sets the activity result and finishes. onDestroy releases the WebView
 * and clears any callback the manager still holds.
 */
package com.lannenia.payment.ui

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lannenia.payment.R
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.PaymentStatus
import com.lannenia.payment.model.WebViewConfig
import com.lannenia.payment.utils.LogUtils
import com.lannenia.payment.utils.WebViewConfigHolder

/**
 * 支付网页Activity
 * 用于承载WebView加载支付页面，处理JavaScript回调和用户交互
 *
 * 核心功能：
 * - 加载支付URL并显示WebView内容
 * - 处理JavaScript回调
 * - 管理用户交互（关闭、返回等）
 * - 返回支付结果
 */
class PaymentWebViewActivity : AppCompatActivity() {

    companion object {
        // Intent传递参数的key
        private const val EXTRA_PAYMENT_URL = "payment_url"
        /**
         * The WebViewConfig travels in the Intent as a Parcelable, but the custom JavaScript
         * interface objects are kept in WebViewConfigHolder and only their id travels here.
         */
        private const val EXTRA_WEBVIEW_CONFIG = "webview_config"
        private const val EXTRA_CUSTOM_INTERFACES_ID = "custom_interfaces_id"

        // 返回结果
        const val EXTRA_PAYMENT_RESULT = "payment_result"
        const val RESULT_SUCCESS = "payment_success"
        const val RESULT_FAILED = "payment_failed"
        const val RESULT_CANCELLED = "payment_cancelled"

        /**
         * 创建Intent的便捷方法
         * @param context Context
         * @param paymentUrl 支付页面URL
         * @param config WebView配置
         * @return Intent
         */
        fun createIntent(
            context: android.content.Context,
            paymentUrl: String,
            config: WebViewConfig? = null
        ): android.content.Intent {
            // The caller starts this Intent and later reads the PaymentResult stored under
            // EXTRA_PAYMENT_RESULT.
            return android.content.Intent(context, PaymentWebViewActivity::class.java).apply {
                putExtra(EXTRA_PAYMENT_URL, paymentUrl)
                // 如果有自定义JS桥接接口，使用ID方式传递
                val customId = WebViewConfigHolder.storeCustomInterfaces(config?.customJavascriptInterfaces)
                // When storeCustomInterfaces gives no id, the extra is left out, and initData then
                // reads a null id.
                if (customId != null) {
                    putExtra(EXTRA_CUSTOM_INTERFACES_ID, customId)
                }
                // 将WebView配置作为Parcelable传递
                config?.let { putExtra(EXTRA_WEBVIEW_CONFIG, it) }
            }
        }
    }

    // UI 组件
    private lateinit var paymentWebView: PaymentWebView
    /**
     * These views are all assigned in initViews, and every listener callback below reads them, so
     * callbacks must not arrive before setupWebView runs.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var titleBarLayout: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageView

    // 数据
    private var paymentUrl: String = ""
    /**
     * This stays null when the caller passes no config, unless initData builds a default config to
     * carry restored custom interfaces.
     */
    private var webViewConfig: WebViewConfig? = null



    /**
     * 支付网页监听器实现
     */
    inner class PaymentWebViewListenerImpl : PaymentWebView.PaymentWebViewListener {

        /**
         * Posted to the UI thread because finishWithResult sets the activity result and calls
         * finish.
         */
        override fun onPaymentResult(result: PaymentResult) {
            runOnUiThread {
                finishWithResult(result)
            }
        }

        /**
         * A JavaScript close request is reported the same way as pressing back on the first page:
         * CANCELED with USER_CLOSED.
         */
        override fun onCloseWebView() {
            runOnUiThread {
                // 用户通过JS请求关闭，返回取消结果
                val cancelResult = PaymentResult(
                    status = "CANCELED",
                    message = "用户手动关闭支付页面",
                    errorCode = "USER_CLOSED"
                )
                finishWithResult(cancelResult)
            }
        }

        override fun onPageStarted(url: String?) {
            progressBar.visibility = android.view.View.VISIBLE
        }

        /**
         * The page title replaces the header only when the title bar is shown and the config gives
         * no titleText. Empty titles and "about:blank" are ignored, so the configured or default
         * title set in setupTitleBar stays.
         */
        override fun onPageFinished(url: String?) {
            progressBar.visibility = android.view.View.GONE
            // 如果配置了显示标题栏，更新标题为页面标题
            if (titleBarLayout.visibility == android.view.View.VISIBLE) {
                val configTitle = webViewConfig?.titleText
                if (configTitle.isNullOrEmpty()) {
                    val pageTitle = paymentWebView.title
                    if (!pageTitle.isNullOrEmpty() && pageTitle != "about:blank") {
                        tvTitle.text = pageTitle
                        LogUtils.d("PaymentWebViewActivity", "标题栏更新为页面标题: $pageTitle")
                    }
                }
            }
        }

        /**
         * Any load error ends the activity at once with FAIL and LOAD_ERROR, and the description
         * is embedded in the message.
         */
        override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
            runOnUiThread {
                val errorResult = PaymentResult(
                    status = "FAIL",
                    message = "页面加载失败: $description",
                    errorCode = "LOAD_ERROR"
                )
                finishWithResult(errorResult)
            }
        }

        /**
         * Progress is shown only by toggling the bar in onPageStarted and onPageFinished, so
         * percentage updates are dropped.
         */
        override fun onProgressChanged(newProgress: Int) {
        }

        /**
         * Returns true once an app has been started for the URL. If startActivity throws, for
         * example because no app handles the scheme, the error is logged and false is returned.
         */
        override fun onExternalScheme(url: String): Boolean {
            try {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            } catch (e: Exception) {
                LogUtils.e("PaymentWebViewActivity", "跳转外部应用失败", e)
                return false
            }
        }
    }

    /**
     * 支付JS桥接监听器实现
     */
    inner class PaymentJsBridgeListenerImpl : com.lannenia.payment.bridge.PaymentJsBridge.PaymentJsBridgeListener {

        override fun onPaymentResult(result: PaymentResult) {
            LogUtils.d("PaymentWebViewActivity", "JavaScript回调触发，支付结果: ${result.status}")
            runOnUiThread {
                finishWithResult(result)
            }
        }

        override fun onCloseWebView() {
            LogUtils.d("PaymentWebViewActivity", "请求关闭WebView")
            runOnUiThread {
                val cancelResult = PaymentResult(
                    status = "CANCELED",
                    message = "用户手动关闭支付页面",
                    errorCode = "USER_CLOSED"
                )
                finishWithResult(cancelResult)
            }
        }

        /**
         * On the main thread this returns the real outcome of the injection. From any other
         * thread, the injection is posted and true is returned at once, so a later failure inside
         * executeAuthTokenInjection is only logged.
         */
        override fun onAuthTokenRequested(currentUrl: String): Boolean {
            LogUtils.d("PaymentWebViewActivity", "H5页面请求AuthToken注入")

            try {
                // 确保在UI线程执行WebView操作
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    return executeAuthTokenInjection(currentUrl)
                }
                runOnUiThread {
                    executeAuthTokenInjection(currentUrl)
                }
                LogUtils.d("PaymentWebViewActivity", "AuthToken注入请求已发起")
                return true
            } catch (e: Exception) {
                LogUtils.e("PaymentWebViewActivity", "发起AuthToken注入失败", e)
                return false
            }
        }

        /**
         * 执行AuthToken注入的具体逻辑
         */
        private fun executeAuthTokenInjection(currentUrl: String): Boolean {
            try {
                // 优先使用WebView当前URL，获取不到时使用传入的URL
                val fallbackUrl = paymentWebView.url ?: currentUrl

                if (fallbackUrl.isNotEmpty()) {
                    paymentWebView.injectAuthToken(fallbackUrl)
                    LogUtils.d("PaymentWebViewActivity", "AuthToken注入请求已处理")
                    return true
                } else {
                    LogUtils.w("PaymentWebViewActivity", "无法获取当前页面URL")
                    return false
                }
            } catch (e: Exception) {
                LogUtils.e("PaymentWebViewActivity", "AuthToken注入失败", e)
                return false
            }
        }

        /**
         * Bridge-reported page errors end the activity with FAIL and PAGE_ERROR, which sets them
         * apart from the WebView's own LOAD_ERROR.
         */
        override fun onPageError(errorMessage: String) {
            LogUtils.e("PaymentWebViewActivity", "页面错误回调: $errorMessage")
            runOnUiThread {
                val errorResult = PaymentResult(
                    status = "FAIL",
                    message = "页面错误: $errorMessage",
                    errorCode = "PAGE_ERROR"
                )
                finishWithResult(errorResult)
            }
        }

        /**
         * Only logged; loading state on screen is driven by PaymentWebViewListenerImpl instead.
         */
        override fun onPageLoaded() {
            LogUtils.d("PaymentWebViewActivity", "页面加载完成回调")
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide the webView, progressBar, titleBarLayout, tvTitle and btnClose
        // ids that initViews looks up.
        setContentView(R.layout.activity_payment_webview)

        // 初始化数据
        initData()
        // 初始化UI
        initViews()

        loadPaymentPage()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing URL becomes an empty string, which triggers the INVALID_PARAMS result below.
        paymentUrl = intent.getStringExtra(EXTRA_PAYMENT_URL) ?: ""
        webViewConfig = intent.getParcelableExtra(EXTRA_WEBVIEW_CONFIG)

        // 恢复自定义JS桥接接口
        val customId = intent.getStringExtra(EXTRA_CUSTOM_INTERFACES_ID)
        // Interfaces come back from the holder by the id that createIntent stored.
        val customInterfaces = WebViewConfigHolder.retrieveCustomInterfaces(customId)
        if (customInterfaces != null) {
            // 如果webViewConfig为null，创建默认配置并设置自定义接口
            if (webViewConfig == null) {
                // A default config is built when the caller passed none, so that restored
                // interfaces still reach setupWebView.
                webViewConfig = WebViewConfig.createDefault().apply {
                    customJavascriptInterfaces = customInterfaces
                }
            } else {
                webViewConfig?.customJavascriptInterfaces = customInterfaces
            }
            LogUtils.d("PaymentWebViewActivity", "已恢复自定义JS桥接接口，数量: ${customInterfaces.size}")
        }

        // finish() does not return from onCreate, so initViews and loadPaymentPage still run
        // afterwards with the empty URL.
        if (paymentUrl.isEmpty()) {
            // URL为空，返回错误结果
            val errorResult = PaymentResult(
                status = "FAIL",
                message = "支付参数错误",
                errorCode = "INVALID_PARAMS"
            )
            finishWithResult(errorResult)
        }
    }

    /**
     * 初始化UI组件
     */
    private fun initViews() {
        paymentWebView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        titleBarLayout = findViewById(R.id.titleBarLayout)
        tvTitle = findViewById(R.id.tvTitle)
        btnClose = findViewById(R.id.btnClose)

        // 设置标题栏
        setupTitleBar()

        // 初始化WebView
        setupWebView()
    }

    /**
     * 加载支付页面
     */
    private fun loadPaymentPage() {
        paymentWebView.loadPaymentUrl(paymentUrl)
    }

    /**
     * 设置标题栏
     */
    private fun setupTitleBar() {
        // 根据配置决定是否显示标题栏
        val showTitleBar = webViewConfig?.showTitleBar ?: false

        // showTitleBar is false when there is no config. The close button is routed through
        // onBackPressed, so it steps back through WebView history before it cancels.
        if (showTitleBar) {
            // 显示标题栏
            titleBarLayout.visibility = android.view.View.VISIBLE

            // 设置标题
            val title = webViewConfig?.titleText
            // An empty or missing titleText falls back to the payment_title string resource.
            if (!title.isNullOrEmpty()) {
                tvTitle.text = title
            } else {
                tvTitle.text = getString(R.string.payment_title)
            }

            // 设置关闭按钮点击事件
            btnClose.setOnClickListener {
                // 用户点击关闭按钮，按返回键处理
                onBackPressed()
            }

            LogUtils.d("PaymentWebViewActivity", "标题栏已显示，标题: ${tvTitle.text}")
        } else {
            // 隐藏标题栏
            titleBarLayout.visibility = android.view.View.GONE
        }
    }

    /**
     * 设置WebView
     */
    private fun setupWebView() {
        // The config may be null here. Each listener is an inner class, so its callbacks reach
        // this activity's views and finishWithResult.
        paymentWebView.setupWebView(
            config = webViewConfig,
            webViewListener = PaymentWebViewListenerImpl(),
            jsBridgeListener = PaymentJsBridgeListenerImpl()
        )
    }

    /**
     * 处理返回按钮
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first walks the WebView history, and only on the first page does it cancel the
        // payment with USER_CLOSED.
        if (paymentWebView.canGoBack()) {
            // WebView有历史记录，返回上一页
            paymentWebView.goBack()
        } else {
            // 没有历史记录，返回取消结果
            val cancelResult = PaymentResult(
                status = "CANCELED",
                message = "用户手动关闭支付页面",
                errorCode = "USER_CLOSED"
            )
            finishWithResult(cancelResult)
            super.onBackPressed()
        }
    }

    /**
     * 返回结果并结束Activity
     */
    private fun finishWithResult(result: PaymentResult) {
        // This is the single exit point for every outcome. The callback manager is told first, and
        // its failures never stop setResult or finish.
        LogUtils.d("PaymentWebViewActivity", "准备结束Activity并返回结果: ${result.status}")

        try {
            // 首先通知支付回调管理器
            LogUtils.d("PaymentWebViewActivity", "调用PaymentCallbackManager.handlePaymentResult")
            // If handlePaymentResult throws, the same exception is passed to handlePaymentError.
            // If that call also throws, the second error is only logged.
            com.lannenia.payment.callback.PaymentCallbackManager.handlePaymentResult(result)
            LogUtils.d("PaymentWebViewActivity", "PaymentCallbackManager.handlePaymentResult调用完成")
        } catch (e: Exception) {
            LogUtils.e("PaymentWebViewActivity", "处理支付结果异常", e)
            try {
                com.lannenia.payment.callback.PaymentCallbackManager.handlePaymentError(e)
            } catch (e2: Exception) {
                LogUtils.e("PaymentWebViewActivity", "PaymentCallbackManager.handlePaymentError异常", e2)
            }
        }

        // 创建返回Intent
        val resultIntent = android.content.Intent().apply {
            putExtra(EXTRA_PAYMENT_RESULT, result)
        }

        // 设置Activity结果
        val resultCode = when {
            // Success maps to RESULT_OK (-1) and cancel maps to RESULT_CANCELED (0). Any status
            // that neither check matches gives RESULT_CANCELED + 1, which is 1.
            PaymentStatus.isSuccess(result.status) -> RESULT_OK
            PaymentStatus.isCancelled(result.status) -> RESULT_CANCELED
            else -> RESULT_CANCELED + 1 // 失败情况
        }

        // The full PaymentResult is sent back under EXTRA_PAYMENT_RESULT, whatever the result
        // code.
        setResult(resultCode, resultIntent)

        // 结束Activity
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清除WebView
        try {
            // Both calls sit in one try block, so a failure in cleanup skips destroy but still
            // lets the callback check below run.
            paymentWebView.cleanup()
            paymentWebView.destroy()
        } catch (e: Exception) {
            LogUtils.e("PaymentWebViewActivity", "销毁WebView异常", e)
        }

        // 确保清除任何残留的回调引用
        if (com.lannenia.payment.callback.PaymentCallbackManager.hasActiveCallback()) {
            // This clears a callback that is still registered when the activity goes away, for
            // example if the activity was destroyed without going through finishWithResult.
            LogUtils.w("PaymentWebViewActivity", "Activity销毁时仍有活跃回调，进行清理")
            com.lannenia.payment.callback.PaymentCallbackManager.clearCallback()
        }
    }
}
