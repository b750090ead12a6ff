/*
 * Decides whether a URL's host is allowed by a list of domain patterns, and checks such lists for
 * format. extractDomain parses the URL and lowercases its host. isUrlInWhitelist hands that host
 * and each lowercased entry to isDomainMatched, which accepts exact equality, '*' wildcards turned
 * into regexes, or leading-dot suffix patterns. validateWhitelist runs each entry through
 * isValidDomainFormat and gathers all problems into one ValidationResult. The object keeps no
 * state, so its functions can be called in any order.
 */
package com.lannenia.payment.utils

import java.net.URL
import java.util.regex.Pattern

object DomainUtils {
    
    /**
     * 从 URL 中提取域名（小写）
     */
    fun extractDomain(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        // java.net.URL needs a scheme, so input like 'alipay.com' throws and yields null. The
        // failure is logged through LogUtils, which masks the URL's path outside debug mode.
        return try {
            val urlObj = URL(url)
            val host = urlObj.host ?: return null
            host.lowercase()
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析URL失败: $url", e)
            null
        }
    }

    /**
     * 验证域名是否在白名单中
     */
    fun isUrlInWhitelist(url: String?, whitelist: List<String>?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (whitelist.isNullOrEmpty()) return true  // 空白名单允许所有域名

        // An unparsable URL is rejected here, even though an empty list above admits everything.
        val domain = extractDomain(url) ?: return false

        for (whiteItem in whitelist) {
            // Entries are lowercased so that matching ignores case on both sides, since
            // extractDomain already lowercases the host.
            val whiteLower = whiteItem.lowercase()
            if (isDomainMatched(domain, whiteLower)) return true
        }

        return false
    }

    /**
     * 域名匹配逻辑
     */
    private fun isDomainMatched(domain: String, pattern: String): Boolean {
        if (domain == pattern) return true

        // 1. 通配符匹配：*.alipay.com
        if (pattern.contains("*")) {
            // Dots are escaped first and then each '*' becomes '.*', so '*.alipay.com' becomes the
            // regex '.*\.alipay\.com'. Pattern.matches needs the whole host to match, so
            // 'm.alipay.com' and 'a.b.alipay.com' pass while the bare 'alipay.com' does not.
            val regex = pattern
                .replace(".", "\\.")
                .replace("*", ".*")
            return Pattern.matches(regex, domain)
        }

        // 2. 子域名匹配：.alipay.com 可以匹配 mcbpaypgprod.alipay.com
        if (pattern.startsWith(".") &&
            (domain.endsWith(pattern) || domain == pattern.substring(1))
        ) {
            // A leading-dot pattern covers any deeper host by suffix and also the bare domain
            // itself: '.alipay.com' accepts 'pay.alipay.com', and through substring(1) it also
            // accepts 'alipay.com'.
            return true
        }

        return false
    }

    /**
     * 验证域名白名单格式
     */
    fun validateWhitelist(whitelist: List<String>?): ValidationResult {
        if (whitelist.isNullOrEmpty()) {
            return ValidationResult(true, "域名白名单未设置，将不进行域名限制")
        }
        
        val errors = mutableListOf<String>()
        
        // Every entry is checked rather than stopping at the first error, and positions are
        // counted from 1, so a blank third entry gives '第3个域名为空'.
        whitelist.forEachIndexed { index, domain ->
            when {
                domain.isBlank() -> {
                    errors.add("第${index + 1}个域名为空")
                }
                // Blank entries are caught by the branch above. Other entries are trimmed and
                // lowercased only for this check, while the error message quotes the entry as
                // given.
                !isValidDomainFormat(domain.trim().lowercase()) -> {
                    errors.add("第${index + 1}个域名格式无效: $domain")
                }
            }
        }
        
        return if (errors.isEmpty()) {
            ValidationResult(true, "验证通过")
        } else {
            ValidationResult(false, errors.joinToString("; "))
        }
    }
    
    /**
     * 验证单个域名格式
     */
    private fun isValidDomainFormat(domain: String): Boolean {
        // The '*.' and '.' forms are accepted on their prefix alone, without checking the rest of
        // the string.
        return when {
            // 通配符域名：*.example.com
            domain.startsWith("*.") -> true
            // 以点开头的域名：.example.com
            domain.startsWith(".") -> true
            else -> {
                // 标准域名格式
                val domainPattern = "^([a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$"
                Pattern.matches(domainPattern, domain) || domain == "localhost" || domain == "127.0.0.1"
            }
        }
    }
    
    /**
     * 生成支付平台常用域名白名单
     */
    fun createPaymentPlatformWhitelist(): List<String> {
        // Every entry here passes validateWhitelist: the wildcard ones through their '*.' prefix
        // and the two local hosts through the explicit exceptions.
        return listOf(
            "*.alipay.com",        // 支付宝
            "*.alipayobjects.com",  // 支付宝资源
            "*.alicdn.com",        // 阿里CDN
            "*.weixin.qq.com",     // 微信支付
            "*.wechatpay.com",     // 微信支付
            "*.qq.com",            // QQ相关
            "*.unionpay.com",      // 银联
            "*.95516.com",         // 云闪付
            "*.paypal.com",        // PayPal
            "*.stripe.com",        // Stripe
            "*.razorpay.com",      // Razorpay
            "localhost",           // 本地调试
            "127.0.0.1",         // 本地调试
            "*.local"              // 本地环境
        )
    }
    
    /**
     * 域名验证结果
     */
    data class ValidationResult(
        val isValid: Boolean,
        val message: String
    )

    private const val TAG = "DomainUtils"
}
