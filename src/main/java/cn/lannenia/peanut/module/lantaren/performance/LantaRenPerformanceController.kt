/*
 * Adapts animation quality on a room screen from frame-timing snapshots and device evidence.
 * Lifecycle, focus and room entry points all end in runEvaluationLoop, which lets
 * LantaRenPerformanceSamplingCoordinator decide when startFrameCollection runs. Snapshots return
 * through onSampleResult into PerformanceDecisionEngine, and its events are applied by
 * applyActions and applyState, which notify the host and dispatch quality caps. A ShowMediumPrompt
 * event starts a one-second polling loop on the main handler that may ask the host to show a
 * degrade prompt. The generation, suppressToken and requestGate counters let asynchronous
 * callbacks started before a reset or stop be discarded. Call attach first and release last; after
 * release most entry points return at once.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.safe.AccountManager
import app.observer.NetErrorSubscriber
import app.util.Logger2
import cn.lannenia.common.net.mode.ApiResult
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import io.reactivex.disposables.Disposable
import diagnose.task.DiagnoseTaskRepository
import lantaren.performance.CapStatus
import lantaren.performance.PerformanceMode
import lantaren.performance.RoomStatus
import lantaren.performance.LantaRenAnimationQualityDispatcher
import lantaren.performance.LantaRenDiagnosticSnapshot
import lantaren.performance.LantaRenFrameMetricsCollector
import lantaren.performance.PerformanceSnapshot
import lantaren.performance.FrameMetricsPolicy
import lantaren.performance.LantaRenPerformanceReporter
import lantaren.performance.LantaRenSmoothQuality
import lantaren.performance.SequenceTracker
import lantaren.performance.LantaRenSmoothState
import lantaren.performance.DiagnosticMonitor
import lantaren.performance.LantaRenTransition
import java.lang.ref.WeakReference

/**
 * The activity's window feeds the frame collector, and its display gives the refresh rate. The
 * release observer is registered only when the activity is a LifecycleOwner.
 */
