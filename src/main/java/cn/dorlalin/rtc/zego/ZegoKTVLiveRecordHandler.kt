/*
 * Logs each change of captured-data recording state, with its error code, to TrackLog under the
 * ZEGO_KTV tag after the SDK base handler has run.
 */
package cn.dorlalin.rtc.zego

import com.ft.sdk.garble.utils.TrackLog

import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler
import im.zego.zegoexpress.constants.ZegoDataRecordState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.entity.ZegoDataRecordConfig

internal class ZegoKTVLiveRecordHandler : IZegoDataRecordEventHandler() {
    override fun onCapturedDataRecordStateUpdate(
        state: ZegoDataRecordState?,
        errorCode: Int,
        config: ZegoDataRecordConfig?,
        channel: ZegoPublishChannel?
    ) {
        super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel)
        // Logged at error level for every state, not only for failures.
        TrackLog.e("ZEGO_KTV", "onCapturedDataRecordStateUpdate:" + "state=" + state + ",errorCode=" + errorCode)
    }
}
