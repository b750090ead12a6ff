package cn.lannenia.common.utils

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import app.util.Logger2

object UriUtils {

    @JvmStatic
    fun setKeyIfAbsentOrEmpty(uri: Uri, key: String, value: String): Uri {
        if (key.isEmpty()) return uri

        val existing = uri.getQueryParameters(key)
        // A key that appears only with empty values, such as "?k=", counts as absent and gets
        // replaced; one non-empty value anywhere leaves the Uri unchanged.
        if (existing.any { !it.isNullOrEmpty() }) return uri

        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name == key) continue
            for (v in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, v)
            }
        }
        builder.appendQueryParameter(key, value)
        return builder.build()
    }

    @JvmStatic
    fun setKeyIfAbsentOrEmpty(uriString: String, key: String, value: String): String {
        val originalUri = parseHtmlCompatibleUri(uriString)
        val updatedUri = setKeyIfAbsentOrEmpty(originalUri, key, value)
        return updatedUri.toString()
    }

    /**
     * 普通URI：以"xxx://"形式开始的URI
     *
     * 匹配规则:
     * - scheme: ^[a-zA-Z][a-zA-Z0-9+.-]*:// - 协议部分，符合RFC 3986标准，支持字母开头并支持+.-字符
     * - host: [a-zA-Z0-9.-]+ - 主机名，支持字母数字和常见分隔符
     * - path: (/[a-zA-Z0-9._~%!$&'()*+,;=:@-]*)* - 路径部分，支持URL安全字符
     * - query: (\?[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*=[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*...)? - 查询参数部分
     */
    private val uriRegex = Regex(
        "^[a-zA-Z][a-zA-Z0-9+.-]*://" + // scheme://
        "[a-zA-Z0-9.-]+" + // host
        "(/[a-zA-Z0-9._~%!$&'()*+,;=:@-]*)*" + // path部分
        "(\\?[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*=[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*" + // query参数
        "(&[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*=[a-zA-Z0-9._~%!$&'()*+,;=:@/?-]*)*)?$" // 多个query参数
    )

    private val APP_SCHEME_PLACEHOLDER = "__APP_SCHEME__"
    private val supportedSchemes = mutableSetOf<String>()

    /** 当前有效 scheme，由 [initScheme] 设置。 */
    @Volatile
    private var currentScheme: String = ""

    /**
     * 构造 App 内部 scheme 标准地址。
     *
     * `path` 需传入去除 `xxx://` 后的路径内容，例如：
     * `buildAppSchemeUrl("discovery")` -> `"$currentScheme://discovery"`。
     *
     * 若未调用 [initScheme] 完成初始化，回退返回去除前缀后的 `path`，
     * 避免生成错误 scheme。
     */
    @JvmStatic
    fun buildAppSchemeUrl(path: String): String {
        // Only one "://" and then one "/" are stripped, so "/discovery" becomes "discovery".
        val route = path
            .removePrefix("://")
            .removePrefix("/")
        if (currentScheme.isEmpty()) {
            Logger2.logVerbose("UriUtils", "buildAppSchemeUrl called before initScheme, path=$path")
            // The result is a bare route with no scheme, not a URL.
            return route
        }
        return "$currentScheme://$route"
    }

    @JvmStatic
    fun getCurrentScheme(): String = currentScheme

    /**
     * 从完整 scheme 字符串中按 key 取参数，解析失败返回 null。
     * 适用于从已知 scheme 规则里提取参数（优先使用 Uri.parse）。
     *
     * @param scheme 完整 scheme 字符串（如 "wl://page?a=1&b=2"）
     * @param key 要提取的参数名
     * @return 对应参数值，解析失败/缺失时返回 null
     */
    @JvmStatic
    fun getParamValueByKey(scheme: String, key: String): String? {
        // Returns null until initScheme has been given a non-empty scheme, because the supported
        // set is empty before that.
        if (!isWlValidSchemeUri(scheme)) return null

        return try {
            scheme.toUri().getQueryParameter(key) // 利用已有的Uri扩展函数
        } catch (e: Throwable) {
            null
        }
    }

    /** 由启动阶段传入当前有效 scheme（调用后会重新构建支持的 scheme 集合） */
    @JvmStatic
    fun initScheme(scheme: String) {
        // The set holds at most this one scheme. An empty scheme leaves it empty, so every scheme
        // check returns false.
        supportedSchemes.clear()
        currentScheme = scheme
        if (scheme.isNotEmpty()) supportedSchemes.add(scheme)
    }

    /**
     * 检查url是否正好匹配任何支持的scheme的URL格式，即"支持的scheme://"的形式。
     *
     * @param url 待检查的URL
     * @return 如果url正好是"支持的scheme://"中的某一个，返回 true；否则返回 false
     */
    @JvmStatic
    fun isAppSchemePrefixOnly(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (supportedSchemes.isEmpty()) return false
        return supportedSchemes.any { url == "$it://" }
    }

    /**
     * 校验url是否合法自定义Uri。
     * @param uri 待验证的URI字符串
     * @return 如果是有效的自定义URI返回true，否则返回false
     */
    @JvmStatic
    fun isValidCustomUri(uri: String): Boolean = uriRegex.matches(uri)

    @JvmStatic
    fun isWlValidSchemeUri(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        // 1. 先校验URL是否合法，无论是否以"支持的scheme://"开头，都需要先验证其格式合法性
        if (!isValidCustomUri(url)) return false

        // 2. 动态检查所有支持的scheme
        if (supportedSchemes.isEmpty()) return false
        // The regex accepts any scheme, so this prefix check is what limits it to the one set by
        // initScheme.
        return supportedSchemes.any { url.startsWith("$it://") }
    }

    @JvmStatic
    fun normalizeAppSchemeUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        if (url.startsWith("$APP_SCHEME_PLACEHOLDER://")) {
            return buildAppSchemeUrl(url.substringAfter("$APP_SCHEME_PLACEHOLDER://"))
        }

        // 动态检测当前URL匹配的是哪个scheme
        val matchedScheme = supportedSchemes.find { scheme -> url.startsWith("$scheme://") }

        // 只有当匹配到的scheme与当前scheme不同时才需要转换
        if (matchedScheme != null && matchedScheme != currentScheme) {
            return buildAppSchemeUrl(url.substringAfter("$matchedScheme://"))
        }

        return url
    }

    /**
     * 安全解析 Uri，兼容处理 HTML 编码（如 &amp; -> &）和其他异常情况。
     * 解析失败时返回 Uri.EMPTY 并打印 verbose 日志。
     * @param url 待解析的 URL 字符串
     * @return 解析后的 Uri，失败时为 Uri.EMPTY
     */
    @JvmStatic
    fun parseHtmlCompatibleUri(url: String): Uri {
        // 1. HTML entity 反转义
        val cleanedUrl = url.replace("&amp;", "&")
        // 2. 尝试解析，失败返回 Uri.EMPTY
        return try {
            // The "&amp;" replacement covers the whole string, query values included.
            cleanedUrl.toUri()
        } catch (e: Exception) {
            Logger2.logVerbose("UriUtils", "Uri.parse() failed for: $url")
            Uri.EMPTY
        }
    }

    /**
     * 从 Uri 中移除指定的查询参数键。
     * 返回一个新的 Uri.Builder，你可以继续追加其他参数或直接 build() 获取最终 Uri。
     * 如果 keyToRemove 不存在于查询参数中，不会有任何影响。
     * @param uri  原始 Uri
     * @param keyToRemove 要移除的查询参数键
     * @return 新的 Uri.Builder，已移除指定参数
     */
    @JvmStatic
    fun removeQueryParameter(uri: Uri, keyToRemove: String): Uri.Builder {
        val builder = uri.buildUpon()
        // 先清空所有查询参数
        builder.clearQuery()
        // 遍历原 query，把不等于 keyToRemove 的都重新加回来
        val paramNames = uri.queryParameterNames
        for (name in paramNames) {
            if (name == keyToRemove) continue
            val values = uri.getQueryParameters(name)
            for (v in values) {
                builder.appendQueryParameter(name, v)
            }
        }
        // The caller must call build(). Repeated values of the other keys keep their order.
        return builder
    }

    @JvmStatic
    fun uriToBundle(uri: String?): Bundle {
        val bundle = Bundle()
        // If an exception is thrown, the keys added before it stay in the bundle. A null uri gives
        // an empty bundle.
        try {
            val parsedUri = uri?.toUri()
            if (parsedUri != null) {
                val keys = parsedUri.queryParameterNames
                keys?.forEach {
                    // Only the first value of a repeated key is kept.
                    val value = parsedUri.getQueryParameter(it)
                    Logger2.logVerbose("wish_push_tag", "uriToBundle, key:$it, value:$value")
                    if (value != null) {
                        bundle.putString(it, value)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return bundle
    }
}
