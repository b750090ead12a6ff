package cn.lannenia.peanut.bean.trend

/**
 * 动态上的"做同款"入口：文案和跳转链接
 */
data class TrendUseStyleBean(
    val content: String? = "",
    val scheme: String? = ""
)
