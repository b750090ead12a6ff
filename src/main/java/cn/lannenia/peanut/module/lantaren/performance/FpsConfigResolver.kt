/*
 * Turns an optional remote frame-rate config into a ResolvedLantaRenFpsConfig. resolve takes each
 * remote field or falls back to the matching default, then checks each value and how the values
 * relate to each other. A missing target FPS, an unknown format or any out-of-range value makes it
 * return the defaults whole, never a partial mix. A config that passes is marked ACTIVE. When no
 * version came with it, it gets one derived from a SHA-256 hash of its contents, so identical
 * resolved settings yield the same version string.
 */
package cn.lannenia.peanut.module.lantaren.performance

import java.security.MessageDigest
import java.util.Locale
import smoothmode.PerformanceMode

object FpsConfigResolver {
    fun resolve(
        remote: LantaRenFpsConfig?,
        supportsSmoothMode: Boolean,
    ): ResolvedLantaRenFpsConfig {
        // An unsupported smooth mode, no remote config, or an enable value other than 1 each give
        // the defaults without any other field being read.
        if (!supportsSmoothMode || remote == null || remote.enable != 1) {
            return ResolvedLantaRenFpsConfig.getDefault()
        }

        val defaults = ResolvedLantaRenFpsConfig.getDefault()

        val sustain = remote.spaceTime
        // spaceTime and alertTime are in seconds. An out-of-range value rejects the whole config,
        // while null only lets the later fallbacks apply.
        if (sustain != null && sustain !in 5L..60L) return defaults
        val alertTime = remote.alertTime
        if (alertTime != null && alertTime !in 5L..300L) return defaults

        val monitor = remote.monitor
        val medium = remote.levels?.medium
        val high = remote.levels?.high
        val recovery = remote.recovery
        // targetFps has no default, so without it the remote config is discarded.
        val targetFps = remote.targetFps ?: return defaults

        val frameWindowMs = monitor?.frameWindowMs ?: defaults.frameWindowMs
        val evaluationIntervalMs = monitor?.evaluationIntervalMs ?: defaults.evaluationIntervalMs
        val contentReadyTimeoutMs = monitor?.contentReadyTimeoutMs ?: defaults.contentReadyTimeoutMs
        val warmUpMs = monitor?.warmUpMs ?: defaults.warmUpMs
        // The fallback runs from the monitor value, to spaceTime in milliseconds, to the default.
        // For example, spaceTime 10 gives 10_000, which passes the later 5_000..60_000 check.
        val systemPressureSampleIntervalMs = monitor?.systemPressureSampleIntervalMs ?: sustain?.times(1_000L) ?: defaults.systemPressureSampleIntervalMs
        val minValidFrameCount = monitor?.minValidFrameCount ?: defaults.minValidFrameCount
        val listenerDropInvalidRatio = monitor?.listenerDropInvalidRatio ?: defaults.listenerDropInvalidRatio
        val jankFramePeriodMultiple = monitor?.jankFramePeriodMultiple ?: defaults.jankFramePeriodMultiple
        val mediumThreshold = medium?.jankRatioThreshold ?: defaults.mediumJankRatioThreshold
        val highThreshold = high?.jankRatioThreshold ?: defaults.highJankRatioThreshold
        // Sustain times are handled in seconds here and multiplied back to milliseconds when the
        // result is built. alertTime only stands in for the medium sustain, and the defaults are
        // divided by 1_000 with integer division.
        val medianSustain = medium?.sustainSeconds ?: alertTime ?: defaults.mediumSustainMs / 1_000
        val severeSustain = high?.sustainSeconds ?: defaults.highSustainMs / 1_000
        val recoveryThreshold = recovery?.recoveryJankRatioThreshold ?: defaults.recoveryJankRatioThreshold
        val recoverySustain = recovery?.recoverySustainSeconds ?: defaults.recoverySustainMs / 1_000
        val frozenFrameMs = monitor?.frozenFrameMs ?: defaults.frozenFrameMs

        val formats = remote.enabledFormats ?: SUPPORTED_FORMATS.toList()
        // Lowercasing into a sorted set merges case variants and duplicates, so ["GIF", "gif",
        // "Pag"] becomes {gif, pag}. The names in SUPPORTED_FORMATS are lowercase, so the check
        // below matches them.
        val normalFormats = formats.map { it.lowercase(Locale.ROOT) }.toSortedSet()
        val configVersion = remote.configVersion
        // A null version is allowed and later replaced by a generated one, but a version that is
        // present yet blank rejects the config.
        if (configVersion != null && configVersion.isBlank()) return defaults
        if (targetFps !in 5..30 || normalFormats.isEmpty()) return defaults
        // A single unknown format rejects the whole config rather than being dropped from it.
        if (normalFormats.any { it !in SUPPORTED_FORMATS }) return defaults

        // Every value has to lie within its allowed range, otherwise the remote config is ignored.
        val inRange = frameWindowMs in 3_000L..10_000L &&
            evaluationIntervalMs in 500L..frameWindowMs &&
            contentReadyTimeoutMs in 3_000L..20_000L &&
            warmUpMs in 0L..10_000L &&
            systemPressureSampleIntervalMs in 5_000L..60_000L &&
            minValidFrameCount in 1..600 &&
            listenerDropInvalidRatio in 0.0..0.2 &&
            jankFramePeriodMultiple in 1.5..4.0 &&
            mediumThreshold in 0.01..0.5 &&
            highThreshold in mediumThreshold..0.8 &&
            recoveryThreshold >= 0.0 && recoveryThreshold < mediumThreshold &&
            medianSustain in 5L..300L &&
            severeSustain in 5L..120L &&
            recoverySustain in 5L..300L &&
            frozenFrameMs in 300L..2_000L
        // Some ranges depend on other values: the evaluation interval may not exceed the frame
        // window, high may not be below medium, and recovery must sit strictly below medium. For
        // example, medium 0.1 allows recovery 0.05 but not 0.1.
        if (!inRange) return defaults

        // promptEnabled and autoProtectEnabled fall back to true, not to the defaults object.
        // configVersion is empty here when none was sent, which triggers the generated version
        // below.
        val resolved = ResolvedLantaRenFpsConfig(
            configVersion = configVersion.orEmpty(),
            mode = PerformanceMode.ACTIVE,
            targetFps = targetFps,
            enabledFormats = normalFormats,
            promptEnabled = remote.promptEnabled ?: true,
            autoProtectEnabled = remote.autoProtectEnabled ?: true,
            contentReadyTimeoutMs = contentReadyTimeoutMs,
            warmUpMs = warmUpMs,
            frameWindowMs = frameWindowMs,
            evaluationIntervalMs = evaluationIntervalMs,
            systemPressureSampleIntervalMs = systemPressureSampleIntervalMs,
            minValidFrameCount = minValidFrameCount,
            listenerDropInvalidRatio = listenerDropInvalidRatio,
            jankFramePeriodMultiple = jankFramePeriodMultiple,
            mediumJankRatioThreshold = mediumThreshold,
            mediumSustainMs = medianSustain * 1_000,
            highJankRatioThreshold = highThreshold,
            highSustainMs = severeSustain * 1_000,
            frozenFrameMs = frozenFrameMs,
            autoRecoveryEnabled = recovery?.autoRecoveryEnabled ?: defaults.autoRecoveryEnabled,
            recoveryJankRatioThreshold = recoveryThreshold,
            recoverySustainMs = recoverySustain * 1_000,
            allowManualExit = recovery?.allowManualExit ?: defaults.allowManualExit,
            manualExitSuppressReentryPerSession = recovery?.manualExitSuppressReentryPerSession
                ?: defaults.manualExitSuppressReentryPerSession,
        )
        return resolved.withGeneratedVersion()
    }

    // Without a remote version, the version is derived from a hash of the resolved config.
    private fun ResolvedLantaRenFpsConfig.withGeneratedVersion(): ResolvedLantaRenFpsConfig {
        // A version sent with the remote config is kept unchanged.
        if (configVersion.isNotBlank()) return this
        // The hash covers the toString text of the resolved config while its version is still
        // empty, so any change in a field's text form changes the version.
        val source = toString().toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-256").digest(source)
        return copy(configVersion = "policy_" + digest.joinToString("") { toHex(it) })
    }

    /** Two hex digits of a byte, the leading zero kept (ByteInvoker). */
    @JvmStatic
    fun toHex(value: Byte): String = "%02x".format(value)

    /**
     * These are the lowercase names that enabledFormats is checked against, and the full list used
     * when the remote sends none.
     */
    val SUPPORTED_FORMATS = setOf("pag", "gif", "lottie", "svga", "alpha_player", "webp")
}
