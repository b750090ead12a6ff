/*
 * Plays a live stream URL through V2TXLivePlayerImpl behind the RtcEngineApi interface. Volume
 * regions carried in SEI messages are forwarded to the listener as VolumeInfo. On each player
 * error a single playback retry is scheduled on the main looper after five seconds. initEngine
 * must run before setSpeakerEnabled or destroy, because the lateinit player throws if accessed
 * uninitialised.
 */
package app.rtc4

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import cn.dorlalin.rtc.ne.PlayerSyncContentBean

import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl

import app.util.Logger2

import app.rtc.GsonHolder
import app.rtc.RtcCallback
import app.rtc.RtcEngineApi
import app.rtc.SeiVolumeListener
import app.rtc.VolumeInfo

class TencentCdnPlayer(val listener: SeiVolumeListener?) : RtcEngineApi {
    private lateinit var mV2TXLivePlayerImpl: V2TXLivePlayerImpl
    private var playUrl: String? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Removing the task before every post keeps at most one retry pending.
     */
    private val retryTask = Runnable { startPlayback() }

    private val observer = object : V2TXLivePlayerObserver() {
        override fun onAudioPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            if (firstPlay) {
                (listener as? RtcCallback)?.onJoined()
            }
        }

        override fun onError(player: V2TXLivePlayer, code: Int, msg: String?, extraInfo: Bundle?) {
            Logger2.logVerbose("r_o_tag", "onError---->player:$player,code:$code,msg:$msg")
            listener?.onTrackEvent(true, "tRTC player error,code=$code,msg=$msg")
            handler.removeCallbacks(retryTask)
            // After 5000 ms startPlayback restarts the stream if it is still not playing; the
            // listener is also told the mic is muted only when the code is 0.
            handler.postDelayed(retryTask, 5000)
            (listener as? RtcCallback)?.setMicMuted(code == 0)
        }

        override fun onWarning(player: V2TXLivePlayer, code: Int, msg: String?, extraInfo: Bundle?) {
            listener?.onTrackEvent(false, "tRTC player onWarning,code=$code,msg=$msg")
        }

        override fun onReceiveSeiMessage(player: V2TXLivePlayer, payloadType: Int, data: ByteArray) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            val str = String(data)
            Logger2.logVerbose("r_o_tag", "onReceiveSeiMessage---->player:$player,str:$str")
            listener?.onTrackEvent(true, "onReceiveSeiMessage $str")
            if (str.isEmpty()) {
                return
            }
            val seiBean = GsonHolder.GSON.fromJson(str, PlayerSyncContentBean::class.java)
            // Null or empty regions produce no callbacks.
            seiBean?.regions?.takeIf {
                it.isNotEmpty()
            }?.forEachIndexed { index, region ->
                region?.let {
                    // The second argument marks the last region: with three regions only index 2
                    // passes true. Null entries are skipped but still take up an index.
                    listener?.onVolumeInfo(VolumeInfo(it.uid, it.volume), index == seiBean.regions?.lastIndex, true, false)
                }
            }
        }
    }

    override fun setSpeakerEnabled(on: Boolean) {
        // Only playout volume changes, between 100 and 0; the stream keeps playing.
        mV2TXLivePlayerImpl.setPlayoutVolume(if (on) 100 else 0)
    }

    override fun initEngine(context: Context, streamId: String?) {
        handler.removeCallbacks(retryTask)
        playUrl = streamId
        // A previous player is stopped before being replaced, so re-initialising with a new URL
        // does not leave two streams playing.
        if (this::mV2TXLivePlayerImpl.isInitialized) {
            mV2TXLivePlayerImpl.stopPlay()
        }
        mV2TXLivePlayerImpl = V2TXLivePlayerImpl(context)
        // Cache bounds of 1 and 5 seconds.
        mV2TXLivePlayerImpl.setCacheParams(1f, 5f)
        // SEI messages of this payload type are delivered to onReceiveSeiMessage.
        mV2TXLivePlayerImpl.enableReceiveSeiMessage(true, 0xF2)
        mV2TXLivePlayerImpl.setObserver(observer)
        mV2TXLivePlayerImpl.startLivePlay(streamId)
    }

    override fun getSdkVersion(): String {
        return "TECENT_RTC_CDN"
    }

    override fun destroy() {
        handler.removeCallbacks(retryTask)
        mV2TXLivePlayerImpl.stopPlay()
    }

    private fun startPlayback() {
        // isPlaying returns an int; playback restarts only when it is not 1 and a non-empty URL
        // was given to initEngine.
        if (mV2TXLivePlayerImpl.isPlaying() != 1 && playUrl?.isNotEmpty() == true) {
            mV2TXLivePlayerImpl.startLivePlay(playUrl)
        }
    }
}
