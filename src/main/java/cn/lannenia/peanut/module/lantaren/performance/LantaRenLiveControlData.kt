/*
 * Turns an optional, Gson-parsed FPS control payload into a complete LantaRenFpsConfig by filling
 * every missing field from ResolvedLantaRenFpsConfig.getDefault(). The raw FpsConfig and
 * Monitoring classes reuse LantaRenFpsConfig's Monitor, Levels and Recovery types, so
 * effectiveConfig rebuilds each nested object field by field instead of copying parsed objects
 * whole. The older second-based space_time and alert_time values act as middle fallbacks between a
 * nested remote field and the millisecond defaults. @Keep stops R8 from renaming the fields that
 * Gson fills by reflection.
 */
package cn.lannenia.peanut.module.lantaren.performance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 语音房实时控制数据。
 *
 * 封装接口下发的原始 FPS 配置，并可合并默认值得到可直接使用的配置。
 */
@Keep
data class LantaRenLiveControlData(
    @SerializedName("fps_config")
    val fpsConfig: FpsConfig? = null,
) {

    /** 秒转毫秒，溢出时取 Long 的上下限。 */
    private fun secondsToMillis(seconds: Long): Long {
        // Long.MAX_VALUE / 1000 is 9223372036854775, so any larger input would overflow when
        // multiplied and is clamped instead.
        if (seconds > Long.MAX_VALUE / 1000L) {
            return Long.MAX_VALUE
        }
        // Integer division rounds toward zero, so the bound is -9223372036854775 and only inputs
        // below it are clamped to Long.MIN_VALUE.
        if (seconds < Long.MIN_VALUE / 1000L) {
            return Long.MIN_VALUE
        }
        // For example, 5 seconds returns 5000.
        return seconds * 1000L
    }

    /**
     * Each remote value is used when it is non-null and the default otherwise, so a partial
     * payload keeps its own values. enable falls back to 0 rather than to a default, while
     * promptEnabled, autoProtectEnabled and enabledFormats stay null when absent.
     */
    fun effectiveConfig(): LantaRenFpsConfig {
        // The defaults are fetched once, and every fallback in this call uses them.
        val defaultConfig = ResolvedLantaRenFpsConfig.getDefault()
        val monitoring = fpsConfig?.monitoring
        // A null at any level of the chain, from fpsConfig down to monitor, levels or recovery,
        // makes these locals null, so every field of that group takes its default.
        val remoteMonitor = monitoring?.monitor
        val remoteMedium = monitoring?.levels?.medium
        val remoteHigh = monitoring?.levels?.high
        val remoteRecovery = monitoring?.recovery
        // A default stored in milliseconds is turned into whole seconds by integer division. For
        // example, 2000 ms becomes 2, and secondsToMillis turns it back into 2000 ms for
        // systemPressureSampleIntervalMs when the monitor block lacks that field.
        val resolvedSpaceTime = fpsConfig?.spaceTime ?: (defaultConfig.systemPressureSampleIntervalMs / 1000L)
        // The order for the medium level's sustainSeconds is: the remote medium value, then
        // alert_time, then mediumSustainMs converted to seconds.
        val resolvedAlertTime = fpsConfig?.alertTime ?: (defaultConfig.mediumSustainMs / 1000L)

        // Level and recovery durations stay in seconds, while monitor timings are in milliseconds.
        return LantaRenFpsConfig(
            enable = fpsConfig?.enable ?: 0,
            targetFps = fpsConfig?.targetFps ?: defaultConfig.targetFps,
            spaceTime = resolvedSpaceTime,
            alertTime = resolvedAlertTime,
            configVersion = fpsConfig?.configVersion ?: defaultConfig.configVersion,
            promptEnabled = fpsConfig?.promptEnabled,
            autoProtectEnabled = fpsConfig?.autoProtectEnabled,
            enabledFormats = monitoring?.enabledFormats,
            monitor = LantaRenFpsConfig.Monitor(
                contentReadyTimeoutMs = remoteMonitor?.contentReadyTimeoutMs
                    ?: defaultConfig.contentReadyTimeoutMs,
                warmUpMs = remoteMonitor?.warmUpMs
                    ?: defaultConfig.warmUpMs,
                frameWindowMs = remoteMonitor?.frameWindowMs
                    ?: defaultConfig.frameWindowMs,
                evaluationIntervalMs = remoteMonitor?.evaluationIntervalMs
                    ?: defaultConfig.evaluationIntervalMs,
                systemPressureSampleIntervalMs = remoteMonitor?.systemPressureSampleIntervalMs
                    ?: secondsToMillis(resolvedSpaceTime),
                minValidFrameCount = remoteMonitor?.minValidFrameCount
                    ?: defaultConfig.minValidFrameCount,
                listenerDropInvalidRatio = remoteMonitor?.listenerDropInvalidRatio
                    ?: defaultConfig.listenerDropInvalidRatio,
                jankFramePeriodMultiple = remoteMonitor?.jankFramePeriodMultiple
                    ?: defaultConfig.jankFramePeriodMultiple,
                frozenFrameMs = remoteMonitor?.frozenFrameMs
                    ?: defaultConfig.frozenFrameMs,
            ),
            levels = LantaRenFpsConfig.Levels(
                medium = LantaRenFpsConfig.Level(
                    jankRatioThreshold = remoteMedium?.jankRatioThreshold ?: defaultConfig.mediumJankRatioThreshold,
                    sustainSeconds = remoteMedium?.sustainSeconds ?: resolvedAlertTime,
                ),
                high = LantaRenFpsConfig.Level(
                    jankRatioThreshold = remoteHigh?.jankRatioThreshold ?: defaultConfig.highJankRatioThreshold,
                    sustainSeconds = remoteHigh?.sustainSeconds ?: (defaultConfig.highSustainMs / 1000L),
                ),
            ),
            recovery = LantaRenFpsConfig.Recovery(
                autoRecoveryEnabled = remoteRecovery?.autoRecoveryEnabled
                    ?: defaultConfig.autoRecoveryEnabled,
                recoveryJankRatioThreshold = remoteRecovery?.recoveryJankRatioThreshold
                    ?: defaultConfig.recoveryJankRatioThreshold,
                recoverySustainSeconds = remoteRecovery?.recoverySustainSeconds
                    ?: (defaultConfig.recoverySustainMs / 1000L),
                allowManualExit = remoteRecovery?.allowManualExit
                    ?: defaultConfig.allowManualExit,
                manualExitSuppressReentryPerSession = remoteRecovery?.manualExitSuppressReentryPerSession
                    ?: defaultConfig.manualExitSuppressReentryPerSession,
            ),
        )
    }
    /**
     * 原始 FPS 配置（接口）。
     */
    @Keep
    data class FpsConfig(
        @SerializedName("enable")
        val enable: Int? = null,
        @SerializedName("target_fps")
        val targetFps: Int? = null,
        @SerializedName("space_time")
        val spaceTime: Long? = null,
        @SerializedName("alert_time")
        val alertTime: Long? = null,
        @SerializedName("config_version")
        val configVersion: String? = null,
        @SerializedName("prompt_enabled")
        val promptEnabled: Boolean? = null,
        @SerializedName("auto_protect_enabled")
        val autoProtectEnabled: Boolean? = null,
        @SerializedName("monitoring")
        val monitoring: Monitoring? = null,
    )

    /**
     * Monitoring holds LantaRenFpsConfig's nested types directly, so the same classes are parsed
     * from JSON and returned by effectiveConfig.
     */
    @Keep
    data class Monitoring(
        @SerializedName("enabled_formats")
        val enabledFormats: List<String>? = null,
        @SerializedName("monitor")
        val monitor: LantaRenFpsConfig.Monitor? = null,
        @SerializedName("levels")
        val levels: LantaRenFpsConfig.Levels? = null,
        @SerializedName("recovery")
        val recovery: LantaRenFpsConfig.Recovery? = null,
    )
}
