package cn.lannenia.peanut.bean

/**
 * 招呼语页的数据: 当前的策略和审核通过后的进度提示
 */
data class SollatixStrategyListBean(
    val strategy: SollatixStrategyBean? = null,
    val progress_desc: String? = null
)
