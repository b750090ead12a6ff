/*
 * Bundles one moment of the smoothing controller's state with the latest frame-timing sample, its
 * thresholds and system readings, and renders it as JSON. Both renderings read the same fields:
 * toJson gives a compact form, while toDiagnosticsJson adds availability flags, staleness, the
 * window start, a jank pressure label, percentiles and memory figures. Freshness in both comes
 * from ageMs and isStale, which subtract frameAtMs from capturedAtMs and compare the result with
 * windowMs, so the two timestamps must share one time base. Missing optional values are written as
 * JSONObject.NULL rather than left out, so the same keys appear whether or not a sample exists.
 */
package lantaren.performance

import org.json.JSONObject

/**
 * The four trailing tuning fields default to null and are then written as JSON null, so callers
 * may omit them. A null frame is what selects the "no_valid_sample" reason in both renderings,
 * regardless of frameAtMs.
 */
internal data class LantaRenDiagnosticSnapshot(
    val capturedAtMs: Long,
    val state: LantaRenSmoothState,
    val collection: String,
    val configVersion: String,
    val mode: String,
    val targetFps: Int,
    val windowMs: Long,
    val mediumThreshold: Double,
    val highThreshold: Double,
    val mediumSustainMs: Long,
    val highSustainMs: Long,
    val frame: PerformanceSnapshot?,
    val frameAtMs: Long?,
    val historical: Boolean,
    val system: LantaRenSystemDiagnostic,
    val lastTransition: LantaRenTransition?,
    val lastQualityTransition: LantaRenTransition?,
    val jankFramePeriodMultiple: Double? = null,
    val frozenFrameMs: Long? = null,
    val minValidFrameCount: Int? = null,
    val maxListenerDropRatio: Double? = null
) {
    /**
     * Helpers shared by toDiagnosticsJson; toJson builds its state object inline instead.
     */
    companion object Serializer {
        /**
         * Unlike the inline state in toJson, this form adds automatic_protection, which is true
         * when either runtimeProtection or hardSafety is set.
         */
        fun state(value: LantaRenSmoothState): JSONObject = JSONObject()
            .put("preference", value.preference.name)
            .put("quality", value.quality.name)
            .put("reason", value.reason.name)
            .put("runtime_protection", value.runtimeProtection)
            .put("hard_safety", value.hardSafety)
            .put("automatic_protection", value.runtimeProtection || value.hardSafety)

        /**
         * Placeholder object for a field that has no value, carrying available=false and a short
         * reason code.
         */
        fun unavailable(reason: String): JSONObject = JSONObject()
            .put("available", false)
            .put("reason", reason)
    }

    /** Age of the frame sample relative to the capture time, never negative. */
    fun ageMs(): Long? = frameAtMs?.let { (capturedAtMs - it).coerceAtLeast(0L) }

    /**
     * False when there is no frame timestamp, and an age exactly equal to windowMs still counts as
     * fresh. Example: capturedAtMs 10000, frameAtMs 7000 and windowMs 2000 give an age of 3000,
     * which is above 2000, so the sample is stale.
     */
    fun isStale(): Boolean = ageMs()?.let { it > windowMs } == true

    /**
     * Compact rendering without availability flags, percentiles or memory fields; the system block
     * comes from toSummaryJson.
     */
    fun toJson(): JSONObject {
        return JSONObject()
            .put(
                "state",
                JSONObject()
                    .put("preference", state.preference.name)
                    .put("quality", state.quality.name)
                    .put("reason", state.reason.name)
                    .put("runtime_protection", state.runtimeProtection)
                    .put("hard_safety", state.hardSafety)
            )
            .put("collection", collection)
            .put("config_version", configVersion)
            .put("mode", mode)
            .put("target_fps", targetFps)
            .put(
                "window",
                JSONObject()
                    .put(
                        "reason",
                        when {
                            // Branch order sets precedence: a missing sample wins over staleness,
                            // and staleness wins over the historical flag, so a stale historical
                            // sample reports "stale".
                            frame == null -> "no_valid_sample"
                            isStale() -> "stale"
                            historical -> "historical"
                            else -> "current"
                        }
                    )
                    .put("historical", historical)
                    .put("age_ms", ageMs() ?: JSONObject.NULL)
                    .put("window_ms", windowMs)
                    .put("medium_threshold", mediumThreshold)
                    .put("high_threshold", highThreshold)
                    .put("medium_sustain_ms", mediumSustainMs)
                    .put("high_sustain_ms", highSustainMs)
                    .put("jank_frame_period_multiple", jankFramePeriodMultiple ?: JSONObject.NULL)
                    .put("frozen_frame_ms", frozenFrameMs ?: JSONObject.NULL)
                    .put("min_valid_frame_count", minValidFrameCount ?: JSONObject.NULL)
                    .put("listener_drop_invalid_ratio", maxListenerDropRatio ?: JSONObject.NULL)
                    .put("jank_ratio", frame?.jankRatio ?: JSONObject.NULL)
                    .put("valid_frame_count", frame?.validFrameCount ?: JSONObject.NULL)
                    .put("listener_drop_ratio", frame?.listenerDropRatio ?: JSONObject.NULL)
                    .put("max_frame_duration_ms", frame?.maxFrameDurationMs ?: JSONObject.NULL)
            )
            .put("system", system.toSummaryJson(capturedAtMs))
            .put("last_transition", lastTransition?.toJson() ?: JSONObject.NULL)
            .put("last_quality_transition", lastQualityTransition?.toJson() ?: JSONObject.NULL)
    }

    /**
     * Detailed rendering. cpu and measured_fps are always the unavailable placeholder here.
     * window_start_elapsed_ms is frameAtMs minus windowMs, clamped at zero, so frameAtMs 1500 with
     * windowMs 2000 yields 0. When there is no sample, p50 and p95 become placeholder objects
     * rather than numbers, so those keys change type.
     */
    fun toDiagnosticsJson(): JSONObject = JSONObject()
        .put("captured_elapsed_ms", capturedAtMs)
        .put("state", Serializer.state(state))
        .put("collection", collection)
        .put("config_version", configVersion)
        .put("mode", mode)
        .put("target_fps", targetFps)
        .put("cpu", Serializer.unavailable("no_production_source"))
        .put("measured_fps", Serializer.unavailable("no_production_source"))
        .put(
            "window",
            JSONObject()
                .put("available", frame != null)
                .put(
                    "reason",
                    when {
                        // Same precedence as the reason in toJson, so both renderings agree on why
                        // a window is or is not current.
                        frame == null -> "no_valid_sample"
                        isStale() -> "stale"
                        historical -> "historical"
                        else -> "current"
                    }
                )
                .put("historical", historical)
                .put("stale", isStale())
                .put("measured_elapsed_ms", frameAtMs ?: JSONObject.NULL)
                .put("age_ms", ageMs() ?: JSONObject.NULL)
                .put("window_ms", windowMs)
                .put("window_start_elapsed_ms", frameAtMs?.let { (it - windowMs).coerceAtLeast(0L) }?.let {
                    (it as Long?)
                } ?: JSONObject.NULL)
                .put("medium_threshold", mediumThreshold)
                .put("high_threshold", highThreshold)
                .put("medium_sustain_ms", mediumSustainMs)
                .put("high_sustain_ms", highSustainMs)
                .put("jank_frame_period_multiple", jankFramePeriodMultiple ?: JSONObject.NULL)
                .put("frozen_frame_ms", frozenFrameMs ?: JSONObject.NULL)
                .put("min_valid_frame_count", minValidFrameCount ?: JSONObject.NULL)
                .put("listener_drop_invalid_ratio", maxListenerDropRatio ?: JSONObject.NULL)
                .put(
                    "jank_pressure",
                    if (frame == null || isStale() || historical) {
                        "unavailable"
                    } else when {
                        // Only reached for a current sample, because the enclosing if has already
                        // excluded a null frame, which also lets frame be used without a null
                        // check. Both thresholds are inclusive and high is tested first. Example:
                        // with medium 0.10 and high 0.25, a jankRatio of 0.25 gives "high", 0.20
                        // gives "medium" and 0.05 gives "below_medium".
                        frame.jankRatio >= highThreshold -> "high"
                        frame.jankRatio >= mediumThreshold -> "medium"
                        else -> "below_medium"
                    }
                )
                .put("jank_ratio", frame?.jankRatio ?: JSONObject.NULL)
                .put("valid_frame_count", frame?.validFrameCount ?: JSONObject.NULL)
                .put("listener_drop_ratio", frame?.listenerDropRatio ?: JSONObject.NULL)
                .put("max_frame_duration_ms", frame?.maxFrameDurationMs ?: JSONObject.NULL)
                .put("p50", frame?.p50FrameDurationMs ?: Serializer.unavailable("not_computed"))
                .put("p95", frame?.p95FrameDurationMs ?: Serializer.unavailable("not_computed"))
        )
        .put("system", system.toDetailedSummaryJson(capturedAtMs))
        .put("available_memory_bytes", system.availableMemoryBytes ?: JSONObject.NULL)
        .put("total_memory_bytes", system.totalMemoryBytes ?: JSONObject.NULL)
        .put("last_transition", lastTransition?.toJson() ?: JSONObject.NULL)
        .put("last_quality_transition", lastQualityTransition?.toJson() ?: JSONObject.NULL)
}
