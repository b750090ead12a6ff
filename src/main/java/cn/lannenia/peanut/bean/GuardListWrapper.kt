package cn.lannenia.peanut.bean

/**
 * 守护榜的一页: 第一页带前三名(front_rank_list), rank_list 是其后的名次
 */
data class GuardListWrapper(
    val front_rank_list: List<GuardItemBean>? = null,
    val rank_list: List<GuardItemBean>? = null,
    val has_next: Boolean = false
)
