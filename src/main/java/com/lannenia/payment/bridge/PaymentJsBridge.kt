/*
 * Receives calls from a web page through Android's JavascriptInterface and forwards them to a
 * PaymentJsBridgeListener. Every exposed method first goes through isValidCall, so all of them
 * share one set of rate-limit counters. A payment result takes this path: validatePaymentInput,
 * then parseJsonPaymentResult, then validateJsonDepth, then buildPaymentResult, then
 * notifyPaymentResult. If that path throws, the raw string is treated as a plain status word when
 * PaymentStatus recognises it, and otherwise as a parse error. Once cleanup clears the listener,
 * calls are still validated and logged but nothing is delivered.
 */
package com.lannenia.payment.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.lannenia.payment.model.PaymentResult
import com.lannenia.payment.model.PaymentStatus
import com.lannenia.payment.model.SecurityConfig
import com.lannenia.payment.utils.LogUtils
import org.json.JSONObject

/**
 * 支付JavaScript桥接类 - 增强安全版
 *
 * - 添加输入验证和长度限制
 * - 增加调用频率限制
 * - 配置管理支持（使用 SecurityConfig 替代魔法值）
 */
class PaymentJsBridge(
    listener: PaymentJsBridgeListener,
    config: SecurityConfig? = null
) {

    companion object {
        private const val TAG = "PaymentJsBridge"
        /**
         * Fixed window for maxCallsPerMinute; callCount is cleared only when a call arrives more
         * than 60,000 ms after windowStartTime.
         */
        private const val RATE_LIMIT_WINDOW = 60_000L  // 频率限制时间窗口（毫秒）
    }

    // 监听器，cleanup后置空
    private var listener: PaymentJsBridgeListener? = listener

    // 调用频率限制状态
    private var lastCallTime = 0L                   // 上次调用时间
    /**
     * Counts only accepted calls in the current window, across all bridge methods together.
     */
    private var callCount = 0                       // 调用计数（按分钟统计）
    /**
     * The first window starts when the bridge is constructed, not at the first call.
     */
    private var windowStartTime = System.currentTimeMillis() // 时间窗口开始时间
    /**
     * Counts back-to-back accepted calls that were each closer than minCallInterval to the
     * previous accepted call.
     */
    private var rapidCallCount = 0                  // 连续快速调用计数

    // 避免频繁创建Gson实例
    private val gson = Gson()

    // 安全配置
    private val config = config ?: SecurityConfig.createDefault()

    /**
     * JavaScript桥接监听器接口
     */
    interface PaymentJsBridgeListener {
        /**
         * 支付结果回调
         * @param result 支付结果
         */
        fun onPaymentResult(result: PaymentResult)

        /**
         * 页面加载完成回调
         * 当H5页面加载完成时触发
         */
        fun onPageLoaded()

        /**
         * 页面加载错误回调
         * 当H5页面加载出错时触发
         */
        fun onPageError(error: String)

        /**
         * 关闭WebView回调
         * 当需要关闭支付页面时触发
         */
        fun onCloseWebView()

        /**
         * AuthToken请求回调
         * 当H5页面请求获取AuthToken时触发
         * @return 是否成功处理请求
         */
        fun onAuthTokenRequested(requestId: String): Boolean
    }

    /**
     * AuthToken响应数据类
     */
    data class AuthTokenResponse(
        val success: Boolean,
        val message: String
    )

    init {
        LogUtils.d(TAG, "${listener.javaClass.simpleName}")
    }



    /**
     * 构建支付结果对象
     * 将JSON数据转换为PaymentResult对象
     */
    private fun buildPaymentResult(json: JSONObject, rawData: String): PaymentResult {
        // A missing status becomes CREATED before normalizing; optString also turns non-string
        // values such as numbers into text.
        val status = json.optString("status", "CREATED")
        val normalizedStatus = PaymentStatus.normalize(status)
        val message = json.optString("message", "")
        val errorCode = json.optString("error_code", "")

        // 处理extra_data字段
        val extraDataMap = extractExtraData(json)

        // Empty message, error code or extra data become null, so the listener sees them as absent
        // rather than as empty strings or maps.
        return PaymentResult(
            status = normalizedStatus,
            responseData = rawData,
            message = message.takeIf { it.isNotEmpty() },
            errorCode = errorCode.takeIf { it.isNotEmpty() },
            extraData = extraDataMap.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * 提取额外数据
     * 安全地处理extra_data字段，带安全限制
     */
    private fun extractExtraData(json: JSONObject): Map<String, String> {
        val extraDataMap = mutableMapOf<String, String>()

        if (!json.has("extra_data")) return extraDataMap

        // An extra_data value that is not an object, such as a string or array, yields an empty
        // map, which buildPaymentResult then turns into null.
        val extraDataJson = json.optJSONObject("extra_data") ?: return extraDataMap

        // The limit of 20 counts stored entries, not visited keys, so skipped long values let
        // iteration continue; with 3 over-long values among the first 23 keys, 20 entries come
        // from those 23. Which keys survive depends on JSONObject's key order.
        extraDataJson.keys()?.let { keys ->
            while (keys.hasNext() && extraDataMap.size < 20) { // 限制最多20个字段
                val key = keys.next()
                // Nested objects or arrays come back as their JSON text and are checked against
                // the 1000-character limit like any other value.
                val value = extraDataJson.optString(key, "")

                // 验证值长度
                if (value.length <= 1000) {
                    extraDataMap[key] = value
                }
            }
        }

        return extraDataMap
    }

    /**
     * 为支付状态生成默认消息
     * 提供用户友好的状态描述
     */
    private fun getDefaultMessageForStatus(status: String): String {
        // Each of the seven listed statuses maps to an empty string and any other status is passed
        // through as its own message. For example, a normalized PAYED gives "", unlike
        // buildPaymentResult, which would give null.
        return when (status) {
            "PAYED" -> ""
            "FAIL" -> ""
            "CANCELED" -> ""
            "REFUNDING" -> ""
            "REFUNDED" -> ""
            "REFUND_FAIL" -> ""
            "CREATED" -> ""
            else -> status
        }
    }

    /**
     * 处理解析错误
     * 当支付结果JSON解析失败时调用
     */
    private fun handleParseError(e: Exception) {
        LogUtils.e(TAG, "解析支付结果失败，且不是有效状态字符串", e)

        // The message carries only the exception's class name, for example JSONException, and
        // responseData is not set.
        val errorResult = PaymentResult(
            status = "FAIL",
            message = "${e.javaClass.simpleName}",
            errorCode = "PARSE_ERROR"
        )

        notifyPaymentResult(errorResult)
    }

    /**
     * 处理简单状态字符串
     * 支持兼容性，安全地处理简单状态字符串
     */
    private fun handleSimpleStatusString(statusResult: String) {
        LogUtils.d(TAG, "$statusResult")

        // This path is reached only after JSON parsing failed and isValidStatus accepted the raw
        // string, for example a bare status word.
        val normalizedStatus = PaymentStatus.normalize(statusResult)
        val paymentResult = PaymentResult(
            status = normalizedStatus,
            responseData = statusResult,
            message = getDefaultMessageForStatus(normalizedStatus),
            errorCode = null,
            extraData = null
        )

        LogUtils.d(TAG, "$normalizedStatus")
        notifyPaymentResult(paymentResult)
    }

    /**
     * 处理支付解析失败
     * 有效状态字符串按简单状态处理，否则按解析错误处理
     */
    private fun handlePaymentParseFailure(statusResult: String, e: Exception) {
        // The status check is made on the raw input, before any normalization.
        if (PaymentStatus.isValidStatus(statusResult)) {
            // 如果是有效的状态字符串，尝试兼容处理
            handleSimpleStatusString(statusResult)
        } else {
            // 统一错误处理
            handleParseError(e)
        }
    }

    /**
     * 安全错误通知
     * 通知监听器发生安全错误
     */
    private fun handleSecurityError(errorMessage: String) {
        LogUtils.w(TAG, "$errorMessage")

        // Built and dispatched directly rather than through notifyPaymentResult, but with the same
        // null-listener handling; INVALID_PARAMS marks rejections made before parsing.
        val errorResult = PaymentResult(
            status = "FAIL",
            message = errorMessage,
            errorCode = "INVALID_PARAMS"
        )

        // 安全地通知监听器
        listener?.let {
            LogUtils.d(TAG, "找到监听器，准备调用onPaymentResult(安全错误)")
            it.onPaymentResult(errorResult)
            LogUtils.d(TAG, "onPaymentResult(安全错误)调用完成")
        } ?: run {
            LogUtils.w(TAG, "监听器已被清理，无法回调安全错误")
        }
    }

    /**
     * 验证调用是否合法
     * 实现频率限制和安全防护
     */
    private fun isValidCall(): Boolean {
        // A rejected call returns before lastCallTime and callCount change, so gaps are always
        // measured from the last accepted call. With minCallInterval 100 and maxRapidCalls 3,
        // calls at T, T+10, T+20 and T+30 reach counts 0, 1, 2 and 3 and pass. A call at T+40
        // reaches 4 and is refused. A call at T+140 is 110 ms after T+30, which resets the count.
        val currentTime = System.currentTimeMillis()

        // 重置**快速调用**计数器（每次静默期后）
        if (currentTime - lastCallTime > config.rapidCallResetTime) {
            rapidCallCount = 0
        }

        // 检查是否**连续快速调用**
        if (currentTime - lastCallTime < config.minCallInterval) {
            rapidCallCount++
            if (rapidCallCount > config.maxRapidCalls) {
                LogUtils.w(TAG, "连续快速调用超过${config.maxRapidCalls}")
                return false
            }
        } else {
            rapidCallCount = 0  // 如果不是快速调用，重置计数器
        }

        // 重置调用计数（每分钟）
        if (currentTime - windowStartTime > RATE_LIMIT_WINDOW) {
            callCount = 0
            windowStartTime = currentTime
        }

        // 检查调用频率
        if (callCount >= config.maxCallsPerMinute) {
            LogUtils.w(TAG, "${config.maxCallsPerMinute}")
            return false
        }

        // Only accepted calls reach these updates.
        lastCallTime = currentTime
        callCount++

        if (config.enablePerformanceLog) {
            LogUtils.d(TAG, "调用验证通过，快速调用计数: $rapidCallCount, 每分钟调用计数: $callCount")
        }
        return true
    }

    /**
     * 通知支付结果
     * 安全地调用监听器方法，添加更多安全检查
     */
    private fun notifyPaymentResult(result: PaymentResult) {

        LogUtils.d(TAG, "${result.status}")

        // 安全地调用监听器方法
        listener?.let {
            LogUtils.d(TAG, "找到监听器，准备调用onPaymentResult")
            it.onPaymentResult(result)
            LogUtils.d(TAG, "")
        } ?: run {
            LogUtils.w(TAG, "监听器已被清理，无法回调")
        }
    }

    /**
     * 解析JSON格式支付结果
     */
    private fun parseJsonPaymentResult(statusResult: String) {
        // Text that is not a JSON object, such as a bare status word, makes this constructor
        // throw, which sends the input into the fallback in onWebPayResult.
        val jsonResult = JSONObject(statusResult)

        // 安全检查：验证JSON深度
        if (!validateJsonDepth(jsonResult)) {
            LogUtils.w(TAG, "")
            handleSecurityError("数据结构过于复杂")
            return
        }

        // 构建支付结果对象
        val paymentResult = buildPaymentResult(jsonResult, statusResult)

        // 通知监听器
        notifyPaymentResult(paymentResult)
    }

    /**
     * 验证JSON深度
     * 防止过深的JSON结构导致问题
     */
    private fun validateJsonDepth(json: JSONObject, currentDepth: Int = 0): Boolean {
        // The root counts as depth 0 and only nested objects add depth; arrays are not descended.
        // With maxJsonDepth 2, {"a":{"b":{"c":{}}}} reaches depth 3 at c and fails.
        if (currentDepth > config.maxJsonDepth) return false

        json.keys().forEach { key ->
            val value = json.opt(key)
            if (value is JSONObject) {
                if (!validateJsonDepth(value, currentDepth + 1)) {
                    // forEach is inline, so this return leaves validateJsonDepth itself and stops
                    // the scan at the first failure.
                    return false
                }
            }
        }
        return true
    }

    /**
     * 验证支付输入参数
     * 基础输入验证和长度限制
     */
    private fun validatePaymentInput(statusResult: String): Boolean {

        // 1. 检查调用频率限制
        if (!isValidCall()) {
            // The rate check comes first, so a blank or oversized input that passes it still uses
            // up a call slot.
            LogUtils.w(TAG, "")
            handleSecurityError("调用频率过高，请稍后再试")
            return false
        }

        // 2. 检查基本输入合法性
        if (statusResult.isBlank()) {
            LogUtils.w(TAG, "支付结果为空")
            handleSecurityError("支付结果为空")
            return false
        }

        // 3. 输入长度限制
        if (statusResult.length > config.maxJsonLength) {
            LogUtils.w(TAG, "支付结果过长: ${statusResult.length}")
            handleSecurityError("支付结果数据过长(限制${config.maxJsonLength}")
            return false
        }

        return true
    }

    // ===== JavaScript接口方法 =====
    // 以下方法通过@JavascriptInterface注解暴露给H5页面调用

    /**
     * 支付结果回调方法
     * 此方法被H5页面支付完成时调用
     */
    @JavascriptInterface
    fun onWebPayResult(resultJson: String) {
        LogUtils.d(TAG, "收到支付结果回调")

        // 执行输入验证
        if (!validatePaymentInput(resultJson)) return

        // The catch also covers exceptions thrown after parsing, including one from the listener's
        // onPaymentResult, which then goes to handlePaymentParseFailure with the raw JSON string.
        try {
            // 尝试解析JSON格式的支付结果
            parseJsonPaymentResult(resultJson)
        } catch (e: Exception) {
            // 处理解析错误
            handlePaymentParseFailure(resultJson, e)
        }
    }

    /**
     * 页面加载错误回调方法
     * 此方法被H5页面加载错误时调用
     */
    @JavascriptInterface
    fun onPageError(error: String) {
        // 安全验证：检查调用频率
        if (!isValidCall()) {
            // Here a refused call is dropped silently, whereas a refused payment result is
            // reported to the listener as a FAIL.
            LogUtils.w(TAG, "")
            return
        }

        // 输入长度限制（防止超长错误信息）
        val safeError = if (error.length > 500) {
            // The forwarded text can be up to 503 characters, counting the appended ellipsis.
            error.substring(0, 500) + "..."
        } else {
            error
        }

        LogUtils.d(TAG, "$safeError")

        // 安全地调用监听器
        listener?.let {
            LogUtils.d(TAG, "找到监听器，准备调用onPageError")
            it.onPageError(safeError)
            LogUtils.d(TAG, "")
        } ?: run {
            LogUtils.w(TAG, "监听器已被清理，无法回调onPageError")
        }
    }

    /**
     * 页面加载完成回调方法
     * 此方法被H5页面加载完成时调用
     */
    @JavascriptInterface
    fun onPageLoaded() {
        // 安全验证：检查调用频率
        if (!isValidCall()) {
            LogUtils.w(TAG, "")
            return
        }

        LogUtils.d(TAG, "页面加载完成")

        // 安全地调用监听器
        listener?.let {
            LogUtils.d(TAG, "找到监听器，准备调用onPageLoaded")
            it.onPageLoaded()
            LogUtils.d(TAG, "")
        } ?: run {
            LogUtils.w(TAG, "监听器已被清理，无法回调onPageLoaded")
        }
    }

    /**
     * 关闭WebView回调方法
     * 此方法被H5页面需要关闭时调用
     */
    @JavascriptInterface
    fun closeWebView() {
        // 安全验证：检查调用频率
        if (!isValidCall()) {
            LogUtils.w(TAG, "")
            return
        }

        LogUtils.d(TAG, "")

        // 安全地调用监听器
        listener?.let {
            LogUtils.d(TAG, "找到监听器，准备调用onCloseWebView")
            it.onCloseWebView()
            LogUtils.d(TAG, "")
        } ?: run {
            LogUtils.w(TAG, "监听器已被清理，无法回调onCloseWebView")
        }
    }

    /**
     * 清理资源
     * 清理监听器引用
     */
    fun cleanup() {
        LogUtils.d(TAG, "")
        // Afterwards every dispatch path logs a warning instead of calling back, and getAuthToken
        // returns a failure response.
        listener = null
    }

    /**
     * 获取客户端版本和环境信息
     * 供H5页面查询SDK版本，用于兼容性检测和调试
     */
    @JavascriptInterface
    fun getClientInfo(): String {
        // 安全验证：检查调用频率
        if (!isValidCall()) {
            LogUtils.w(TAG, "")
            // Returned as fixed JSON so the page can tell a refused call from a normal reply.
            return """{"error":"access_denied"}"""
        }

        LogUtils.d(TAG, "")

        // The timestamp is the current time in milliseconds, so each call returns different JSON.
        val clientInfo = mapOf(
            "platform" to "android",
            "version" to "1.0.0",
            "timestamp" to System.currentTimeMillis(),
            "sdk" to "WeliPaymentSDK"
        )

        return gson.toJson(clientInfo)
    }

    /**
     * 获取AuthToken方法
     * 允许H5页面主动请求注入AuthToken
     * @return JSON格式的响应，包含请求处理状态
     */
    @JavascriptInterface
    fun getAuthToken(): String {
        // 安全验证：检查调用频率
        if (!isValidCall()) {
            LogUtils.w(TAG, "")
            // The refusal is reported as success false with an empty message.
            return gson.toJson(AuthTokenResponse(false, ""))
        }

        LogUtils.d(TAG, "H5页面请求获取AuthToken")

        // 检查监听器是否可用
        val currentListener = listener
        if (currentListener == null) {
            LogUtils.w(TAG, "监听器不可用，无法处理AuthToken请求")
            return gson.toJson(AuthTokenResponse(false, "监听器不可用"))
        }

        // 通知监听器处理AuthToken请求
        val requestSuccess = currentListener.onAuthTokenRequested("")
        val response = AuthTokenResponse(
            success = requestSuccess,
            message = if (requestSuccess) "AuthToken注入请求已处理" else ""
        )

        return gson.toJson(response)
    }
}
