/*
 * Acts as a process-wide singleton that starts a web-based payment page and reports its outcome to
 * a caller's callback. init must run first: it picks a valid SecurityConfig, sets the log level,
 * prepares PaymentCallbackManager and marks the SDK initialized, and every pay overload reports an
 * error instead of launching while that flag is false. The Activity path stores the callback in
 * PaymentCallbackManager before starting PaymentWebViewActivity. The Dialog path shows
 * PaymentDialogFragment and maps its results to callback methods through a listener. The
 * SimplePaymentCallback and WebViewConfig overloads only adapt their arguments and delegate to the
 * PaymentCallback overloads.
 */
package com.lannenia.payment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lannenia.payment.callback.PaymentCallback
import com.lannenia.payment.callback.PaymentCallbackManager
import com.lannenia.payment.callback.SimplePaymentCallback
import com.lannenia.payment.model.LoadMode
import com.lannenia.payment.model.PaymentConfig
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.PaymentStatus
import com.lannenia.payment.model.SecurityConfig
import com.lannenia.payment.model.WebViewConfig
import com.lannenia.payment.ui.PaymentDialogFragment
import com.lannenia.payment.ui.PaymentWebViewActivity
import com.lannenia.payment.utils.LogUtils

/**
 * 支付SDK主类
 * 提供统一的支付接口，支持多种配置选项
 * 支持Activity和Dialog两种加载模式
 */
class PaymentSDK private constructor() {
    