internal class LantaRenPerformanceController(
    private val activity: Activity,
    private val callbacks: PerformanceCallbacks,
) {

    /**
     * Host hooks. onStateChanged runs on every applyState, even when the state is unchanged.
     * onQualityDropped runs only on a NORMAL to REDUCED change. canDegrade is asked to show the
     * degrade prompt, and returning true means it was shown.
     */
    interface PerformanceCallbacks {
        fun onStateChanged(state: LantaRenSmoothState)
        fun onQualityDropped()
        fun onQualityRecovered()
        fun isInteractionActive(): Boolean
        fun canDegrade(): Boolean
    }

    /**
     * The stored preference seeds the evaluator below, and savePreference persists each manual
     * toggle or confirmation.
     */
    private val sampler = LantaRenSmoothPreferenceStore(AccountManager.getUid4()) // per-account store
    private val frameMonitor = LantaRenFrameMetricsCollector(activity.window, ::getRefreshRate)
    private val samplingBudget = LantaRenPerformanceSamplingCoordinator()
    private val deviceSampler = DiagnosticMonitor(activity)
    val smoothing = LantaRenAnimationQualityDispatcher()
    /**
     * Serves only as an identity key on every LantaRenFpsConfigManager call, so this controller's
     * activation, updates and deactivation stay paired.
     */
    private val lock = Any()
    private val requestGate = SequenceTracker()

    /**
     * Incremented only by resetSession, then captured by requestSample and compared in its
     * callbacks, so a reply that belongs to an earlier session is ignored.
     */
    private var generation: Long = 0
    /**
     * Incremented by each stopSampling(invalidate = true), so prompt callbacks captured before a
     * stop no longer match and return early.
     */
    private var suppressToken: Long = 0
    /**
     * Fixed at construction from the account id. Together with sessionId it forms the account
     * check, and it also acts as the owner key for the config manager and the request gate.
     */
    private val createdAt = AccountManager.getUid4()
    private var config = ResolvedLantaRenFpsConfig.getDefault()
    /**
     * Starts from the default config plus the persisted preference. reloadConfig replaces the
     * config later.
     */
    private val evaluator = PerformanceDecisionEngine(config, sampler.loadPreference())
    /**
     * The last state handed to applyState, so the next call can tell whether a transition really
     * happened.
     */
    private var currentState = evaluator.getState()
    private var roomId: Long = 0
    private var foreground = false
    private var focused = false
    /**
     * True only while the config manager is being activated or reloaded inside requestLiveConfig
     * or resetSession, and passed to evaluator.updateConfig during those reloads.
     */
    private var configuring = false
    private val sessionId = DiagnoseTaskRepository.currentSequence()
    /**
     * A copy of the last valid snapshot, kept with stableSince only for diagnostic summaries.
     */
    private var pendingSample: PerformanceSnapshot? = null
    private var stableSince: Long? = null
    /**
     * Set the first time the room reports ready. graceDeadline uses it as the start of warm-up.
     */
    private var waitingSince: Long? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while the prompt polling loop driven by tickRunnable is running.
     */
    private var measuring = false
    /**
     * Blocks a second requestShow until the first one answers or sampling stops.
     */
    private var sampleRequested = false
    /**
     * Set once the host has shown the prompt, and cleared only by resetSession, so a session
     * prompts at most once.
     */
    private var userSuppressed = false
    /**
     * Records whether the last applied state was REDUCED, so that leaving REDUCED dispatches once
     * more to restore quality.
     */
    private var wasReduced = false
    private var lastSummaryTime: Long? = null
    private var lastSample: PerformanceSnapshot? = null
    private var lastModeChange: LantaRenTransition? = null
    private var lastTransition: LantaRenTransition? = null
    private var reason = "configuration"
    private var status = "idle"
    /**
     * Baseline for the warm-up fallback when the room never reports ready. resetSession restarts
     * it.
     */
    private var startedAt = SystemClock.elapsedRealtime()
    /**
     * Volatile because configListener may read it off the main thread before posting.
     */
    @Volatile
    private var released = false
    private var lastResult: String? = null
    /**
     * graceActive marks a pause caused by lost focus or user interaction. graceStart is when that
     * pause ended, and sampling resumes SETTLE_DELAY_MS after it.
     */
    private var graceActive = false
    private var graceStart: Long? = null
    private var liveSubscription: Disposable? = null
    /**
     * Stops requestLiveConfig from refetching the same room. resetSession clears it.
     */
    private var pendingRoomId: Long? = null

    private val tickRunnable = Runnable { checkFrame() }

    /**
     * Holds the controller only weakly, so the config manager's listener list does not keep a
     * released activity alive.
     */
    private val frameCallback: (ResolvedLantaRenFpsConfig) -> Unit = configListener(this)

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            release()
        }
    }

    fun getPerformanceState(): LantaRenSmoothState = evaluator.getState()

    fun isSampling(): Boolean = samplingBudget.isReducing()

    /**
     * Returns config.targetFps only when both the live and the cached config are ACTIVE, the state
     * is REDUCED and the format is enabled. For example, with targetFps 30, "gif" enabled and the
     * state REDUCED, the result is 30. Under NORMAL, or for a format that is not enabled, the
     * result is 0.
     */
    fun getTargetFps(format: String): Int {
        if (released || !isAccountCurrent()) return 0
        // The live config is read again, so a manager change that has not reached reloadConfig yet
        // still switches capping off.
        val live = LantaRenFpsConfigManager.getEffectiveConfigFor(lock)
        if (live.mode != PerformanceMode.ACTIVE ||
            config.mode != PerformanceMode.ACTIVE ||
            evaluator.getState().quality != LantaRenSmoothQuality.REDUCED ||
            !config.enabledFormats.contains(format)
        ) {
            return 0
        }
        return config.targetFps
    }

    /**
     * Unlike getTargetFps, the current quality is ignored here; only the mode and the format list
     * decide.
     */
    fun hasFormat(format: String): Boolean {
        if (released || !isAccountCurrent()) return false
        val live = LantaRenFpsConfigManager.getEffectiveConfigFor(lock)
        return live.mode == PerformanceMode.ACTIVE &&
            config.mode == PerformanceMode.ACTIVE &&
            config.enabledFormats.contains(format)
    }

    val isGifSupported: Boolean get() = hasFormat("gif")

    fun isModeActive(): Boolean = config.mode == PerformanceMode.ACTIVE

    val isEnabled: Boolean
        get() = !released && config.mode == PerformanceMode.ACTIVE && config.promptEnabled

    /**
     * Wires evidence and config listeners and then pushes the current state once. applyState sees
     * no transition but still informs the host and starts the loop.
     */
    fun attach() {
        if (released || activity.isDestroyed) return
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
        if (released) return
        // New device evidence is folded into the evaluator and the loop runs again, but only while
        // a room is set, the screen is in the foreground and the account matches.
        deviceSampler.callback = {
            if (canRun()) {
                flushPending()
                runEvaluationLoop()
            }
        }
        LantaRenFpsConfigManager.addListener(frameCallback)
        applyState(currentState)
    }

    fun onResume() {
        if (released) return
        // If the account changed while paused, the session is discarded instead of resumed.
        if (!isAccountCurrent()) {
            resetSession()
            return
        }
        foreground = true
        runEvaluationLoop()
    }

    fun onPause() {
        if (released) return
        foreground = false
        // Stopping with an invalidated token drops any prompt callback still pending from before
        // the pause.
        stopSampling()
        runEvaluationLoop()
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (released) return
        focused = hasFocus
        // Losing focus puts the prompt loop into grace; regaining focus starts the settle clock
        // and queues the next tick.
        scheduleRecheck()
        runEvaluationLoop()
    }

    /**
     * The argument is used as the room id. Zero or negative values are ignored, and so is the same
     * id twice. For example, moving from 5 to 7 first runs resetSession, which clears roomId to 0,
     * and only then stores 7.
     */
    fun setWindowSize(windowSize: Long) {
        if (released) return
        if (windowSize <= 0L || !isAccountCurrent()) return
        if (roomId == windowSize) return
        if (roomId > 0L) resetSession()
        roomId = windowSize
        runEvaluationLoop()
    }

    fun onRoomReady(readyRoomId: Long) {
        if (released || readyRoomId <= 0L || readyRoomId != roomId || !isAccountCurrent()) return
        // Only the first ready signal is recorded, so repeated signals cannot push the warm-up
        // deadline back.
        if (waitingSince == null) waitingSince = SystemClock.elapsedRealtime()
        runEvaluationLoop()
    }

    fun sampleSystemEvidence() {
        if (!canRun()) return
        deviceSampler.recordSample()
        flushPending()
        runEvaluationLoop()
    }

    /**
     * Takes the effective config, then clears every sample and stops prompting, so earlier data is
     * never judged by new thresholds.
     */
    fun reloadConfig() {
        if (released) return
        val nextConfig = LantaRenFpsConfigManager.getEffectiveConfigFor(lock)
        config = nextConfig
        reason = "configuration"
        pendingSample = null
        stableSince = null
        stopSampling()
        lastSample = null
        frameMonitor.invalidateCache()
        val actions = evaluator.updateConfig(nextConfig, configuring)
        applyActions(actions)
        // When the engine reports no transition, the current state is applied anyway, so a REDUCED
        // state is dispatched again with the new targetFps and formats.
        if (actions.none { it is PerformanceEvent.StateChanged }) {
            applyState(evaluator.getState())
        }
        runEvaluationLoop()
    }

    /**
     * Ignores repeated calls for the same pending room. Each fetch gets a fresh gate version, and
     * the previous subscription is disposed, so only the newest reply may update the config
     * manager.
     */
    fun requestLiveConfig(roomId: Long, model: LantaRenModel) {
        if (released) return
        if (roomId <= 0L) return
        if (pendingRoomId == roomId) return
        if (!isAccountCurrent()) return
        status = "started"
        pendingRoomId = roomId
        val version = requestGate.beginVersion(createdAt)
        liveSubscription?.dispose()
        configuring = true
        try {
            LantaRenFpsConfigManager.activate(lock, createdAt)
        } finally {
            configuring = false
        }
        liveSubscription = model.fetchLiveControl(
            object : NetErrorSubscriber<ApiResult<LantaRenLiveControlData>>() {
                override fun onNext(result: ApiResult<LantaRenLiveControlData>?) {
                    if (released || !isAccountCurrent() || !requestGate.isCurrent(version, AccountManager.getUid4())) return
                    val data = result?.data
                    // A resolve failure of any kind falls back to the default config, not to the
                    // previous one.
                    val resolved = if (ApiException.isSuccess(result) && data != null) {
                        runCatching {
                            FpsConfigResolver.resolve(data.effectiveConfig(), true)
                        }.getOrDefault(ResolvedLantaRenFpsConfig.getDefault())
                    } else {
                        ResolvedLantaRenFpsConfig.getDefault()
                    }
                    // "failed" means the call did not succeed or had no data. Otherwise the status
                    // is "off_or_invalid" when the resolved mode is OFF, and "accepted" in all
                    // other cases.
                    status = if (ApiException.isSuccess(result) && data != null) {
                        if (resolved.mode == PerformanceMode.OFF) "off_or_invalid" else "accepted"
                    } else {
                        "failed"
                    }
                    Logger2.logVerboseLazy("LantaRenSmooth") {
                        "config=$status mode=${resolved.mode} medium=${resolved.mediumJankRatioThreshold}/${resolved.mediumSustainMs}ms high=${resolved.highJankRatioThreshold}/${resolved.highSustainMs}ms prompt=${resolved.promptEnabled} autoProtect=${resolved.autoProtectEnabled} manualExitSuppress=${resolved.manualExitSuppressReentryPerSession}"
                    }
                    LantaRenFpsConfigManager.updateConfig(lock, createdAt, resolved)
                }

                // Network errors also install the default config, so an earlier room's config does
                // not carry over.
                override fun onError(apiException: ApiException) {
                    if (released || !isAccountCurrent() || !requestGate.isCurrent(version, AccountManager.getUid4())) return
                    status = "failed"
                    LantaRenFpsConfigManager.updateConfig(
                        lock,
                        createdAt,
                        ResolvedLantaRenFpsConfig.getDefault()
                    )
                }
            },
        )
    }

    /**
     * Persists ON and asks the engine to reduce. The invalidated stop discards any prompt callback
     * still in flight.
     */
    fun confirmUserSuggestion() {
        if (released || !isAccountCurrent() || config.mode != PerformanceMode.ACTIVE) return
        stopSampling(invalidate = true)
        sampler.savePreference(RoomStatus.ON)
        reason = "user_suggestion_confirm"
        applyActions(evaluator.setUserPreference(true))
    }

    fun toggleMode() {
        if (released || !isAccountCurrent() || config.mode != PerformanceMode.ACTIVE) return
        val state = evaluator.getState()
        // Here reduced names the target: it is true when the current quality is not REDUCED, so
        // the toggle means "turn reduction on".
        val reduced = state.quality != LantaRenSmoothQuality.REDUCED
        if (!reduced && !config.allowManualExit) return
        // Under hardSafety a manual exit changes nothing; the host only gets onQualityRecovered.
        if (!reduced && state.hardSafety) {
            callbacks.onQualityRecovered()
            return
        }
        stopSampling(invalidate = true)
        sampler.savePreference(if (reduced) RoomStatus.ON else RoomStatus.OFF)
        reason = "user_toggle"
        applyActions(evaluator.setUserPreference(reduced))
    }

    /**
     * Marks released first, so every callback that arrives later returns early. It then detaches
     * listeners, cancels the fetch and gives up the config owner. The engine's reply to the
     * default config is not applied. If caps were active, a NORMAL dispatch with 0 fps and no
     * formats removes them before the appliers are cleared.
     */
    fun release() {
        if (released) return
        released = true
        resetSampling()
        stopSampling(invalidate = true)
        foreground = false
        focused = false
        LantaRenFpsConfigManager.removeListener(frameCallback)
        handler.removeCallbacksAndMessages(null)
        try {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        } catch (_: Throwable) {
        }
        requestGate.invalidate()
        val sub = liveSubscription
        liveSubscription = null
        sub?.let {
            try {
                it.dispose()
            } catch (_: Throwable) {
            }
        }
        try {
            LantaRenFpsConfigManager.deactivate(lock)
        } catch (_: Throwable) {
        }
        config = ResolvedLantaRenFpsConfig.getDefault()
        evaluator.updateConfig(config)
        if (wasReduced) {
            wasReduced = false
            try {
                smoothing.dispatch(LantaRenSmoothQuality.NORMAL, 0, emptySet())
            } catch (_: Throwable) {
            }
        }
        samplingBudget.attach(frameMonitor, deviceSampler)
        samplingBudget.release()
        smoothing.clearAppliers()
    }

    /**
     * Captures generation, suppressToken and the coordinator's transition count, so each callback
     * can check that nothing restarted meanwhile. The weak references keep a pending request from
     * holding the controller, and a collected controller answers false to the degrade question.
     */
    private fun requestSample() {
        val weakSelf = WeakReference(this)
        val scheduledGeneration = generation
        val scheduledSuppressToken = suppressToken
        val scheduledTransitionCount = samplingBudget.currentTransition()
        sampleRequested = true
        LantaRenSmoothPreferenceStore.requestShow(
            { result -> weakSelf.get()?.onDeviceSampleResult(scheduledGeneration, scheduledSuppressToken, result) },
            { weakSelf.get()?.tryDegrade(scheduledGeneration, scheduledTransitionCount, scheduledSuppressToken) ?: false },
        )
    }

    /**
     * Only one polling loop runs at a time. It begins in grace when the window is unfocused or the
     * user is interacting.
     */
    private fun startStabilizing() {
        if (userSuppressed || measuring) return
        measuring = true
        graceActive = !focused || callbacks.isInteractionActive()
        graceStart = null
        checkFrame()
    }

    /**
     * Each tick first removes any queued tick, so at most one stays pending. The loop stops itself
     * as soon as the screen, account, config or state no longer allows an automatic prompt.
     */
    private fun checkFrame() {
        handler.removeCallbacks(tickRunnable)
        if (!measuring) return
        if (released || !foreground || !isAccountCurrent() || activity.isFinishing || activity.isDestroyed || userSuppressed || config.mode != PerformanceMode.ACTIVE || !config.promptEnabled || !config.autoProtectEnabled || evaluator.getState().quality == LantaRenSmoothQuality.REDUCED || evaluator.getState().manualExitSuppressed) {
            stopSampling(invalidate = true)
            return
        }
        if (!focused || callbacks.isInteractionActive()) {
            graceActive = true
            graceStart = null
        } else {
            val now = SystemClock.elapsedRealtime()
            // Example: focus returns at t=10000, so graceStart is 10000. Ticks at 11000 and 12000
            // only reschedule; at 13000 the difference equals SETTLE_DELAY_MS and the checks below
            // run.
            if (graceActive && graceStart == null) graceStart = now
            // While the settle delay runs, only the next tick is scheduled
            if (!(graceActive && now - (graceStart ?: now) < SETTLE_DELAY_MS)) {
                if (!samplingBudget.isReducing()) {
                    if (!samplingBudget.tryStartReduction(now, config)) {
                        stopSampling(invalidate = true)
                        return
                    }
                    runEvaluationLoop()
                }
                val current = lastSample
                // Only a jankRatio in [medium, high) keeps the prompt loop going. With thresholds
                // 0.1 and 0.3, a ratio of 0.05 or 0.35 stops it and 0.2 continues.
                if (current != null && current.valid &&
                    (current.jankRatio < config.mediumJankRatioThreshold || current.jankRatio >= config.highJankRatioThreshold)
                ) {
                    stopSampling(invalidate = true)
                    return
                }
                if (current != null && current.valid) {
                    val ts = current.measuredAtMs
                    if (ts != null && now - ts in 0..config.frameWindowMs && !sampleRequested) requestSample()
                }
            }
        }
        // Ticks are queued only while focused; onFocusChanged resumes them through
        // scheduleRecheck.
        if (measuring && focused) handler.postDelayed(tickRunnable, POLL_INTERVAL_MS)
    }

    /**
     * Called by the coordinator. The transition count captured here later lets onSampleResult
     * reject snapshots from an earlier budget window.
     */
    private fun startFrameCollection() {
        if (!released && isAccountCurrent() && canRun() && focused) {
            val scheduledGeneration = samplingBudget.currentTransition()
            flushPending()
            if (canSample(scheduledGeneration, SystemClock.elapsedRealtime())) {
                val weakSelf = WeakReference(this)
                frameMonitor.getSnapshot(
                    config.frameWindowMs,
                    config.minValidFrameCount,
                    config.listenerDropInvalidRatio,
                    listener = { result -> weakSelf.get()?.onSampleResult(scheduledGeneration, result) },
                )
            }
        } else if (!released && !isAccountCurrent()) {
            resetSession()
        }
    }

    /**
     * canSample is checked again after flushPending, because applying evidence can change the
     * state or stop sampling. A snapshot older than frameWindowMs, or stamped in the future, is
     * dropped. For example, with a 2000 ms window, one taken 1500 ms ago is kept and one taken
     * 2500 ms ago is ignored. A snapshot without a timestamp is kept.
     */
    private fun onSampleResult(scheduledGeneration: Long, result: PerformanceSnapshot) {
        if (!canSample(scheduledGeneration, SystemClock.elapsedRealtime())) return
        flushPending()
        val postedAt = SystemClock.elapsedRealtime()
        if (!canSample(scheduledGeneration, postedAt)) return
        val sampleTimestamp = result.measuredAtMs
        if (sampleTimestamp != null) {
            val age = postedAt - sampleTimestamp
            val window = config.frameWindowMs
            if (age !in 0..window) return
        }
        lastSample = result
        if (result.valid) {
            pendingSample = result.copy()
            stableSince = sampleTimestamp ?: postedAt
        }
        reason = "production_evaluation"
        val before = evaluator.getState().quality
        // Upgrades are allowed only when no prompt is running and the user has not been prompted
        // this session.
        applyActions(
            evaluator.evaluateSnapshot(
                postedAt,
                result,
                !userSuppressed && !measuring,
            )
        )
        val after = evaluator.getState()
        // The host hears of a drop here only when the engine reduced quality on its own through
        // runtimeProtection or hardSafety.
        if (before == LantaRenSmoothQuality.NORMAL &&
            after.quality == LantaRenSmoothQuality.REDUCED &&
            (after.runtimeProtection || after.hardSafety)
        ) {
            callbacks.onQualityDropped()
        }
        // The first snapshot always reports, and later ones report at most once per policy
        // interval.
        if (lastSummaryTime == null || postedAt - lastSummaryTime!! >= FrameMetricsPolicy.getSummaryIntervalMs(config)) {
            lastSummaryTime = postedAt
            buildSummary()?.let {
                LantaRenPerformanceReporter.report(it, "summary")
            }
        }
        runEvaluationLoop()
    }

    /**
     * The prompt is allowed only if nothing has changed since requestSample and the latest
     * snapshot is still fresh and inside the medium band. Active interaction postpones the check
     * instead of failing for good.
     */
    private fun tryDegrade(scheduledGeneration: Long, scheduledTransitionCount: Long, token: Long): Boolean {
        if (released || generation != scheduledGeneration || !samplingBudget.shouldReduce(scheduledTransitionCount, SystemClock.elapsedRealtime()) || suppressToken != token || !measuring || userSuppressed || !foreground || !focused || !isAccountCurrent() || activity.isFinishing || activity.isDestroyed || config.mode != PerformanceMode.ACTIVE || !config.promptEnabled || !config.autoProtectEnabled || evaluator.getState().quality == LantaRenSmoothQuality.REDUCED || evaluator.getState().manualExitSuppressed) return false
        if (callbacks.isInteractionActive()) {
            scheduleRecheck()
            return false
        }
        val now = SystemClock.elapsedRealtime()
        if (graceActive && now - (graceStart ?: now) < SETTLE_DELAY_MS) return false
        val sample = lastSample
        val freshTs = sample?.measuredAtMs
        if (sample == null || !sample.valid || freshTs == null || now - freshTs !in 0..config.frameWindowMs || sample.jankRatio !in config.mediumJankRatioThreshold..<config.highJankRatioThreshold) return false
        val displayed = callbacks.canDegrade()
        // The token is kept, because this stop does not invalidate it, so the matching
        // onDeviceSampleResult is still accepted.
        if (displayed) {
            userSuppressed = true
            stopSampling(invalidate = false)
        }
        return displayed
    }

    /**
     * When the coordinator was armed, disarming it discards the engine's window and the last
     * snapshot, and the loop is evaluated again.
     */
    private fun stopSampling(invalidate: Boolean = true) {
        measuring = false
        sampleRequested = false
        if (invalidate) suppressToken++
        graceActive = false
        graceStart = null
        handler.removeCallbacks(tickRunnable)
        if (samplingBudget.disarm()) {
            evaluator.reset()
            lastSample = null
            runEvaluationLoop()
        }
    }

    /**
     * Does nothing unless the prompt loop is running. Interaction or lost focus restarts grace;
     * otherwise the settle clock starts if it is not already running.
     */
    fun scheduleRecheck() {
        if (!measuring || released) return
        if (focused && !callbacks.isInteractionActive()) {
            if (graceActive && graceStart == null) graceStart = SystemClock.elapsedRealtime()
        } else {
            graceActive = true
            graceStart = null
        }
        handler.removeCallbacks(tickRunnable)
        if (focused) handler.postDelayed(tickRunnable, POLL_INTERVAL_MS)
    }

    /**
     * Clears diagnostic history and device evidence but leaves the prompt loop alone.
     */
    private fun resetSampling() {
        stableSince = null
        lastSummaryTime = null
        lastModeChange = null
        lastTransition = null
        pendingSample = null
        deviceSampler.reset()
    }

    /**
     * Starts a clean session. Generation and gate bumps orphan every pending callback, the room
     * and fetch are dropped, and the config owner is released and reloaded. cancelSubscription
     * only affects the configuring flag passed during that reload; the subscription is disposed in
     * either case.
     */
    fun resetSession(cancelSubscription: Boolean = true) {
        if (released) return
        generation++
        roomId = 0
        samplingBudget.cancelScheduled()
        resetSampling()
        stopSampling(invalidate = true)
        userSuppressed = false
        status = "idle"
        lastSample = null
        requestGate.invalidate()
        liveSubscription?.dispose()
        liveSubscription = null
        pendingRoomId = null
        configuring = cancelSubscription && isAccountCurrent()
        try {
            LantaRenFpsConfigManager.deactivate(lock)
            reloadConfig()
        } finally {
            configuring = false
        }
        startedAt = SystemClock.elapsedRealtime()
        waitingSince = null
        frameMonitor.invalidateCache()
        // As in reloadConfig, the state is applied directly if the safety reset reports no
        // transition.
        val actions = evaluator.resetWithSafety()
        applyActions(actions)
        if (actions.none { it is PerformanceEvent.StateChanged }) {
            applyState(evaluator.getState())
        }
    }

    /**
     * Returns null, and also wipes sampling history, when there is no room, the controller is
     * released or the account changed. awaitingEvidence is false only while the coordinator is
     * reducing and the last snapshot is valid.
     */
    fun buildSummary(): LantaRenDiagnosticSnapshot? {
        if (released || roomId <= 0 || !isAccountCurrent()) {
            resetSampling()
            return null
        }
        val now = SystemClock.elapsedRealtime()
        val state = evaluator.getState()
        val idleReason = explainIdleReason(now)
        val sample = lastSample
        val awaitingEvidence = !(samplingBudget.isReducing() && sample != null && sample.valid)
        return LantaRenDiagnosticSnapshot(
            now,
            state,
            idleReason,
            config.configVersion,
            config.mode.name,
            config.targetFps,
            config.frameWindowMs,
            config.mediumJankRatioThreshold,
            config.highJankRatioThreshold,
            config.mediumSustainMs,
            config.highSustainMs,
            pendingSample,
            stableSince,
            awaitingEvidence,
            deviceSampler.evidence,
            lastTransition,
            lastModeChange,
            config.jankFramePeriodMultiple,
            config.frozenFrameMs,
            config.minValidFrameCount,
            config.listenerDropInvalidRatio,
        )
    }

    private fun explainIdleReason(now: Long): String {
        // Example: with waitingSince 10000 and warmUpMs 2000 the deadline is 12000. With no ready
        // signal, startedAt 5000 and contentReadyTimeoutMs 8000 it is 15000.
        val deadline = graceDeadline(waitingSince, startedAt, config)
        // Conditions are tested in a fixed order and the first one that fails names the reason, so
        // an unfocused window reports "window_unfocused" even when the mode is OFF.
        if (released) return "released"
        if (!isAccountCurrent()) return "account_changed"
        if (roomId <= 0L) return "room_unavailable"
        if (!foreground) return "background"
        if (!focused) return "window_unfocused"
        if (config.mode == PerformanceMode.OFF) return "off"
        if (now < deadline) return "warm_up"
        if (!samplingBudget.isReducing()) return "sampling_budget_idle"
        val sample = lastSample ?: return "awaiting_sample"
        return if (sample.valid) "collecting" else "invalid_sample"
    }

    private fun getRefreshRate(): Float = activity.windowManager.defaultDisplay.refreshRate

    /**
     * Ignores replies from an earlier session or an invalidated stop. The two failure results end
     * prompting, and a result is logged only when it differs from the previous one.
     */
    private fun onDeviceSampleResult(
        scheduledGeneration: Long,
        scheduledSuppressToken: Long,
        result: String,
    ) {
        if (released || generation != scheduledGeneration || suppressToken != scheduledSuppressToken || !isAccountCurrent()) return
        sampleRequested = false
        if (result == "device_frequency_limited" || result == "frequency_read_failed") stopSampling(invalidate = true)
        if (lastResult != result) {
            lastResult = result
            Logger2.logVerboseLazy("LantaRenSmooth") { "automatic_prompt=$result" }
        }
    }

    /**
     * Records a transition only when the state really changes; lastModeChange moves only when
     * quality changes. The host is notified on every call.
     */
    private fun applyState(next: LantaRenSmoothState) {
        val previous = currentState
        if (next != previous) {
            lastTransition = LantaRenTransition(previous, next, reason, UiUtils.getCurrentTime())
            if (next.quality != previous.quality) lastModeChange = lastTransition
            buildSummary()?.let {
                LantaRenPerformanceReporter.report(it, "state_changed")
            }
        }
        currentState = next
        val enteredReduced = next.quality == LantaRenSmoothQuality.REDUCED
        if (enteredReduced) stopSampling(invalidate = true)
        callbacks.onStateChanged(next)
        // NORMAL to REDUCED dispatches, and so does REDUCED to REDUCED, for example after a config
        // reload. REDUCED to NORMAL dispatches NORMAL once because wasReduced is still true.
        // NORMAL to NORMAL does not dispatch.
        val shouldDispatch = enteredReduced || wasReduced
        val diagnostics = if (shouldDispatch) {
            smoothing.dispatch(
                next.quality,
                config.targetFps,
                config.enabledFormats,
            )
        } else {
            emptyList()
        }
        wasReduced = enteredReduced
        Logger2.logVerboseLazy("LantaRenSmooth") {
            "quality=${next.quality} preference=${next.preference} reason=${next.reason} hardSafety=${next.hardSafety} mode=${config.mode} targetFps=${if (enteredReduced) config.targetFps else 0} enabledFormats=${config.enabledFormats.toList()} dispatched=$shouldDispatch results=${diagnostics.filterNot { result -> !config.enabledFormats.contains(result.format) && result.appliedCount <= 0 && result.restoredCount <= 0 && result.instances.isEmpty() && result.deferredCount <= 0 && result.failedCount <= 0 && result.executorFailureCount <= 0 }.joinToString { result -> "${result.format}:applied=${result.appliedCount},restored=${result.restoredCount},normalObserved=${result.instances.count { it.status == CapStatus.NOT_APPLICABLE }},deferred=${result.deferredCount},exempt=${result.instances.count { it.status == CapStatus.EXEMPT }},notLoaded=${result.instances.count { it.status == CapStatus.NOT_LOADED }},unsupported=${result.unsupportedCount},failed=${result.failedCount},executorFailed=${result.executorFailureCount},visibleReadyApplied=${result.instances.count { it.visible == true && it.loaded == true && it.status == CapStatus.APPLIED }},instanceEligibilityUnknown=${result.instances.count { it.visible == null || it.loaded == null }},directEligibilityUnmeasured=${(result.appliedCount - result.instances.count { it.status == CapStatus.APPLIED }).coerceAtLeast(0)},diagnostics=${result.instances.mapNotNull { it.diagnostic }.groupingBy { it }.eachCount()}" }}"
        }
        runEvaluationLoop()
    }

    /**
     * Adds to the running checks a focused window, a mode other than OFF, a matching budget window
     * and a passed warm-up deadline.
     */
    private fun canSample(scheduledGeneration: Long, now: Long): Boolean =
        !released && isAccountCurrent() && canRun() && focused &&
                config.mode != PerformanceMode.OFF &&
                samplingBudget.shouldReduce(scheduledGeneration, now) &&
                now >= graceDeadline(waitingSince, startedAt, config)

    private fun isAccountCurrent(): Boolean =
        DiagnoseTaskRepository.isSessionValid(createdAt, sessionId)

    private fun canRun(): Boolean =
        isSamplingDue(roomId, foreground, released, isAccountCurrent())

    /**
     * The coordinator receives a state snapshot builder, an action that clears the engine's window
     * and last sample, and the collection starter. It is re-attached to the collector and sampler
     * on every run.
     */
    private fun runEvaluationLoop() {
        samplingBudget.attach(frameMonitor, deviceSampler)
        samplingBudget.runEvaluationLoop(
            {
                val now = SystemClock.elapsedRealtime()
                val due = canRun()
                val warmUpDeadline = graceDeadline(waitingSince, startedAt, config)
                val wantsSample = due && focused && FrameMetricsPolicy.isCollectionAllowed(config, evaluator.getState())
                val reduced = evaluator.getState().quality == LantaRenSmoothQuality.REDUCED
                // Evidence is needed while a prompt is pending, or whenever the engine would allow
                // an upgrade.
                val needsEvidence = evaluator.isUpgradeAllowed(!userSuppressed && !measuring) || measuring
                LantaRenPerformanceSamplingCoordinator.SamplingState(now, warmUpDeadline, due, wantsSample, reduced, config, needsEvidence)
            },
            {
                evaluator.reset()
                lastSample = null
            },
            { startFrameCollection() },
        )
    }

    /**
     * Feeds accumulated device evidence to the engine and reports an automatic drop to the host
     * unless released.
     */
    private fun flushPending() {
        val previous = evaluator.getState().quality
        applyActions(evaluator.onEvidence(SystemClock.elapsedRealtime(), deviceSampler.evidence))
        if (!released && previous == LantaRenSmoothQuality.NORMAL && evaluator.getState().quality == LantaRenSmoothQuality.REDUCED) {
            callbacks.onQualityDropped()
        }
    }

    /**
     * Events are applied in list order. ShowMediumPrompt starts the polling loop, which returns
     * early if it is already running or the user was already prompted.
     */
    private fun applyActions(actions: List<PerformanceEvent>) {
        actions.forEach { action ->
            when (action) {
                is PerformanceEvent.StateChanged -> applyState(action.state)
                PerformanceEvent.ShowMediumPrompt -> startStabilizing()
            }
        }
    }

    companion object {
        private const val POLL_INTERVAL_MS = 1000L
        private const val SETTLE_DELAY_MS = 3000L

        /**
         * True only with a positive room id, in the foreground, not released and with the same
         * account; for example, room 0 gives false however the rest is set.
         */
        fun isSamplingDue(roomId: Long, foreground: Boolean, released: Boolean, accountCurrent: Boolean): Boolean =
            roomId > 0L && foreground && !released && accountCurrent

        /**
         * Reloads inline on the main thread; otherwise it posts the reload to the main handler and
         * re-checks liveness there, since release may happen in between.
         */
        private fun configListener(controller: LantaRenPerformanceController): (ResolvedLantaRenFpsConfig) -> Unit {
            val weakSelf = WeakReference(controller)
            return {
                val target = weakSelf.get()?.takeIf { !it.released }
                if (target != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        target.reloadConfig()
                    } else {
                        target.handler.post { weakSelf.get()?.takeIf { !it.released }?.reloadConfig() }
                    }
                }
            }
        }

        // Warm-up ends a fixed time after the room became ready, or after the fallback delay from start
        fun graceDeadline(waitingSince: Long?, startedAt: Long, config: ResolvedLantaRenFpsConfig): Long =
            (waitingSince ?: (startedAt + config.contentReadyTimeoutMs)) + config.warmUpMs
    }
}
