/*
 * Decides when per-frame work should be cut back and when diagnostic sampling runs, based on
 * snapshots pulled from a caller-supplied state function. runEvaluationLoop is the hub: it starts
 * or stops periodic system sampling, feeds the snapshot to applySample, starts or unregisters the
 * frame collector to match the reduction state, calls interrupted when a reduction ends, and
 * schedules the next sampleState pass. transitionCount rises on every reduction start and end, so
 * callers holding an older value can tell a reduction has changed. All work is posted to one
 * main-looper Handler, and release stops every later pass.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.os.Handler
import android.os.Looper
import lantaren.performance.LantaRenFrameMetricsCollector
import lantaren.performance.DiagnosticMonitor
import lantaren.performance.FrameMetricsPolicy

internal class LantaRenPerformanceSamplingCoordinator {
    private var config: ResolvedLantaRenFpsConfig? = null
    private var handler: Handler? = null
    private var scheduledTask: Runnable? = null
    private var delayedTask: Runnable? = null
    /**
     * Raised by cancelDelayed; a delayed runnable runs only if this still matches the value it
     * captured when posted.
     */
    private var generation: Long = 0L
    private var released = false
    /**
     * Start time of the last reduction begun with reduced false; for 300000 ms after it,
     * applySample starts no new unconfirmed reduction.
     */
    private var cooldownStartMs: Long? = null
    private var reduceUntilMs: Long? = null
    private var lastConfirming = false
    /**
     * Set only by tryStartReduction, so disarm undoes only reductions begun there.
     */
    private var reductionArmed = false
    private var samplePending = false
    private var transitionCount: Long = 0L
    private var reducing = false
    private var evaluating = false
    private var pendingRerun = false
    private var frames: LantaRenFrameMetricsCollector? = null
    private var system: DiagnosticMonitor? = null
    private var systemActive = false
    private var systemKey = 0L

    fun attach(
        frames: LantaRenFrameMetricsCollector,
        system: DiagnosticMonitor
    ) {
        // After release the collectors passed in are stopped and never stored, so no later call
        // can restart them.
        if (released) {
            runCatching { frames.stop() }
            runCatching { system.stop() }
            return
        }
        this.frames = frames
        this.system = system
    }

    fun isReducing(): Boolean = reducing

    fun currentTransition(): Long = transitionCount

    /**
     * fallbackMs must be at least 1 or coerceIn throws. Example: reducing with reduceUntilMs
     * 12000, nowMs 10000 and fallback 1000 gives 2000, clamped to 1000.
     */
    fun remainingMs(nowMs: Long, fallbackMs: Long): Long {
        if (reducing && reduceUntilMs != null) {
            return (reduceUntilMs!! - nowMs).coerceIn(1L, fallbackMs)
        }
        // Example: cooldownStartMs 0 and nowMs 100000 give 200000.
        if (!reducing && cooldownStartMs != null) {
            // Time left until the 5-minute cooldown after the last reduction ends.
            return (cooldownStartMs!! + 300000L - nowMs)
                .coerceAtLeast(1L)
        }
        return fallbackMs
    }

    fun cancelDelayed() {
        // Bumped even when nothing is pending, so any runnable already queued becomes a no-op.
        generation++
        delayedTask?.let { task -> handler?.removeCallbacks(task) }
        delayedTask = null
    }

    fun cancelScheduled() {
        scheduledTask?.let { task -> handler?.removeCallbacks(task) }
        scheduledTask = null
    }

    fun disarm(): Boolean {
        if (!reductionArmed) return false
        resetReduction()
        cancelDelayed()
        frames?.unregister()
        return true
    }

    fun release() {
        released = true
        cancelScheduled()
        cancelDelayed()
        resetReduction()
        runCatching { frames?.stop() }
        runCatching { system?.stop() }
        frames = null
        system = null
    }

    fun runEvaluationLoop(
        state: () -> SamplingState,
        interrupted: () -> Unit,
        evaluate: () -> Unit
    ) {
        if (released) return
        // A call made while a pass is running, for example from interrupted, only asks the running
        // loop to go round again.
        if (evaluating) {
            pendingRerun = true
            return
        }
        evaluating = true
        try {
            do {
                pendingRerun = false
                val current = state()
                if (released) return
                // This value is both the change key and the repeat period of the system sampling
                // task.
                val configKey = FrameMetricsPolicy.getDelayMs(current.config)
                if (current.systemEligible) {
                    system?.start()
                    // Restarts the chain only when it is inactive or the period changed; otherwise
                    // the running chain keeps its timing and samples at once at delay 0.
                    if (!systemActive || configKey != systemKey) {
                        systemActive = true
                        systemKey = configKey
                        postScheduled(0L, object : Runnable {
                            override fun run() {
                                if (released || !systemActive) return
                                system?.sampleNow()
                                postScheduled(systemKey, this)
                            }
                        })
                    }
                } else {
                    systemActive = false
                    cancelScheduled()
                    system?.reset()
                }
                val wasReducing = reducing
                val expectedTransition = transitionCount
                // A new config drops any reduction made under the old one, which also advances
                // transitionCount.
                if (config != current.config) resetReduction()
                config = current.config
                val stable = current.frameEligible &&
                    current.nowMs >= current.stableAtMs
                applySample(
                        nowMs = current.nowMs,
                        stable = stable,
                        reduced = current.reduced,
                        config = current.config,
                        confirmingPressure = current.confirmingPressure
                    )
                // A reduction that ended or was replaced during this pass detaches the frame
                // collector before interrupted is called; continue jumps to the loop condition, so
                // a rerun requested by interrupted runs at once.
                if (wasReducing && (expectedTransition != transitionCount || !reducing)) {
                    frames?.unregister()
                    interrupted()
                    if (released) return
                    if (pendingRerun) continue
                }
                if (reducing) {
                    frames?.start(current.config.jankFramePeriodMultiple)
                } else {
                    frames?.unregister()
                }
                // A pending sample from before a transition is dropped so the next one is timed
                // for the new state.
                if (!current.frameEligible || expectedTransition != transitionCount) {
                    cancelDelayed()
                }
                if (current.frameEligible && !released) {
                    // Before stableAtMs the pass waits exactly until stability; after that it
                    // waits for the reduction or cooldown to end, capped at the sample interval.
                    val delayMs = if (current.nowMs < current.stableAtMs) {
                        current.stableAtMs - current.nowMs
                    } else {
                        remainingMs(current.nowMs, FrameMetricsPolicy.getSampleIntervalMs(current.config))
                    }
                    // A pending sample keeps its original deadline; one is only added when none is
                    // queued.
                    if (delayedTask == null) {
                        scheduleDelayed(delayMs, Runnable { sampleState(state, interrupted, evaluate) })
                    }
                }
            } while (pendingRerun && !released)
        } finally {
            evaluating = false
        }
    }

    /**
     * True only while the same reduction the caller saw, identified by expectedTransition, is
     * active and has not expired.
     */
    fun shouldReduce(expectedTransition: Long, nowMs: Long): Boolean {
        if (released) return false
        if (!reducing || transitionCount != expectedTransition) return false
        return reduceUntilMs == null || nowMs < reduceUntilMs!!
    }

    fun applySample(
        nowMs: Long,
        stable: Boolean,
        reduced: Boolean,
        config: ResolvedLantaRenFpsConfig,
        confirmingPressure: Boolean = false
    ): Boolean {
        if (released) return false
        if (!stable) {
            resetReduction()
            return false
        }
        // A change in the reduced flag ends the current reduction, so the next branch can start
        // one of the matching kind.
        if (reducing && lastConfirming != reduced) resetReduction()
        if (reducing && reduceUntilMs != null && nowMs >= reduceUntilMs!!) {
            resetReduction()
        }
        // For an unarmed reduction begun with reduced false, the deadline is recomputed from
        // cooldownStartMs so a new config or confirmingPressure value takes effect.
        if (reducing && !reduced && !reductionArmed) {
            reduceUntilMs = cooldownStartMs?.plus(
                FrameMetricsPolicy.getTimeoutMs(config, confirmingPressure)
            )
            if (reduceUntilMs != null && nowMs >= reduceUntilMs!!) {
                resetReduction()
            }
        }
        if (!reducing) {
            // Example: cooldownStartMs 0 and nowMs 120000 return false; a snapshot with reduced
            // true skips this check.
            if (!reduced && cooldownStartMs != null &&
                nowMs - cooldownStartMs!! < 300000L
            ) {
                return false
            }
            reducing = true
            lastConfirming = reduced
            // Only a reduction begun with reduced false sets a deadline and a cooldown; one begun
            // with reduced true lasts until a reset.
            transitionCount++
            if (!reduced) {
                cooldownStartMs = nowMs
                samplePending = false
                reduceUntilMs = nowMs +
                    FrameMetricsPolicy.getTimeoutMs(config, confirmingPressure)
            }
        }
        return true
    }

    fun tryStartReduction(nowMs: Long, config: ResolvedLantaRenFpsConfig): Boolean {
        if (released) return false
        if (reducing) return shouldReduce(transitionCount, nowMs)
        // Arming needs an earlier unconfirmed reduction, and samplePending blocks a second arming
        // until applySample starts a new one.
        if (cooldownStartMs == null || samplePending) return false
        if (!FrameMetricsPolicy.isWindowWithinLimit(config)) return false
        samplePending = true
        reductionArmed = true
        reducing = true
        lastConfirming = false
        // An armed reduction lasts 10000 ms from nowMs, whatever the config says.
        reduceUntilMs = nowMs + 10000L
        transitionCount++
        cancelDelayed()
        return true
    }

    fun scheduleDelayed(delayMs: Long, task: Runnable) {
        if (released) return
        cancelDelayed()
        val expectedGeneration = generation
        val targetHandler = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        val runnable = Runnable {
            // Drops runs made stale by cancelDelayed or release; delayedTask is cleared before
            // task runs so the task may schedule again.
            if (released || expectedGeneration != generation) return@Runnable
            delayedTask = null
            task.run()
        }
        delayedTask = runnable
        targetHandler.postDelayed(runnable, delayMs)
    }

    fun postScheduled(delayMs: Long, task: Runnable) {
        if (released) return
        cancelScheduled()
        // The Handler is created lazily on the main looper and shared with scheduleDelayed.
        val targetHandler = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        scheduledTask = task
        targetHandler.postDelayed(task, delayMs)
    }

    fun resetReduction() {
        // The count only moves when a reduction was active, so resetting an idle coordinator is
        // invisible to callers.
        if (reducing) {
            transitionCount++
        }
        reducing = false
        lastConfirming = false
        reductionArmed = false
        reduceUntilMs = null
    }

    fun sampleState(
        state: () -> SamplingState,
        interrupted: () -> Unit,
        evaluate: () -> Unit
    ) {
        val current = state()
        // Only evaluate while a reduction window is still open.
        if (reducing) {
            val until = reduceUntilMs
            // With no deadline the reduction is open-ended, so evaluate always runs.
            if (until == null || current.nowMs < until) {
                evaluate()
            }
        }
        runEvaluationLoop(state, interrupted, evaluate)
    }

    data class SamplingState(
        val nowMs: Long,
        val stableAtMs: Long,
        val systemEligible: Boolean,
        val frameEligible: Boolean,
        val reduced: Boolean,
        val config: ResolvedLantaRenFpsConfig,
        val confirmingPressure: Boolean
    )
}