    /**
     * 发起支付（使用默认配置）
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        callback: PaymentCallback
    ) {
        // This overload reports errors raised before or while the page is launched. It stores the
        // callback with PaymentCallbackManager, so results from the page reach it.
        if (!checkInitialized()) {
            // Calls made before init go straight to onPaymentError and show no page;
            // checkInitialized has already logged the reason.
            callback.onPaymentError(IllegalStateException("PaymentSDK未初始化，请先调用init方法"))
            return
        }
        
        LogUtils.d(TAG, "开始发起支付，URL: $paymentUrl")
        
        // Only a zero-length URL is rejected here; a string of spaces or a malformed URL passes on
        // to the page.
        if (paymentUrl.isEmpty()) {
            callback.onPaymentError(IllegalArgumentException("支付URL不能为空"))
            return
        }
        
        try {
            // 启动 Activity 模式支付页面（默认模式）
            PaymentCallbackManager.setCallback(callback)
            // The callback is stored before the intent is built and started. This overload passes
            // no WebView config to the page.
            val intent = com.lannenia.payment.ui.PaymentWebViewActivity.createIntent(
                activity, 
                paymentUrl
            )
            activity.startActivity(intent)
            LogUtils.d(TAG, "支付页面已启动")
        } catch (e: Exception) {
            // Any exception from building or starting the intent, such as no matching activity, is
            // reported through onPaymentError instead of propagating to the host.
            LogUtils.e(TAG, "启动支付页面失败", e)
            callback.onPaymentError(e)
        }
    }
    
    /**
     * 发起支付
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param loadMode 加载模式，默认为ACTIVITY
     * @param config 支付配置，可选参数
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        loadMode: LoadMode = LoadMode.ACTIVITY,
        config: PaymentConfig? = null,
        callback: PaymentCallback
    ) {
        if (!checkInitialized()) {
            callback.onPaymentError(IllegalStateException("PaymentSDK未初始化，请先调用init方法"))
            return
        }
        
        LogUtils.d(TAG, "开始发起支付，URL: $paymentUrl, 模式: $loadMode")
        
        if (paymentUrl.isEmpty()) {
            callback.onPaymentError(IllegalArgumentException("支付URL不能为空"))
            return
        }
        
        try {
            // Activity mode passes only config?.webViewConfig to the page, so other PaymentConfig
            // fields take effect only in Dialog mode, where the whole config goes to the fragment.
            when (loadMode) {
                LoadMode.ACTIVITY -> {
                    // 启动 Activity 模式支付页面
                    // 将回调存储到统一回调管理器
                    PaymentCallbackManager.setCallback(callback)
                    
                    val intent = com.lannenia.payment.ui.PaymentWebViewActivity.createIntent(
                        activity, 
                        paymentUrl, 
                        config?.webViewConfig
                    )
                    activity.startActivity(intent)
                    // 统一使用回调返回结果
                    LogUtils.d(TAG, "Activity模式支付页面已启动")
                }
                // Dialog mode needs a FragmentActivity because the fragment is shown through its
                // supportFragmentManager. Any other Activity gets an IllegalArgumentException
                // through onPaymentError, and nothing is shown.
                LoadMode.DIALOG -> {
                    // 启动 Dialog 模式支付页面
                    if (activity !is FragmentActivity) {
                        callback.onPaymentError(IllegalArgumentException("Dialog模式需要使用FragmentActivity"))
                        return
                    }
                    
                    // A null config falls back to PaymentConfig.createDefault(), so the fragment
                    // always receives a non-null config.
                    val dialogConfig = config ?: PaymentConfig.createDefault()
                    val dialog = PaymentDialogFragment.newInstance(paymentUrl, dialogConfig)
                    // Dialog mode does not use PaymentCallbackManager: this listener captures the
                    // caller's callback, and results reach that callback only through the
                    // fragment.
                    dialog.setPaymentResultListener(object : PaymentDialogFragment.PaymentResultListener {
                        override fun onPaymentResult(result: PaymentResult) {
                            try {
                                // 根据支付状态调用对应的回调方法
                                when {
                                    // Status checks run in order: success, failed, cancelled. A
                                    // status matching none of them is reported as a failure, so
                                    // the caller still gets one of its three result methods.
                                    PaymentStatus.isSuccess(result.status) -> {
                                        LogUtils.d(TAG, "Dialog模式通知支付成功")
                                        callback.onPaymentSuccess(result)
                                    }
                                    PaymentStatus.isFailed(result.status) -> {
                                        LogUtils.d(TAG, "Dialog模式通知支付失败")
                                        callback.onPaymentFailed(result)
                                    }
                                    PaymentStatus.isCancelled(result.status) -> {
                                        LogUtils.d(TAG, "Dialog模式通知支付取消")
                                        callback.onPaymentCancelled(result)
                                    }
                                    else -> {
                                        // 如果状态不明确，默认调用失败回调
                                        LogUtils.d(TAG, "Dialog模式未知状态，默认为失败")
                                        callback.onPaymentFailed(result)
                                    }
                                }
                            } catch (e: Exception) {
                                // If the caller's result handler throws, the same exception is
                                // passed to onPaymentError. A second throw from there is only
                                // logged, so no exception escapes back into the fragment.
                                LogUtils.e(TAG, "Dialog模式回调处理异常", e)
                                try {
                                    callback.onPaymentError(e)
                                } catch (ex: Exception) {
                                    LogUtils.e(TAG, "Dialog模式onPaymentError回调异常", ex)
                                }
                            }
                        }
                        
                        override fun onPaymentError(error: Throwable) {
                            LogUtils.e(TAG, "Dialog模式处理支付错误: ${error.message}")
                            // Errors from the fragment are forwarded unchanged. An exception
                            // thrown by the caller's error handler is logged and swallowed.
                            try {
                                callback.onPaymentError(error)
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "Dialog模式onPaymentError回调异常", e)
                            }
                        }
                    })
                    // The listener is set before show is called.
                    dialog.show((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
                    // Dialog模式的回调通过PaymentResultListener统一处理
                    LogUtils.d(TAG, "Dialog模式支付页面已启动")
                }
            }
        } catch (e: Exception) {
            // Exceptions from either branch's setup, such as startActivity or show, land here.
            // Exceptions from the listener bodies are caught inside the listener itself.
            LogUtils.e(TAG, "启动支付页面失败", e)
            callback.onPaymentError(e)
        }
    }
    
    /**
     * 发起支付
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        callback: SimplePaymentCallback
    ) {
        // This call resolves to the three-argument PaymentCallback overload, because Kotlin
        // prefers a candidate that needs no default values. That overload registers the
        // callback with PaymentCallbackManager.
        pay(activity, paymentUrl, object : PaymentCallback {
            // Success, failure and cancellation all collapse into onPaymentCompleted, so the
            // caller can tell them apart only from the result's status.
            override fun onPaymentSuccess(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentFailed(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentCancelled(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentError(error: Throwable) = callback.onPaymentError(error)
        })
    }

    /**
     * 发起支付
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param loadMode 加载模式，默认为ACTIVITY
     * @param config 支付配置，可选参数
     * @param callback 支付结果回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        loadMode: LoadMode = LoadMode.ACTIVITY,
        config: PaymentConfig? = null,
        callback: SimplePaymentCallback
    ) {
        // Five positional arguments with an object typed PaymentCallback select the
        // PaymentCallback overload above. Simple callbacks therefore get Dialog mode through the
        // same adapter.
        pay(activity, paymentUrl, loadMode, config, object : PaymentCallback {
            override fun onPaymentSuccess(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentFailed(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentCancelled(result: PaymentResult) = callback.onPaymentCompleted(result)
            override fun onPaymentError(error: Throwable) = callback.onPaymentError(error)
        })
    }
    
    /**
     * 使用 WebView 配置发起支付
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param webViewConfig WebView配置
     * @param callback 支付回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        webViewConfig: WebViewConfig,
        callback: PaymentCallback
    ) {
        // copy keeps every default field and replaces only webViewConfig; in Activity mode that is
        // the only field the page receives.
        val config = PaymentConfig.createDefault().copy(webViewConfig = webViewConfig)
        pay(activity, paymentUrl, LoadMode.ACTIVITY, config, callback)
    }
    
    /**
     * 使用 WebView 配置发起支付
     * @param activity 宿主Activity
     * @param paymentUrl 支付URL
     * @param webViewConfig WebView配置
     * @param callback 支付回调
     */
    fun pay(
        activity: Activity,
        paymentUrl: String,
        webViewConfig: WebViewConfig,
        callback: SimplePaymentCallback
    ) {
        val config = PaymentConfig.createDefault().copy(webViewConfig = webViewConfig)
        // A SimplePaymentCallback here routes to the Simple five-argument overload, which wraps it
        // into a PaymentCallback.
        pay(activity, paymentUrl, LoadMode.ACTIVITY, config, callback)
    }
    
