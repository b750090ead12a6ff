package cn.lannenia.peanut.bean

/**
 * 划卡访客: 访问时间 create_time(毫秒); voice_room_id 不为 0 时访客正在房间里, 头像不带装扮
 */
data class SlideCardVisitorsBean(
    val uid: Long? = null,
    val nick_name: String? = null,
    val avatar: String? = null,
    val avatar_dress: String? = null,
    val sex: Int? = null,
    val create_time: Long? = null,
    val voice_room_id: Long? = null
)
