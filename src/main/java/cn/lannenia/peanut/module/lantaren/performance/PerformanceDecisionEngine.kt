/*
 * Tracks smooth-mode state from jank snapshots, device pressure evidence and the user's choice,
 * and reports changes as PerformanceEvent lists. Pressure evidence fills the hard-safety flags.
 * Snapshots drive the jank, severe-jank and recovery timers, which switch performance protection
 * on and off or ask for the medium prompt. computeState derives the visible state, ranking hard
 * safety first, then protection, then preference. Most calls end in emitStateChange, which returns
 * StateChanged only when that derived state differs from the last one reported.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.os.PowerManager
import smoothmode.PerformanceMode
import lantaren.performance.PerformanceSnapshot
import smoothmode.PressureState
import smoothmode.ProtectionReason
import smoothmode.RelationChecker
import smoothmode.RoomStatus
import lantaren.performance.LantaRenHardSafetyState
import lantaren.performance.LantaRenSmoothState

internal class PerformanceDecisionEngine(
    private var config: ResolvedLantaRenFpsConfig,
    initialPreference: RoomStatus,
) {
    private var preference = initialPreference
    private var protectionActive = false
    private var protectionReason = ProtectionReason.PERFORMANCE_PROTECTION
    private var hardSafety = LantaRenHardSafetyState()
    private var manuallyDisabled = false
    private var jankStartMs: Long? = null
    private var severeJankStartMs: Long? = null
    private var recoveryStartMs: Long? = null
    private var lastEvidenceMs: Long? = null
    /**
     * This must stay declared after the fields computeState reads, because property initializers
     * run in order. It holds the last reported state so that unchanged states are not reported
     * again.
     */
    private var lastState: LantaRenSmoothState = computeState()

    /**
     * Swapping the config drops all running timers. Leaving ACTIVE mode also clears the
     * hard-safety flags and, unless preserveProtection is set, protection too. manuallyDisabled is
     * kept in both cases.
     */
    fun updateConfig(newConfig: ResolvedLantaRenFpsConfig, preserveProtection: Boolean = false): List<PerformanceEvent> {
        config = newConfig
        clearTimers()
        if (newConfig.mode != PerformanceMode.ACTIVE) {
            if (!preserveProtection) protectionActive = false
            hardSafety = LantaRenHardSafetyState()
        }
        return emitStateChange()
    }

    fun onEvidence(nowMs: Long, evidence: PressureState): List<PerformanceEvent> {
        // Outside ACTIVE mode, evidence is discarded entirely rather than stored for later.
        if (config.mode != PerformanceMode.ACTIVE) return emptyList()
        // Evidence is only taken over while it is at most 30 seconds old.
        fun fresh(current: Boolean, value: Boolean?, updatedAt: Long?): Boolean =
            if (value != null && updatedAt != null && updatedAt <= nowMs && nowMs - updatedAt <= 30_000L) value else current
        // A flag is replaced only by a fresh reading. At nowMs 100_000, a reading stamped 75_000
        // is used, while one stamped 60_000, one stamped in the future or one with a null value
        // keeps the previous flag. Thermal counts as severe at THERMAL_STATUS_SEVERE or higher.
        hardSafety = LantaRenHardSafetyState(
            fresh(hardSafety.thermalSevere, evidence.thermalStatus?.let { it >= PowerManager.THERMAL_STATUS_SEVERE }, evidence.thermalAtMs),
            fresh(hardSafety.systemLowMemory, evidence.lowMemory, evidence.memoryAtMs),
            fresh(hardSafety.powerSave, evidence.powerSave, evidence.powerAtMs),
        )
        return emitStateChange()
    }

    fun evaluateSnapshot(nowMs: Long, snapshot: PerformanceSnapshot, noMedia: Boolean): List<PerformanceEvent> {
        // Invalid snapshots skip the timestamp checks and go straight on, where they clear the
        // jank timers.
        if (!snapshot.valid) return evaluateSnapshotWithSafety(nowMs, snapshot, hardSafety, noMedia)
        snapshot.measuredAtMs?.let {
            // A future timestamp, or one not newer than the last accepted snapshot, is ignored
            // with no events, so duplicates cannot advance the timers.
            if (it > nowMs) return emptyList()
            lastEvidenceMs?.let { previous -> if (it <= previous) return emptyList() }
        }
        // A gap of more than two evaluation intervals restarts all timers, so a jank run is not
        // counted across missing data. For example, a 2_500 ms gap with a 1_000 ms interval does
        // this.
        snapshot.measuredAtMs?.let { current ->
            lastEvidenceMs?.let { previous -> if (current - previous > 2 * config.evaluationIntervalMs) clearTimers() }
        }
        // This is set after any clearTimers call, because clearTimers also nulls lastEvidenceMs.
        snapshot.measuredAtMs?.let { lastEvidenceMs = it }
        // The measurement time, when present, serves as the clock for every timer.
        return evaluateSnapshotWithSafety(snapshot.measuredAtMs ?: nowMs, snapshot, hardSafety, noMedia)
    }

    fun evaluateSnapshotWithSafety(
        nowMs: Long,
        snapshot: PerformanceSnapshot,
        hardSafety: LantaRenHardSafetyState,
        noMedia: Boolean,
    ): List<PerformanceEvent> {
        // A caller may pass its own safety state here, and it replaces the stored flags before
        // anything else runs.
        this.hardSafety = hardSafety
        val events = mutableListOf<PerformanceEvent>()
        val hardReason = resolveHardSafetyLevel()
        // While any hard-safety flag holds, the jank timers do not run and neither protection nor
        // a prompt can start.
        if (hardReason != null && config.mode != PerformanceMode.OFF) {
            clearTimers()
            events += emitStateChange()
            return events.toList()
        }
        if (!snapshot.valid) {
            clearTimers()
            events += emitStateChange()
            return events
        }
        val severe = snapshot.jankRatio >= config.highJankRatioThreshold
        val medium = !severe && snapshot.jankRatio >= config.mediumJankRatioThreshold
        // Medium and severe are exclusive bands. Each start time survives consecutive snapshots in
        // its band and is cleared when a snapshot leaves it. With thresholds 0.1 and 0.3, a ratio
        // of 0.35 is severe and 0.2 is medium.
        severeJankStartMs = if (severe) severeJankStartMs ?: nowMs else null
        jankStartMs = if (medium) jankStartMs ?: nowMs else null

        // Protection switches on once severe jank has lasted highSustainMs. For example, severe
        // jank from 50_000 with a 10_000 limit activates protection at the first snapshot measured
        // at 60_000 or later.
        if (severe && elapsedSince(nowMs, severeJankStartMs) >= config.highSustainMs &&
            !manuallyDisabled && config.mode == PerformanceMode.ACTIVE && config.autoProtectEnabled
        ) {
            protectionActive = true
            protectionReason = ProtectionReason.PERFORMANCE_PROTECTION
        }
        // The prompt is offered only while quality is not REDUCED and noMedia is true. Nulling the
        // start makes the next prompt wait for a fresh full mediumSustainMs.
        if (medium && elapsedSince(nowMs, jankStartMs) >= config.mediumSustainMs &&
            config.mode == PerformanceMode.ACTIVE && config.promptEnabled && config.autoProtectEnabled &&
            computeState().quality != RelationChecker.REDUCED && !manuallyDisabled && noMedia
        ) {
            events += PerformanceEvent.ShowMediumPrompt
            jankStartMs = null
        }
        // Recovery needs an unbroken run at or below the recovery threshold lasting
        // recoverySustainMs. Any higher snapshot, or protection being off, resets it.
        if (protectionActive && config.autoRecoveryEnabled && snapshot.jankRatio <= config.recoveryJankRatioThreshold) {
            recoveryStartMs = recoveryStartMs ?: nowMs
            if (elapsedSince(nowMs, recoveryStartMs) >= config.recoverySustainMs) {
                protectionActive = false
                recoveryStartMs = null
            }
        } else {
            recoveryStartMs = null
        }
        events += emitStateChange()
        return events.toList()
    }

    fun setUserPreference(enabled: Boolean): List<PerformanceEvent> {
        // When manual exit is not allowed and quality is REDUCED, turning off is refused with no
        // change and no events.
        if (!enabled && !config.allowManualExit && computeState().quality == RelationChecker.REDUCED) {
            return emptyList()
        }
        preference = if (enabled) RoomStatus.ON else RoomStatus.OFF
        // Turning off sets manuallyDisabled, which blocks automatic protection and prompts.
        // Turning back on does not clear it, and nothing in this class does.
        if (!enabled) {
            protectionActive = false
            manuallyDisabled = true
            clearTimers()
        }
        return emitStateChange()
    }

    /**
     * This clears the timers only: the hard-safety flags stay, and no events are produced.
     */
    fun reset() = clearTimers()

    /**
     * This also clears the hard-safety flags, which can lift a hard-safety reason and so emit
     * StateChanged.
     */
    fun resetWithSafety(): List<PerformanceEvent> {
        clearTimers()
        hardSafety = LantaRenHardSafetyState()
        return emitStateChange()
    }

    /**
     * True while quality is NORMAL and a jank timer is running. A severe timer alone is enough,
     * but a medium one counts only with noMedia and prompts enabled.
     */
    fun isUpgradeAllowed(noMedia: Boolean = true): Boolean =
        config.mode == PerformanceMode.ACTIVE && config.autoProtectEnabled && !manuallyDisabled &&
            computeState().quality == RelationChecker.NORMAL &&
            (severeJankStartMs != null || (noMedia && config.promptEnabled && jankStartMs != null))

    fun getState(): LantaRenSmoothState = computeState()

    private fun computeState(): LantaRenSmoothState {
        // Outside ACTIVE mode the state is NORMAL with reason DEFAULT, and it reports neither
        // protection nor hard safety.
        if (config.mode != PerformanceMode.ACTIVE) {
            return LantaRenSmoothState(preference, RelationChecker.NORMAL, ProtectionReason.DEFAULT, false, false, manuallyDisabled)
        }
        val hard = resolveHardSafetyLevel()
        // Quality is REDUCED for any reason except DEFAULT. Because hard safety ranks first, power
        // save with protection active reports POWER_SAVE.
        val reason = when {
            hard != null -> hard
            protectionActive -> protectionReason
            preference == RoomStatus.ON -> ProtectionReason.USER
            else -> ProtectionReason.DEFAULT
        }
        return LantaRenSmoothState(
            preference,
            if (reason == ProtectionReason.DEFAULT) RelationChecker.NORMAL else RelationChecker.REDUCED,
            reason,
            protectionActive,
            hard != null,
            manuallyDisabled,
        )
    }

    private fun emitStateChange(): List<PerformanceEvent> {
        val current = computeState()
        // The comparison uses ==, so repeated calls with no change return an empty list.
        if (current == lastState) return emptyList()
        lastState = current
        return listOf(PerformanceEvent.StateChanged(current))
    }

    /**
     * When several flags are set, thermal wins over low memory, which wins over power save.
     */
    private fun resolveHardSafetyLevel(): ProtectionReason? = when {
        hardSafety.thermalSevere -> ProtectionReason.THERMAL_SEVERE
        hardSafety.systemLowMemory -> ProtectionReason.SYSTEM_LOW_MEMORY
        hardSafety.powerSave -> ProtectionReason.POWER_SAVE
        else -> null
    }

    /**
     * A missing start gives 0, and a start after nowMs is clamped to 0 instead of going negative.
     */
    private fun elapsedSince(nowMs: Long, startMs: Long?): Long =
        startMs?.let { (nowMs - it).coerceAtLeast(0L) } ?: 0L

    private fun clearTimers() {
        jankStartMs = null
        severeJankStartMs = null
        recoveryStartMs = null
        // Nulling lastEvidenceMs lets the next snapshot pass the ordering check, whatever the
        // previous timestamp was.
        lastEvidenceMs = null
    }
}
