/*
 * Keeps the game's sound switches in step through two host callbacks, one that asks for the
 * current state and one that sets it. enable() must come first, and applying or querying does
 * nothing before it. requestSoundWhenReady either answers at once from a known pendingSound or
 * stores the callback and starts a query. The reply comes back through onSoundQueried, which
 * records the values, completes the callback and then applies them. Control comes from the manual
 * flag or an enabled remote state. Only changes against appliedSound reach setSoundAction.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun

import interactive.RemoteSoundState

class SooFunSoundSync(
    val querySoundAction: () -> Unit,
    val setSoundAction: (bgmStatus: Int, seStatus: Int) -> Unit
) {
    private var manual = false
    var ready = false
        private set
    var pendingCallback: ((Boolean) -> Unit)? = null
    var appliedSound: Pair<Int, Int>? = null

    var remoteState: RemoteSoundState? = null
    var pendingSound: Pair<Int, Int>? = null
    var awaitingResult = false
    var querying = false

    val canControlSound: Boolean get() = manual || remoteState?.enabled == true

    /**
     * awaitingResult stays true while a query is still in flight. New requests are then refused
     * until onSoundQueried clears it.
     */
    fun cancelPendingCallback() {
        awaitingResult = querying
        val callback = pendingCallback
        pendingCallback = null
        callback?.invoke(false)
    }

    fun setManual(enabled: Boolean) {
        manual = enabled
        applyPendingSound()
    }

    fun enable() {
        ready = true
        applyPendingSound()
    }

    fun updateRemoteState(state: RemoteSoundState) {
        // A state older than the stored one is dropped, while an equal timestamp replaces it.
        // MIN_VALUE lets the first state through.
        if (state.timestamp < (remoteState?.timestamp ?: Long.MIN_VALUE)) {
            return
        }
        remoteState = state
        applyPendingSound()
    }

    fun onSoundQueried(bgmStatus: Int?, seStatus: Int?) {
        // A reply that arrives with no query outstanding is ignored.
        if (!querying) {
            return
        }

        querying = false
        awaitingResult = false
        val callback = pendingCallback
        pendingCallback = null
        // The in-range check on a nullable Int is false for null. So (1, null) fails and (0, 1)
        // succeeds.
        val success = bgmStatus in 0..1 && seStatus in 0..1
        // The values are kept only when someone is waiting for them or control is held.
        if (success && (callback != null || canControlSound)) {
                pendingSound = bgmStatus!! to seStatus!!
                appliedSound = pendingSound
        }
        callback?.invoke(success)
        if (success) {
            applyPendingSound()
        }
    }

    fun requestSoundWhenReady(callback: (Boolean) -> Unit) {
        // The request is refused when not ready, while a reply is still awaited, or while another
        // callback is already queued.
        if (!ready || awaitingResult || pendingCallback != null) {
            callback(false)
            return
        }
        // A known pending sound under control answers the callback at once, with no query.
        pendingSound?.takeIf { canControlSound }?.let {
            callback(true)
            return
        }
        pendingCallback = callback
        requestQuery()
    }

    fun reset() {
        ready = false
        manual = false
        querying = false
        awaitingResult = false
        pendingSound = null
        appliedSound = null
        val callback = pendingCallback
        pendingCallback = null
        callback?.invoke(false)
    }

    fun requestQuery() {
        if (querying) {
            return
        }

        querying = true
        querySoundAction()
    }

    /**
     * Without control, a pending value is applied once and then cleared. For example, pending
     * (1,1) with applied (0,0) calls setSoundAction(1,1) and pendingSound becomes null.
     */
    fun applyPendingSound() {
        if (!ready) {
            return
        }

        var sound = pendingSound
        // Under control with nothing known yet, the state is queried first, and its reply
        // re-enters here.
        if (canControlSound && sound == null) {
            requestQuery()
            return
        }
        // While sound control is active, both channels are set to 0
        if (canControlSound) {
            sound = 0 to 0
        } else if (sound == null) {
            return
        }

        // setSoundAction runs only when the target differs from the last applied pair.
        if (appliedSound != sound) {
            appliedSound = sound
            setSoundAction(sound.first, sound.second)
        }

        if (!canControlSound) {
            pendingSound = null
        }
    }
}
