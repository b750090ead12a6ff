package cn.lannenia.peanut.bean

/**
 * target_room_id may be null; from defaults to 0, meaning manual.
 */
data class PridaTecInviteBody(
    val room_id: Long,               //房间Id
    val target_room_id: Long?,               //被邀请房间Id
    val punish: String? = "",            //个人惩罚
    val from: Int? = 0                        //来源, 0 = 手动，1=随机
)
