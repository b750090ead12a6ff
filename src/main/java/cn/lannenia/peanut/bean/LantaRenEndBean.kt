/*
 * Groups nullable room summary fields, nearly all strings.
 */
package cn.lannenia.peanut.bean

/**
 * Only the last three fields have defaults; the other six must be passed.
 */
data class LantaRenEndBean(
    val cover_img: String?,
    val diamond_cnt: String?,
    val live_duration: String?,
    val participate_user_cnt: String?,
    val room_name: String?,
    val no_live_tip: String?,
    val roomType: String? = "",//语音房类型
    val roomBgStr: String? = "",//房间背景图
    val voice_room_id: Long? = 0//直播间id
)
