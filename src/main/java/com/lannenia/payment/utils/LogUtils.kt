/*
 * Wraps android.util.Log behind one shared tag, which is prefixed to any caller tag, and rewrites
 * messages to mask sensitive text unless debug mode is on. Every public method passes its message
 * through sanitizeMessage. Outside debug mode, that function runs three regexes in sequence and
 * then cuts URLs after the host. Only the e overloads hand the result to Log. isDebug is shared
 * global state set by setDebug; it both turns off masking and gates the d methods.
 */
package com.lannenia.payment.utils

import android.util.Log
import java.util.regex.Pattern

/**
 * 支付SDK日志统一管理工具
 * 非调试模式下对敏感信息脱敏
 */
object LogUtils {
    
    private const val TAG = "WeliPaymentSDK"
    
    /**
     * 是否为调试模式
     */
    private var isDebug = false
    
    /**
     * 敏感信息匹配模式
     */
    private val sensitivePatterns = listOf(
        Pattern.compile("(password|pwd|token|secret|key)=[^&\\s]*", Pattern.CASE_INSENSITIVE),
        Pattern.compile("(\\d{4,})(?=\\d{4})", Pattern.CASE_INSENSITIVE),
        Pattern.compile("(order|pay|amount)=([^&\\s]{4,})", Pattern.CASE_INSENSITIVE)
    )
    
    fun i(message: String) {
        sanitizeMessage(message)
    }
    
    fun w(message: String) {
        sanitizeMessage(message)
    }
    
    fun d(message: String) {
        if (isDebug) {
            sanitizeMessage(message)
        }
    }
    
    fun e(message: String) {
        val sanitizedMessage = sanitizeMessage(message)
        Log.e(TAG, sanitizedMessage)
    }

    fun e(message: String, throwable: Throwable) {
        val sanitizedMessage = sanitizeMessage(message)
        Log.e(TAG, sanitizedMessage, throwable)
    }

    fun i(tag: String, message: String) {
        sanitizeMessage(message)
    }

    fun w(tag: String, message: String) {
        sanitizeMessage(message)
    }

    fun d(tag: String, message: String) {
        if (isDebug) {
            sanitizeMessage(message)
        }
    }

    fun e(tag: String, message: String) {
        val sanitizedMessage = sanitizeMessage(message)
        // The caller's tag is appended, so e("DomainUtils", ...) logs under
        // 'WeliPaymentSDK-DomainUtils'.
        Log.e("$TAG-$tag", sanitizedMessage)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        val sanitizedMessage = sanitizeMessage(message)
        Log.e("$TAG-$tag", sanitizedMessage, throwable)
    }

    /**
     * 日志脱敏处理
     */
    private fun sanitizeMessage(message: String): String {
        if (isDebug) {
            return message // Debug环境不脱敏
        }
        
        var sanitized = message
        // The patterns run in list order, each on the previous output. Key pairs like 'token=abc'
        // become 'token=***', and the third pattern turns 'order=ABC123' into 'order=***'.
        for (pattern in sensitivePatterns) {
            val matcher = pattern.matcher(sanitized)
            val buffer = StringBuffer()
            while (matcher.find()) {
                val replacement = when {
                    matcher.group().contains("=") -> {
                        val key = matcher.group().split("=", limit = 2)[0]
                        "$key=***"
                    }
                    // The digit pattern captures a run of four or more digits that still has four
                    // digits after it. In '1234567890' it takes '123456', which becomes '12***56',
                    // leaving '12***567890'.
                    matcher.group().matches("\\d{4,}".toRegex()) -> {
                        if (matcher.group().length >= 4) {
                            "${matcher.group().substring(0, 2)}***${matcher.group().substring(matcher.group().length - 2)}"
                        } else {
                            "***"
                        }
                    }
                    else -> "***"
                }
                // appendReplacement copies the text since the last match, plus the replacement,
                // into buffer; appendTail then adds whatever follows the final match.
                matcher.appendReplacement(buffer, replacement)
            }
            matcher.appendTail(buffer)
            sanitized = buffer.toString()
        }
        
        // URL只保留协议和主机部分
        if (sanitized.contains("http")) {
            val urlPattern = Pattern.compile("(https?://[^/]+)/.*")
            val matcher = urlPattern.matcher(sanitized)
            if (matcher.find()) {
                sanitized = matcher.replaceAll("$1/***")
            }
        }
        
        return sanitized
    }
    
    /**
     * 设置调试模式
     */
    fun setDebug(isDebug: Boolean) {
        // This is a single global switch, so it changes masking and debug output for every later
        // call from any caller.
        this.isDebug = isDebug
    }
}
