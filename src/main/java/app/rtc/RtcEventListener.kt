/*
 * Callback contract for RTC room events: network quality, join and leave results, audio mixing,
 * captured audio, token requests and role state. Members with bodies are optional for
 * implementers.
 */
package app.rtc

import android.os.Bundle
import android.os.Message
import cn.dorlalin.rtc.RtcRoleState
import java.nio.ByteBuffer

interface RtcEventListener : RtcBaseListener, SeiVolumeListener {
    fun onNetworkQuality(txQuality: Int, rxQuality: Int)
    fun onEnterChannelRoom(result: Int)
    fun onLeaveChannelRoom(result: Int)
    fun onPlayAudioMixing(params: Bundle)
    fun onCapturedAudioData(audioData: ByteBuffer, time: Int)
    fun onAudioMixingMessage(msg: Message)

    fun onRequestToken(roomId: String)
    /**
     * Defaults to onRequestToken, so one handler serves both relay and plain token requests.
     */
    fun onRequestRelayToken(roomID: String) {
        onRequestToken(roomID)
    }
    fun onAnchorNetworkQualityBad()
    
    fun onUserJoin(userId: String) {}
    fun onUserLeave(userId: String?) {}
    fun onRemoteAudioFirstFrame(userId: String?) {}
    fun onKickFromServer(reason: Int) {}
    fun onRoleStateChanged(state: RtcRoleState) {}
}
