package cn.lannenia.peanut.bean.room.fans

/**
 * 特权的解锁状态
 */
data class PrivilegeStatus(
    val desc: String,
    val image: String,
    val width: Int,
    val height: Int,
    val level: Int,
    val status: String,
    val title: String,
    val type: String
)
