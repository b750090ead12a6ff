/*
 * Plays a single CDN URL through an Agora media player created from the RTC engine that rtcHolder
 * exposes, instead of joining an RTC channel. initEngine opens the source with auto-play off, and
 * the shared observer drives the rest: it calls startPlayer when opening completes, reports the
 * first PLAYING state as a join and turns failures into error track events. The muted, prepared
 * and buffering flags persist across callbacks and are captured in every log snapshot. release is
 * reached from destroy, from re-opening and from failed opens, and it clears the flags other than
 * muted.
 */
package app.rtc2

import android.content.Context
import app.rtc.RtcCallback
import app.rtc.RtcEngineApi
import app.rtc.SeiVolumeListener
import app.rtc2.AgoraLogger.CdnLog
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo

/**
 * Agora IMediaPlayer-backed CDN audio engine.
 *
 * This adapter plays URL-based media through Agora MediaPlayer instead of the
 * RTC channel layer.
 */
class AgoraCdnPlayer(private val rtcHolder: MediaController?, private val listener: SeiVolumeListener?) : RtcEngineApi {

    /**
     * Non-null only between createMediaPlayer in initEngine and the next release; startPlayer and
     * reportMute do nothing while it is null.
     */
    private var mediaPlayer: IMediaPlayer? = null
    /**
     * Compared in initEngine to skip re-opening the same source; release clears it, so a failed
     * open can be retried with the same URL.
     */
    private var url: String? = null
    /**
     * Last value from setSpeakerEnabled; release leaves it alone, so startPlayer reapplies it to
     * each newly opened player.
     */
    private var muted = false
    /**
     * Set on the first PLAYING state so onJoined fires once per opening; idle, stopped and
     * completed states clear it, and so does release.
     */
    private var prepared = false
    private var buffering = false

    /**
     * The same instance is registered with each new player in initEngine and unregistered in
     * release, so both calls receive one object.
     */
    private val observer = object : IMediaPlayerObserver {
        override fun onPositionChanged(position: Long, timestamp: Long) = Unit

        override fun onPlayerEvent(event: Constants.MediaPlayerEvent?, elapsed: Long, message: String?) {
            // Only these three events count as errors; every other event is still forwarded, with
            // isError false.
            val isError = event == Constants.MediaPlayerEvent.PLAYER_EVENT_TRY_OPEN_FAILED ||
                event == Constants.MediaPlayerEvent.PLAYER_EVENT_SWITCH_ERROR ||
                event == Constants.MediaPlayerEvent.PLAYER_EVENT_SEEK_ERROR
            listener?.onTrackEvent(isError, "agora mediaPlayer event=$event elapsed=$elapsed message=$message url=$url")
            // On an error, buffering is cleared, and setBuffering always forwards a false value to
            // the callback.
            if (isError) setBuffering(false)
        }

        override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) = Unit

        override fun onPlayerStateChanged(state: Constants.MediaPlayerState?, reason: Constants.MediaPlayerReason?) {
            CdnLog.Events.logEventNotice("cdn.player.state", createLogContext(), CdnLog.formatPairs("state" to state, "reason" to reason))
            // The source is opened with auto-play off, so OPEN_COMPLETED is where playback
            // actually starts.
            when (state) {
                Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> startPlayer()
                // Reports the join once, then raises buffering; a repeated PLAYING leaves
                // buffering unchanged because setBuffering ignores a repeated true.
                Constants.MediaPlayerState.PLAYER_STATE_PLAYING -> {
                    notifyStarted()
                    setBuffering(true)
                }
                Constants.MediaPlayerState.PLAYER_STATE_FAILED -> {
                    setBuffering(false)
                    listener?.onTrackEvent(true, "agora mediaPlayer state failed, reason=$reason, url=$url")
                }
                // These end or idle states clear prepared, so the next PLAYING reports onJoined
                // again.
                Constants.MediaPlayerState.PLAYER_STATE_IDLE,
                Constants.MediaPlayerState.PLAYER_STATE_STOPPED,
                Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED,
                Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED -> prepared = false
                else -> Unit
            }
        }

