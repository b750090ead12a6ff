/*
 * Bundles a payment flow's security limits and switches into one immutable, Parcelable value: JSON
 * size and depth caps, call-rate thresholds, WebView access flags, a scheme allow-list, SSL checks
 * and logging toggles. Every constructor parameter has a default, mostly taken from companion
 * constants. The companion's factory methods build presets by naming only the parameters they
 * change, so every other field keeps its default. getDebugInfo renders a subset of the fields as
 * text, and validate range-checks the numeric limits and the scheme list. As a data class it
 * supports copy() for one-off variants and field-by-field equality.
 */
package com.lannenia.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 安全配置类
 *
 * 统一管理安全相关的配置参数，包括防护策略、限制参数等
 * 支持预设配置和自定义配置
 *
 */
@Parcelize
data class SecurityConfig(
    // ======================
    // 核心安全限制
    // ======================
    
    /**
     * 最大JSON解析长度（字节）
     */
    val maxJsonLength: Int = DEFAULT_MAX_JSON_LENGTH,
    
    /**
     * 最大JSON解析深度
     */
    val maxJsonDepth: Int = DEFAULT_MAX_JSON_DEPTH,
    
    /**
     * 最小调用间隔（毫秒）
     */
    val minCallInterval: Long = DEFAULT_MIN_CALL_INTERVAL,
    
    /**
     * 快速调用阈值
     */
    val maxRapidCalls: Int = DEFAULT_MAX_RAPID_CALLS,
    
    /**
     * 每分钟最大调用次数
     */
    val maxCallsPerMinute: Int = DEFAULT_MAX_CALLS_PER_MINUTE,
    
    /**
     * 快速调用重置间隔（毫秒）
     */
    val rapidCallResetTime: Long = DEFAULT_RAPID_CALL_RESET_TIME,
    
    // ======================
    // WebView安全配置
    // ======================
    
    /**
     * 是否允许文件访问
     */
    val allowFileAccess: Boolean = false,
    
    /**
     * 是否允许内容访问
     */
    val allowContentAccess: Boolean = false,
    
    /**
     * 是否允许文件URL访问
     */
    val allowFileAccessFromFileURLs: Boolean = false,
    
    /**
     * 是否允许通用文件URL访问
     */
    val allowUniversalAccessFromFileURLs: Boolean = false,
    
    /**
     * 是否启用JavaScript
     */
    val enableJavaScript: Boolean = true,
    
    /**
     * 是否启用DOM存储
     */
    val enableDomStorage: Boolean = true,
    
    /**
     * 是否启用数据库访问
     */
    val enableDatabaseAccess: Boolean = true,
    
    // ======================
    // Scheme安全配置
    // ======================
    
    /**
     * 是否启用Scheme白名单验证
     */
    val enableSchemeWhitelist: Boolean = true,
    
    /**
     * 允许的Scheme列表（标准化后）
     *
     * 使用不可变的 List 类型
     */
    val allowedSchemes: List<String> = DEFAULT_ALLOWED_SCHEMES,
    
    // ======================
    // 网络安全配置
    // ======================
    
    /**
     * 是否启用严格的SSL验证
     */
    val strictSslMode: Boolean = true,
    
    /**
     * 是否验证证书链
     */
    val validateCertificates: Boolean = true,
    
    // ======================
    // 调试和日志配置
    // ======================
    
    /**
     * 是否启用详细的安全日志
     */
    val enableDebugLog: Boolean = false,
    
    /**
     * 是否过滤敏感参数
     */
    val filterSensitiveData: Boolean = true,
    
    /**
     * 是否启用性能监控
     */
    val enablePerformanceLog: Boolean = false
) : Parcelable {
    
    /**
     * The numeric defaults are const so they can serve directly as constructor default values; the
     * scheme list is a plain val because a List cannot be const.
     */
    companion object {
        // 默认配置常量
        const val DEFAULT_MAX_JSON_LENGTH = 10 * 1024 // 10KB
        const val DEFAULT_MAX_JSON_DEPTH = 10
        const val DEFAULT_MIN_CALL_INTERVAL = 50L // 50ms
        const val DEFAULT_MAX_RAPID_CALLS = 5
        /**
         * Sixty calls per minute averages one call per second, far slower than the 50 ms minimum
         * gap allows in a burst.
         */
        const val DEFAULT_MAX_CALLS_PER_MINUTE = 60
        /**
         * The reset time of 500 ms is ten times the default minimum interval of 50 ms.
         */
        const val DEFAULT_RAPID_CALL_RESET_TIME = 500L // 500ms
        
        /**
         * 默认允许的Scheme列表
         */
        val DEFAULT_ALLOWED_SCHEMES = listOf(
            "weixin://", "wechat://",
            "alipays://", "alipay://", "alipayconnect://", "upwallet://",
            "mqqapi://",
            "unionpay://",
            "jdpay://",
            "baiduboxapp://",
            "pinduoduo://",
            "intent://",
            "gopay://",
            "linepay://", "line://",
            "airpay://", "shopeepay://", "paymi://",
            "truemoney://",
            "grabpay://", "grab://", "dana://", "ovo://", "gcash://", "maya://",
            "bpi://", "bdo://", "unionbank://",
            "paypal://",
            "market://",
            "tel:", "mailto:", "sms:"
        )
        
        /**
         * 创建默认配置
         */
        fun createDefault(): SecurityConfig = SecurityConfig()
        
        /**
         * 创建微信专用配置
         */
        fun createWeChatConfig(): SecurityConfig {
            // Only the two WeChat schemes remain, so the scheme count drops from the default 33 to
            // 2. The JSON limits, per-minute cap and reset time keep their defaults, and
            // strictSslMode = true restates the default.
            return SecurityConfig(
                allowedSchemes = listOf("weixin://", "wechat://"),
                minCallInterval = 100L,
                maxRapidCalls = 3,
                strictSslMode = true
            )
        }
        
        /**
         * 创建支付宝专用配置
         */
        fun createAlipayConfig(): SecurityConfig {
            return SecurityConfig(
                allowedSchemes = listOf("alipays://", "alipay://"),
                minCallInterval = 100L,
                maxRapidCalls = 3,
                strictSslMode = true
            )
        }
        
        /**
         * 创建银联专用配置
         */
        fun createUnionPayConfig(): SecurityConfig {
            // This is the tightest of the three vendor presets: a 150 ms gap and 2 rapid calls,
            // compared with 100 ms and 3 for the WeChat and Alipay presets.
            return SecurityConfig(
                allowedSchemes = listOf("unionpay://", "upwallet://"),
                minCallInterval = 150L,
                maxRapidCalls = 2,
                strictSslMode = true
            )
        }
        
        /**
         * 创建开发环境配置
         */
        fun createDevelopment(): SecurityConfig {
            // The scheme list grows from 33 to 37 entries (the defaults plus http, https, file and
            // content), while enableSchemeWhitelist is false. Every numeric limit stays positive,
            // so validate() returns true for this preset.
            return SecurityConfig(
                maxJsonLength = 100 * 1024,
                maxJsonDepth = 50,
                minCallInterval = 1L,
                maxRapidCalls = 100,
                maxCallsPerMinute = 1000,
                rapidCallResetTime = 100L,
                enableDebugLog = true,
                enablePerformanceLog = true,
                strictSslMode = false,
                validateCertificates = false,
                enableSchemeWhitelist = false,
                allowedSchemes = DEFAULT_ALLOWED_SCHEMES + listOf(
                    "http://", "https://",
                    "file://", "content://"
                ),
                filterSensitiveData = false
            )
        }
        
        /**
         * 创建宽松的推荐配置
         */
        fun createRelaxed(): SecurityConfig {
            // No allowedSchemes argument is passed, so the default 33 schemes are kept.
            // validateCertificates also keeps its default of true even though strictSslMode is
            // false.
            return SecurityConfig(
                maxJsonLength = 50 * 1024,
                maxJsonDepth = 20,
                minCallInterval = 10L,
                maxRapidCalls = 20,
                maxCallsPerMinute = 300,
                rapidCallResetTime = 1000L,
                enableDebugLog = true,
                enablePerformanceLog = true,
                strictSslMode = false,
                enableSchemeWhitelist = false,
                filterSensitiveData = false
            )
        }
        
        /**
         * 创建严格的生产环境配置
         */
        fun createStrict(): SecurityConfig {
            // The whitelist flag and scheme list keep their defaults. The four WebView file and
            // content flags are passed as false, which equals their defaults.
            return SecurityConfig(
                maxJsonLength = 5 * 1024,
                maxJsonDepth = 5,
                minCallInterval = 200L,
                maxRapidCalls = 2,
                maxCallsPerMinute = 30,
                rapidCallResetTime = 2000L,
                enableDebugLog = false,
                strictSslMode = true,
                validateCertificates = true,
                allowFileAccess = false,
                allowContentAccess = false,
                allowFileAccessFromFileURLs = false,
                allowUniversalAccessFromFileURLs = false,
                filterSensitiveData = true
            )
        }
    }
    
    /**
     * 获取配置摘要信息
     */
    fun getDebugInfo(): String {
        // trimIndent strips the common leading indentation, so each line starts at column zero.
        // For the default config the Scheme line reads "33个".
        return """
            SecurityConfig:
            - JSON限制: ${maxJsonLength}B, 深度${maxJsonDepth}
            - 调用限制: 间隔${minCallInterval}ms, 快速调用${maxRapidCalls}次, 每分钟${maxCallsPerMinute}次
            - Scheme: ${allowedSchemes.size}个
            - SSL严格模式: $strictSslMode
            - 调试日志: $enableDebugLog
        """.trimIndent()
    }
    
    /**
     * 验证配置的合理性
     */
    fun validate(): Boolean {
        return try {
            // All limits must be strictly positive except minCallInterval, which may be 0. For
            // example, minCallInterval = 0 still passes, but maxRapidCalls = 0 or an empty scheme
            // list makes the result false. The boolean flags are not checked.
            maxJsonLength > 0 &&
            maxJsonDepth > 0 &&
            minCallInterval >= 0 &&
            maxRapidCalls > 0 &&
            maxCallsPerMinute > 0 &&
            rapidCallResetTime > 0 &&
            allowedSchemes.isNotEmpty()
        } catch (e: Exception) {
            // Any exception raised while evaluating the checks is turned into false instead of
            // being thrown to the caller.
            false
        }
    }
}
