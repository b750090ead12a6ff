/*
 * Logs every playWhenReady and playback-state change under the manager's tag; one instance is
 * attached to each player that startPlayback acquires.
 */
package cn.lannenia.common.audio

import android.annotation.SuppressLint
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.util.Logger2

class PlayerStateLogger : AnalyticsListener {
    @SuppressLint("UnsafeOptInUsageError")
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        Logger2.logVerbose(AudioAutoPlayManager.TAG,
            "AnalyticsListener onPlayerStateChanged: " + playbackState + ", playWhenReady: " + playWhenReady
        )
    }
}