        override fun onAgoraCDNTokenWillExpire() {
            listener?.onTrackEvent(false, "agora mediaPlayer cdn token will expire")
        }

        override fun onPlayerSrcInfoChanged(oldInfo: SrcInfo?, newInfo: SrcInfo?) = Unit
        override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) = Unit
        override fun onAudioVolumeIndication(volume: Int) = Unit
        override fun onPlayBufferUpdated(time: Long) = Unit
        override fun onPreloadEvent(src: String?, event: Constants.MediaPlayerPreloadEvent?) = Unit
        override fun onPlayerCacheStats(statistics: CacheStatistics?) = Unit
        override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats?) = Unit
    }

    override fun initEngine(context: Context, cdnCallback: String?) {
        val callback = cdnCallback
        // A blank URL or a missing engine fails before any existing player is touched, so a stream
        // that is already playing keeps running.
        if (callback.isNullOrBlank()) {
            CdnLog.Events.logEventError("cdn.player.prepare", createLogContext(callback), "url is empty")
            setBuffering(false)
            listener?.onTrackEvent(true, "agora mediaPlayer url is empty")
            return
        }
        val engine = rtcHolder?.rtcEngine
        if (engine == null) {
            CdnLog.Events.logEventError("cdn.player.prepare", createLogContext(callback), "rtc engine is null")
            setBuffering(false)
            listener?.onTrackEvent(true, "agora mediaPlayer rtc engine is null")
            return
        }
        // Calling again with the URL already loaded does nothing. After release, url is null, so
        // the same URL opens again.
        if (mediaPlayer != null && url == callback) {
            CdnLog.Events.logEvent("cdn.player.prepare", createLogContext(callback), "skip same url")
            return
        }
        release()
        // release returns early when no player exists, so these resets are repeated here for the
        // first open.
        prepared = false
        buffering = false
        // url is assigned before the player exists, so log snapshots and observer messages carry
        // the new source.
        url = callback
        val player = engine.createMediaPlayer()
        mediaPlayer = player
        val registerResult = player.registerPlayerObserver(observer)
        // On failure the half-built player is released, which also clears url, so a retry with the
        // same URL is not skipped.
        if (registerResult != 0) {
            CdnLog.Events.logEventResult("cdn.player.observer", registerResult, createLogContext())
            listener?.onTrackEvent(true, "agora mediaPlayer register observer fail, result=$registerResult")
            setBuffering(false)
            release()
            return
        }
        val openResult = player.openWithMediaSource(buildMediaSource(callback))
        if (openResult != 0) {
            CdnLog.Events.logEventResult("cdn.player.open", openResult, createLogContext())
            listener?.onTrackEvent(true, "agora mediaPlayer open fail, result=$openResult, url=$callback")
            setBuffering(false)
            release()
            return
        }
        // Only the open request is confirmed here; playback starts later from the OPEN_COMPLETED
        // callback.
        CdnLog.Events.logEventNotice("cdn.player.open", createLogContext(), "request sent")
    }

    override fun setSpeakerEnabled(enable: Boolean) {
        // The setting is stored first, so if the player is not yet active, startPlayer applies it
        // after opening completes.
        muted = !enable
        reportMute(mediaPlayer, !enable, "mutePlayer")
    }

    override fun getSdkVersion(): String? = "AGORA_RTC_CDN"

    override fun destroy() {
        CdnLog.Events.logEventNotice("cdn.destroy.start", createLogContext())
        release()
        CdnLog.Events.logEventNotice("cdn.destroy.end", createLogContext())
    }

    /**
     * With auto-play off, play is called only by the observer, after the stored mute has been
     * applied.
     */
    private fun buildMediaSource(uri: String): MediaPlayerSource {
        return MediaPlayerSource().apply {
            setUrl(uri)
            setAutoPlay(false)
            enableLiveSource(true)
        }
    }

    private fun release() {
        // mediaPlayer is cleared before the teardown calls, so any startPlayer or reportMute call
        // made meanwhile finds no player. Each step runs even if an earlier one returns nonzero;
        // only the nonzero results are logged.
        val player = mediaPlayer ?: return
        mediaPlayer = null
        val stopResult = player.stop()
        if (stopResult != 0) {
            CdnLog.Events.logEventPlain("cdn.destroy.stop", createLogContext(), CdnLog.formatPairs("result" to stopResult))
        }
        val unregisterResult = player.unRegisterPlayerObserver(observer)
        if (unregisterResult != 0) {
            CdnLog.Events.logEventPlain("cdn.destroy.unregister", createLogContext(), CdnLog.formatPairs("result" to unregisterResult))
        }
        val destroyResult = player.destroy()
        if (destroyResult != 0) {
            CdnLog.Events.logEventPlain("cdn.destroy.release", createLogContext(), CdnLog.formatPairs("result" to destroyResult))
        }
        // muted is not reset here, so the speaker setting carries over to the next open.
        url = null
        prepared = false
        buffering = false
    }

    private fun startPlayer() {
        val player = mediaPlayer ?: return
        // Runs in OPEN_COMPLETED, which counts as active, so a mute deferred before opening
        // finished is applied before play.
        reportMute(player, muted, "openCompleted")
        val playResult = player.play()
        // A play failure reports an error and clears buffering but keeps the player, unlike the
        // open failures in initEngine.
        if (playResult != 0) {
            CdnLog.Events.logEventResult("cdn.player.play", playResult, createLogContext())
            listener?.onTrackEvent(true, "agora mediaPlayer play fail, result=$playResult, url=$url")
            setBuffering(false)
            return
        }
        CdnLog.Events.logEventNotice("cdn.player.play", createLogContext(), "success")
    }

    private fun reportMute(player: IMediaPlayer?, mute: Boolean, reason: String) {
        if (player == null) return
        val state = player.state
        // Example: muting while the player is still opening only logs a deferral, and the stored
        // muted flag is applied later by startPlayer.
        if (!isActiveState(state)) {
            CdnLog.Events.logEvent("cdn.player.mute.defer", createLogContext(), CdnLog.formatPairs("mute" to mute, "state" to state, "reason" to reason))
            return
        }
        val result = player.mute(mute)
        CdnLog.Events.logEventResult("cdn.player.mute.apply", result, createLogContext(), CdnLog.formatPairs("mute" to mute, "state" to state, "reason" to reason))
    }

    // States in which the player accepts a mute change; otherwise it is deferred until open completes.
    private fun isActiveState(state: Constants.MediaPlayerState?): Boolean {
        return state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED ||
            state == Constants.MediaPlayerState.PLAYER_STATE_PLAYING ||
            state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED ||
            state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED ||
            state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED
    }

    private fun notifyStarted() {
        // The prepared flag makes this a one-shot per opening, even though the player can enter
        // PLAYING several times.
        if (!prepared) {
            prepared = true
            (listener as? RtcCallback)?.onJoined()
        }
    }

    // Repeated "true" updates are ignored; "false" is always forwarded.
    private fun setBuffering(value: Boolean) {
        // Example: from false, true is stored and forwarded; a second true returns here without
        // forwarding; a false is then stored and forwarded.
        if (buffering && value) return
        buffering = value
        (listener as? RtcCallback)?.setMicMuted(value)
    }

    /**
     * Defaults to the current url. initEngine passes the incoming URL explicitly on its early
     * exits, where url still holds the old value or null.
     */
    private fun createLogContext(targetUrl: String? = url): CdnLog.Events.CdnSnapshot {
        return CdnLog.Events.CdnSnapshot(targetUrl, muted, prepared, buffering)
    }
}
