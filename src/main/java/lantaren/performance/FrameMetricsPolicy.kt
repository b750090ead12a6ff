/*
 * Decides whether frame metrics may be collected and derives the sampling, delay, timeout and
 * summary intervals from a resolved config. Collection hinges on the performance mode plus either
 * normal quality or a set of auto-recovery conditions. The timeout adds the frame window, a
 * sustain time and two evaluation intervals, then caps the total.
 */
package lantaren.performance

import cn.lannenia.peanut.module.lantaren.performance.ResolvedLantaRenFpsConfig
import smoothmode.RelationChecker

internal object FrameMetricsPolicy {
    /**
     * Returns true only in ACTIVE mode, and then either when quality is NORMAL or when auto
     * recovery is enabled, runtime protection is on, hard safety is off and the preference is not
     * ON.
     */
    fun isCollectionAllowed(
        config: ResolvedLantaRenFpsConfig,
        state: LantaRenSmoothState,
    ): Boolean =
        config.mode == PerformanceMode.ACTIVE &&
            (
                state.quality == RelationChecker.NORMAL ||
                    (
                        config.autoRecoveryEnabled &&
                            state.runtimeProtection &&
                            !state.hardSafety &&
                            state.preference != RoomStatus.ON
                    )
            )

    /**
     * Example: frameWindowMs 4500 and evaluationIntervalMs 1000 round up to 5000, plus 1000 gives
     * 6000, which is within the 10,000 ms limit.
     */
    fun isWindowWithinLimit(config: ResolvedLantaRenFpsConfig): Boolean {
        val intervalMs = config.evaluationIntervalMs
        // 帧窗口向上取整到评估间隔的整数倍，再加一个评估间隔
        return (config.frameWindowMs + intervalMs - 1L) / intervalMs * intervalMs + intervalMs <= 10_000L
    }

    fun getSampleIntervalMs(config: ResolvedLantaRenFpsConfig): Long = config.evaluationIntervalMs

    fun getDelayMs(config: ResolvedLantaRenFpsConfig): Long = config.systemPressureSampleIntervalMs

    fun getTimeoutMs(
        config: ResolvedLantaRenFpsConfig,
        specializedDropRecoveryWindow: Boolean = false,
    ): Long {
        // With the specialized recovery window and prompts enabled, the longer of the medium and
        // high sustain times is used; otherwise only the high sustain time is used.
        val downgradeCriteriaChangeMs =
            if (specializedDropRecoveryWindow && config.promptEnabled) {
                maxOf(config.mediumSustainMs, config.highSustainMs)
            } else {
                config.highSustainMs
            }
        val maximumWaitingWindowMs =
            if (specializedDropRecoveryWindow) 90_000L else 30_000L
        val stateChangeWaitingWindowMs =
            config.frameWindowMs + downgradeCriteriaChangeMs + 2 * config.evaluationIntervalMs
        // Example: window 5000, high sustain 10000 and interval 1000 give 17000, under the 30,000
        // ms cap; the specialized window raises the cap to 90,000 ms.
        return stateChangeWaitingWindowMs.coerceAtMost(maximumWaitingWindowMs)
    }

    /**
     * Summary events go out at most once a minute.
     */
    fun getSummaryIntervalMs(config: ResolvedLantaRenFpsConfig): Long = SUMMARY_INTERVAL_MS

    private const val SUMMARY_INTERVAL_MS = 60_000L
}
