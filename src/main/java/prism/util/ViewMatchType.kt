package prism.util

/**
 * 规则里的 viewPath 与事件的 viewPath 的比较方式。
 */
enum class ViewMatchType {
    /** 完全相同 */
    EXACT,

    /** 事件的 viewPath 以规则的开头 */
    PREFIX,

    /** 规则的 viewPath 是正则 */
    REGEX;

    fun matches(rulePath: String, viewPath: String): Boolean = when (this) {
        EXACT -> rulePath == viewPath
        PREFIX -> viewPath.startsWith(rulePath)
        REGEX -> TextMatcher.matches(rulePath, viewPath)
    }
}
