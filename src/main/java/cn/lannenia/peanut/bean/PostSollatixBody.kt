package cn.lannenia.peanut.bean

/**
 * 提交招呼语策略的请求体: 新策略不带 id
 */
data class PostSollatixBody(
    var id: Int? = null,
    var messages: ArrayList<SollatixMessageBean>? = null
)
