/*
 * Keeps one merged snapshot of thermal, power-saver and memory readings and guards it against
 * stale asynchronous samples. start opens a sampling window, and sampleNow hands the current epoch
 * and sequence to the sampler. mergeEvidence accepts results only while that epoch is still
 * current. reset and advanceEpoch close the window, so start must be called again, and stop is
 * final.
 */
package lantaren.performance

import android.content.Context
import android.os.Build
import android.os.SystemClock

internal class DiagnosticMonitor(context: Context) {
    private val sampler = SystemPressureSampler(context)
    private var active = false
    /**
     * Nothing clears this once stop sets it, so start, recordSample, sampleNow and mergeEvidence
     * all return early from then on.
     */
    private var stopped = false
    private var epoch = 0L
    /**
     * Bumped by recordSample and advanceEpoch. For example, a result sampled at sequence 5 that
     * arrives after recordSample moved it to 6 keeps its thermal and power values but loses its
     * memory values.
     */
    private var sequence = 0L
    var evidence = initialEvidence()
        private set

    var callback: (() -> Unit)? = null

    fun start() {
        if (active || stopped) return
        active = true
        epoch += 1L
    }

    fun stop() {
        stopped = true
        callback = null
        reset()
    }

    /**
     * advanceEpoch also makes the monitor inactive, so results already in flight are ignored and a
     * new start is needed.
     */
    fun reset() {
        advanceEpoch()
        evidence = initialEvidence()
    }

    fun recordSample() {
        if (!active || stopped) return
        // Moving the sequence makes the memory reading of any sample already in flight fail the
        // sequence check in mergeEvidence.
        sequence += 1L
        evidence = evidence.copy(
            lowMemory = true,
            memoryAtMs = SystemClock.elapsedRealtime(),
            availableMemoryBytes = null,
            totalMemoryBytes = null
        )
    }

    fun sampleNow(): Boolean {
        if (!active || stopped) return false
        return sampler.sample(this, epoch, sequence)
    }

    fun mergeEvidence(
        epoch: Long,
        sequence: Long,
        evidence: LantaRenSystemDiagnostic
    ) {
        // Ignore samples from an older epoch.
        if (!active || stopped || epoch != this.epoch) return
        val thermalAt = evidence.thermalAtMs
        if (thermalAt != null) {
            this.evidence = this.evidence.copy(
                thermalStatus = evidence.thermalStatus,
                thermalAtMs = thermalAt
            )
        }
        val powerAt = evidence.powerAtMs
        if (powerAt != null) {
            this.evidence = this.evidence.copy(
                powerSave = evidence.powerSave,
                powerAtMs = powerAt
            )
        }
        // Memory readings are dropped if a low-memory signal arrived after sampling.
        if (sequence == this.sequence) {
            val memoryAt = evidence.memoryAtMs
            if (memoryAt != null) {
                this.evidence = this.evidence.copy(
                    lowMemory = evidence.lowMemory,
                    memoryAtMs = memoryAt,
                    availableMemoryBytes = evidence.availableMemoryBytes,
                    totalMemoryBytes = evidence.totalMemoryBytes
                )
            }
        }
        // Runs after every accepted merge, even when the incoming evidence had no timestamps and
        // nothing changed.
        callback?.invoke()
    }

    fun advanceEpoch() {
        active = false
        epoch += 1L
        sequence += 1L
    }

    private fun initialEvidence(): LantaRenSystemDiagnostic {
        // Thermal status counts as supported only from API level 29 (Q). Below that its JSON
        // reason is unsupported_api.
        return LantaRenSystemDiagnostic(thermalSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }
}
