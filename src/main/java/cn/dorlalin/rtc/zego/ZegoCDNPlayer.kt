/*
 * Plays a stream from a CDN URL through the ZegoExpressEngine singleton and passes its audio
 * levels and SEI payloads to an optional VolumeInfoListener. player() installs mEventHandler on
 * the engine, logs into a room with the caller's UID and cdnInfo.a as the room token, then starts
 * CDN-only playback; destroy() undoes those steps in reverse. player, destroy and mutePlayer each
 * rebuild the stream ID from PLAYER_STREAM_ID_PREFIX and cdnInfo.c, so all three address the same
 * stream. Room state callbacks update the shared RtcConfig connected flag, and SEI payloads are
 * parsed into HostSEIInfo and posted to the main thread.
 */
package cn.dorlalin.rtc.zego

import android.content.Context
import android.os.Handler
import android.os.Looper

import a8.JsonParser
import a8.PKStreamInfo
import a8.RtcConfig
import a8.RtcPlayer
import rtc.RtcUser
import app.rtc.VolumeInfo
import a8.VolumeInfoListener

import cn.dorlalin.rtc.zego.bean.HostSEIInfo

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

import org.json.JSONObject

open class ZegoCDNPlayer(
    private val rtcUser: RtcUser,  // 自己身份信息
    private val cdnInfo: PKStreamInfo,  // cdn 流信息
    private val playerListener: VolumeInfoListener?
) : RtcPlayer {

    override fun player(context: Context, url: String?) {

        // 设置拉流相关配置参数，并开始拉流（cdn 地址）
        val cdnConfig = ZegoCDNConfig()
        cdnConfig.url = url

        val config = ZegoPlayerConfig()
        config.cdnConfig = cdnConfig
        // ONLY_CDN limits the engine to the cdnConfig address rather than its own RTC servers.
        config.resourceMode = ZegoStreamResourceMode.ONLY_CDN
        config.roomID = cdnInfo.c

        // getEngine returns null when no engine has been created; every engine call below is then
        // skipped and playback never starts.
        val engine = ZegoExpressEngine.getEngine()
        // The engine keeps one event handler, so the previous one is cleared before this player's
        // handler is set.
        engine?.setEventHandler(null)
        engine?.setEventHandler(mEventHandler)

        val user = ZegoUser(rtcUser.getUID().toString())
        val roomConfig = ZegoRoomConfig()
        roomConfig.isUserStatusNotify = true
        roomConfig.token = cdnInfo.a

        engine?.loginRoom(cdnInfo.b, user, roomConfig)

        // For example, cdnInfo.c of "8866" gives "player_cdn_stream_id_8866"; destroy and
        // mutePlayer build the same string, so any format change must be made in all three places.
        val mPlayerStreamId = "${PLAYER_STREAM_ID_PREFIX}${cdnInfo.c}"
        // Sets this stream's buffer range of 300 to 4000 ms before playback begins.
        engine?.setPlayStreamBufferIntervalRange(mPlayerStreamId, 300,4000)
        engine?.startPlayingStream(mPlayerStreamId, config)
    }

    /**
     * Stops the stream, leaves the room named by cdnInfo.b and detaches the handler, reversing
     * player(), so the engine stops delivering room, volume and SEI callbacks to this instance.
     */
    override fun destroy() {
        val mPlayerStreamId = "${PLAYER_STREAM_ID_PREFIX}${cdnInfo.c}"
        val engine = ZegoExpressEngine.getEngine()
        engine?.stopPlayingStream(mPlayerStreamId)
        engine?.logoutRoom(cdnInfo.b)
        engine?.setEventHandler(null)
    }

    // 是否静音
    override fun mutePlayer(mute: Boolean) {
        val mPlayerStreamId = "${PLAYER_STREAM_ID_PREFIX}${cdnInfo.c}"
        val engine = ZegoExpressEngine.getEngine()
        // 0 silences the stream and 100 restores it; no mute state is kept here, so the last call
        // wins.
        engine?.setPlayVolume(mPlayerStreamId, if (mute) 0 else 100)
    }

    /**
     * Declared before mEventHandler, so it is initialised first; SEI results reach the listener
     * through it on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val mEventHandler: IZegoEventHandler = object : IZegoEventHandler() {

        override fun onAutoMixerSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            super.onAutoMixerSoundLevelUpdate(soundLevels)
            // Mixed-stream levels are forwarded with isInMixing set to true.
            onVolumeInfo(soundLevels, true)
        }

        override fun onPlayerSyncRecvSEI(streamID: String, data: ByteArray?) {
            super.onPlayerSyncRecvSEI(streamID, data)
            if(data == null) return
            val listener = this@ZegoCDNPlayer.playerListener ?: return

            // The payload is read as UTF-8 JSON into HostSEIInfo; text that fails to decode or
            // parse throws and is dropped, so the listener only ever receives parsed results.
            try {
                val string = String(data, Charsets.UTF_8)
                val observeHostInfo = JsonParser.getInstance().fromJson(string, HostSEIInfo::class.java)
                mHandler.post { listener.onPlaySEIInfo(observeHostInfo)}
            } catch (e: Exception) {

            }
        }

        // Reports one VolumeInfo per entry: the user ID is the text after the key's last
        // underscore, and the level is scaled by 1.6 and truncated. For example, key "room_1001"
        // with level 50.0 gives VolumeInfo(1001, 80). The second argument flags the final entry.
        // If that entry's tail is not numeric, toLong throws, the entry is skipped, and no entry
        // in the batch carries the flag.
        private fun onVolumeInfo(soundLevels: HashMap<String, Float>?, isInMixing: Boolean) {
            if (soundLevels == null) return
            val listener = this@ZegoCDNPlayer.playerListener ?: return
            soundLevels.entries.forEachIndexed { index, mutableEntry ->
                try {
                    val items = mutableEntry.key.split("_")
                    listener.onVolumeInfo(VolumeInfo(items.last().toLong(), (mutableEntry.value * 1.6f).toInt()), index == soundLevels.entries.size - 1, isInMixing, false)
                } catch (e: Exception) {

                }
            }
        }

        override fun onRoomStateChanged(roomID: String, reason: ZegoRoomStateChangedReason, errorCode: Int,
                                        extendedData: JSONObject?) {
            // Only the RtcConfig connected flag changes here. LOGINING, LOGOUT_FAILED and unlisted
            // reasons leave it unchanged. roomID is not checked, so events from any room move the
            // flag.
            when (reason) {
                ZegoRoomStateChangedReason.LOGINING -> {
                }
                ZegoRoomStateChangedReason.LOGIN_FAILED -> {
                    RtcConfig.setRoomConnected(false)
                }
                ZegoRoomStateChangedReason.LOGINED -> {
                    RtcConfig.setRoomConnected(true)
                }
                ZegoRoomStateChangedReason.KICK_OUT -> {
                    RtcConfig.setRoomConnected(false)
                }
                ZegoRoomStateChangedReason.RECONNECTING -> {
                    RtcConfig.setRoomConnected(false)
                }
                ZegoRoomStateChangedReason.RECONNECTED -> {
                    RtcConfig.setRoomConnected(true)
                }
                ZegoRoomStateChangedReason.RECONNECT_FAILED -> {
                    RtcConfig.setRoomConnected(false)
                }
                ZegoRoomStateChangedReason.LOGOUT -> {
                    RtcConfig.setRoomConnected(false)
                }
                ZegoRoomStateChangedReason.LOGOUT_FAILED -> {
                }
                else -> {
                }
            }
        }

        override fun onPlayerStateUpdate(
            streamID: String,
            state: ZegoPlayerState,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
        }

    }

    companion object {
        // 拉 cdn 流使用
        const val PLAYER_STREAM_ID_PREFIX = "player_cdn_stream_id_"
    }

}
