package cn.lannenia.peanut.bean.qchat

/**
 *动态-详情
 */
class TrendDetailBean(
    val author: AuthorBean? = null,
    val content: ContentBean? = null
)
