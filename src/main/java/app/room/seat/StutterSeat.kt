package app.room.seat

/**
 * 卡顿卡片展示的轻量麦位模型。
 */
data class StutterSeat(
    val index: Int,
    val uid: Long,
    val nickname: String,
    val avatar: String,
    val role: Int = 0
)