    companion object {
        private const val TAG = "PaymentSDK"
        
        /**
         * Volatile makes the write to sdkInstance visible to other threads, which the unlocked
         * first read in the getter depends on.
         */
        @Volatile
        private var sdkInstance: PaymentSDK? = null
        
        val instance: PaymentSDK
            get() {
                // Once the instance exists, the fast path returns without locking. The second null
                // check inside synchronized(this) stops two racing threads from each creating an
                // instance. Because the constructor is private, this getter is the only way to
                // obtain a PaymentSDK.
                return sdkInstance ?: synchronized(this) {
                    sdkInstance ?: PaymentSDK().also { sdkInstance = it }
                }
            }
    }
    
    /**
     * Set to true only by init; pay, setAuthToken, updateSecurityConfig and getSecurityConfig test
     * it through checkInitialized. Nothing here resets it.
     */
    private var isInitialized = false
    /**
     * Kept after init so that updateSecurityConfig can decide whether to log the new config's
     * debug info.
     */
    private var debug: Boolean = false
    /**
     * Written only by setAuthToken and read through authToken. The getter, unlike the setter,
     * works before init.
     */
    private var globalAuthToken: String? = null
    /**
     * Holds a default until init replaces it. Neither init nor updateSecurityConfig stores a
     * config whose validate() returned false.
     */
    private var currentSecurityConfig: SecurityConfig = SecurityConfig.createDefault()
    
