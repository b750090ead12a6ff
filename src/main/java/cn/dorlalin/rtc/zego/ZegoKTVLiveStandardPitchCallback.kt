/*
 * Handles the standard pitch result for one resource. If the song is still current and the code is
 * zero, it parses the JSON into ZGKTVPitch and delivers it. It then asks ZegoKTVLive for the
 * prelude end time through a ZegoKTVLivePreludeCallback bound to the same song. A non-zero code or
 * a parse failure gives a null pitch with "get pitch error" and no prelude request.
 */
package cn.dorlalin.rtc.zego

import rtcbase.JsonParser
import rtcbase.PlayingSong
import rtcbase.SongsInfoCallback

import cn.dorlalin.rtc.zego.bean.PreludeEndTime
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback

/**
 * Song standard pitch callback
 * 歌曲标准音调的回调
 */
class ZegoKTVLiveStandardPitchCallback(
    private val song: PlayingSong,
    private val songId: String,
    private val pitchCallback: SongsInfoCallback<ZGKTVPitch>,
    private val preludeEndTimeCallback: SongsInfoCallback<PreludeEndTime>?,
    private val live: ZegoKTVLive,
    private val resourceId: String
) : IZegoCopyrightedMusicGetStandardPitchCallback {
    override fun onGetStandardPitchCallback(errorCode: Int, pitchStr: String?) {
        if (!song.isCurrent(songId)) {
            // Prevent callback from switching songs
            // 防止切歌后回调
            return
        }
        if (errorCode == 0) {
            val ktvPitch: ZGKTVPitch = try {
                JsonParser.instance().parse(pitchStr, ZGKTVPitch::class.java)
            } catch (e: Exception) {
                // On a parse failure errorCode is still 0, so callers must treat a null pitch as
                // failure even when the code signals success.
                pitchCallback.onResponse(errorCode, "get pitch error", null)
                return
            }
            pitchCallback.onResponse(errorCode, "", ktvPitch)
            //Get prelude callback
            //前奏回调
            preludeEndTimeCallback?.let { callback ->
                val preludeCallback =
                    ZegoKTVLivePreludeCallback(song, songId, callback)
                live.getPreludeEndTime(resourceId, preludeCallback)
            }
        } else {
            pitchCallback.onResponse(errorCode, "get pitch error", null)
        }
    }
}
