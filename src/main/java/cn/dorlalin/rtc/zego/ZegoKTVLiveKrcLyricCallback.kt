/*
 * Handles a KRC lyric fetched by token and ignores it if another song has become current.
 * Otherwise it parses the JSON into ZGKTVLyric, copies its krcFormatOffset onto the live media
 * player handler, then passes the lyric and the SDK error code to the caller.
 */
package cn.dorlalin.rtc.zego

import rtcbase.JsonParser
import rtcbase.PlayingSong
import rtcbase.SongsInfoCallback

import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback

/**
 * Krc song lyric callback
 * Krc歌曲歌词的回调
 */
class ZegoKTVLiveKrcLyricCallback(
    private val targetSong: PlayingSong,
    private val songId: String,
    private val live: ZegoKTVLive,
    private val callback: SongsInfoCallback<ZGKTVLyric>?
) : IZegoCopyrightedMusicGetKrcLyricByTokenCallback {
    override fun onGetKrcLyricByTokenCallback(errorCode: Int, lyricStr: String?) {
        // Prevent callback from switching songs
        // 防止切歌后回调
        if (!targetSong.isCurrent(songId)) {
            return
        }
        try {
            val ktvLyric: ZGKTVLyric =
                JsonParser.instance().parse(lyricStr, ZGKTVLyric::class.java)
            live.mMediaPlayerEventHandler?.krcFormatOffset = ktvLyric.krcFormatOffset
            callback?.onResponse(errorCode, "", ktvLyric)
        } catch (e: Exception) {
            // A parse failure still passes the SDK error code, paired with the exception message
            // and a null lyric.
            callback?.onResponse(errorCode, e.message, null)
        }
    }
}
