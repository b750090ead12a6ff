package cn.lannenia.common.utils

/**
 * URL scheme 解析结果 DataClass
 *
 * 封装 URL scheme 的各个组成部分，使用 data class 自动生成 equals、hashCode、toString 等方法。
 *
 * @property scheme URL scheme 部分
 * @property host 主机部分
 * @property path 路径部分
 * @property params 参数映射
 *
 * ## 示例
 *
 * ```kotlin
 * val result = UrlSchemeParser.parse("myapp://open/home?id=123")
 * result?.let {
 *     println(it.scheme) // myapp
 *     println(it.host)     // open
 *     println(it.path)     // home
 *     println(it.params)   // {id=123}
 * }
 * ```
 */
data class UrlSchemeResult(
    val scheme: String,
    val host: String,
    val path: String,
    val params: Map<String, String>
)
