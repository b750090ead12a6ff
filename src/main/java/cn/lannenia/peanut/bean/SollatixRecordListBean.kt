package cn.lannenia.peanut.bean

/**
 * 招呼语的发送记录: 收到的人 (uid), 发出的内容和时间; online_status 1 为在线, 小于 0 时不展示
 */
data class SollatixRecordListBean(
    val uid: Long = 0L,
    val nick_name: String? = null,
    val avatar: String? = null,
    val message: String? = null,
    val create_time: Long = 0L,
    val online_status: Int = -1
)
