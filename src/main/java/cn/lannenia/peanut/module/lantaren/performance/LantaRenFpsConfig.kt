/*
 * Holds a frame-rate performance configuration that Gson parses from JSON. SerializedName maps the
 * snake_case keys onto Kotlin properties. The top-level class carries flat switches and nests
 * Monitor, Levels (with two Level entries) and Recovery objects for grouped settings. Every
 * property is nullable and defaults to null, so absent keys stay null and each consumer must pick
 * its own fallback.
 */
package cn.lannenia.peanut.module.lantaren.performance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming or removing the class and its fields, which Gson needs
 * in order to match JSON keys by reflection. enable is an Int rather than a Boolean, so a JSON
 * boolean for that key would not parse into it.
 */
@Keep
data class LantaRenFpsConfig(
    @SerializedName("enable")
    val enable: Int? = null,

    @SerializedName("space_time")
    val spaceTime: Long? = null,

    @SerializedName("alert_time")
    val alertTime: Long? = null,

    @SerializedName("config_version")
    val configVersion: String? = null,

    @SerializedName("target_fps")
    val targetFps: Int? = null,

    @SerializedName("enabled_formats")
    val enabledFormats: List<String>? = null,

    @SerializedName("prompt_enabled")
    val promptEnabled: Boolean? = null,

    /**
     * u81eau52a8u964du7ea7u603bu5f00u5173
     */
    @SerializedName("auto_protect_enabled")
    val autoProtectEnabled: Boolean? = null,

    /**
     * u76d1u63a7u65f6u957fu4e0eu91c7u6837u9891u7387
     */
    @SerializedName("monitor")
    val monitor: Monitor? = null,

    /**
     * u4e2du7ea7u4e0eu9ad8u7ea7u9608u503cu4e0eu9a7bu7559u65f6u957f
     */
    @SerializedName("levels")
    val levels: Levels? = null,

    /**
     * u81eau52a8u6062u590duff1au9608u503cu3001u65f6u957fu3001manual exit u5f00u5173u4e0e reentry u6291u5236
     */
    @SerializedName("recovery")
    val recovery: Recovery? = null
) {

    /**
     * Groups timing and sampling values. No range checks are done here, so zero, negative or
     * missing values reach the consumer unchanged.
     */
    @Keep
    data class Monitor(
        @SerializedName("content_ready_timeout_ms")
        val contentReadyTimeoutMs: Long? = null,

        @SerializedName("warm_up_ms")
        val warmUpMs: Long? = null,

        @SerializedName("frame_window_ms")
        val frameWindowMs: Long? = null,

        @SerializedName("evaluation_interval_ms")
        val evaluationIntervalMs: Long? = null,

        @SerializedName("system_pressure_sample_interval_ms")
        val systemPressureSampleIntervalMs: Long? = null,

        @SerializedName("min_valid_frame_count")
        val minValidFrameCount: Int? = null,

        @SerializedName("listener_drop_invalid_ratio")
        val listenerDropInvalidRatio: Double? = null,

        @SerializedName("jank_frame_period_multiple")
        val jankFramePeriodMultiple: Double? = null,

        @SerializedName("frozen_frame_ms")
        val frozenFrameMs: Long? = null
    )

    /**
     * Both tiers share the Level shape, and either may be null on its own when the JSON omits it.
     */
    @Keep
    data class Levels(
        @SerializedName("medium")
        val medium: Level? = null,

        @SerializedName("high")
        val high: Level? = null
    )

    /**
     * Pairs a Double ratio threshold with a duration held as a Long, so a fractional seconds value
     * in the JSON would fail to parse.
     */
    @Keep
    data class Level(
        @SerializedName("jank_ratio_threshold")
        val jankRatioThreshold: Double? = null,

        @SerializedName("sustain_seconds")
        val sustainSeconds: Long? = null
    )

    /**
     * These nullable Boolean switches have three states: true, false, or null when the key is
     * absent. A check such as == true therefore treats a missing key as off.
     */
    @Keep
    data class Recovery(
        @SerializedName("auto_recovery_enabled")
        val autoRecoveryEnabled: Boolean? = null,

        @SerializedName("recovery_jank_ratio_threshold")
        val recoveryJankRatioThreshold: Double? = null,

        @SerializedName("recovery_sustain_seconds")
        val recoverySustainSeconds: Long? = null,

        @SerializedName("allow_manual_exit")
        val allowManualExit: Boolean? = null,

        @SerializedName("manual_exit_suppress_reentry_per_session")
        val manualExitSuppressReentryPerSession: Boolean? = null
    )
}
