package cn.lannenia.peanut.bean.trend

/**
 * 动态列表里的热榜卡片：榜单图标和上榜的动态
 */
data class TrendRankBean(
    val rank_icon: String? = "",
    val rank_posts: List<TrendRankPostItemBean>? = null
)
