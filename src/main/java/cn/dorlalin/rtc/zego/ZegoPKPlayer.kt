/*
 * Extends the CDN player with a second stream for the PK opponent, played from a CDN URL only.
 * That stream is keyed by a fixed prefix plus the PK room ID. The current URL and stream info are
 * kept so that later mute, stop and replace calls can address it. destroy tears down the base
 * player first, then the PK stream.
 */
package cn.dorlalin.rtc.zego

import rtcbase.PKStreamInfo
import rtc.RtcUser
import rtcbase.VolumeInfoListener

import android.text.TextUtils

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig

/**
 * zego PK player
 */
class ZegoPKPlayer(rtcUser: RtcUser, cdnInfo: PKStreamInfo, playerListener: VolumeInfoListener?) :
    ZegoCDNPlayer(rtcUser, cdnInfo, playerListener), IPKPlayer {

    override fun destroy() {
        super.destroy()
        stopPlayPKCDN()
    }

    override fun mutePlayer(mute: Boolean) {
        super.mutePlayer(mute)
        val engine = ZegoExpressEngine.getEngine() ?: return
        val cdnInfo = mPKCDNInfo ?: return
        // Volume 0 mutes and 100 restores; for a room ID of 42 the call targets stream
        // player_cdn_stream_id_42.
        engine.setPlayVolume("player_cdn_stream_id_" + cdnInfo.roomId, if (mute) 0 else 100)
    }

    override fun startPlayPKCDN(cdnInfo: PKStreamInfo, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val engine = ZegoExpressEngine.getEngine() ?: return
        //Duplicate playback, need to stop old URL streaming first
        //重复播放，需要先停掉旧的 URL 拉流
        if (TextUtils.equals(url, mPKCDNUrl)) {
            return
        }
        val oldInfo = mPKCDNInfo
        // A different URL replaces the old stream, which is stopped under the old room ID because
        // that may differ from the new one.
        if (!mPKCDNUrl.isNullOrEmpty() && oldInfo != null) {
            engine.stopPlayingStream("player_cdn_stream_id_" + oldInfo.roomId)
        }

        val zegoCDNConfig = ZegoCDNConfig()
        zegoCDNConfig.url = url
        val playerConfig = ZegoPlayerConfig()
        playerConfig.cdnConfig = zegoCDNConfig
        playerConfig.resourceMode = ZegoStreamResourceMode.ONLY_CDN

        playerConfig.roomID = cdnInfo.roomId
        engine.startPlayingStream("player_cdn_stream_id_" + cdnInfo.roomId, playerConfig)
        mPKCDNUrl = url
        mPKCDNInfo = cdnInfo
    }

    override fun stopPlayPKCDN() {
        val engine = ZegoExpressEngine.getEngine() ?: return
        val cdnInfo = mPKCDNInfo ?: return
        engine.stopPlayingStream("player_cdn_stream_id_" + cdnInfo.roomId)
        mPKCDNInfo = null
        mPKCDNUrl = null
    }

    private var mPKCDNInfo: PKStreamInfo? = null
    private var mPKCDNUrl: String? = null
}
