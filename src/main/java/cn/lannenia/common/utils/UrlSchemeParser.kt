package cn.lannenia.common.utils

import android.os.Bundle
import java.net.URLDecoder

/**
 * URL scheme 解析器（支持 Bundle）
 *
 * 提供 URL scheme 的解析功能，支持普通字符串和 Bundle 两种输出格式。
 *
 * ## 支持的 URL 格式
 *
 * ```
 * scheme://host
 * scheme://host/
 * scheme://host/path
 * scheme://host/path?param1=value1&param2=value2
 * scheme://host/path/subpath?param1=value1&param2=value2
 * ```
 *
 * ## 使用示例
 *
 * ```kotlin
 * // 示例1：解析为 UrlSchemeResult
 * val result = UrlSchemeParser.parse("myapp://open/home?id=123&name=test")
 * result?.let {
 *     println("scheme: ${it.scheme}")        // myapp
 *     println("host: ${it.host}")            // open
 *     println("path: ${it.path}")            // home
 *     println("params: ${it.params}")        // {id=123, name=test}
 * }
 *
 * // 示例2：Bundle
 * val bundle = UrlSchemeParser.toBundle("myapp://open/home?id=123")
 * val scheme = bundle.getString("scheme")
 * val host = bundle.getString("host")
 * ```
 */
object UrlSchemeParser {

