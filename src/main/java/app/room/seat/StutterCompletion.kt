package app.room.seat

/**
 * 卡顿上报本地完善入口需要的最小不可变快照。
 *
 * @property requestId 卡顿上报请求标识
 * @property accountId 完善上报所属账号
 * @property sessionGeneration 卡顿追踪会话代际
 * @property roomId 完善上报所属房间
 * @property hostId 完善上报所属房主
 * @property appStutter 是否为应用卡顿
 */
internal data class StutterCompletion(
    val requestId: String,
    val accountId: Long,
    val sessionGeneration: Long,
    val roomId: Long,
    val hostId: String?,
    val appStutter: Boolean
)
