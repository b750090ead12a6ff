/*
 * Parses an LRC lyric JSON string into ZGKTVLyric and hands it, with the SDK error code, to an
 * optional caller.
 */
package cn.dorlalin.rtc.zego

import rtcbase.JsonParser
import rtcbase.SongsInfoCallback

import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback

/**
 * Song lyrics callback
 * 歌词回调
 */
internal class ZegoKTVLiveSongLyricCallback(private val callback: SongsInfoCallback<ZGKTVLyric>?) :
    IZegoCopyrightedMusicGetLrcLyricCallback {
    override fun onGetLrcLyricCallback(errorCode: Int, lyricStr: String?) {
        // No current-song check happens here, so a late result after a song switch is still
        // delivered.
        try {
            val ktvLyric: ZGKTVLyric =
                JsonParser.instance().parse(lyricStr, ZGKTVLyric::class.java)
            callback?.onResponse(errorCode, "", ktvLyric)
        } catch (e: Exception) {
            callback?.onResponse(errorCode, e.message, null)
        }
    }
}
