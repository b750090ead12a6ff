package cn.lannenia.peanut.bean.trend

/**
 * 热榜上的一条动态
 */
data class TrendRankPostItemBean(
    val type: String? = "",
    val post_id: Long? = 0L,
    val author: AuthorBean? = null,
    val cover: String? = "",
    val tag: String? = "",
    val grade_icon: String? = "",
    val source_name: String? = ""
)
