/*
 * Links an activity's animated views and dialog windows to a performance controller that can lower
 * animation quality, and shows a one-time tip suggesting that mode after a stutter result arrives.
 * Views and dialog decor views register with reference counts through the SVGA callback and
 * fragment lifecycle callbacks. Each registration re-applies per-format frame rates, and the
 * controller's appliers add up results across all scoped views. Room and identity changes go
 * through updateRoom, which resets the session and rebuilds the controller when the account id or
 * diagnose sequence has changed. A generation counter, bumped by resetSession, lets delayed
 * callbacks and dialog clicks ignore themselves once they outlive their session.
 */
package cn.lannenia.peanut.module.lantaren.performance

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.animation4.ScopedAnimationHost
import cn.lannenia.common.view.xpopup.core.BasePopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.view.SVGAView
import app.util.Logger2
import app.util.SystemUtils
import diagnose.task.DiagnoseTaskRepository
import app.dialog.support.ConfirmDialogCallback
import app.image2.ImageLoader
import java.lang.ref.WeakReference
import java.util.IdentityHashMap
import java.util.UUID
import lantaren.performance.AnimationApplyResult
import lantaren.performance.bindAnimation
import lantaren.performance.clearAnimationLoaders
import lantaren.performance.PerformanceParams
import lantaren.performance.TransitionFilter
import lantaren.performance.LantaRenDiagnosticSnapshot
import lantaren.performance.LantaRenSmoothState
import lantaren.performance.createSmoothDialog
import lantaren.performance.dedupeEntries
import lantaren.performance.summarize
import app.config.LantaRenSmoothStatistics
import app.room.seat.StutterCompletion

/**
 * The providers are called on each use, so the root, model and ready room id reflect the
 * activity's state at that moment rather than at construction.
 */