    /**
     * 从 Bundle 中获取 Boolean 值
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为 false
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(bundle: Bundle?, key: String?, defaultValue: Boolean = false): Boolean {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            if (bundle.containsKey(key)) {
                val value = bundle.get(key)
                // A String must read "true" or "false" in any case. The String "1" gives the
                // default, while Int or Long 1 gives true.
                when (value) {
                    is Boolean -> value
                    is String -> when (value.lowercase()) {
                        "true" -> true
                        "false" -> false
                        else -> defaultValue
                    }
                    is Int -> value != 0
                    is Long -> value != 0L
                    else -> defaultValue
                }
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 从 Bundle 中获取 Double 值
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为 0.0
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getDouble(bundle: Bundle?, key: String?, defaultValue: Double = 0.0): Double {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            if (bundle.containsKey(key)) {
                val value = bundle.get(key)
                when (value) {
                    is Double -> value
                    is Float -> value.toDouble()
                    is Int -> value.toDouble()
                    is Long -> value.toDouble()
                    is String -> value.toDoubleOrNull() ?: defaultValue
                    else -> defaultValue
                }
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 从 Bundle 中获取 Float 值
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为 0f
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getFloat(bundle: Bundle?, key: String?, defaultValue: Float = 0f): Float {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            if (bundle.containsKey(key)) {
                val value = bundle.get(key)
                when (value) {
                    is Float -> value
                    is Double -> value.toFloat()
                    is Int -> value.toFloat()
                    is Long -> value.toFloat()
                    is String -> value.toFloatOrNull() ?: defaultValue
                    else -> defaultValue
                }
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 从 Bundle 中获取 Int 值
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为 0
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getInt(bundle: Bundle?, key: String?, defaultValue: Int = 0): Int {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            if (bundle.containsKey(key)) {
                val value = bundle.get(key)
                when (value) {
                    is Int -> value
                    is Long -> if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else defaultValue
                    is Float -> {
                        // Only whole numbers are accepted: 3.0f gives 3, while 3.5f and NaN give
                        // the default. Out-of-range values saturate in toInt and then fail the
                        // comparison.
                        val fInt = value.toInt()
                        if (fInt.toFloat() == value) fInt else defaultValue
                    }
                    is Double -> {
                        // Same rule as Float: 2.0 gives 2, 2.5 gives the default.
                        val dInt = value.toInt()
                        if (dInt.toDouble() == value) dInt else defaultValue
                    }
                    is String -> value.toIntOrNull() ?: defaultValue
                    else -> defaultValue
                }
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 从 Bundle 中获取 Long 值
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为 0L
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getLong(bundle: Bundle?, key: String?, defaultValue: Long = 0L): Long {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            if (bundle.containsKey(key)) {
                val value = bundle.get(key)
                when (value) {
                    is Long -> value
                    is Int -> value.toLong()
                    is Float -> value.toLong()
                    is Double -> value.toLong()
                    is String -> value.toLongOrNull() ?: defaultValue
                    else -> defaultValue
                }
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 从 Bundle 中获取字符串参数
     *
     * @param bundle Bundle 数据源，可为 null
     * @param key 参数键名
     * @param defaultValue 解析失败时的默认值，默认为空字符串
     * @return 解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun getParam(bundle: Bundle?, key: String?, defaultValue: String = ""): String {
        if (bundle == null || key == null || key.isBlank()) return defaultValue
        return try {
            // getString returns the default when the key is missing or holds a non-String value. A
            // value stored as an Int by autoType therefore reads back as the default here, so read
            // it with getInt.
            bundle.getString(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Bundle 解析入口 - 返回 Bundle 类型
     *
     * @param url URL scheme 字符串
     * @param autoType 是否自动类型转换，默认 false
     * @return 解析结果 Bundle
     */
    @JvmStatic
    @JvmOverloads
    fun toBundle(url: String?, autoType: Boolean = false): Bundle {
        // Never null: for a null, blank or unparseable url the Bundle comes back empty.
        val bundle = Bundle()
        try {
            val result = parse(url)
            if (result != null) {
                // Params are written after these three keys, so a query key named "scheme", "host"
                // or "path" replaces the parsed part.
                bundle.putString("scheme", result.scheme)
                bundle.putString("host", result.host)
                bundle.putString("path", result.path)
                if (autoType) {
                    result.params.forEach { (key, value) ->
                        try {
                            putValueWithAutoType(bundle, key, value)
                        } catch (e: Exception) {
                            // If a typed put throws, the raw string is stored instead, so the key
                            // is not lost.
                            bundle.putString(key, value)
                        }
                    }
                } else {
                    result.params.forEach { (key, value) ->
                        try {
                            bundle.putString(key, value)
                        } catch (e: Exception) {
                            // skip
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略异常，返回当前 Bundle
        }
        return bundle
    }

    /**
     * Bundle 解析入口 - 直接传入 UrlSchemeResult
     *
     * @param result 解析结果
     * @param autoType 是否自动类型转换，默认 false
     * @return Bundle 类型的解析结果
     */
    @JvmStatic
    @JvmOverloads
    fun toBundle(result: UrlSchemeResult?, autoType: Boolean = false): Bundle {
        val bundle = Bundle()
        if (result != null) {
            try {
                bundle.putString("scheme", result.scheme)
                bundle.putString("host", result.host)
                bundle.putString("path", result.path)
                if (autoType) {
                    result.params.forEach { (key, value) ->
                        try {
                            putValueWithAutoType(bundle, key, value)
                        } catch (e: Exception) {
                            bundle.putString(key, value)
                        }
                    }
                } else {
                    result.params.forEach { (key, value) ->
                        try {
                            bundle.putString(key, value)
                        } catch (e: Exception) {
                            // skip
                        }
                    }
                }
            } catch (e: Exception) {
                // 忽略异常，返回当前 Bundle
            }
        }
        return bundle
    }

    /**
     * 从 Bundle 中获取 host
     *
     * @param bundle Bundle 数据源，可为 null
     * @return host，不存在时返回空字符串
     */
    @JvmStatic
    fun getHost(bundle: Bundle?): String {
        return if (bundle == null) {
            ""
        } else {
            try {
                bundle.getString("host", "")
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 从 Bundle 中获取 path
     *
     * @param bundle Bundle 数据源，可为 null
     * @return path，不存在时返回空字符串
     */
    @JvmStatic
    fun getPath(bundle: Bundle?): String {
        return if (bundle == null) {
            ""
        } else {
            try {
                bundle.getString("path", "")
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 从 Bundle 中获取 scheme
     *
     * @param bundle Bundle 数据源，可为 null
     * @return scheme，不存在时返回空字符串
     */
    @JvmStatic
    fun getScheme(bundle: Bundle?): String {
        return if (bundle == null) {
            ""
        } else {
            try {
                bundle.getString("scheme", "")
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 解析 URL scheme 字符串
     *
     * @param url URL scheme 字符串
     * @return 解析结果，解析失败返回 null
     */
    @JvmStatic
    fun parse(url: String?): UrlSchemeResult? {
        if (url == null || url.isBlank()) return null

        return try {
            val trimmedUrl = url.trim()

            // 基本验证
            if (trimmedUrl.length < 4) return null

            // 查找 scheme 分隔符
            val schemeSeparator = "://"
            val schemeIndex = trimmedUrl.indexOf(schemeSeparator)

            // scheme 不能为空，且 :// 之后必须还有内容
            if (schemeIndex <= 0 || schemeIndex >= trimmedUrl.length - 3) {
                return null
            }

            val scheme = trimmedUrl.substring(0, schemeIndex)
            if (scheme.isBlank()) return null

            val remaining = trimmedUrl.substring(schemeIndex + schemeSeparator.length)

            if (remaining.isEmpty()) return null

            // 分割 path 和 query
            val (pathAndHost, queryString) = if (remaining.contains("?")) {
                // Only the first "?" splits, and any later "?" stays in the query. A trailing "?"
                // gives an empty query and so no params.
                val queryIndex = remaining.indexOf("?")
                if (queryIndex >= remaining.length - 1) {
                    // ? 后面没有内容，如 "host/path?"
                    Pair(remaining.substring(0, queryIndex), "")
                } else {
                    Pair(
                        remaining.substring(0, queryIndex),
                        remaining.substring(queryIndex + 1)
                    )
                }
            } else {
                Pair(remaining, "")
            }

            // 分割 host 和 path
            val hostAndPath = pathAndHost.split("/", limit = 2)
            val host = hostAndPath.getOrNull(0) ?: ""
            val path = hostAndPath.getOrNull(1) ?: ""

            // 解析 query 参数
            val params = parseQueryParams(queryString)

            UrlSchemeResult(scheme, host, path, params)
        } catch (e: Exception) {
            // 解析失败，返回 null
            null
        }
    }

    /**
     * 解析查询参数
     *
     * @param queryString 查询字符串
     * @return 参数映射
     */
    private fun parseQueryParams(queryString: String): Map<String, String> {
        if (queryString.isNullOrBlank()) return emptyMap()

        val params = mutableMapOf<String, String>()
        try {
            queryString.split("&").forEach { param ->
                if (param.isBlank()) return@forEach

                try {
                    // Limit 2 keeps later "=" in the value, so "a=1=2" stores "1=2". A repeated
                    // key keeps its last value.
                    val parts = param.split("=", limit = 2)
                    when (parts.size) {
                        2 -> {
                            val key = safeUrlDecode(parts[0])
                            // URLDecoder turns "+" into a space. A malformed escape such as "%zz"
                            // leaves that part undecoded instead of dropping it.
                            val value = safeUrlDecode(parts[1])
                            if (key.isNotBlank()) {
                                params[key] = value
                            }
                        }
                        1 -> {
                            // 只有 key 没有 value 的情况
                            val key = parts[0]
                            if (key.isNotBlank()) {
                                // Blank is checked again after decoding, because "%20" decodes to
                                // a blank key, which is skipped.
                                val decodedKey = safeUrlDecode(key)
                                if (decodedKey.isNotBlank()) {
                                    params[decodedKey] = ""
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 单个参数解析失败，跳过
                }
            }
        } catch (e: Exception) {
            // 解析失败，返回已解析的参数
        }

        return params
    }

    /**
     * 根据自动类型转换将值放入 Bundle
     *
     * @param bundle 目标 Bundle
     * @param key 键名
     * @param value 值
     */
    private fun putValueWithAutoType(bundle: Bundle?, key: String?, value: String?) {
        if (bundle == null || key == null || key.isBlank()) return

        if (value == null || value.isBlank()) {
            // 空值或 null 按字符串处理
            try {
                bundle.putString(key, value ?: "")
            } catch (e: Exception) {
                // skip
            }
            return
        }

        try {
            // 按优先级尝试解析类型
            when {
                // Boolean
                value.lowercase() == "true" -> bundle.putBoolean(key, true)
                value.lowercase() == "false" -> bundle.putBoolean(key, false)

                // 数字类型
                value.toIntOrNull() != null -> bundle.putInt(key, value.toInt())
                value.toLongOrNull() != null -> bundle.putLong(key, value.toLong())
                value.toFloatOrNull()?.let { it.toString() == value.toDouble().toString() } == true -> bundle.putFloat(key, value.toFloat())
                value.toDoubleOrNull() != null -> bundle.putDouble(key, value.toDouble())

                // 字符串
                else -> bundle.putString(key, value)
            }
        } catch (e: Exception) {
            // 所有解析都失败时按字符串处理
            try {
                bundle.putString(key, value)
            } catch (inner: Exception) {
                // skip
            }
        }
    }

    /**
     * 安全的 URL 解码
     *
     * @param value 待解码的字符串
     * @return 解码后的字符串，解码失败返回原字符串
     */
    private fun safeUrlDecode(value: String?): String {
        // Blank input gives "", so a query value made only of spaces is stored as an empty string.
        if (value == null || value.isBlank()) return ""

        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: Exception) {
            // 解码失败，返回原字符串
            value
        }
    }
}
