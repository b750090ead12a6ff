/*
 * Wraps a prelude end time callback so that a response is passed on only while the song it was
 * requested for is still current; stale responses are dropped without any call.
 */
package cn.dorlalin.rtc.zego

import rtcbase.PlayingSong
import rtcbase.SongsInfoCallback

import cn.dorlalin.rtc.zego.bean.PreludeEndTime

/**
 * Get song prelude end time
 * 获取歌曲前奏结束时间
 */
class ZegoKTVLivePreludeCallback(
    private val song: PlayingSong,
    private val songId: String,
    private val preludeEndTimeCallback: SongsInfoCallback<PreludeEndTime>
) : SongsInfoCallback<PreludeEndTime> {
    override fun onResponse(code: Int, message: String?, preludeEndTime: PreludeEndTime?) {
        if (!song.isCurrent(songId)) {
            // Prevent callback from switching songs
            // 防止切歌后回调
            return
        }
        preludeEndTimeCallback.onResponse(code, message, preludeEndTime)
    }
}
