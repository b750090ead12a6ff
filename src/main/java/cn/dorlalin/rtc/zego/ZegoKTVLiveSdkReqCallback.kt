package cn.dorlalin.rtc.zego

import rtcbase.SongsInfoCallback

import android.text.TextUtils

import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.ktv.OnPlayProgressListener

/**
 * Zego sdk get music callback
 * Zego sdk 获取歌曲回调
 */
class ZegoKTVLiveSdkReqCallback(
    val cacheSongID: String,
    private val live: ZegoKTVLive,
    private val callback: OnPlayProgressListener?,
    private val accompany: Boolean,
    private val startPosition: Long
) : SongsInfoCallback<SongAccompaniment> {
    /**
     * Turns the accompaniment lookup into a download for the song that is still current.
     */
    override fun onResponse(code: Int, message: String?, accompaniment: SongAccompaniment?) {
        if (!TextUtils.equals(live.mCurrentSongID, cacheSongID)) {
            // Use the song ID to determine if the current song has been changed.
            // 用歌曲ID判断下当前歌是否切换
            return
        }
        // Success needs both code 0 and a non-null accompaniment. Anything else goes to onError
        // with the SDK code and message.
        if (code == 0 && accompaniment != null) {
            //  Get song successfully
            // 获取歌曲成功
            callback?.onGetSongAccompaniment(accompaniment)
            //download song
            // 下载歌曲
            if (live.mCopyrightedMusic != null) {
                // The flag is set before downloading so it travels with the accompaniment into
                // playback. Without mCopyrightedMusic, the listener still gets the accompaniment
                // but nothing downloads.
                accompaniment.accompany = accompany
                live.downLoadSong(accompaniment, startPosition)
            }
        } else {
            //  Get song failed
            // 获取歌曲失败
            callback?.onError(code, message)
        }
    }
}
