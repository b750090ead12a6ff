package cn.lannenia.peanut.bean.qchat

import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean

/**
 *动态-详情
 */
class TrendDetailBean(
    val author: AuthorBean? = null,
    val content: ContentBean? = null
)
