/*
 * Forwards one player's events back to AudioAutoPlayManager for a fixed url and view. When playing
 * starts it begins the ticker and fires onStart. When playing stops it fires onPause. At the end
 * of the media it reports full progress, cancels the ticker and fires onStop, then 600 ms later
 * resets progress to 0. Every playing change is also posted on EventBus as a PlayingChangedEvent.
 */
package cn.lannenia.common.audio

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import eventbus.throttle.PlayingChangedEvent
import org.greenrobot.eventbus.EventBus
import player.listener.LogUtil
import app.util.Logger2

class PlaybackListener(private val player: ExoPlayer, private val manager: AudioAutoPlayManager, private val url: String, private val view: View) :
    Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        Logger2.logVerbose(
            AudioAutoPlayManager.TAG, "onEvents " + events
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger2.logVerbose(AudioAutoPlayManager.TAG, "onIsPlayingChanged: " + isPlaying)
        if (isPlaying && player!!.playbackState == Player.STATE_READY) {
            manager.postProgressTicker(player)
            manager.callback?.onStart(url, view)
        } else if (!isPlaying) {
            // isPlaying turns false for an explicit pause, buffering or reaching the end, so
            // onPause fires in all of those cases.
            manager.callback?.onPause(url, view)
        }
        EventBus.getDefault().post(PlayingChangedEvent(isPlaying))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger2.logVerbose(AudioAutoPlayManager.TAG, "onPlaybackStateChanged: " + playbackState)
        if (playbackState == Player.STATE_ENDED) {
            val h = manager.getDurationOrZero()
            // Reports position equal to duration; with 30000 ms this sends (30000, 30000), and 600
            // ms later (0, 30000).
            manager.callback?.onProgress(h, h)
            manager.cancelProgressTicker()
            manager.callback?.onStop(url, view)
            val dura = h
            // The duration is captured now, so the delayed reset does not read from a player that
            // may be released by then.
            manager.mainHandler.postDelayed({ notifyCallbackDuration(manager, dura) }, 600)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        LogUtil.logWithPrefix("onPlayerError: ", error.message, AudioAutoPlayManager.TAG)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
        Logger2.logVerbose(
            AudioAutoPlayManager.TAG,
            "onPositionDiscontinuity: (oldPosition:" + oldPosition + ",newPosition:" + newPosition + ")"
        )
        // Pushes the new position at once after a seek or jump, rather than waiting for the next
        // 500 ms tick.
        manager.callback?.onProgress(player!!.currentPosition, manager.getDurationOrZero())
    }

    companion object {
        private fun notifyCallbackDuration(manager: AudioAutoPlayManager, duration: Long) {
            manager.callback?.onProgress(0, duration)
        }
    }
}
