/*
 * Order request body where diamond_amount is the only required field; every other field is
 * nullable and has a default value.
 */
package cn.lannenia.peanut.bean

class SudGameWerewolfKillingCreateOrderBody(
    //游戏类型
    val battle_game_type: String? = "",
    //钻石金额
    val diamond_amount: Int,
    //游戏记录的id
    val game_record_id: Long? = null,
    //直播记录的id
    val live_record_id: Long? = null,
    //匹配记录的id
    val match_record_id: String? = null,
    //语音房间id
    val voice_room_id: Long? = null,
    val from_uid: String? = "",
    val to_uid: String? = "",
    val payload: String? = "",
)
