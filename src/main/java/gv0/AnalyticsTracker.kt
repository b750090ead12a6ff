/*
 * Turns player events into shared playback state. Video-state changes are posted on the default
 * EventBus as a playing flag. Completion and error callbacks notify
 * ActivityLifecycleTracker.playCallback, reset the player and clear the tracker's flags.
 * PlayStateGuard reports support from a shared boolean holder, so whoever owns that holder can
 * switch support off later.
 */
package gv0

import app.player3.PlayerDeviceProfile
import app.video.VideoCompletionListener
import app.video.VideoErrorListener
import eventbus.throttle.PlayingChangedEvent
import kotlin.jvm.internal.Ref
import uj0.PlayerState
import uj0.PlayerStateListener

class PlayStateGuard(private val flag: Ref.BooleanRef) : PlayerDeviceProfile() {
    /**
     * Reads flag.element on every call, so it follows later writes to the shared holder; the
     * result is true only while the flag is false.
     */
    override fun isDeviceSupported(): Boolean = !flag.element
}

// Posts whether the player is in an active playback state; seeking is ignored.
class StateChangeListener : PlayerStateListener {
    override fun onStateChanged(state: PlayerState) {
        if (state != PlayerState.SEEKING) {
            // READY, PLAYING, PREPARING and BUFFERING post true, and every other non-seeking state
            // posts false.
            val isPlaying = state == PlayerState.READY || state == PlayerState.PLAYING ||
                    state == PlayerState.PREPARING || state == PlayerState.BUFFERING
            org.greenrobot.eventbus.EventBus.getDefault().post(PlayingChangedEvent(isPlaying))
        }
    }
}

class CompletionListener : VideoCompletionListener {
    override fun onCompletion() {
        // The callback is notified before the player is reset, so it still runs while the
        // tracker's state is intact.
        ActivityLifecycleTracker.playCallback?.onCompletion()
        ActivityLifecycleTracker.resetPlayer()
        ActivityLifecycleTracker.playerActive = false
        // Completion also clears pending, which the error path leaves unchanged.
        ActivityLifecycleTracker.pending = false
    }
}

class ErrorListener : VideoErrorListener {
    override fun onError(e: Exception): Boolean {
        ActivityLifecycleTracker.playCallback?.onError()
        ActivityLifecycleTracker.resetPlayer()
        ActivityLifecycleTracker.playerActive = false
        // Returns false after the same notify-and-reset cleanup that completion does.
        return false
    }
}
