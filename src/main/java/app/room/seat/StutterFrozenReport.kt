package app.room.seat

import lantaren.performance.LantaRenDiagnosticSnapshot

/**
 * 表示询问开始时已经冻结快照的卡顿上报请求。
 *
 * @property selection 本次询问绑定的选择状态
 * @property reportTime 上报发起时间
 * @property rtcType RTC渠道类型
 * @property performance 性能快照
 * @property completion 完善卡顿上报异步结果所需的最小冻结快照
 */
internal data class StutterFrozenReport(
    val selection: StutterSelection,
    val reportTime: Long,
    val rtcType: String?,
    val performance: LantaRenDiagnosticSnapshot?,
    val completion: StutterCompletion
)
