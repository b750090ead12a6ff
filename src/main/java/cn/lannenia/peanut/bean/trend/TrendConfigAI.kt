package cn.lannenia.peanut.bean.trend

/**
 * AI 发布页的配置：可选的 MV 样式分栏
 */
class TrendConfigAI(
    val model_tab: List<ModelTabListInfoBean>? = null
)
