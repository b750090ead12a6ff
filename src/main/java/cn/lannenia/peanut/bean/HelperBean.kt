package cn.lannenia.peanut.bean

/**
 * 心愿单帮助者（守护者）：用户 id 与头像；uid 为 0 表示空位
 */
data class HelperBean(
    val uid: Long? = null,
    val avatar: String? = null
)
