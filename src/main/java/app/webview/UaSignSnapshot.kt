package app.webview

/**
 * 快照数据类，仅包含必要的不可变字段
 */
data class UaSignSnapshot(
    val suid: String,
    val authToken: String,
    val deviceId: String,
    val utcSeconds: Long,      // 参与计算的秒级时间
    val clockGeneration: Long
)
