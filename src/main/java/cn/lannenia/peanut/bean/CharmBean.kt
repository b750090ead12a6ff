package cn.lannenia.peanut.bean

/**
 * Every field may be null; defaults apply only when an argument is omitted.
 */
data class CharmBean(
    val avatar: String? = "",//头像
    val nick_name: String? = "",//昵称
    val role: Int? = 0,//用户身份
    val score: Long? = 0,//魅力值
    val uid: Long? = 0,//用户ID
)
