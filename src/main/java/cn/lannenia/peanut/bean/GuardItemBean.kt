package cn.lannenia.peanut.bean

/**
 * 守护榜上的一个人: rank 是名次, intimacy 是亲密度
 */
data class GuardItemBean(
    val nick: String? = null,
    val avatar: String? = null,
    val intimacy: Long = 0L,
    val rank: Int = 0
)