    /**
     * 初始化SDK
     * @param context 应用上下文
     * @param debug 是否启用调试模式
     * @param securityConfig 安全配置，默认使用默认配置
     */
    fun init(
        context: Context, 
        debug: Boolean = false,
        securityConfig: SecurityConfig = SecurityConfig.createDefault()
    ) {
        // 验证安全配置
        if (!securityConfig.validate()) {
            // An invalid config does not stop initialization: init logs this error, falls back to
            // the defaults and continues. updateSecurityConfig rejects an invalid config instead.
            LogUtils.e("PaymentSDK", "无效的安全配置，使用默认配置")
            this.currentSecurityConfig = SecurityConfig.createDefault()
        } else {
            this.currentSecurityConfig = securityConfig
        }
        
        this.debug = debug
        
        // 根据安全配置设置日志级别
        val shouldEnableDebug = debug || currentSecurityConfig.enableDebugLog
        // Either flag turns logging on, so debug=false with enableDebugLog=true still enables
        // debug output. The check reads currentSecurityConfig, so after a fallback the default
        // config's flag is used.
        LogUtils.setDebug(shouldEnableDebug)
        
        LogUtils.i(TAG, "正在初始化 SDK v${getVersion()}")
        
        // 初始化回调管理器
        PaymentCallbackManager.init(context)
        
        // The flag is set only after PaymentCallbackManager.init returns, so if that call throws,
        // the SDK stays uninitialized. Calling init again repeats every step and replaces the
        // config and the debug flag.
        isInitialized = true
        LogUtils.i(TAG, "SDK 初始化完成")
        LogUtils.d(TAG, "调试模式: $shouldEnableDebug")
        if (shouldEnableDebug) {
            LogUtils.d(TAG, currentSecurityConfig.getDebugInfo())
        }
    }
    
    /**
     * 设置认证Token
     * @param globalAuthToken 认证Token
     * @return 是否设置成功
     */
    fun setAuthToken(globalAuthToken: String?): Boolean {
        // Before init, the token is not stored and false is returned. A null token clears any
        // stored value.
        if (!checkInitialized()) return false
        
        this.globalAuthToken = globalAuthToken
        
        LogUtils.i(TAG, if (globalAuthToken != null) "认证Token已设置" else "认证Token已清除")
        return true
    }
    
    /**
     * 获取认证Token
     * @return 认证Token，如果未设置则返回null
     */
    val authToken: String?
        get() = globalAuthToken
    
    /**
     * 更新安全配置
     * @param newConfig 新的安全配置
     * @return 是否更新成功
     */
    fun updateSecurityConfig(newConfig: SecurityConfig): Boolean {
        if (!checkInitialized()) return false
        
        // Unlike init, this method refuses an invalid config and keeps the current one.
        if (!newConfig.validate()) {
            LogUtils.e(TAG, "无效的安全配置，更新失败")
            return false
        }
        
        currentSecurityConfig = newConfig
        LogUtils.i(TAG, "安全配置已更新")
        
        // LogUtils.setDebug is not called here, so the logging switch set by init stays as it was.
        if (debug || newConfig.enableDebugLog) {
            LogUtils.d(TAG, newConfig.getDebugInfo())
        }
        
        return true
    }
    
    /**
     * 获取当前安全配置
     * @return 当前安全配置
     */
    fun getSecurityConfig(): SecurityConfig {
        // Before init, this logs a warning and returns a fresh default object rather than the
        // field.
        if (!checkInitialized()) {
            LogUtils.w(TAG, "SDK未初始化，返回默认安全配置")
            return SecurityConfig.createDefault()
        }
        return currentSecurityConfig
    }
    
    /**
     * 检查SDK是否已初始化
     * @return 如果未初始化返回false
     */
    private fun checkInitialized(): Boolean {
        if (!isInitialized) {
            // Logs every time it fails, so each rejected call leaves its own error entry.
            LogUtils.e(TAG, "SDK未初始化，请先调用init方法")
            return false
        }
        return true
    }
    
    /**
     * 获取SDK版本
     * @return SDK版本号
     */
    fun getVersion(): String {
        // A fixed string, read by init for its startup log line.
        return "1.0.0"
    }
}
