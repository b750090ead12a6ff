package lantaren.performance

/**
 * LantaRen 流畅度状态
 */
data class LantaRenSmoothState(
    val preference: RoomStatus,
    val quality: PerformanceParams,
    val reason: SmoothReason,
    val runtimeProtection: Boolean,
    val hardSafety: Boolean,
    val manualExitSuppressed: Boolean
)
