package cn.dorlalin.rtc.zego

import android.text.TextUtils

import cn.dorlalin.rtc.zego.bean.SongAccompaniment

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback

class ZegoKTVLiveDownLoadCallback(
    private val accompaniment: SongAccompaniment,
    private val live: ZegoKTVLive,
    private val startPosition: Long
) : IZegoCopyrightedMusicDownloadCallback {
    /**
     * The downloaded song ID
     */
    val cacheSongID: String = accompaniment.songId
    override fun onDownloadCallback(errorCode: Int) {
        if (!TextUtils.equals(cacheSongID, live.mCurrentSongID)) {
            // Use the song ID to determine if the current song has switched.
            // 用歌曲ID判断下当前歌是否切换
            return
        }
        // Zero is the only success code; any other value goes to onError with a fixed message.
        if (errorCode == 0) {
            live.switchPlayDownSong(accompaniment, startPosition)
        } else {
            live.mMediaPlayerEventHandler?.callback?.onError(errorCode, "download song error")
        }
    }
}
