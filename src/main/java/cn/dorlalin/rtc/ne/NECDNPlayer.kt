/*
 * Implements the RTC engine interface by playing a stream URL through a live player, and forwards
 * per-speaker volumes parsed from sync content to the listener. initEngine builds and starts the
 * player once. destroy detaches both observers, pauses the player and clears it, so initEngine can
 * then build a new one. Player events become join and mic-mute calls only when the listener is
 * also an RtcCallback.
 */
package cn.dorlalin.rtc.ne

import android.content.Context

import com.netease.neliveplayer.sdk.NELivePlayer

import liveplayer.LivePlayer

import player.api.BasePlayer
import player.model.LatencyMode
import player.model.LiveConfig
import player.model.MediaInfoHolder
import player.model.TrackInfo
import app.live.player.LivePlayerObserver

import app.rtc.GsonHolder
import app.rtc.RtcCallback
import app.rtc.RtcEngineApi
import app.rtc.RtcStreamInfo
import app.rtc.RtcStreamListener
import app.rtc.SeiVolumeListener
import app.rtc.VolumeInfo

class NECDNPlayer(val listener: SeiVolumeListener?) : RtcEngineApi, RtcStreamListener {

    /**
     * Null before initEngine succeeds and again after destroy.
     */
    private var player: BasePlayer? = null

    private val eventHandler = object : LivePlayerObserver() {
        override fun onBuffering() {}

        override fun onVideoSizeChanged(w: Int, h: Int) {
            (listener as? RtcCallback)?.setMicMuted(false)
        }

        // Each status change reports joined and then mutes the mic; a later video size change
        // unmutes it.
        override fun onStatusChanged(info: MediaInfoHolder) {
            info.toString()
            (listener as? RtcCallback)?.onJoined()
            (listener as? RtcCallback)?.setMicMuted(true)
        }

        override fun onInfoReport(stateInfo: TrackInfo) {}
    }

    private val syncListener by lazy { SyncContentListener() }

    override fun onRetry() {}

    override fun onStreamEvent(streamInfo: RtcStreamInfo?, message: String?) {}

    override fun initEngine(context: Context, url: String?) {
        // Repeated calls and a null url are ignored, so an existing player stays in use.
        if (player == null && url != null) {
            val config = LiveConfig()
            config.muted = false
            config.mirror = true
            config.looping = true
            config.mode = LatencyMode.FAST
            config.recording = true
            val player = LivePlayer(context, url, config)
            eventHandler.setPlayerControl(player)
            player.setPlayerListener(eventHandler, true)
            player.setSyncContentListener(syncListener, true)
            player.start()
            this.player = player
        }
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        // One flag drives both auto-play and the observer's hard decoding.
        player?.setAutoPlay(enabled)
        eventHandler.setHardDecoding(enabled)
    }

    override fun getSdkVersion(): String? = "NE_RTC_CDN"

    override fun destroy() {
        eventHandler.setHardDecoding(false)
        eventHandler.setPlayerControl(null)
        player?.apply {
            this.setPlayerListener(eventHandler, false)
            this.setSyncContentListener(syncListener, false)
            this.pause()
        }
        player = null
    }

    private inner class SyncContentListener : NELivePlayer.OnCurrentSyncContentListener {

        /**
         * Counts callbacks since the last handled one; it is reset to 0 on the fifth, even when
         * that callback's list is empty.
         */
        private var count = 0

        override fun onCurrentSyncContent(list: MutableList<String>?) {
            // Only every fifth sync content callback is handled.
            count++
            if (count < 5) return
            count = 0
            if (list == null || list.isEmpty()) return
            // Only the first string is parsed, as JSON, into regions that carry a uid and a
            // volume.
            val info = GsonHolder.GSON.fromJson(list[0], PlayerSyncContentBean::class.java)
            if (info == null) return
            val regions = info.regions ?: return
            if (regions.isEmpty()) return
            regions.forEachIndexed { index, contentBean ->
                contentBean ?: return@forEachIndexed
                val uid = contentBean.uid
                val volume = contentBean.volume
                // The second argument is true only at the last index: with three regions, only
                // index 2 passes true. If that last region is null, no call passes true.
                listener?.onVolumeInfo(VolumeInfo(uid, volume), index == regions.size - 1, true, false)
            }
        }
    }
}
