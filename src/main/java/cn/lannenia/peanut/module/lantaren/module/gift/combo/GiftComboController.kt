/*
 * Runs one gift combo as a main-thread state machine: start moves it to ACTIVE and schedules an
 * expiry deadline, tryContinue runs a pre-send through PreSendHandler and then a send through
 * Sender, and each accepted result renews the session and returns to ACTIVE. An end request goes
 * either through the Stopper (with a timeout) or straight to FINISHED, after which all
 * collaborators are dropped. Collaborator callbacks carry the session generation and a request
 * sequence captured when the work began, and are ignored unless both still match and the state is
 * the expected one. Listener calls happen in the middle of transitions, so after each one the code
 * rechecks cancelRequested and state in case the listener ended the combo reentrantly. Sessions
 * whose request has isLucky set, the combo series, handle failures, unknown results and ending
 * during a send differently.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.MainThread
import java.util.concurrent.TimeoutException

/**
 * Drives a [GiftComboSession] through pre-send, send, stop and finish.
 *
 * Expiry is decided by [GiftComboSession] against the injected [Clock].
 */
@MainThread
internal class GiftComboController(
    private val clock: Clock,
    private val deadlineScheduler: DeadlineScheduler,
    preSendHandler: PreSendHandler,
    sender: Sender,
    stopper: Stopper,
    listener: Listener,
) {
    /**
     * Default wiring: a monotonic clock that counts time spent in deep sleep, and a scheduler that
     * posts to the main looper.
     */
    constructor(
        preSendHandler: PreSendHandler,
        sender: Sender,
        stopper: Stopper,
        listener: Listener,
    ) : this(
        clock = SystemClock::elapsedRealtime,
        deadlineScheduler = HandlerDeadlineScheduler(),
        preSendHandler = preSendHandler,
        sender = sender,
        stopper = stopper,
        listener = listener,
    )

    companion object {
        // How long startStop waits for a StopCallback, here 20 000 ms or 20 s, before
        // onStopTimeout completes the stop with a TimeoutException.
        const val STOP_TIMEOUT_MS: Long = 20_000L
        // Placeholder held by both handles when nothing is scheduled, so cancelDeadline and
        // cancelStopTimeout can call cancel without a null check.
        private val NO_OP_CANCELLABLE = Cancellable {}
    }

    /**
     * Every expiry and remaining-time check in the controller reads this clock, never wall time.
     */
    fun interface Clock {
        fun elapsedRealtime(): Long
    }

    /** Schedules clock-domain deadline work. Implementations must run callbacks on the main thread. */
    fun interface DeadlineScheduler {
        /**
         * The returned handle must remove the pending action; the controller stores it and cancels
         * it before rescheduling or finishing.
         */
        fun schedule(delayMs: Long, action: Runnable): Cancellable
    }

    fun interface Cancellable {
        fun cancel()
    }

    private class HandlerDeadlineScheduler : DeadlineScheduler {
        private val handler = Handler(Looper.getMainLooper())

        override fun schedule(delayMs: Long, action: Runnable): Cancellable {
            // A negative delay is clamped to zero, so a deadline already in the past, say -50 ms,
            // fires on the next loop pass.
            handler.postDelayed(action, delayMs.coerceAtLeast(0L))
            // removeCallbacks matches this exact Runnable instance, so only this scheduled action
            // is removed.
            return Cancellable { handler.removeCallbacks(action) }
        }
    }

    /** Main-thread side effects emitted by the controller. */
    interface Listener {
        /**
         * Only called from setState, and only when the state actually changes.
         */
        fun onStateChanged(oldState: ComboState, newState: ComboState) = Unit
        fun onStarted(session: GiftComboSession) = Unit
        /**
         * Both remaining values are computed from a single clock reading in notifyProgress.
         */
        fun onProgress(session: GiftComboSession, remainingMillis: Long, remainingSeconds: Long) = Unit
        fun onFailure(session: GiftComboSession, error: Any?) = Unit
        fun onPreSendStarted(session: GiftComboSession) = Unit
        fun onPreSendError(session: GiftComboSession, error: Any?) = Unit
        fun onResultResolvedEvent(session: GiftComboSession, error: Any?) = Unit
        fun onResultTimeout(session: GiftComboSession) = Unit
        fun onSessionUpdated(
            previousSession: GiftComboSession,
            updatedSession: GiftComboSession,
            preparedSend: GiftComboSingleton,
            result: ComboPayload,
        ) = Unit

        /** An end was requested; an in-flight send may still complete. */
        fun onCancelRequested(session: GiftComboSession, reason: CancelReason) = Unit
        fun onResultUnknown(session: GiftComboSession, error: Any?) = Unit
        fun onStopped(session: GiftComboSession, reason: CancelReason, error: Any?) = Unit
        fun onStopFailed(session: GiftComboSession, reason: CancelReason, error: Any?) = Unit
        /**
         * Fires only when the queued-continue flag flips, never for a repeated value.
         */
        fun onPendingChanged(pending: Boolean) = Unit
        fun onFinished(session: GiftComboSession, reason: CancelReason) = Unit
    }

    /** Prepares a send before it is handed to the [Sender]. */
    interface PreSendHandler {
        /**
         * The result comes back through callback, which forwards it to onPreSendPrepared,
         * onPreSendFailed or onPreSendCancelled with the generation and sequence captured in
         * startPreSend.
         */
        fun prepare(session: GiftComboSession, callback: PreparedSendCallback)

        /** Cancels pending pre-send work for the given session generation. */
        fun cancelPreSend(generation: Long) = Unit
    }

    /**
     * cancel here returns the controller to ACTIVE without ending the combo, unlike onFailed.
     */
    interface PreparedSendCallback {
        fun onPrepared(preparedSend: GiftComboSingleton)
        fun onFailed(error: Any?)
        fun cancel()
    }

    /**
     * Sends a combo result. [SendCallback.isActive] tells whether the send is still the current one;
     * controller callbacks verify the generation as well.
     */
    interface Sender {
        fun send(session: GiftComboSession, prepared: GiftComboSingleton, callback: SendCallback)
    }

    /**
     * The controller's own implementation overrides every member: onUpdate goes to onSendFailed
     * and onRetry to onResultResolved.
     */
    interface SendCallback {
        fun onResult(result: ComboPayload)

        /** The business result is unknown. */
        fun onResultUnknown(error: Any?) {
            onUpdate(error)
        }

        fun onUpdate(error: Any?) = Unit

        fun onRetry(error: Any?)

        /** Returns false once this send is no longer the current one. */
        fun isActive(): Boolean = true
    }

    /**
     * Completion comes back through StopCallback, keyed by the session generation only.
     */
    interface Stopper {
        fun stop(session: GiftComboSession, callback: StopCallback)
    }

    interface StopCallback {
        fun onStopSucceeded(error: Any?)
        fun onStopFailed(error: Any?)
    }

    /**
     * Collaborators are nullable so clearCollaborators can drop them at finish; if one is missing
     * when needed, the controller ends with INTERNAL_ERROR or reports the stop with an error.
     */
    private var preSendHandler: PreSendHandler? = preSendHandler
    private var sender: Sender? = sender
    private var stopper: Stopper? = stopper
    private var listener: Listener? = listener
    /**
     * Null until start, then replaced by each renewed session, which is why expiresAtElapsed can
     * differ between scheduled and current deadlines.
     */
    private var session: GiftComboSession? = null
    private var state: ComboState = ComboState.IDLE
    private var deadlineHandle: Cancellable = NO_OP_CANCELLABLE
    private var stopTimeoutHandle: Cancellable = NO_OP_CANCELLABLE
    /**
     * A continue asked for while a pre-send or send is running; it is consumed by the next
     * successful result and cleared on failure, unknown result, resolution, result timeout, end
     * request or finish.
     */
    private var preparePending = false

    /** Set once the listener has been told that the in-flight send outlived its deadline. */
    var outcomeReported = false
        private set
    /**
     * True from handing the send to Sender until a result, failure or unknown outcome; outside a
     * combo series requestEnd lets the send run on while this is set.
     */
    var sending = false
        private set
    /**
     * Kept so onSendResult can pass it to onSessionUpdated; if it is null when a result arrives,
     * the combo ends with INTERNAL_ERROR.
     */
    private var preparedSend: GiftComboSingleton? = null
    /**
     * Set once by requestEnd and never cleared, so a second end request returns false and any
     * callback that still gets through leads to stopOrFinish.
     */
    var cancelRequested = false
        private set
    /**
     * Guards startStop so the Stopper is called at most once per controller.
     */
    var stopRequested = false
        private set
    private var finishReason: CancelReason? = null
    /**
     * true makes the end run through the Stopper (cancel), false finishes directly (stop).
     */
    private var stopOnFinish = true
    /**
     * Only callbacks whose sequence equals activeRequestSequence are accepted. Bumping both
     * without starting work orphans any outstanding callback: a pre-send started with 3,
     * requestEnd moves the value to 4, and the late onPrepared carrying 3 is then dropped.
     */
    private var nextRequestSequence = 0L
    private var activeRequestSequence = 0L

    val currentSession: GiftComboSession?
        get() = session

    val currentState: ComboState
        get() = state

    val currentFinishReason: CancelReason?
        get() = finishReason

    val isPendingSend: Boolean
        get() = preparePending

    /**
     * Throws unless IDLE, so a released or finished controller cannot be started. Each check after
     * a listener call stops the sequence if that listener ended the combo.
     */
    fun start(initialSession: GiftComboSession) {
        check(state == ComboState.IDLE) { "controller can only be started once" }
        session = initialSession
        setState(ComboState.ACTIVE)
        if (cancelRequested || state != ComboState.ACTIVE) return

        notifyStarted(initialSession)
        if (cancelRequested || state != ComboState.ACTIVE) return

        notifyProgress(initialSession)
        if (cancelRequested || state != ComboState.ACTIVE) return

        scheduleDeadline(initialSession)
    }

    /**
     * Returns true when the continue is accepted, either by queuing it or by starting a pre-send.
     * While preparing or sending it only queues, and it refuses once an in-flight send has
     * outlived its deadline or while the result is unknown. In ACTIVE, an expired session is
     * cancelled with TIMEOUT and false is returned.
     */
    fun tryContinue(): Boolean {
        val current = session ?: return false
        if (cancelRequested || isStopping || state == ComboState.RESULT_UNKNOWN) return false

        return when (state) {
            ComboState.PREPARING_SEND, ComboState.SENDING -> {
                if (state == ComboState.SENDING && outcomeReported) return false
                setPreparePending(true)
                true
            }

            ComboState.ACTIVE -> {
                if (current.isExpired(clock.elapsedRealtime())) {
                    cancel(CancelReason.TIMEOUT)
                    false
                } else {
                    startPreSend()
                    true
                }
            }

            else -> false
        }
    }

    /**
     * Accepted only for the current generation and sequence while PREPARING_SEND. Expiry is
     * checked again because preparation may have taken time.
     */
    fun onPreSendPrepared(
        generation: Long,
        requestSequence: Long,
        preparedSend: GiftComboSingleton,
    ) {
        if (!isCurrentRequest(generation, requestSequence, ComboState.PREPARING_SEND)) return

        val current = requireSession()
        if (current.isExpired(clock.elapsedRealtime())) {
            cancel(CancelReason.TIMEOUT)
            return
        }

        val sender = this.sender ?: run {
            cancel(CancelReason.INTERNAL_ERROR)
            return
        }

        // The prepared send is stored before the state change, so it is cleared again if a
        // listener ends the combo during that change.
        this.preparedSend = preparedSend
        outcomeReported = false
        setState(ComboState.SENDING)
        if (cancelRequested || state != ComboState.SENDING) {
            this.preparedSend = null
            return
        }

        // Set before calling send, so a callback delivered synchronously from inside send finds
        // the send marked in flight and clears it.
        sending = true
        try {
            // The callback object captures this request's generation and sequence, so results for
            // a superseded send are filtered by isActiveSend.
            sender.send(
                current,
                preparedSend,
                object : SendCallback {
                    override fun onResult(result: ComboPayload) {
                        onSendResult(generation, requestSequence, result)
                    }

                    override fun onResultUnknown(error: Any?) {
                        onSendResultUnknown(generation, requestSequence, error)
                    }

                    override fun onRetry(error: Any?) {
                        onResultResolved(generation, requestSequence, error)
                    }

                    override fun onUpdate(error: Any?) {
                        onSendFailed(generation, requestSequence, error)
                    }

                    override fun isActive(): Boolean =
                        isActiveSend(generation, requestSequence)
                },
            )
        } catch (error: RuntimeException) {
            // A send that throws is handled exactly like a reported send failure.
            onSendFailed(generation, requestSequence, error)
        }
    }

    /**
     * A failed preparation always ends the combo through the Stopper, with reason
     * PRECONDITION_FAILED.
     */
    fun onPreSendFailed(generation: Long, requestSequence: Long, error: Any?) {
        if (!isCurrentRequest(generation, requestSequence, ComboState.PREPARING_SEND)) return

        val current = requireSession()
        setPreparePending(false)
        listener?.onPreSendError(current, error)
        cancel(CancelReason.PRECONDITION_FAILED)
    }

    /**
     * A cancelled preparation returns to ACTIVE; notifyProgressIfDue then times the combo out if
     * it expired meanwhile.
     */
    fun onPreSendCancelled(generation: Long, requestSequence: Long) {
        if (!isCurrentRequest(generation, requestSequence, ComboState.PREPARING_SEND)) return

        val current = requireSession()
        setPreparePending(false)
        setState(ComboState.ACTIVE)
        notifyProgressIfDue()
    }

    /**
     * Renews the session from the payload at the current clock time. If renew throws, the failure
     * is reported and the combo ends with INTERNAL_ERROR.
     */
    fun onSendResult(generation: Long, requestSequence: Long, result: ComboPayload) {
        if (!isActiveSend(generation, requestSequence)) return

        sending = false

        val current = requireSession()
        val resolvedSend = preparedSend
        preparedSend = null
        if (resolvedSend == null) {
            cancel(CancelReason.INTERNAL_ERROR)
            return
        }

        val updated = try {
            current.renew(
                text = result.text,
                typeSeconds = result.type,
                level = result.level,
                hintSeconds = result.duration,
                now = clock.elapsedRealtime(),
            )
        } catch (error: RuntimeException) {
            listener?.onFailure(current, error)
            cancel(CancelReason.INTERNAL_ERROR)
            return
        }

        // The session is replaced before the listener is told, so the listener and later checks
        // see the renewed session.
        session = updated
        outcomeReported = false
        listener?.onSessionUpdated(current, updated, resolvedSend, result)
        // Reached when an end was requested while a send outside a combo series was left running;
        // the result is still applied, then the end proceeds.
        if (cancelRequested) {
            stopOrFinish()
            return
        }
        // Parsed as !hasText || (isComboSeries && !isComboSeries(type)): a payload without text
        // always ends the combo, and a combo series also ends when the payload type leaves the
        // series.
        if (!result.hasText || isComboSeries && !GiftComboSession.isComboSeries(result.type)) {
            cancel(CancelReason.SERIES_ENDED)
            return
        }

        notifyStarted(updated)
        setState(ComboState.ACTIVE)
        if (cancelRequested || state != ComboState.ACTIVE) return

        scheduleDeadline(updated)
        if (cancelRequested || state != ComboState.ACTIVE) return

        notifyProgress(updated)
        // A continue queued during the send starts the next pre-send straight away.
        if (preparePending) {
            setPreparePending(false)
            startPreSend()
        }
    }

    /**
     * Also reached from SendCallback.onUpdate, from a throwing send and from onSendResultUnknown
     * outside a combo series. A combo series returns to ACTIVE and may continue.
     */
    fun onSendFailed(generation: Long, requestSequence: Long, error: Any?) {
        if (!isActiveSend(generation, requestSequence)) return

        sending = false
        preparedSend = null
        outcomeReported = false
        setPreparePending(false)
        val current = requireSession()
        listener?.onFailure(current, error)
        if (cancelRequested) {
            stopOrFinish()
            return
        }
        if (!isComboSeries) {
            // Outside a combo series a failed send ends the combo.
            cancel(CancelReason.SEND_FAILED)
            return
        }

        setState(ComboState.ACTIVE)
        notifyProgressIfDue()
    }

    /**
     * Outside a combo series an unknown result counts as a failure. In a series it moves SENDING
     * to RESULT_UNKNOWN and keeps preparedSend; tryContinue refuses until onResultResolved.
     */
    fun onSendResultUnknown(generation: Long, requestSequence: Long, error: Any?) {
        if (!isComboSeries) {
            onSendFailed(generation, requestSequence, error)
            return
        }
        if (!isActiveSend(generation, requestSequence) || state != ComboState.SENDING) return

        sending = false
        setPreparePending(false)
        setState(ComboState.RESULT_UNKNOWN)
        listener?.onResultUnknown(requireSession(), error)
        notifyProgressIfDue()
    }

    /**
     * Called through SendCallback.onRetry; it acts only from RESULT_UNKNOWN and drops the prepared
     * send before returning to ACTIVE.
     */
    fun onResultResolved(
        generation: Long,
        requestSequence: Long,
        error: Any?,
    ) {
        if (!isActiveSend(generation, requestSequence) ||
            state != ComboState.RESULT_UNKNOWN
        ) {
            return
        }
        this.preparedSend = null
        setPreparePending(false)
        setState(ComboState.ACTIVE)
        listener?.onResultResolvedEvent(requireSession(), error)
        notifyProgressIfDue()
    }

    /** Requests a verification/stop action without rejecting an in-flight result. */
    fun onResultTimeout(current: GiftComboSession) {
        // Outside a combo series, an expired combo with a send still in flight is only reported
        // once and the result is awaited; every other case, including any combo series, cancels
        // with TIMEOUT.
        if (!isComboSeries &&
            state == ComboState.SENDING &&
            sending
        ) {
            if (!outcomeReported) {
                outcomeReported = true
                // The send is still in flight; drop any queued continuation.
                setPreparePending(false)
                listener?.onResultTimeout(current)
            }
            return
        }

        cancel(CancelReason.TIMEOUT)
    }

    /**
     * Returns false if never started, already finished or already ending. Pending continues and
     * the deadline are cleared before the listener hears of the request.
     */
    fun requestEnd(
        reason: CancelReason,
        stopOnFinish: Boolean,
    ): Boolean {
        val current = session ?: return false
        if (state == ComboState.IDLE || state == ComboState.FINISHED || cancelRequested) {
            return false
        }

        cancelRequested = true
        finishReason = reason
        this.stopOnFinish = stopOnFinish
        setPreparePending(false)
        cancelDeadline()
        notifyCancelRequested(current, reason)

        // A combo series drops its in-flight send at once by advancing the sequence, so late send
        // callbacks fail isActiveSend.
        if (isComboSeries) {
            // Invalidate any in-flight send so that its late callbacks are ignored.
            nextRequestSequence += 1L
            activeRequestSequence = nextRequestSequence
            sending = false
            preparedSend = null
        } else if (state == ComboState.SENDING && sending) {
            return true
        }

        // Advancing the sequence makes any late pre-send callback fail isCurrentRequest, even if
        // the handler does not cancel.
        if (state == ComboState.PREPARING_SEND) {
            nextRequestSequence += 1L
            activeRequestSequence = nextRequestSequence
            preSendHandler?.cancelPreSend(current.generation)
        }

        stopOrFinish()
        return true
    }

    fun cancel(reason: CancelReason): Boolean = requestEnd(reason, stopOnFinish = true)

    fun stop(reason: CancelReason): Boolean = requestEnd(reason, stopOnFinish = false)

    /**
     * Accepted only while STOPPING for the current generation. A Stopper that throws and the stop
     * timeout both end up here, passing their exception as the error.
     */
    fun onStopResult(generation: Long, error: Any?) {
        if (!isCurrentSession(generation) || state != ComboState.STOPPING) return

        cancelStopTimeout()
        val current = requireSession()
        val reason = requireFinishReason()
        listener?.onStopped(current, reason, error)
        finish()
    }

    fun onStopFailed(generation: Long, error: Any?) {
        if (!isCurrentSession(generation) || state != ComboState.STOPPING) return

        cancelStopTimeout()
        val current = requireSession()
        val reason = requireFinishReason()
        listener?.onStopFailed(current, reason, error)
        finish()
    }

    /**
     * A stop that times out is reported through onStopped with a TimeoutException, not through
     * onStopFailed.
     */
    fun onStopTimeout(generation: Long) {
        if (isCurrentSession(generation) && state == ComboState.STOPPING) {
            onStopResult(generation, TimeoutException("gift combo stop timed out after ${STOP_TIMEOUT_MS}ms"))
        }
    }

    /**
     * Returns false before start, since a null session never equals a generation.
     */
    fun isCurrentSession(generation: Long): Boolean = session?.generation == generation

    /**
     * A callback whose expiresAt no longer matches belongs to a session that has since been
     * renewed and rescheduled, e.g. scheduled for 10 000 but the session now expires at 15 000, so
     * it is ignored.
     */
    fun onDeadline(generation: Long, expiresAt: Long) {
        val current = session ?: return
        if (!isCurrentSession(generation) ||
            current.expiresAtElapsed != expiresAt ||
            cancelRequested ||
            state == ComboState.FINISHED
        ) {
            return
        }

        val now = clock.elapsedRealtime()
        // Early delivery is handled by scheduling again for what remains, so the timeout path runs
        // only once remaining time reaches zero.
        if (current.getRemainingMillis(now) > 0L) {
            // The callback fired early; schedule again for the remaining time.
            scheduleDeadline(current)
        } else {
            // Report the final progress before timing out.
            notifyProgress(current)
            onResultTimeout(current)
        }
    }

    /**
     * Before start, cancel returns false because there is no session, so the controller is marked
     * FINISHED and its collaborators dropped directly. If an end is already under way, release
     * does nothing more.
     */
    fun release() {
        if (!cancel(CancelReason.RELEASED) && state == ComboState.IDLE) {
            setState(ComboState.FINISHED)
            clearCollaborators()
        }
    }

    private fun notifyStarted(current: GiftComboSession) {
        listener?.onStarted(current)
    }

    /**
     * Reports progress and, if the session has expired and no end was requested, passes to
     * onResultTimeout, which may cancel or just report an overdue send.
     */
    fun notifyProgressIfDue() {
        val current = session ?: return
        if (state == ComboState.IDLE || state == ComboState.FINISHED) return

        notifyProgress(current)
        if (!cancelRequested && current.isExpired(clock.elapsedRealtime())) {
            onResultTimeout(current)
        }
    }

    private fun notifyProgress(current: GiftComboSession) {
        // With no listener, for example after finish, no clock read or callback happens.
        val listener = this.listener ?: return
        val now = clock.elapsedRealtime()
        listener.onProgress(
            current,
            current.getRemainingMillis(now),
            current.getRemainingSeconds(now),
        )
    }

    private fun notifyCancelRequested(
        current: GiftComboSession,
        reason: CancelReason,
    ) {
        listener?.onCancelRequested(current, reason)
    }

    private fun notifyStopped(
        current: GiftComboSession,
        reason: CancelReason,
        error: Any?,
    ) {
        listener?.onStopped(current, reason, error)
    }

    /**
     * Every attempt gets a fresh sequence number so callbacks from an earlier attempt are
     * rejected. A missing handler ends the combo with INTERNAL_ERROR, and a prepare that throws
     * counts as a failed preparation.
     */
    private fun startPreSend() {
        val current = requireSession()
        val preSend = preSendHandler ?: run {
            cancel(CancelReason.INTERNAL_ERROR)
            return
        }
        nextRequestSequence += 1L
        val requestSequence = nextRequestSequence
        activeRequestSequence = requestSequence
        val generation = current.generation
        setState(ComboState.PREPARING_SEND)
        if (cancelRequested || state != ComboState.PREPARING_SEND) return

        listener?.onPreSendStarted(current)
        if (cancelRequested || state != ComboState.PREPARING_SEND) return

        try {
            preSend.prepare(
                session = current,
                callback = object : PreparedSendCallback {
                    override fun onPrepared(preparedSend: GiftComboSingleton) {
                        onPreSendPrepared(generation, requestSequence, preparedSend)
                    }

                    override fun onFailed(error: Any?) {
                        onPreSendFailed(generation, requestSequence, error)
                    }

                    override fun cancel() {
                        onPreSendCancelled(generation, requestSequence)
                    }
                },
            )
        } catch (error: RuntimeException) {
            onPreSendFailed(generation, requestSequence, error)
        }
    }

    /**
     * Needs a session and a finish reason; stopRequested makes it run at most once. The timeout is
     * scheduled before calling the Stopper so a callback delivered synchronously from stop can
     * cancel it. If scheduling throws, the stop is reported with that error and the Stopper is not
     * called.
     */
    private fun startStop() {
        val current = session ?: return
        val reason = finishReason ?: return
        if (stopRequested || state == ComboState.FINISHED) return

        stopRequested = true
        setState(ComboState.STOPPING)

        val stopper = this.stopper ?: run {
            notifyStopped(current, reason, IllegalStateException("stopper released"))
            finish()
            return
        }

        val generation = current.generation
        try {
            stopTimeoutHandle = deadlineScheduler.schedule(STOP_TIMEOUT_MS) {
                onStopTimeout(generation)
            }
        } catch (error: RuntimeException) {
            notifyStopped(current, reason, error)
            finish()
            return
        }
        try {
            stopper.stop(
                current,
                object : StopCallback {
                    override fun onStopSucceeded(error: Any?) {
                        onStopResult(generation, error)
                    }

                    override fun onStopFailed(error: Any?) {
                        this@GiftComboController.onStopFailed(generation, error)
                    }
                },
            )
        } catch (error: RuntimeException) {
            onStopResult(generation, error)
        }
    }

    /**
     * Chosen by requestEnd through stopOnFinish: cancel goes through the Stopper, stop finishes
     * directly.
     */
    private fun stopOrFinish() {
        if (stopOnFinish) {
            startStop()
        } else {
            finish()
        }
    }

    /**
     * Clears every in-flight marker, sets FINISHED before onFinished so the listener sees the
     * final state, then drops collaborators so no further events reach anyone.
     */
    private fun finish() {
        cancelDeadline()
        cancelStopTimeout()
        setPreparePending(false)
        outcomeReported = false
        sending = false
        preparedSend = null
        val current = requireSession()
        val reason = requireFinishReason()
        setState(ComboState.FINISHED)
        listener?.onFinished(current, reason)
        clearCollaborators()
    }

    /**
     * Captures generation and expiry so onDeadline can recognise stale callbacks. The delay may be
     * negative for an expired session; if the scheduler throws, the combo ends with
     * INTERNAL_ERROR.
     */
    private fun scheduleDeadline(current: GiftComboSession) {
        cancelDeadline()
        val generation = current.generation
        val expiresAt = current.expiresAtElapsed
        val delayMs = current.getRemainingMillis(clock.elapsedRealtime())
        try {
            deadlineHandle = deadlineScheduler.schedule(delayMs) {
                onDeadline(generation, expiresAt)
            }
        } catch (error: RuntimeException) {
            cancel(CancelReason.INTERNAL_ERROR)
        }
    }

    private fun cancelDeadline() {
        deadlineHandle.cancel()
        deadlineHandle = NO_OP_CANCELLABLE
    }

    private fun cancelStopTimeout() {
        stopTimeoutHandle.cancel()
        stopTimeoutHandle = NO_OP_CANCELLABLE
    }

    private fun clearCollaborators() {
        preSendHandler = null
        sender = null
        stopper = null
        listener = null
    }

    /**
     * Setting the same state again is a no-op and sends no listener event.
     */
    private fun setState(newState: ComboState) {
        val oldState = state
        if (oldState == newState) return

        state = newState
        listener?.onStateChanged(oldState, newState)
    }

    private fun setPreparePending(pending: Boolean) {
        if (preparePending == pending) return

        preparePending = pending
        listener?.onPendingChanged(pending)
    }

    private fun requireSession(): GiftComboSession =
        session ?: throw IllegalStateException("session not started")

    private fun requireFinishReason(): CancelReason =
        finishReason ?: throw IllegalStateException("finish not requested")

    /**
     * False while there is no session; a combo series is a session whose request has isLucky set.
     */
    private val isComboSeries: Boolean
        get() = session?.request?.isLucky == true

    /**
     * Counts FINISHED as stopping too, so tryContinue refuses after the end.
     */
    private val isStopping: Boolean
        get() = state == ComboState.STOPPING || state == ComboState.FINISHED

    /**
     * Accepts SENDING and RESULT_UNKNOWN. For a combo series it also rejects after an end request
     * and, when the session has expired, cancels with TIMEOUT before returning false.
     */
    private fun isActiveSend(generation: Long, requestSequence: Long): Boolean {
        if (!isCurrentSession(generation) ||
            requestSequence != activeRequestSequence ||
            (state != ComboState.SENDING && state != ComboState.RESULT_UNKNOWN)
        ) {
            return false
        }
        if (isComboSeries) {
            val current = requireSession()
            if (cancelRequested) return false

            if (current.isExpired(clock.elapsedRealtime())) {
                cancel(CancelReason.TIMEOUT)
                return false
            }
        }
        return true
    }

    /**
     * Requires an exact state match, so a prepare callback arriving after the state has moved on
     * is ignored.
     */
    private fun isCurrentRequest(generation: Long, requestSequence: Long, expectedState: ComboState): Boolean =
        isCurrentSession(generation) &&
                requestSequence == activeRequestSequence &&
                state == expectedState
}
