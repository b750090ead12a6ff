/*
 * Holds one immutable set of frame-rate monitoring settings. These cover the mode, target rate,
 * time windows and intervals in milliseconds, jank-ratio thresholds with their sustain times, and
 * the recovery and manual-exit switches. getDefault gives a local baseline with mode OFF and the
 * prompt, auto-protect and auto-recovery switches off. The manager hands out this baseline
 * whenever no active session matching the uid owns the config.
 */
package cn.lannenia.peanut.module.lantaren.performance

import fps.VoiceRoomFpsMode

/**
 * As a data class, two instances are equal when every field is equal, and copy() can derive a
 * variant with a few fields changed.
 */
data class ResolvedLantaRenFpsConfig(
    val configVersion: String,
    val mode: VoiceRoomFpsMode,
    val targetFps: Int,
    val enabledFormats: Set<String>,
    val promptEnabled: Boolean,
    val autoProtectEnabled: Boolean,
    val contentReadyTimeoutMs: Long,
    val warmUpMs: Long,
    val frameWindowMs: Long,
    val evaluationIntervalMs: Long,
    val systemPressureSampleIntervalMs: Long,
    val minValidFrameCount: Int,
    val listenerDropInvalidRatio: Double,
    val jankFramePeriodMultiple: Double,
    val mediumJankRatioThreshold: Double,
    val mediumSustainMs: Long,
    val highJankRatioThreshold: Double,
    val highSustainMs: Long,
    val frozenFrameMs: Long,
    val autoRecoveryEnabled: Boolean,
    val recoveryJankRatioThreshold: Double,
    val recoverySustainMs: Long,
    val allowManualExit: Boolean,
    val manualExitSuppressReentryPerSession: Boolean,
) {
    companion object {
        /**
         * Each call builds a new instance. All such instances compare equal, so a default can be
         * told apart from a pushed config by value. Here mediumSustainMs is 60000, which is 60 s,
         * and highSustainMs is 15000, which is 15 s.
         */
        fun getDefault(): ResolvedLantaRenFpsConfig = ResolvedLantaRenFpsConfig(
            configVersion = "local_off",
            mode = VoiceRoomFpsMode.OFF,
            targetFps = 10,
            enabledFormats = emptySet(),
            promptEnabled = false,
            autoProtectEnabled = false,
            contentReadyTimeoutMs = 8000,
            warmUpMs = 3000,
            frameWindowMs = 5000,
            evaluationIntervalMs = 1000,
            systemPressureSampleIntervalMs = 10000,
            minValidFrameCount = 30,
            listenerDropInvalidRatio = 0.05,
            jankFramePeriodMultiple = 2.0,
            mediumJankRatioThreshold = 0.10,
            mediumSustainMs = 60000,
            highJankRatioThreshold = 0.20,
            highSustainMs = 15000,
            frozenFrameMs = 700,
            autoRecoveryEnabled = false,
            recoveryJankRatioThreshold = 0.05,
            recoverySustainMs = 30000,
            allowManualExit = true,
            manualExitSuppressReentryPerSession = true,
        )
    }
}