@SuppressLint("UnsafeOptInUsageError")
class LantaRenAnimationHost(
    private val activity: LantaRenActivity,
    private val mainRootProvider: () -> View?,
    private val modelProvider: () -> LantaRenModel?,
    private val readyRoomIdProvider: () -> Long
) : ScopedAnimationHost {
    /**
     * Once set, it never goes back to false, and most entry points return early on it.
     */
    private var destroyed = false
    /**
     * Incremented by every resetSession; show requests and dialog clicks compare a snapshot
     * against it to detect a newer session.
     */
    private var generation = 0L
    /**
     * Room the session is bound to; a stutter result must carry this id and also match the ready
     * room id.
     */
    private var roomId: Long? = null
    /**
     * Set only by onRoomEntered and zeroed by room changes and resets; the reapply branch of
     * updateRoom and getPerformanceInfo both require it.
     */
    private var activeRoomId = 0L
    /**
     * Account id captured at the last updateRoom; a mismatch marks an identity change, and
     * isSmoothModeAvailable reports false until it matches again.
     */
    private var lastPeriod = AccountManager.getAccountId()
    /**
     * Diagnose sequence snapshot, the second half of the identity check alongside lastPeriod.
     */
    private var lastDeviceToken = DiagnoseTaskRepository.currentSequence()
    /**
     * True between onHostResumed and onHostStopped; onHostPaused leaves it set.
     */
    private var hostResumed = false
    private var performanceController: LantaRenPerformanceController? = null
    private val isEmulator = SystemUtils.isEmulator()
    /**
     * Holds at most one waiting stutter result; a newer accepted result replaces the older one.
     */
    private var pendingResult: StutterCompletion? = null
    /**
     * True while requestShow awaits an outcome, which blocks further requests; cleared by the
     * outcome callback or by resetSession.
     */
    private var requestInFlight = false
    /**
     * Last value of isModeActive seen in onStateChanged; a change from true to false triggers
     * resetSession.
     */
    private var smoothActive = false
    private var tipDialog: CommonDialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Request ids already accepted. Nothing in this class removes them, so each id is queued at
     * most once and no result is queued once 64 ids are held.
     */
    private val shownResultIds = HashSet<String>()
    /**
     * Random per host instance; a result is valid only if its hostId equals it.
     */
    val sessionToken: String = UUID.randomUUID().toString()
    /**
     * A single shared instance, so removeCallbacks cancels every pending check before a new one is
     * posted.
     */
    private val checkRunnable = Runnable { scheduleShowCheck() }
    /**
     * Null while the mode is inactive, true while it is active at REDUCED quality, and false while
     * it is active at any other quality.
     */
    private val smoothModeState = MutableLiveData<Boolean?>(null)
    val smoothModeLiveData: LiveData<Boolean?> = smoothModeState
    /**
     * Identity maps count registrations per object reference, so a root registered twice needs two
     * unregisters before it is dropped.
     */
    private val attachedRoots = IdentityHashMap<View, Int>()
    private val scopedViews = IdentityHashMap<View, Int>()
    /**
     * Decor view last registered for each dialog fragment, so whichever teardown callback fires
     * first unregisters it exactly once.
     */
    private val fragmentViews = IdentityHashMap<Fragment, View>()
    private var replayingFormats = false
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (!destroyed && !activity.isFinishing && !activity.isDestroyed &&
                f is androidx.fragment.app.DialogFragment
            ) {
                // A started dialog fragment without a window registers nothing.
                val root = f.dialog?.window?.decorView ?: return
                // put returns any previously stored root, and that root is unregistered so
                // repeated starts do not inflate its count.
                fragmentViews.put(f, root)?.let(::unregisterRoot)
                registerRoot(root)
            }
        }

        // This and the two callbacks below all remove the same entry, so later callbacks find
        // nothing and skip.
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            fragmentViews.remove(f)?.let(::unregisterRoot)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            fragmentViews.remove(f)?.let(::unregisterRoot)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            fragmentViews.remove(f)?.let(::unregisterRoot)
        }
    }

    /**
     * SVGA views read per-format fps here, and their attach and detach calls drive the scopedViews
     * counts.
     */
    val svgaCallback: SVGAView.AnimationFpsProvider = object : SVGAView.AnimationFpsProvider {
        override fun getFps(format: String): Int = getFormatCount(format)
        override fun onAttach(view: SVGAView) = registerScopedView(view)
        override fun onDetach(view: SVGAView) = unregisterScopedView(view)
    }

    /**
     * On an emulator no controller is created, so every null-guarded controller call below does
     * nothing.
     */
    fun createController() {
        if (isEmulator) {
            Logger2.logVerbose("LantaRenSmoothMode", "disabled_emulator")
            return
        }
        val controller = LantaRenPerformanceController(activity, object : LantaRenPerformanceController.PerformanceCallbacks {
            override fun isInteractionActive(): Boolean = hasBlockingOverlay()

            // Degrading is allowed only if a tip dialog without a result was actually shown.
            override fun canDegrade(): Boolean = tryShowTip()

            override fun onStateChanged(state: LantaRenSmoothState) {
                if (destroyed) return
                // Reads the controller's mode instead of the state, so losing the mode clears the
                // pending tip and dismisses the dialog through resetSession.
                val active = performanceController?.isModeActive() == true
                if (smoothActive && !active) resetSession()
                smoothActive = active
                smoothModeState.value =
                    if (active) state.quality == PerformanceParams.REDUCED else null
                Logger2.logVerbose(
                    "LantaRenSmoothMode",
                    "quality=${state.quality},reason=${state.reason},preference=${state.preference}"
                )
            }

            override fun onQualityDropped() {
                // The auto-enabled toast and report appear only at reduced quality while the
                // activity is resumed.
                if (isReducedQuality() &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    UiUtils.showToast(activity, R.string.voice_room_smooth_mode_auto_enabled_hint)
                    LantaRenSmoothStatistics.reportToast(activity, "autoOn")
                }
            }

            override fun onQualityRecovered() {
                UiUtils.showToast(activity, R.string.voice_room_smooth_mode_hard_safety_hint)
            }
        })
        performanceController = controller
        // One applier per supported format. Each walks a copy of scopedViews and adds up the
        // per-view summaries; for example, two views that each apply 1 and defer 1 give applied 2
        // and deferred 2.
        FpsConfigResolver.SUPPORTED_FORMATS.forEach { format ->
            controller.smoothing.registerApplier { quality, fps, enabledFormats ->
                val entries = scopedViews.keys.toList().map { view ->
                    summarize(view, format, quality, fps, enabledFormats)
                }
                AnimationApplyResult(
                    format = format,
                    appliedCount = entries.sumOf { it.appliedCount },
                    deferredCount = entries.sumOf { it.deferredCount },
                    unsupportedCount = entries.sumOf { it.unsupportedCount },
                    failedCount = entries.sumOf { it.failedCount },
                    executorFailureCount = entries.sumOf { it.executorFailureCount },
                    restoredCount = entries.sumOf { it.restoredCount },
                    instances = dedupeEntries(entries.flatMap { it.instances })
                )
            }
        }
        // Registered recursively, so dialogs of nested fragments are tracked too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        // attach runs only after every format has an applier and the fragment callbacks are in
        // place.
        controller.attach()
        performanceController = controller
    }

    fun isScopedView(view: View): Boolean = !destroyed && scopedViews.containsKey(view)

    /**
     * Plays only for a registered scoped view on a live, non-emulator activity; otherwise &&
     * short-circuits and bindAnimation is never called.
     */
    override fun playScopedAnimation(
        view: View,
        language: String?,
        options: ImageLoader.ImageOptions?,
        loopCount: Int,
        onEnd: Runnable?,
        identityTag: String?
    ): Boolean = isScopedView(view) && !isEmulator && !destroyed &&
        !activity.isFinishing && !activity.isDestroyed &&
        bindAnimation(
            activity,
            view,
            language,
            // The loader's options extend the image module's; others load with the defaults.
            options as? cn.ralvitor.image.ImageLoader.ImageOptions,
            loopCount,
            onEnd,
            identityTag
        )

    override fun clearScopedAnimation(view: View) = clearAnimationLoaders(view)

    fun isReducedQuality(): Boolean =
        isSmoothModeAvailable() &&
            performanceController?.getPerformanceState()?.quality == PerformanceParams.REDUCED

    /**
     * Because lastPeriod must equal the current account id, the mode reads as unavailable after an
     * account switch until updateRoom runs.
     */
    fun isSmoothModeAvailable(): Boolean =
        !destroyed && !activity.isFinishing && !activity.isDestroyed &&
            lastPeriod == AccountManager.getAccountId() &&
            performanceController?.isModeActive() == true

    fun logState(message: String) =
        Logger2.logVerbose("LantaRenSmoothUI", "generation=$generation $message")

    fun logMenuRefresh() {
        logState("menu_refresh visible=${isSmoothModeAvailable()} enabled=${isReducedQuality()}")
    }

    /**
     * Forwards readiness only when the ready id is positive and equals the bound room.
     */
    fun rebindRoom() {
        if (destroyed) return
        val ready = readyRoomIdProvider()
        if (ready > 0 && ready == roomId) performanceController?.onRoomReady(ready)
    }

    /**
     * Keeps the bound room; the controller is rebuilt only if the identity changed.
     */
    fun refreshSession() = updateRoom(roomId)

    /**
     * Zeroing lastPeriod makes the next identity check differ from any nonzero account id.
     */
    fun resetRoomSession() {
        if (destroyed) return
        activeRoomId = 0L
        resetSession()
        performanceController?.resetSession(false)
        lastPeriod = 0L
    }

    /**
     * hostResumed stays true here; scheduleShowCheck still requires the RESUMED lifecycle state.
     */
    fun onHostPaused() {
        performanceController?.onPause()
    }

    fun onHostStopped() {
        // Stopping cancels any queued tip check before the flag drops.
        mainHandler.removeCallbacks(checkRunnable)
        hostResumed = false
        performanceController?.onPause()
    }

    fun onHostResumed() {
        if (destroyed) return
        hostResumed = true
        // An account or diagnose sequence change while in the background rebuilds through
        // updateRoom.
        if (lastPeriod != AccountManager.getAccountId() ||
            lastDeviceToken != DiagnoseTaskRepository.currentSequence()
        ) {
            updateRoom(roomId)
        }
        performanceController?.onResume()
        // Retries any pending result now that the host is visible.
        scheduleShowCheck()
    }

    fun onRoomEntered(roomId: Long) {
        // Ignores non-positive room ids and accounts; updateRoom skips reapply because this method
        // itself sets the window size and requests config.
        if (destroyed || roomId <= 0 || AccountManager.getAccountId() <= 0) return
        if (this.roomId != roomId) updateRoom(roomId, reapply = false)
        activeRoomId = roomId
        performanceController?.setWindowSize(roomId)
        modelProvider()?.let { performanceController?.requestLiveConfig(roomId, it) }
    }

    fun onRoomChanged(roomId: Long?) {
        if (destroyed) return
        activeRoomId = 0L
        updateRoom(roomId, reapply = false)
        // The controller keeps a session only when the new room id is positive.
        performanceController?.resetSession(roomId != null && roomId > 0)
    }

    fun clearRoom() {
        activeRoomId = 0L
        roomId = null
        resetSession()
        performanceController?.resetSession()
    }

    fun setPerformanceEnabled(enabled: Boolean) {
        performanceController?.onFocusChanged(enabled)
        // Regaining focus with a queued result posts a fresh check.
        if (enabled && pendingResult != null) mainHandler.post(checkRunnable)
    }

    fun onScopedViewRefresh(view: View) {
        if (isScopedView(view)) applyFormatsTo(view)
    }
    fun registerRoot(root: View) {
        if (isEmulator || destroyed || activity.isDestroyed || activity.isFinishing) return
        attachedRoots[root] = (attachedRoots[root] ?: 0) + 1
        // Any change to the set of overlay roots asks the controller to recheck.
        performanceController?.scheduleRecheck()
    }

    fun unregisterRoot(root: View) {
        // Unknown roots are ignored; the last unregister removes the key.
        val count = attachedRoots[root] ?: return
        if (count <= 1) attachedRoots.remove(root) else attachedRoots[root] = count - 1
        performanceController?.scheduleRecheck()
    }

    fun registerScopedView(view: View) {
        if (isEmulator || destroyed || activity.isDestroyed || activity.isFinishing) return
        scopedViews[view] = (scopedViews[view] ?: 0) + 1
        applyFormatsTo(view)
    }

    /**
     * Only the final reference restores the view: each format is summarized at NORMAL quality with
     * 0 fps and no enabled formats. replayingFormats makes getFormatCount return 0 for fps reads
     * made during the restore, and the finally block clears the flag and removes the view even if
     * summarize throws.
     */
    fun unregisterScopedView(view: View) {
        val count = scopedViews[view] ?: return
        if (count > 1) {
            scopedViews[view] = count - 1
            return
        }
        replayingFormats = true
        try {
            FpsConfigResolver.SUPPORTED_FORMATS.forEach {
                summarize(
                    view,
                    it,
                    PerformanceParams.NORMAL,
                    0,
                    emptySet()
                )
            }
        } finally {
            replayingFormats = false
            scopedViews.remove(view)
        }
    }

    /**
     * Repeated calls do nothing. On an emulator only the flag is set, because nothing was
     * registered. Each teardown step runs inside runCatching so one failure does not skip the
     * rest, and the views are copied before the maps are cleared so their loaders can still be
     * cleared.
     */
    fun destroy() {
        if (destroyed) return
        destroyed = true
        if (isEmulator) return
        runCatching { resetSession() }
        runCatching {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
        performanceController?.let { controller -> runCatching { controller.release() } }
        performanceController = null
        smoothActive = false
        val views = scopedViews.keys.toList()
        scopedViews.clear()
        attachedRoots.clear()
        fragmentViews.clear()
        views.forEach { view -> runCatching { clearAnimationLoaders(view) } }
    }

    /**
     * Always resets the session and rebinds the room, then snapshots identity. The controller is
     * rebuilt only if identity changed, a controller existed and the activity is alive; for
     * example, an account change from 5 to 7 releases it, creates a new one, resumes it if the
     * host is resumed, and passes the window focus.
     */
    fun updateRoom(newRoomId: Long?, reapply: Boolean = true) {
        if (destroyed) return
        val deviceToken = DiagnoseTaskRepository.currentSequence()
        val identityChanged = lastPeriod != AccountManager.getAccountId() ||
            lastDeviceToken != deviceToken
        resetSession()
        roomId = newRoomId
        lastPeriod = AccountManager.getAccountId()
        lastDeviceToken = deviceToken
        if (!identityChanged || performanceController == null ||
            activity.isFinishing || activity.isDestroyed
        ) return
        performanceController?.release()
        // Unregistering before createController registers again prevents duplicate callbacks.
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        createController()
        if (hostResumed) performanceController?.onResume()
        performanceController?.onFocusChanged(activity.hasWindowFocus())
        val targetRoomId = newRoomId ?: return
        // Reapplies only for the room that is both active and the activity's current voice room,
        // with a positive account snapshot.
        if (reapply && targetRoomId > 0 && lastPeriod > 0 &&
            targetRoomId == activeRoomId &&
            targetRoomId == activity.combineInfo?.voice_room?.voice_room_id
        ) {
            performanceController?.setWindowSize(targetRoomId)
            modelProvider()?.let { performanceController?.requestLiveConfig(targetRoomId, it) }
            if (readyRoomIdProvider() == targetRoomId) performanceController?.onRoomReady(targetRoomId)
        }
    }

    /**
     * Decides whether the pending result's tip may be requested now, retrying every 500 ms while
     * overlays or an open tip block it.
     */
    fun scheduleShowCheck() {
        mainHandler.removeCallbacks(checkRunnable)
        val result = pendingResult ?: return
        // An invalid result is dropped, not retried.
        if (!isResultValid(result)) {
            pendingResult = null
            return
        }
        if (requestInFlight || !hostResumed ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) return
        if (hasBlockingOverlay() || tipDialog?.isShowing == true) {
            mainHandler.postDelayed(checkRunnable, 500L)
            return
        }
        // The weak reference keeps the request from holding the host, and the generation snapshot
        // rejects outcomes from an older session.
        val hostReference = WeakReference(this)
        val expectedGeneration = generation
        requestInFlight = true
        LantaRenSmoothPreferenceStore.requestShow(
            { outcome ->
                val host = hostReference.get()
                if (host != null && !host.destroyed && host.generation == expectedGeneration) {
                    host.requestInFlight = false
                    // Only these three outcomes drop the result; any other outcome keeps it and
                    // retries after 500 ms while the host is resumed.
                    if (host.pendingResult === result && (outcome == "shown" || outcome == "device_frequency_limited" || outcome == "frequency_read_failed")) {
                        host.pendingResult = null
                    }
                    if (host.pendingResult != null && host.hostResumed) {
                        host.mainHandler.removeCallbacks(host.checkRunnable)
                        host.mainHandler.postDelayed(host.checkRunnable, 500L)
                    }
                }
            },
            {
                // Show action: returns true only if the same session and result are still current
                // and tryShowTip actually displayed the dialog.
                val host = hostReference.get()
                host != null && host.generation == expectedGeneration &&
                    host.pendingResult === result && host.hostResumed &&
                    host.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                host.tryShowTip(result)
            }
        )
    }

    internal fun enqueueResult(result: StutterCompletion) {
        // add returns false for a duplicate id, and the size check runs first, so at most 64 ids
        // are accepted.
        if (!isEmulator && matchesCurrentRoom(result) && result.appStutter &&
            shownResultIds.size < 64 && shownResultIds.add(result.requestId)
        ) {
            pendingResult = result
            mainHandler.removeCallbacks(checkRunnable)
            mainHandler.post(checkRunnable)
        }
    }

    fun ensureController() {
        if (!destroyed && !activity.isFinishing && !activity.isDestroyed &&
            performanceController == null
        ) {
            createController()
        }
    }
    fun toggleSmoothMode() {
        // The switch report carries the target state, and the second flag is true when either
        // runtime protection or hard safety is active.
        if (!isSmoothModeAvailable()) return
        val before = isReducedQuality()
        val diagnostic = performanceController?.getPerformanceState()
        LantaRenSmoothStatistics.reportSwitchState(
            activity,
            !before,
            diagnostic?.runtimeProtection == true || diagnostic?.hardSafety == true
        )
        performanceController?.toggleMode()
        // toggleMode may make the mode unavailable, which suppresses the toast.
        if (!isSmoothModeAvailable()) return
        val enabled = isReducedQuality()
        // A toast appears only when quality actually flipped; for example, false becoming true
        // shows the enabled hint and reports manualOn.
        if (before != enabled) {
            UiUtils.showToast(
                activity,
                if (enabled) R.string.voice_room_smooth_mode_enabled_hint
                else R.string.voice_room_smooth_mode_disabled_hint
            )
            LantaRenSmoothStatistics.reportToast(activity, if (enabled) "manualOn" else "manualOff")
        }
    }

    fun hasFormat(language: String): Boolean =
        performanceController?.hasFormat(language) == true

    /**
     * Returns 0 during a restore replay, after destroy, or without a controller.
     */
    fun getFormatCount(language: String): Int =
        if (replayingFormats || destroyed) 0 else
            performanceController?.getTargetFps(language) ?: 0

    fun hasGifFormat(): Boolean = performanceController?.hasFormat("gif") == true
    /**
     * Pushes each format's current target fps onto one view. A format goes in the enabled set only
     * when its fps is positive, so fps 0 passes an empty set.
     */
    fun applyFormatsTo(rootView: View) {
        val controller = performanceController ?: return
        FpsConfigResolver.SUPPORTED_FORMATS.forEach { format ->
            val fps = controller.getTargetFps(format)
            summarize(
                rootView,
                format,
                controller.getPerformanceState().quality,
                fps,
                if (fps > 0) setOf(format) else emptySet()
            )
        }
    }

    /**
     * Cancels every message on mainHandler, including delayed retries, and bumps the generation so
     * in-flight outcomes and dialog clicks are ignored.
     */
    fun resetSession() {
        pendingResult = null
        requestInFlight = false
        mainHandler.removeCallbacksAndMessages(null)
        generation++
        val dialog = tipDialog
        tipDialog = null
        // The reference is cleared before dismissing, so the dismiss listener finds nothing to
        // clear.
        dialog?.let { runCatching { it.dismiss() } }
        smoothModeState.value = null
        logState("session_reset visible=false")
    }
    internal fun isResultValid(result: StutterCompletion): Boolean {
        // Without a controller no result is valid.
        val controller = performanceController ?: return false
        val state = controller.getPerformanceState()
        return matchesCurrentRoom(result) && TransitionFilter.isEligible(
            result.appStutter,
            controller.isEnabled,
            state
        )
    }

    /**
     * The result must carry this host's token, the bound room, the ready room, and a session the
     * diagnose repository still accepts.
     */
    internal fun matchesCurrentRoom(result: StutterCompletion): Boolean = !destroyed && !activity.isFinishing &&
        !activity.isDestroyed && result.hostId == sessionToken && result.roomId == roomId &&
        result.roomId == readyRoomIdProvider() &&
        DiagnoseTaskRepository.isSessionValid(result.accountId, result.sessionGeneration)

    /**
     * Null unless a room was entered and not cleared since.
     */
    internal fun getPerformanceInfo(): LantaRenDiagnosticSnapshot? =
        if (destroyed || activeRoomId <= 0) null else performanceController?.buildSummary()

    fun hasBlockingOverlay(): Boolean {
        // Lacking focus or having saved fragment state counts as blocking before any view is
        // inspected.
        if (!activity.hasWindowFocus() || activity.supportFragmentManager.isStateSaved) return true
        if (activity.supportFragmentManager.hasVisibleDialog()) return true
        val contentRoot = activity.window.decorView
        // A view blocks when it is attached, shown, and rooted outside the activity's decor view.
        fun isBlocking(view: View) = view.isAttachedToWindow && view.isShown &&
            view.rootView !== contentRoot

        if (contentRoot is ViewGroup) {
            // Popup views added directly under the decor view block until they are dismissed.
            repeat(contentRoot.childCount) { index ->
                val child = contentRoot.getChildAt(index)
                if (child is BasePopupView && child.isAttachedToWindow && !child.isDismissed()) return true
            }
        }
        if (attachedRoots.keys.any(::isBlocking)) return true
        // Below Android Q there is no global window list, so the check ends here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Another visible window of this app counts as blocking; a failed lookup does too.
            return runCatching {
                WindowInspector.getGlobalWindowViews().any { view ->
                    view !== contentRoot && view.isAttachedToWindow && view.isShown &&
                        view.applicationWindowToken == contentRoot.applicationWindowToken
                }
            }.getOrDefault(true)
        }
        return false
    }

    /**
     * Searches child fragment managers of added fragments as well, so nested dialogs count.
     */
    private fun FragmentManager.hasVisibleDialog(): Boolean = fragments.any { fragment ->
        (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true ||
            (fragment.isAdded && fragment.childFragmentManager.hasVisibleDialog())
    }

    /**
     * A null result comes from the controller's canDegrade path. The generation and account
     * snapshots let the click handlers ignore themselves after a session or account change.
     */
    internal fun tryShowTip(result: StutterCompletion? = null): Boolean {
        if (result != null && !isResultValid(result)) return false
        val current = result != null
        val snapshotGeneration = generation
        val snapshotAccountId = AccountManager.getAccountId()
        if (destroyed || activity.isFinishing || activity.isDestroyed ||
            hasBlockingOverlay() || tipDialog?.isShowing == true
        ) return false
        // Guards against a second confirm from the same dialog.
        var performedAction = false
        val dialog = createSmoothDialog(
            activity,
            object : ConfirmDialogCallback(0) {
                override fun onCancelClick() {
                    if (snapshotGeneration == generation &&
                        snapshotAccountId == AccountManager.getAccountId() &&
                        isSmoothModeAvailable()
                    ) {
                        LantaRenSmoothStatistics.reportAction(activity, false)
                    }
                }

                override fun onConfirmClick() {
                    if (performedAction || activity.supportFragmentManager.isStateSaved ||
                        !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    ) return
                    // current is true exactly when result is non-null, and the result is
                    // revalidated at click time.
                    if (current && !isResultValid(result!!)) return
                    if (snapshotGeneration != generation ||
                        snapshotAccountId != AccountManager.getAccountId() ||
                        !isSmoothModeAvailable()
                    ) return
                    performedAction = true
                    LantaRenSmoothStatistics.reportAction(activity, true)
                    performanceController?.confirmUserSuggestion()
                    if (isReducedQuality()) {
                        UiUtils.showToast(activity, R.string.voice_room_smooth_mode_confirmed_hint)
                        LantaRenSmoothStatistics.reportToast(activity, "manualOn")
                    }
                }
            }
        )
        tipDialog = dialog
        // Clears the reference only if it still points at this dialog, so a newer dialog is left
        // alone.
        dialog.setOnDismissListener {
            if (tipDialog === dialog) tipDialog = null
        }
        // A show that throws or leaves the dialog hidden counts as not shown: the dialog is
        // dismissed and released, and statistics are reported only for a shown dialog.
        return runCatching {
            dialog.show()
            dialog.isShowing
        }.getOrDefault(false).also { shown ->
            if (!shown) {
                runCatching { dialog.dismiss() }
                if (tipDialog === dialog) tipDialog = null
            }
            if (shown) LantaRenSmoothStatistics.reportSimple(activity)
        }
    }
}
